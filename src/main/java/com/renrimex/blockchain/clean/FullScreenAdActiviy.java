package com.renrimex.blockchain.clean;

import android.app.Activity;

/**
 * The full-screen ad page.
 */
public class FullScreenAdActiviy extends Activity {
}
