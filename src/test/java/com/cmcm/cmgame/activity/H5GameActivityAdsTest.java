package com.cmcm.cmgame.activity;

import static com.cmcm.cmgame.CmGameTestSupport.await;
import static com.cmcm.cmgame.CmGameTestSupport.records;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity;
import com.cmcm.cmgame.CmGameTestSupport;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.ad.express.ExpressBannerAd;
import com.cmcm.cmgame.ad.express.FullScreenVideoAd;
import com.cmcm.cmgame.cache.GameInfoCache;
import com.cmcm.cmgame.gamedata.GameAdConfigHolder;
import com.cmcm.cmgame.gamedata.bean.CmGameAdConfig;
import com.dalmerel.standin.StandInServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class H5GameActivityAdsTest {
    private StandInServer server;
    private ActivityController<H5GameActivity> controller;
    private H5GameActivity activity;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, so reports made during setup are captured too.
        server = StandInServer.start();
        List<CmGameAdConfig.AdConfigItem> items = new ArrayList<>();
        for (String type : new String[]{GameAdConfigHolder.TYPE_BANNER, GameAdConfigHolder.TYPE_INTERACTION,
                GameAdConfigHolder.TYPE_NATIVE_INTERSTITIAL, GameAdConfigHolder.TYPE_FULL_SCREEN_VIDEO}) {
            CmGameAdConfig.AdConfigItem item = new CmGameAdConfig.AdConfigItem();
            item.setType(type);
            item.setCodeId("code-" + type);
            items.add(item);
        }
        CmGameAdConfig config = new CmGameAdConfig();
        config.setAdConfig(items);
        config.setFromRemote(true);
        // Placed in the shared cache before buildActivity, so the config is in place when the
        // activity starts.
        GameInfoCache.INSTANCE.setAdConfig(config);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), H5GameActivity.class)
                .putExtra("ext_game_info", CmGameTestSupport.game("g1", "https://games.test/g1/"));
        // setup() drives create, start and resume, so the activity is resumed on return.
        controller = Robolectric.buildActivity(H5GameActivity.class, intent).setup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        // The server is stopped after each test, so the next setUp begins with no recorded
        // requests.
        server.stop();
    }

    /** The in-game ad records (adType/action) that reached the statistics server. */
    private List<String> adRecords() {
        return records(server, "/cmgame/report/game_ad", "ad_type", "action");
    }

    @Test
    public void bannerShowsAfterThePageLoadsAndHidesAndDislikeRemovesIt() throws Exception {
        ViewGroup banner = activity.findViewById(R.id.banner_container);
        // The banner container stays hidden until the page has finished loading.
        assertEquals(View.GONE, banner.getVisibility());
        WebView page = activity.findViewById(R.id.game_web_view);
        // The page-finished callback is fired by hand on the WebView client that the activity
        // installed.
        shadowOf(page).getWebViewClient().onPageFinished(page, "https://games.test/g1/");
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(1, banner.getChildCount());
        // The banner posts its show record once it is visible; the click on the ad below then
        // posts the click record.
        await(() -> adRecords().contains("ad_type=7,action=1"));
        ViewGroup ad = (ViewGroup) banner.getChildAt(0);
        ad.performClick();
        await(() -> adRecords().contains("ad_type=7,action=2"));
        // Clicking the ad view's second child removes the banner, leaving the container empty.
        ad.getChildAt(1).performClick();
        assertEquals(0, banner.getChildCount());

        // a show asked before any ad has rendered completes on render; hide cancels it
        FrameLayout strip = new FrameLayout(activity);
        ((ViewGroup) page.getParent()).addView(strip);
        // A separate banner on its own container, created and owned by this test.
        ExpressBannerAd pending = new ExpressBannerAd(activity);
        pending.setContainer(strip);
        pending.loadBannerAd("code-b", "g1", "Game g1");
        // False because nothing has rendered yet; the await below sees the deferred show land in
        // the strip.
        assertFalse(pending.showBanner());
        await(() -> strip.getChildCount() == 1);
        assertEquals(View.VISIBLE, strip.getVisibility());
        pending.hideBanner();
        assertEquals(View.GONE, strip.getVisibility());
        // Released here because the test, not the activity, created this banner.
        pending.release();
    }

    @Test
    public void interstitialsShowReportAndTheVideoPlaysOnLeaving() throws Exception {
        // Sending the activity to the background and back shows the interstitial dialog.
        controller.pause().stop().restart().start().resume();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        await(() -> adRecords().contains("ad_type=8,action=1"));
        ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0).performClick();
        await(() -> adRecords().contains("ad_type=8,action=2"));

        ViewGroup overlay = activity.findViewById(R.id.native_interstitial_container);
        // The first back press opens the native interstitial overlay instead of finishing the
        // activity.
        activity.onBackPressed();
        assertEquals(View.VISIBLE, overlay.getVisibility());
        assertFalse(activity.isFinishing());
        await(() -> adRecords().contains("ad_type=5,action=1"));
        // like the other ads, the native interstitial reports the game's name
        assertTrue(records(server, "/cmgame/report/game_ad", "game_name", "ad_type").contains("game_name=Game g1,ad_type=5"));
        // Clicking the ad title counts as a click on the native interstitial.
        activity.findViewById(R.id.ad_title).performClick();
        await(() -> adRecords().contains("ad_type=5,action=2"));
        // The second back press hides the overlay, leaving it INVISIBLE rather than GONE.
        activity.onBackPressed();
        assertEquals(View.INVISIBLE, overlay.getVisibility());

        // The third back press finishes the activity and starts the full-screen video player.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        Intent video = shadowOf(activity).getNextStartedActivity();
        // Other screens started along the way are skipped until the video player's intent appears.
        while (!video.getComponent().getClassName().equals(TTFullScreenVideoActivity.class.getName())) {
            video = shadowOf(activity).getNextStartedActivity();
        }
        ActivityController<TTFullScreenVideoActivity> player =
                Robolectric.buildActivity(TTFullScreenVideoActivity.class, video).setup();
        // The player's second inner child is clicked, and destroying the player then posts the
        // remaining video records.
        ViewGroup page = (ViewGroup) player.get().findViewById(android.R.id.content);
        ((ViewGroup) page.getChildAt(0)).getChildAt(1).performClick();
        player.destroy();
        // containsAll ignores order, so the three video records may arrive in any order.
        await(() -> adRecords().containsAll(Arrays.asList(
                "ad_type=4,action=1", "ad_type=4,action=4", "ad_type=4,action=3")));
    }

    @Test
    public void aClosedFullScreenVideoIsNotShownAgainButTheNextOneIsOnceLoaded() {
        // A video ad of the test's own, on the test activity, separate from the one the screen
        // holds.
        FullScreenVideoAd ad = new FullScreenVideoAd(activity);
        ad.loadFullScreenAd("code-f", "g1", "Game g1");
        // Idling runs the load callback, so the ad is ready before the first show.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.showFullScreenAd());
        Intent video = shadowOf(activity).getNextStartedActivity();
        while (!video.getComponent().getClassName().equals(TTFullScreenVideoActivity.class.getName())) {
            video = shadowOf(activity).getNextStartedActivity();
        }
        Robolectric.buildActivity(TTFullScreenVideoActivity.class, video).setup().destroy();
        // Once the player has closed, the used ad can't show again; the idle below lets the next
        // load finish, and then it can.
        assertFalse(ad.showFullScreenAd());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.showFullScreenAd());
    }
}
