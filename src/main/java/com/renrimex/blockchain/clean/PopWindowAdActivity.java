package com.renrimex.blockchain.clean;

import android.app.Activity;

/**
 * The pop-window ad page.
 */
public class PopWindowAdActivity extends Activity {
}
