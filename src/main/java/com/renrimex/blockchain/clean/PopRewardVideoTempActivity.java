package com.renrimex.blockchain.clean;

import android.app.Activity;

/**
 * The pop-up reward video's holder page.
 */
public class PopRewardVideoTempActivity extends Activity {
}
