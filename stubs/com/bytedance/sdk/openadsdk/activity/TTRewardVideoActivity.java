package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

/**
 * Stand-in for the Toutiao ad SDK's reward-video screen.
 */
public class TTRewardVideoActivity extends Activity {
}
