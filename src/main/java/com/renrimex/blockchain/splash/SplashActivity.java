/*
 * Shows a centred title for SHOW_MS, records when it showed, then moves on. At a cold start the
 * splash is the task root, so it opens MainActivity and closes. When shown over the running app
 * there are pages below it, so it only closes. splashShowTime is public, so other code can compare
 * it with getSplashInterval to decide when to show the splash again.
 */
package com.renrimex.blockchain.splash;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.widget.TextView;

import com.dalmerel.game.R;
import com.renrimex.blockchain.MainActivity;

/**
 * The splash page: shown at a cold start, then the home page; shown again over the app when it
 * comes back from the background, then closed.
 */
public class SplashActivity extends Activity {
    /**
     * 1500 ms, so the splash is visible for 1.5 seconds.
     */
    private static final long SHOW_MS = 1500;
    /**
     * 5 * 60 * 1000 = 300000 ms, which is five minutes.
     */
    private static final long SPLASH_INTERVAL_MS = 5 * 60 * 1000;

    /** When the splash last showed; -1 turns the splash after background off. */
    public static long splashShowTime = 0;

    private final Handler mHandler = new Handler();

    public static long getSplashInterval() {
        return SPLASH_INTERVAL_MS;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView title = new TextView(this);
        title.setText(R.string.host_splash_title);
        title.setTextSize(28);
        title.setGravity(Gravity.CENTER);
        title.setTextColor(getResources().getColor(R.color.host_splash_text));
        title.setBackgroundColor(getResources().getColor(R.color.host_splash_bg));
        setContentView(title);
        // Set when the splash is created; this overwrites a -1.
        splashShowTime = System.currentTimeMillis();
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The splash is the root only when nothing is under it, so MainActivity is started
                // only at a cold start.
                if (isTaskRoot()) {
                    startActivity(new Intent(SplashActivity.this, MainActivity.class));
                }
                finish();
            }
        }, SHOW_MS);
    }

    @Override
    protected void onDestroy() {
        // Removing the pending runnable stops a destroyed splash from starting MainActivity later.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
