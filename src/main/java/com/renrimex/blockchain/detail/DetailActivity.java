/*
 * An article page that records where it was opened from, taken from the launching intent.
 */
package com.renrimex.blockchain.detail;

import android.app.Activity;
import android.os.Bundle;

/**
 * The article detail page.
 */
public class DetailActivity extends Activity {
    public static final String EXTRA_FROM = "from";

    /** Where the page was opened from; Config.sFromPush for a push message. */
    public int mFrom;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Defaults to 0 when the extra is missing, which differs from Config.sFromPush (1).
        mFrom = getIntent().getIntExtra(EXTRA_FROM, 0);
    }
}
