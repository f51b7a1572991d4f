package com.renrimex.blockchain.clean;

import android.app.Activity;

/**
 * The clean result page.
 */
public class CleanResultActivity extends Activity {
}
