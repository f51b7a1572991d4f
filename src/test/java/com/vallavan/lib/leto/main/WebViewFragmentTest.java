/*
 * Drives WebViewActivity through Robolectric against a fresh StandInServer. Each test opens a game
 * by id through Leto's jumpGameWithGameInfo, builds the activity from the intent that call
 * started, and waits for the fragment's game model. It then acts through the WebView's client,
 * through the JS bridge registered under WebViewFragment.JS_NAME, or through the fragment's views.
 * It checks the results in the last URL loaded into the WebView, the stored recent and favourite
 * lists, toasts, and the server's recorded state and requests. The server is stopped and the host
 * login callback cleared after every test, so neither leaks into the next one.
 */
package com.vallavan.lib.leto.main;

import static com.vallavan.lib.leto.main.LetoActivityTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.app.DownloadManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;

import com.dalmerel.standin.ContainerRoutes;
import com.dalmerel.standin.StandInServer;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.listener.ILetoCustomLoginListener;
import com.vallavan.lib.leto.listener.ILetoLoginResultCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    private StandInServer server;
    private Application app;
    /**
     * Set by open(). A second open replaces both, so later checks see only the newest activity and
     * fragment.
     */
    private WebViewActivity activity;
    private WebViewFragment fragment;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        server.stop();
        // The login callback lives on the Leto singleton, which outlives a test, so the one
        // installed by userVerificationWithTheHostsLogin must be removed here.
        Leto.getInstance().setLoginCallBack(null);
    }

    /**
     * The page URL is built from the server base, so game 1001 loads server.url() +
     * "games/1001/index.html". The activity is built from the intent Leto started rather than
     * created directly, so it receives the extras Leto put there.
     */
    private void open(int gameId) throws Exception {
        Leto.getInstance().jumpGameWithGameInfo(app, "src1", String.valueOf(gameId), "Game", null,
                server.url() + "games/" + gameId + "/index.html");
        activity = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        fragment = (WebViewFragment) activity.getSupportFragmentManager().findFragmentById(android.R.id.content);
        // gameModel is not set yet when setup() returns, and every test reads it, so open() polls
        // until it is.
        await(() -> fragment.gameModel != null);
    }

    private WebViewFragment.JsBridge bridge() {
        // Returns the object the fragment registered under JS_NAME, so tests can call its methods
        // as page script would.
        return (WebViewFragment.JsBridge) shadowOf(fragment.webView).getJavascriptInterface(WebViewFragment.JS_NAME);
    }

    /**
     * Bridge answers arrive as javascript: URLs loaded into the WebView, so waiting for the last
     * loaded URL's prefix waits for the answer.
     */
    private void awaitJs(final String start) throws Exception {
        await(() -> shadowOf(fragment.webView).getLastLoadedUrl().startsWith(start));
    }

    private String string(String name) {
        // Resource ids are resolved by name through MResource, as the library itself does.
        return app.getString(MResource.getIdByName(app, "R.string." + name));
    }

    private String lastJs() {
        return shadowOf(fragment.webView).getLastLoadedUrl();
    }

    @Test
    public void loadsTheGameAndHandsOtherSchemesOut() throws Exception {
        // a standalone game is the app itself: its name is the page's title, and it is no recent game
        open(1009);
        // The title comes from the game name, and list type 1 stays null, so nothing was recorded
        // as a recent game.
        assertEquals("Game 1009", activity.getTitle().toString());
        assertNull(GameUtil.loadGameList(app, LoginManager.getUserId(app), 1));
        // Opening 1001 replaces activity and fragment. This game shows no action bar and heads the
        // recent list (type 1).
        open(1001);
        assertNull(activity.getActionBar());
        assertEquals(1001, GameUtil.loadGameList(app, LoginManager.getUserId(app), 1).get(0).getId());
        WebView webView = fragment.webView;
        WebViewClient client = shadowOf(webView).getWebViewClient();
        assertEquals(server.url() + "games/1001/index.html", shadowOf(webView).getLastLoadedUrl());
        // The client callbacks are called directly. Page start shows the loading view and page
        // finish hides it.
        client.onPageStarted(webView, lastJs(), null);
        assertEquals(View.VISIBLE, fragment.loadingView.getVisibility());
        client.onPageFinished(webView, lastJs());
        assertEquals(View.GONE, fragment.loadingView.getVisibility());

        Handler target = new Handler(Looper.getMainLooper());
        // The client sends the resend message (what 2) and drops the don't-resend one (what 1), so
        // only 2 is left queued.
        client.onFormResubmission(webView, target.obtainMessage(1), target.obtainMessage(2));
        assertFalse(target.hasMessages(1));
        assertTrue(target.hasMessages(2));
        fragment.loadingView.setVisibility(View.VISIBLE);
        // a request while the page still loads: not intercepted, and the loading view stays
        assertNull(client.shouldInterceptRequest(webView, server.url() + "games/1001/game.js"));
        // Idling runs anything the intercept call posted before the visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, fragment.loadingView.getVisibility());

        // An https URL stays in the WebView (false). Another scheme is consumed (true) and started
        // as an activity whose data is the URL.
        assertFalse(client.shouldOverrideUrlLoading(webView, "https://games.example/next.html"));
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://pay?id=1"));
        assertEquals("weixin://pay?id=1", shadowOf(app).getNextStartedActivity().getDataString());
        // With strict activity checks and no handler for the scheme, starting fails. The client
        // still consumes the URL but shows the no-application toast instead.
        shadowOf(app).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, "weixin://pay?id=1"));
        assertEquals(string("leto_error_no_application_to_open_url"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void favouritesAreAddedAndCancelled() throws Exception {
        open(1001);
        // A successful add answers syncAddFavorites with status 1 and the success message, and
        // 1005 heads list type 2.
        bridge().addFavorites("1005");
        awaitJs("javascript:syncAddFavorites");
        assertEquals("javascript:syncAddFavorites('{\"appId\":\"1005\",\"status\":1,\"msg\":\"" + string("leto_message_add_success") + "\"}')", lastJs());
        assertEquals(1005, GameUtil.loadGameList(app, LoginManager.getUserId(app), 2).get(0).getId());
        // The add for id 99 is answered with status 2.
        bridge().addFavorites("99");
        await(() -> lastJs().contains("\"status\":2"));

        bridge().cancelFavorites("1005");
        awaitJs("javascript:syncCancelFavorites");
        assertEquals("javascript:syncCancelFavorites('{\"appId\":\"1005\",\"status\":1,\"msg\":\"" + string("leto_message_cancel_success") + "\"}')", lastJs());
        assertTrue(GameUtil.loadGameList(app, LoginManager.getUserId(app), 2).isEmpty());
        // Cancelling a game that is no longer a favourite answers status 2.
        bridge().cancelFavorites("1005");
        await(() -> lastJs().contains("\"status\":2"));
    }

    @Test
    public void getCodeAndUserVerificationWithTheLoginDialog() throws Exception {
        open(1001);
        bridge().getCode();
        awaitJs("javascript:getCodeNotify('");
        // The answer is getCodeNotify('<code>'). The code is cut between the prefix and the
        // trailing "')", two characters.
        String code = lastJs().substring("javascript:getCodeNotify('".length(), lastJs().length() - 2);
        // The server keeps the issued code mapped to the user id joined to the game id, e.g.
        // "<user>.1001".
        assertEquals(LoginManager.getUserId(app) + ".1001", server.state.get("container.code." + code));

        // With no host login callback set, verification opens the fragment's own login dialog.
        bridge().verificationUser();
        await(() -> fragment.loginDialog != null && fragment.loginDialog.isShowing());
        Dialog dialog = fragment.loginDialog;
        ((EditText) dialog.findViewById(MResource.getIdByName(app, "R.id.leto_login_mobile"))).setText("13800000000");
        // Confirming sends the entered mobile back through verificationUserNotify, closes the
        // dialog and stores the mobile with LoginManager.
        dialog.findViewById(MResource.getIdByName(app, "R.id.leto_login_ok")).performClick();
        awaitJs("javascript:verificationUserNotify");
        assertTrue(lastJs().contains("\"mobile\":\"13800000000\""));
        assertFalse(dialog.isShowing());
        assertEquals("13800000000", LoginManager.getMobile(app));
    }

    @Test
    public void userVerificationWithTheHostsLogin() throws Exception {
        // A host listener that succeeds at once takes the place of the built-in dialog. Its user
        // id and mobile go into the notify, and no dialog is ever shown.
        Leto.getInstance().setLoginCallBack(new ILetoCustomLoginListener() {
            @Override
            public void show(Context context, ILetoLoginResultCallback callback) {
                callback.onLoginSuccess("host-user", "13900000000");
            }
        });
        open(1001);
        bridge().verificationUser();
        awaitJs("javascript:verificationUserNotify");
        assertTrue(lastJs().contains("{\"user_id\":\"host-user\",\"mobile\":\"13900000000\""));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void downloadButtonAndBackOfferTheApp() throws Exception {
        ((Map<String, String[]>) server.state.get(ContainerRoutes.APKS)).put("1001", new String[]{server.url() + "apks/1001.apk", "com.example.game1001"});
        open(1001);
        View download = activity.findViewById(MResource.getIdByName(app, "R.id.leto_download"));
        assertEquals(View.VISIBLE, download.getVisibility());
        // Robolectric's download manager's first id is 0, which the app reads as "not started"
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // This extra request takes id 0, so the app's own request gets a non-zero downloadId.
        downloads.enqueue(new DownloadManager.Request(Uri.parse(server.url() + "apks/other.apk")));
        // The click shows the downloading toast, enqueues the game's APK under
        // fragment.downloadId, and reports the download with APP_ID 1001 to
        // /statistic/apk_download.
        download.performClick();
        assertEquals(string("loading_download"), ShadowToast.getTextOfLatestToast());
        assertEquals(server.url() + "apks/1001.apk", shadowOf(shadowOf(downloads).getRequest(fragment.downloadId)).getUri().toString());
        await(() -> server.requests.stream().anyMatch(r -> r.path.equals("/statistic/apk_download") && "1001".equals(r.params().get("APP_ID"))));

        // Back opens an exit dialog. Its cancel button finishes the activity, and 1001 then heads
        // list type 2.
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(MResource.getIdByName(app, "R.id.cancel")).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(1001, GameUtil.loadGameList(app, LoginManager.getUserId(app), 2).get(0).getId());
    }
}
