package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/**
 * Stand-in for the Toutiao ad SDK's landing-page screen, opened when an ad is tapped: a plain page.
 */
public class TTLandingPageActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView page = new TextView(this);
        page.setText("Advertiser page");
        setContentView(page);
    }
}
