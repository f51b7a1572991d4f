/*
 * Exercises Page's JS API dispatch on a plain Activity and WebView, with a Page built for app id
 * 994804. Tests call page.invoke with an event name, a JSON params string and a callback id. With
 * a callback id, the answer arrives later: it is kept in page.lastResult and evaluated in the
 * WebView as the script Page.buildCallbackJs builds. With an empty id, invoke returns the answer
 * directly and evaluates nothing. Overlay APIs add their view as the newest child of the
 * activity's decor view, while the StandInServer holds coin balances keyed by user id.
 */
package com.vallavan.lib.leto.page;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalmerel.standin.PlatformRoutes;
import com.dalmerel.standin.StandInServer;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.cgc.view.ProfitRankingView;
import com.pelnefen.game.cgc.view.RechargeView;
import com.vallavan.lib.leto.config.AppConfig;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The JS APIs through Page, the registry, the modules and the callback script. */
@RunWith(RobolectricTestRunner.class)
public class PageApiTest {
    private StandInServer server;
    private Activity activity;
    private WebView webView;
    private Page page;
    /**
     * Current user id, used to build the server's per-user keys such as "cgc.coinOne." + user.
     */
    private String user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        webView = new WebView(activity);
        page = new Page(activity, new AppConfig("994804"), webView);
        user = LoginManager.getUserId(activity);
    }

    @After
    public void tearDown() {
        page.apiRegistry.onDestroy();
        server.stop();
    }

    /** Calls an API and waits for the answer that comes back through the server. */
    private JSONObject call(String event, String params, String callbackId) throws Exception {
        page.invoke(event, params, callbackId);
        return awaitResult();
    }

    private JSONObject awaitResult() throws Exception {
        // Up to 250 rounds of 20 ms, about 5 s. The main looper is idled each round so results
        // posted to it get delivered. Returns null if no result arrives.
        for (int i = 0; i < 250 && page.lastResult == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return page.lastResult == null ? null : new JSONObject(page.lastResult);
    }

    private void settle() throws Exception {
        // A fixed wait of ten 30 ms rounds, about 300 ms, for overlays to load their server data
        // when no result is expected.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String lastJs() {
        return shadowOf(webView).getLastEvaluatedJavascript();
    }

    private <T extends View> T find(View root, String id) {
        return root.findViewById(MResource.getIdByName(activity, "R.id." + id));
    }

    private ViewGroup decor() {
        return (ViewGroup) activity.getWindow().getDecorView();
    }

    @Test
    public void encryptParamsAnswersCipherTheServerCanDecrypt() throws Exception {
        JSONObject result = call("yikeEncryptParams", "{\"plain\":\"coin=5&salt=x\"}", "7");
        assertEquals(0, result.getInt("code"));
        // The result is cipher text that the server's decryptText turns back into the plain
        // string. The evaluated script is the callback for id 7 wrapped around that result.
        assertEquals("coin=5&salt=x", PlatformRoutes.decryptText(result.getString("result")));
        assertEquals(Page.buildCallbackJs("7", page.lastResult), lastJs());
    }

    @Test
    public void updateCoinChangesStoredCoinAndReportsServerErrors() throws Exception {
        // A delta of 5 from an empty balance stores 5.
        assertEquals(0, call("updateYikeCoinOne", "{\"delta\":5,\"salt\":\"a\"}", "1").getInt("code"));
        assertEquals(5, server.state.get("cgc.coinOne." + user));
        // more than the balance, then a reused salt: the server refuses, the API answers 1
        assertEquals(1, call("updateYikeCoinOne", "{\"delta\":-6,\"salt\":\"b\"}", "2").getInt("code"));
        assertEquals(1, call("updateYikeCoinOne", "{\"delta\":1,\"salt\":\"a\"}", "3").getInt("code"));
        // Neither refused call changed the balance.
        assertEquals(5, server.state.get("cgc.coinOne." + user));
        // A refusal still answers through the callback script.
        assertEquals(Page.buildCallbackJs("3", page.lastResult), lastJs());
        // a malformed params string: the API answers 1
        assertEquals(1, call("updateYikeCoinOne", "delta=1", "4").getInt("code"));
        // The failure answer is exactly {"code":1}.
        assertEquals(Page.buildCallbackJs("4", "{\"code\":1}"), lastJs());
    }

    @Test
    public void callWithoutCallbackIdReturnsResultAndRunsNoScript() throws Exception {
        // With no callback id, invoke returns the JSON and no script runs. An unknown event name
        // returns code 1 the same way.
        JSONObject result = new JSONObject(page.invoke("yikeEncryptParams", "{\"plain\":\"x\"}", ""));
        assertEquals(0, result.getInt("code"));
        assertNull(lastJs());
        assertEquals(1, new JSONObject(page.invoke("noSuchApi", "{}", "")).getInt("code"));
    }

    @Test
    public void rechargeShowsOffersAndAnswersTheNewBalance() throws Exception {
        // The overlay is found as the decor view's newest child. settle() then lets its balance
        // and offer list load.
        page.invoke("showCGCRecharge", "{}", "5");
        RechargeView view = (RechargeView) decor().getChildAt(decor().getChildCount() - 1);
        settle();
        assertEquals("游戏币：0", ((TextView) find(view, "leto_cgc_recharge_balance")).getText().toString());
        LinearLayout list = find(view, "leto_cgc_recharge_list");
        assertEquals(3, list.getChildCount());
        assertEquals("100 游戏币 + 赠送 50（10 金币）", ((TextView) list.getChildAt(0)).getText().toString());

        // Tapping the first offer answers code 0 with gameCoinOne 150, the 100 coins plus the 50
        // bonus. The server's cgc.coin ends at 90 after the offer's price of 10, and the overlay
        // removes itself.
        list.getChildAt(0).performClick();
        JSONObject result = awaitResult();
        assertEquals(0, result.getInt("code"));
        assertEquals(150, result.getInt("gameCoinOne"));
        assertEquals(90, server.state.get("cgc.coin." + user));
        assertNull(view.getParent());
    }

    @Test
    public void rechargeRefusedStaysOpenAndCloseAnswersOne() throws Exception {
        // With a cgc.coin balance of 20, the second offer is refused. The toast shows the server's
        // message, no answer is sent and the overlay stays open.
        server.state.put("cgc.coin." + user, 20);
        page.invoke("showCGCRecharge", "{}", "5");
        RechargeView view = (RechargeView) decor().getChildAt(decor().getChildCount() - 1);
        settle();
        LinearLayout list = find(view, "leto_cgc_recharge_list");
        list.getChildAt(1).performClick();
        settle();
        assertEquals("充值失败：not enough coins", ShadowToast.getTextOfLatestToast());
        assertNull(page.lastResult);
        assertTrue(view.getParent() != null);

        // Closing without a purchase answers code 1 and removes the overlay.
        find(view, "leto_cgc_close").performClick();
        assertEquals(1, new JSONObject(page.lastResult).getInt("code"));
        assertNull(view.getParent());
    }

    @Test
    public void overlaysNeedAnActivity() throws Exception {
        // A Page built on the Application has no activity window to add overlays to, so both
        // overlay APIs answer code 1 straight away.
        Page appPage = new Page(activity.getApplication(), new AppConfig("1"), webView);
        assertEquals(1, new JSONObject(appPage.invoke("showCGCRecharge", "{}", "")).getInt("code"));
        assertEquals(1, new JSONObject(appPage.invoke("showCGCProfitRanking", "{}", "")).getInt("code"));
    }

    @Test
    public void profitRankingShowsListAndOwnRowAndCloses() throws Exception {
        server.state.put("cgc.coinOne." + user, 250);
        // With a callback id, this API returns null from invoke.
        assertNull(page.invoke("showCGCProfitRanking", "{}", "6"));
        ProfitRankingView view = (ProfitRankingView) decor().getChildAt(decor().getChildCount() - 1);
        settle();
        LinearLayout list = find(view, "leto_cgc_ranking_list");
        assertEquals(4, list.getChildCount());
        assertEquals("1. Ming 320.50 500", ((TextView) list.getChildAt(0)).getText().toString());
        // A coinOne of 250 puts the user in the second row, and the own-row view repeats the same
        // text.
        String mine = "2. " + user + " 250.00 250";
        assertEquals(mine, ((TextView) list.getChildAt(1)).getText().toString());
        assertEquals(mine, ((TextView) find(view, "leto_cgc_ranking_mine")).getText().toString());

        find(view, "leto_cgc_close").performClick();
        assertNull(view.getParent());
    }
}
