package com.vallavan.lib.leto.main;

import android.support.v4.app.FragmentActivity;

/**
 * The screen of an H5 game: it shows WebViewFragment.
 */
public class WebViewActivity extends FragmentActivity {
}
