package com.renrimex.blockchain.video;

import android.app.Activity;

/**
 * The reward video page.
 */
public class RewardVideoActivity extends Activity {
}
