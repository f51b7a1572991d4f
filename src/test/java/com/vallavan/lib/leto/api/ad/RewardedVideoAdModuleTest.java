/*
 * Drives the rewarded-video JavaScript APIs end to end. Each test starts a local server holding
 * the ad configs, opens a game through Leto as a user would, takes the Page registered as the web
 * view's LetoNative interface, and calls RewardedVideoAd_* on it. Results arrive as JSON answers,
 * as JavaScript evaluated in the web view, as ad logs and dot reports kept in the server's state,
 * and as activities or dialogs the module opens. startGame must run first in every test, because
 * tearDown uses the page and server it sets.
 */
package com.vallavan.lib.leto.api.ad;

import static com.cmcm.cmgame.CmGameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity;
import com.dalmerel.standin.StandInServer;
import com.dalmerel.standin.ContainerRoutes;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.page.Page;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowVideoView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The rewarded-video JS APIs, called through the game page's bridge as a game calls them. */
@RunWith(RobolectricTestRunner.class)
public class RewardedVideoAdModuleTest {
    /**
     * Holds the server's data directory; its path goes into a system property before the server
     * starts.
     */
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    private String gameId;
    private Activity host;
    private WebView webView;
    private Page page;

    /**
     * Starts the server with the given ad configs, the ads, and a game opened as a user opens it,
     * its ad switch from its detail: game 1002 shows ads, 1004 doesn't.
     */
    private void startGame(String apiConfig, String videoConfig, boolean adEnabled) throws Exception {
        // The property must be set before StandInServer.start, so the server serves from this
        // test's own folder.
        System.setProperty(ContainerRoutes.DATA_PROPERTY, data.getRoot().getPath());
        server = StandInServer.start();
        // A null apiConfig leaves the api ad config unset, so no api ad is tried.
        if (apiConfig != null)
            server.state.put("ad.config.api", apiConfig);
        server.state.put("ad.config.video", videoConfig);
        final AdManager adManager = AdManager.getInstance();
        // AdManager is a shared instance, so both configs are cleared before init. The await below
        // then sees freshly fetched configs, not ones left from an earlier test.
        adManager.apiAdConfig = null;
        adManager.videoAdConfig = null;
        adManager.init(RuntimeEnvironment.getApplication());
        // Waits only for the configs that were set; with apiConfig null, only the video config has
        // to arrive.
        await(() -> (apiConfig == null || adManager.apiAdConfig != null) && adManager.videoAdConfig != null);
        // Reset to 0 so the later wait for 10 proves the game's allowance was loaded fresh.
        MGCSharedModel.leftVideoTimes = 0;
        gameId = adEnabled ? "1002" : "1004";
        Leto.getInstance().jumpGameWithGameInfo(RuntimeEnvironment.getApplication(), "src1", gameId, "Game", null, server.url() + "games/" + gameId + "/game.zip");
        // Builds the activity from the intent Leto started, the one a user's tap would launch;
        // setup takes it through create, start and resume.
        host = Robolectric.buildActivity(LetoActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        ViewGroup layout = host.findViewById(MResource.getIdByName(host, "R.id.leto_game_layout"));
        TextView title = host.findViewById(MResource.getIdByName(host, "R.id.leto_title"));
        // The title changes to "Game <id>" once the detail loads. Waiting for it ensures the ad
        // switch is in place before any API call.
        await(() -> layout.getChildCount() > 0 && title.getText().toString().equals("Game " + gameId));
        webView = (WebView) layout.getChildAt(0);
        // Calling invoke on this Page follows the same path as a game's bridge call.
        page = (Page) shadowOf(webView).getJavascriptInterface("LetoNative");
        // With ads on, the allowance reaches 10; the rewarded tests below expect 9 after one
        // completed view.
        if (adEnabled)
            await(() -> MGCSharedModel.leftVideoTimes == 10);
    }

    @After
    public void tearDown() {
        // Destroying the registry unregisters the module's receivers, so none outlive the test.
        page.apiRegistry.onDestroy();
        server.stop();
    }

    private JSONObject call(String api) throws Exception {
        // Every API is called with empty arguments and callback id cb. invoke returns the
        // immediate answer as JSON text, where code 0 means accepted.
        return new JSONObject(page.invoke(api, "{}", "cb"));
    }

    private String lastJs() {
        // Events sent back to the game are evaluated JavaScript, so the last evaluation is where
        // close events appear.
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    /** The origins of the ad requests the server logged so far, sorted. */
    @SuppressWarnings("unchecked")
    private List<Integer> requestOrigins() {
        List<Integer> origins = new ArrayList<>();
        // Each game log carries ad_info as a JSON string. Its origin, as the tests expect it, is 1
        // for the api config, 2 for the network config and 0 for the default ad.
        for (Map<String, String> log : (List<Map<String, String>>) server.state.get("game_logs"))
            origins.add(new Gson().fromJson(log.get("ad_info"), JsonObject.class).get("origin").getAsInt());
        // the logs are sent on their own threads and may arrive in any order
        origins.sort(null);
        return origins;
    }

    @SuppressWarnings("unchecked")
    private List<JsonObject> dots() {
        // Dot reports as the server stored them; the tests read the dot, ad_op, ad_posId, gameid
        // and origin fields.
        return (List<JsonObject>) server.state.get("ad.dots");
    }

    private boolean requested(String path) {
        // Matches on the path alone, whatever the query parameters or number of hits.
        for (StandInServer.Request request : server.requests)
            if (request.path.equals(path))
                return true;
        return false;
    }

    /** Waits for the network's video screen the module opens and starts it. */
    private ActivityController<TTFullScreenVideoActivity> networkAdScreen(String codeId) throws Exception {
        // peek leaves the intent queued, so the next line can take it.
        await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent intent = shadowOf(host).getNextStartedActivity();
        assertEquals(TTFullScreenVideoActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(codeId, intent.getStringExtra(TTFullScreenVideoActivity.EXTRA_CODE_ID));
        // The ad screen is started from the captured intent, and the caller drives the rest of its
        // lifecycle through the returned controller.
        return Robolectric.buildActivity(TTFullScreenVideoActivity.class, intent).setup();
    }

    @Test
    public void showPlaysNetworkAdAfterApiAdFailsReportsDotsAndRewardsOnClose() throws Exception {
        // The api config's position gives no ad, so the module falls back to the network config.
        // The logs then hold origins 1 and 2.
        startGame("{\"id\":1,\"platform\":\"adview\",\"app_id\":\"av_app\",\"video_pos_id\":\"unknown_pos\"}",
                "{\"id\":2,\"platform\":\"toutiao\",\"app_id\":\"tt_app\",\"video_pos_id\":\"tt_video\"}", true);
        // Both calls answer code 0 at once; the ad itself opens later.
        assertEquals(0, call("RewardedVideoAd_load").getInt("code"));
        assertEquals(0, call("RewardedVideoAd_show").getInt("code"));

        ActivityController<TTFullScreenVideoActivity> ad = networkAdScreen("tt_video");
        assertTrue(requested("/api/ad/adview"));
        assertEquals(List.of(1, 2), requestOrigins());
        ViewGroup adPage = (ViewGroup) ((ViewGroup) ad.get().findViewById(android.R.id.content)).getChildAt(0);
        // Two taps on the ad page's first child, after which the test waits for exactly two dots.
        adPage.getChildAt(0).performClick();
        adPage.getChildAt(0).performClick();
        await(() -> dots().size() == 2);
        // Dots arrive on separate requests in any order, so the show dot and the click dot are
        // told apart by their dot field, not by position.
        JsonObject show = dots().get(0).get("dot").getAsString().equals("show") ? dots().get(0) : dots().get(1);
        JsonObject click = show == dots().get(0) ? dots().get(1) : dots().get(0);
        // ad_op is 1 for a show and 2 for a click.
        assertEquals(1, show.get("ad_op").getAsInt());
        assertEquals(2, click.get("ad_op").getAsInt());
        assertEquals("tt_video", click.get("ad_posId").getAsString());
        assertEquals(gameId, click.get("gameid").getAsString());

        // Advancing the main looper by the screen's video length lets the video run to its end, so
        // the close that follows counts as watched.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTFullScreenVideoActivity.VIDEO_LENGTH_MS));
        ad.pause().stop().destroy();
        shadowOf(Looper.getMainLooper()).idle();
        // The close event must carry isEnded true; the escaped quotes match JSON embedded in a
        // JavaScript string. The whole script serves as the failure message.
        assertTrue(lastJs(), lastJs().contains("onAppRewardedVideoAdClose") && lastJs().contains("isEnded\\\":true"));
        // One reward used: the allowance of 10 from startGame drops to 9.
        assertEquals(9, MGCSharedModel.leftVideoTimes);
    }

    @Test
    public void showWithAdsDisabledAnswersNotEnabledAndShowsNothing() throws Exception {
        // Game 1004 has ads off in its detail, so show is refused even though a video config
        // exists.
        startGame(null, "{\"id\":2,\"platform\":\"toutiao\",\"app_id\":\"tt_app\",\"video_pos_id\":\"tt_video\"}", false);
        JSONObject result = call("RewardedVideoAd_show");
        assertEquals(1, result.getInt("code"));
        assertEquals("ad not enabled", result.getString("msg"));
        // Idling first lets any posted dialog or activity start appear before the checks that none
        // did.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(shadowOf(host).getNextStartedActivity());
        // No ad was requested, so no game log reached the server.
        assertTrue(requestOrigins().isEmpty());
    }

    /** Waits for the SDK player's dialog and returns the player in it. */
    private MgcVideoAdView player() throws Exception {
        // The instanceof check skips any other latest dialog and waits for the one whose content
        // is the player.
        await(() -> ShadowDialog.getLatestDialog() != null && content(ShadowDialog.getLatestDialog()) instanceof MgcVideoAdView);
        return (MgcVideoAdView) content(ShadowDialog.getLatestDialog());
    }

    private static View content(Dialog dialog) {
        return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
    }

    private View view(MgcVideoAdView player, String id) {
        // Views are looked up by resource name through MResource, using the host for the lookup.
        return player.findViewById(MResource.getIdByName(host, "R.id." + id));
    }

    @Test
    public void failingNetworkAdIsTriedThreeTimesThenTheDefaultAdPlays() throws Exception {
        // An empty network position makes each network load fail. After three tries the module
        // requests the default ad, which gives sorted origins 0, 2, 2, 2.
        startGame(null, "{\"id\":2,\"platform\":\"toutiao\",\"app_id\":\"tt_app\",\"video_pos_id\":\"\"}", true);
        call("RewardedVideoAd_show");
        MgcVideoAdView player = player();
        assertEquals(List.of(0, 2, 2, 2), requestOrigins());
        assertTrue(requested("/api/ad/default"));
        assertTrue(player.videoPlayer.isPlaying());
        await(() -> dots().size() == 1);
        // The default ad's dot carries position 1 rather than a network code id.
        assertEquals("1", dots().get(0).get("ad_posId").getAsString());

        ShadowVideoView video = shadowOf(player.videoPlayer);
        // Firing the completion listener by hand marks the video finished, so the close then
        // reports isEnded true.
        video.getOnCompletionListener().onCompletion(null);
        view(player, "leto_ad_close").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastJs(), lastJs().contains("onAppRewardedVideoAdClose") && lastJs().contains("isEnded\\\":true"));
        // Close also dismisses the player's dialog, besides sending the event and the reward.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(9, MGCSharedModel.leftVideoTimes);
    }

    private MgcVideoAdView playDefaultAd() throws Exception {
        // With platform none the network config gives no ad, so the show opens the player dialog
        // directly.
        startGame(null, "{\"id\":2,\"platform\":\"none\",\"app_id\":\"x\",\"video_pos_id\":\"x\"}", true);
        call("RewardedVideoAd_show");
        return player();
    }

    @Test
    public void aVideoClosedBeforeItsEndTellsTheGameSo() throws Exception {
        // Close is tapped before any completion callback fires, so the event must report isEnded
        // false.
        view(playDefaultAd(), "leto_ad_close").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(lastJs(), lastJs().contains("onAppRewardedVideoAdClose") && lastJs().contains("isEnded\\\":false"));
    }

    @Test
    public void downloadedAppIsInstalledAndItsInstallTellsThePlayer() throws Exception {
        MgcVideoAdView player = playDefaultAd();
        TextView action = (TextView) view(player, "leto_ad_action");
        // The action button starts with its download label.
        assertEquals("立即下载", action.getText().toString());
        DownloadManager downloads = (DownloadManager) host.getSystemService(Context.DOWNLOAD_SERVICE);
        // Another request takes id 0 first, so the player's download gets a nonzero id. The
        // downloadId check below therefore proves the player enqueued its own request.
        downloads.enqueue(new DownloadManager.Request(Uri.parse("http://127.0.0.1/other"))); // Robolectric's first id is 0, "none" to the player
        action.performClick();
        assertTrue(player.downloadId != 0);
        DownloadManager.Request request = shadowOf(downloads).getRequest(player.downloadId);
        // Marking the request successful and creating a file at its destination gives the
        // completion handler a finished APK to open.
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        File apk = new File(shadowOf(request).getDestination().getPath());
        apk.getParentFile().mkdirs();
        assertTrue(apk.createNewFile());

        // The completion broadcast names the player's download id. The player answers with a view
        // intent for the package-archive type and relabels its button.
        host.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, player.downloadId));
        shadowOf(Looper.getMainLooper()).idle();
        Intent install = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertEquals("安装", action.getText().toString());

        // A package-added broadcast then moves the label on to its open state.
        host.sendBroadcast(new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.adgame")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("打开", action.getText().toString());
    }

    @Test
    public void createResetsPlayerAndRetriesLifecyclePausesResumesAndDestroyUnregisters() throws Exception {
        MgcVideoAdView player = playDefaultAd();
        RewardedVideoAdModule module = null;
        // The module is found through its registered AdBroadcastReceiver, whose owner field points
        // back to it.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            if (wrapper.broadcastReceiver instanceof AdBroadcastReceiver)
                module = ((AdBroadcastReceiver) wrapper.broadcastReceiver).owner;
        // The registry passes page pause and resume on to the module, which pauses and resumes the
        // player.
        page.apiRegistry.onPause();
        assertFalse(player.videoPlayer.isPlaying());
        page.apiRegistry.onResume();
        assertTrue(player.videoPlayer.isPlaying());

        // retryCount is set to 1 so the create below visibly resets it to 3; the create also stops
        // the current player.
        module.retryCount = 1;
        page.invoke("RewardedVideoAd_create", "{}", "cb");
        assertEquals(3, module.retryCount);
        assertEquals(ShadowVideoView.STOP, shadowOf(player.videoPlayer).getCurrentVideoState());

        page.apiRegistry.onDestroy();
        // After destroy, no AdBroadcastReceiver may remain registered.
        for (ShadowApplication.Wrapper wrapper : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers())
            assertFalse(wrapper.broadcastReceiver instanceof AdBroadcastReceiver);
    }

    @Test
    public void apiAdBranchesReachTheNetworkAd() throws Exception {
        // a yike ad naming a network ad, without a network config: that ad loads and its dots carry its position
        startGame("{\"id\":1,\"platform\":\"yike\"}", "{\"id\":2,\"platform\":\"none\"}", true);
        // Clearing the video config after start leaves only the api ad to decide what plays.
        AdManager.getInstance().videoAdConfig = null;
        call("RewardedVideoAd_show");
        // The api ad points at network position tt_yike; its screen opens with that code id and is
        // destroyed at once.
        networkAdScreen("tt_yike").destroy();
        await(() -> dots().size() == 1);
        assertEquals("tt_yike", dots().get(0).get("ad_posId").getAsString());
        // Origin 3 sets this dot apart from the 1 and 2 seen in the other tests.
        assertEquals(3, dots().get(0).get("origin").getAsInt());
        // The first game is torn down by hand, because the second startGame replaces page and
        // server and tearDown only reaches those.
        page.apiRegistry.onDestroy();
        server.stop();

        // an ad api the SDK doesn't know: the network ad comes next
        startGame("{\"id\":1,\"platform\":\"other\"}", "{\"id\":2,\"platform\":\"toutiao\",\"app_id\":\"tt_app\",\"video_pos_id\":\"tt_video\"}", true);
        call("RewardedVideoAd_show");
        networkAdScreen("tt_video");
    }
}
