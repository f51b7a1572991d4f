package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

/**
 * Stand-in for the Toutiao ad SDK's full-screen video screen: a plain page in place of the video.
 * It reports show when it opens, completion after the video length, a tap on its bar as a bar
 * click, Skip as a skip, and close when it goes away.
 */
public class TTFullScreenVideoActivity extends Activity {
    public static final String EXTRA_CODE_ID = "code_id";
    public static final long VIDEO_LENGTH_MS = 15000;

    /** The listener of the ad being shown, handed over by TTFullScreenVideoAd. */
    public static TTFullScreenVideoAd.FullScreenVideoAdInteractionListener sListener;

    private TTFullScreenVideoAd.FullScreenVideoAdInteractionListener mListener;
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mListener = sListener;
        sListener = null;

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        page.setGravity(Gravity.CENTER);
        page.setBackgroundColor(Color.rgb(38, 50, 56));
        TextView bar = new TextView(this);
        bar.setText("Video ad " + getIntent().getStringExtra(EXTRA_CODE_ID));
        bar.setTextColor(Color.WHITE);
        bar.setPadding(32, 32, 32, 32);
        bar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onAdVideoBarClick();
                }
                startActivity(new Intent(TTFullScreenVideoActivity.this, TTLandingPageActivity.class));
            }
        });
        Button skip = new Button(this);
        skip.setText("Skip");
        skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null) {
                    mListener.onSkippedVideo();
                }
                finish();
            }
        });
        page.addView(bar);
        page.addView(skip);
        setContentView(page);

        if (mListener != null) {
            mListener.onAdShow();
        }
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onVideoComplete();
                }
            }
        }, VIDEO_LENGTH_MS);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
        if (mListener != null) {
            mListener.onAdClose();
        }
    }
}
