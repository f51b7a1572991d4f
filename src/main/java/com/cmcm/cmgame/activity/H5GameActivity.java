/*
 * Runs one H5 game in a WebView with four ad places around it. showGameWithGameInfo passes the
 * game and its source as Serializable extras. onCreate reads them, starts the page and begins
 * loading every ad. Each ad gets the code id of its place from GameAdConfigHolder and is keyed by
 * the game's id and name. Lifecycle and back-press callbacks then decide which ad shows, and
 * onDestroy releases them all.
 */
package com.cmcm.cmgame.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ad.express.ExpressBannerAd;
import com.cmcm.cmgame.ad.express.ExpressInteractionAd;
import com.cmcm.cmgame.ad.express.FullScreenVideoAd;
import com.cmcm.cmgame.ad.express.GameLauncher;
import com.cmcm.cmgame.ad.express.NativeInterstitialAd;
import com.cmcm.cmgame.gamedata.GameAdConfigHolder;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.report.GameReport;
import com.cmcm.cmgame.utils.AppContext;

/**
 * The H5 game screen: the game's page in a WebView, a banner strip below it and a native
 * interstitial over it. The banner shows once the page has loaded, the template interstitial when
 * the player comes back to the game; the first back press shows the native interstitial, the next
 * one leaves with the full-screen video.
 */
public class H5GameActivity extends Activity {
    private static final String TAG = "gamesdk_H5Game";
    private static final String EXTRA_GAME_INFO = "ext_game_info";
    private static final String EXTRA_REPORT_SOURCE = "ext_report_source";

    private GameInfo mGameInfo;
    private GameReport.ReportSource mReportSource;
    private WebView mWebView;
    private ExpressBannerAd mBannerAd;
    private ExpressInteractionAd mInteractionAd;
    private NativeInterstitialAd mNativeInterstitialAd;
    private FullScreenVideoAd mFullScreenVideoAd;
    /**
     * Set on the first back press that reaches the quit step, so the native interstitial is
     * offered at most once per screen.
     */
    private boolean mQuitAdShown;

    public static void showGameWithGameInfo(Context context, GameInfo gameInfo, GameReport.ReportSource from) {
        Intent intent = new Intent(context, H5GameActivity.class);
        intent.putExtra(EXTRA_GAME_INFO, gameInfo);
        intent.putExtra(EXTRA_REPORT_SOURCE, from);
        AppContext.startActivity(context, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cmgame_activity_h5_game);
        // A missing extra leaves mGameInfo null, and the log below then throws; start this screen
        // only through showGameWithGameInfo.
        mGameInfo = (GameInfo) getIntent().getSerializableExtra(EXTRA_GAME_INFO);
        mReportSource = (GameReport.ReportSource) getIntent().getSerializableExtra(EXTRA_REPORT_SOURCE);
        Log.d(TAG, "open game " + mGameInfo.getGameId() + " from " + mReportSource);

        mWebView = findViewById(R.id.game_web_view);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // mBannerAd is assigned further down in onCreate, and this runs each time a page
                // finishes loading, so the banner appears only after the game page is up.
                mBannerAd.showBanner();
            }
        });
        mWebView.loadUrl(mGameInfo.getGameUrl());

        String gameName = mGameInfo.getName();
        String reportKey = mGameInfo.getGameId();
        mBannerAd = new ExpressBannerAd(this);
        mBannerAd.setContainer((ViewGroup) findViewById(R.id.banner_container));
        mBannerAd.loadBannerAd(codeId(GameAdConfigHolder.getBannerConfig()), reportKey, gameName);
        mInteractionAd = new ExpressInteractionAd(this);
        mInteractionAd.loadInteractionAd(codeId(GameAdConfigHolder.getInteractionConfig()), reportKey, gameName);
        mNativeInterstitialAd = new NativeInterstitialAd((ViewGroup) findViewById(R.id.native_interstitial_container));
        mNativeInterstitialAd.loadAd(codeId(GameAdConfigHolder.getConfig(GameAdConfigHolder.TYPE_NATIVE_INTERSTITIAL)),
                reportKey, gameName);
        mFullScreenVideoAd = new FullScreenVideoAd(this);
        mFullScreenVideoAd.loadFullScreenAd(codeId(GameAdConfigHolder.getConfig(GameAdConfigHolder.TYPE_FULL_SCREEN_VIDEO)),
                reportKey, gameName);
    }

    /**
     * Turns a missing place into an empty code id: a cached config with no express_banner item
     * gives "" for the banner load instead of null.
     */
    private static String codeId(CmGameAdConfig.AdConfigItem config) {
        return config != null && config.getCodeId() != null ? config.getCodeId() : "";
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // onRestart runs only when the player comes back after the screen was stopped, not on
        // first start, so this interstitial never covers the first page load.
        mInteractionAd.showInteractionAd();
    }

    @Override
    public void onBackPressed() {
        // While the native interstitial is shown, a press only closes it.
        if (mNativeInterstitialAd.hideAd()) {
            return;
        }
        // Trace: press 1 sets the flag and shows the native interstitial, press 2 closes it, and
        // press 3 plays the video and leaves. If showAd reports false, press 1 goes straight on to
        // the video and leaves.
        if (!mQuitAdShown) {
            mQuitAdShown = true;
            if (mNativeInterstitialAd.showAd(this)) {
                return;
            }
        }
        // The video is asked to show before super.onBackPressed finishes the activity.
        mFullScreenVideoAd.showFullScreenAd();
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Every ad is released before the WebView is destroyed, and super.onDestroy comes last.
        mBannerAd.hideBanner();
        mBannerAd.release();
        mInteractionAd.release();
        mNativeInterstitialAd.release();
        mFullScreenVideoAd.release();
        GameLauncher.closeTtRewardActivities(getApplication());
        mWebView.destroy();
        super.onDestroy();
    }
}
