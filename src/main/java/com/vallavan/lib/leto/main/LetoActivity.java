package com.vallavan.lib.leto.main;

import android.app.Activity;

/**
 * The mini-game container.
 */
public class LetoActivity extends Activity {
}
