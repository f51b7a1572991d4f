/*
 * A forum post page that takes its statistics origin from the launching intent.
 */
package com.renrimex.blockchain.bbs;

import android.app.Activity;
import android.os.Bundle;

import com.renrimex.blockchain.ActivityRouter;
import com.renrimex.blockchain.model.bean.params.StatsParams;

/**
 * A forum post's page.
 */
public class ContentDetailActivity extends Activity {
    public StatsParams mStatsParams;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the intent has no such extra; a Serializable of another type fails the cast.
        mStatsParams = (StatsParams) getIntent().getSerializableExtra(ActivityRouter.EXTRA_STATS_PARAMS);
    }
}
