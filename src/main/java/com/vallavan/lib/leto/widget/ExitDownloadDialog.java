/*
 * Builds a GeneralDialog titled with the game name, with its message and OK text looked up by
 * resource name, and turns its button clicks into Listener calls.
 */
package com.vallavan.lib.leto.widget;

import android.content.Context;
import android.content.DialogInterface;

import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.cgc.dialog.GeneralDialog;

/**
 * Asked when leaving a game that offers its app: download it, or just leave.
 */
public class ExitDownloadDialog extends GeneralDialog {
    public interface Listener {
        void onConfirm();

        void onCancel();
    }

    public ExitDownloadDialog(Context context, String gameName, final Listener listener) {
        super(context, gameName, context.getString(MResource.getIdByName(context, "R.string.leto_exit_download_message")), 0, true,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is dismissed before either callback, and every button but the
                        // positive one counts as cancel.
                        dialog.dismiss();
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            listener.onConfirm();
                        } else {
                            listener.onCancel();
                        }
                    }
                });
        setOkButtonText(context.getString(MResource.getIdByName(context, "R.string.leto_exit_download_ok")));
    }
}
