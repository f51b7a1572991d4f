/*
 * Hands its intent extras to a new WebViewFragment in the content view and passes back presses on
 * to it.
 */
package com.vallavan.lib.leto.main;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

/**
 * The screen of an H5 game: it shows WebViewFragment.
 */
public class WebViewActivity extends FragmentActivity {
    private WebViewFragment _fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _fragment = new WebViewFragment();
        _fragment.setArguments(getIntent().getExtras());
        // commitNow adds the fragment synchronously, so _fragment is attached before any back
        // press reaches it.
        getSupportFragmentManager().beginTransaction().add(android.R.id.content, _fragment).commitNow();
    }

    @Override
    public void onBackPressed() {
        _fragment.onBackPressed();
    }
}
