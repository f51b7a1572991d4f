/*
 * Tests GeneralDialog shown in a bare Robolectric activity: the views it fills, the window width
 * it sets, and how clicks and back are reported. The dialog's views are found by resource name
 * through MResource. With no listener, OK dismisses the dialog. With a listener, every button and
 * back is reported to it and the dialog stays open.
 */
package com.pelnefen.game.cgc.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.pelnefen.game.base.util.MResource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GeneralDialogTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Resolves an id such as "R.id.title" by name at run time and finds that view in the dialog.
     */
    private View find(GeneralDialog dialog, String id) {
        return dialog.findViewById(MResource.getIdByName(activity, "R.id." + id));
    }

    @Test
    public void showsTextHidesIconAndCancelAndDismissesWithoutListener() {
        // An icon of 0 hides the icon. This constructor takes no cancel flag and no listener, so
        // the cancel button is hidden as well.
        GeneralDialog dialog = new GeneralDialog(activity, "Title", "Message", 0);
        dialog.show();
        assertEquals("Title", ((TextView) find(dialog, "title")).getText().toString());
        assertEquals("Message", ((TextView) find(dialog, "msg")).getText().toString());
        assertEquals(View.GONE, find(dialog, "icon").getVisibility());
        assertEquals(View.GONE, find(dialog, "cancel").getVisibility());
        // The margin is 27 dp in pixels, rounded by adding 0.5. At density 1.0 on a 320-pixel-wide
        // screen it is 27, so the window must be 320 - 54 = 266 pixels wide.
        int margin = (int) (27 * activity.getResources().getDisplayMetrics().density + 0.5f);
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels - 2 * margin,
                dialog.getWindow().getAttributes().width);
        // Without a listener OK simply dismisses.
        find(dialog, "ok").performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listenerGetsPositiveForOkAndNegativeForCancelCloseAndBack() {
        final List<Integer> which = new ArrayList<>();
        // true shows the cancel button; a real drawable makes the icon visible.
        GeneralDialog dialog = new GeneralDialog(activity, "T", "M", android.R.drawable.ic_dialog_info, true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int w) {
                        which.add(w);
                    }
                });
        dialog.show();
        assertEquals(View.VISIBLE, find(dialog, "icon").getVisibility());
        find(dialog, "ok").performClick();
        find(dialog, "cancel").performClick();
        find(dialog, "close").performClick();
        // With a listener the three clicks leave the dialog showing.
        assertTrue(dialog.isShowing());
        // Back is reported too, as the fourth call, so ok gives BUTTON_POSITIVE and cancel, close
        // and back each give BUTTON_NEGATIVE.
        dialog.onBackPressed();
        assertEquals(4, which.size());
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) which.get(0));
        for (int i = 1; i < 4; i++) {
            assertEquals(DialogInterface.BUTTON_NEGATIVE, (int) which.get(i));
        }
    }
}
