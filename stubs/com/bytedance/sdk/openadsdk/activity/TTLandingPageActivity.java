package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

/**
 * Stand-in for the Toutiao ad SDK's landing-page screen.
 */
public class TTLandingPageActivity extends Activity {
}
