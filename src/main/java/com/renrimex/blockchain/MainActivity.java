/*
 * Hosts the game-center home fragment in a container built in code. It also offers a static switch
 * that hides or shows the app's tasks in the recent-apps screen.
 */
package com.renrimex.blockchain;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.widget.FrameLayout;

import com.dalmerel.game.R;

import com.vallavan.lib.minigame.GameCenterHomeFragment;

/**
 * The home page: the game center.
 */
public class MainActivity extends FragmentActivity {

    /** Hides the app's tasks from the recent-apps list, or shows them again. */
    public static void removeRecentTask(boolean exclude) {
        // getAppTasks and AppTask exist only from API 21, so older systems skip the call silently.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Uses the application instance, so it works without an Activity, but
        // MyApplication.onCreate must already have run.
        ActivityManager manager = (ActivityManager) MyApplication.getInstance().getSystemService(Context.ACTIVITY_SERVICE);
        // The switch applies to every task this app owns, not only the current one.
        for (ActivityManager.AppTask task : manager.getAppTasks()) {
            task.setExcludeFromRecents(exclude);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout container = new FrameLayout(this);
        // A fixed id lets the fragment transaction, and state restore after recreation, find this
        // container.
        container.setId(R.id.host_main_container);
        setContentView(container);
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // first creation avoids a second copy.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.host_main_container, new GameCenterHomeFragment())
                    .commit();
        }
    }
}
