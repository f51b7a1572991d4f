/*
 * Builds a bare WebView page from two serializable intent extras: the page params give the URL to
 * load, and the stats params are kept in a public field for other code.
 */
package com.renrimex.blockchain.web;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.renrimex.blockchain.ActivityRouter;
import com.renrimex.blockchain.model.bean.params.PageParams;
import com.renrimex.blockchain.model.bean.params.StatsParams;

/**
 * A web page: shows the url of its page params.
 */
public class WebActivity extends Activity {
    public StatsParams mStatsParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mStatsParams = (StatsParams) getIntent().getSerializableExtra(ActivityRouter.EXTRA_STATS_PARAMS);
        PageParams pageParams = (PageParams) getIntent().getSerializableExtra(ActivityRouter.EXTRA_PAGE_PARAMS);
        WebView webView = new WebView(this);
        setContentView(webView);
        // Without page params the WebView stays blank rather than failing on a missing URL.
        if (pageParams != null) {
            webView.loadUrl(pageParams.getUrl());
        }
    }
}
