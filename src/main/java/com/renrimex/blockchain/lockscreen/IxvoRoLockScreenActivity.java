package com.renrimex.blockchain.lockscreen;

import android.app.Activity;

/**
 * The lock-screen page.
 */
public class IxvoRoLockScreenActivity extends Activity {
}
