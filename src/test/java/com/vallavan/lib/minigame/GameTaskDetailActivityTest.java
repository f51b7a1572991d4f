/*
 * Robolectric tests for GameTaskDetailActivity opened for game 1001 while logged in to the host
 * app. The page lists four tasks from the server. Claiming a finished task shows a coin dialog,
 * and its OK button mints the coins through the host and reports the claim. The tests then check
 * the screen, the host's coin balance, the server's task state and its recorded mintages. A second
 * test covers a refused mint, which leaves the task claimable, and a refused claim report, which
 * closes the dialogs.
 */
package com.vallavan.lib.minigame;

import static com.vallavan.lib.minigame.MiniGameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmerel.standin.StandInServer;
import com.renrimex.blockchain.biz.provider.GameProvider;
import com.renrimex.blockchain.model.bean.usercenter.UserLoginInfo;
import com.google.gson.Gson;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class GameTaskDetailActivityTest {
    private StandInServer server;
    private GameTaskDetailActivity page;
    private RecyclerView list;
    private String user;
    /**
     * The guid keys the host's coin balance in the server's "coin_balances" map.
     */
    private String guid;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        // Logging in before the page starts lets the claims mint through the host.
        guid = MiniGameTestSupport.logInHost();
        // Only id and name are filled in; id 1001 selects the server's task list stored under
        // "tasks.<user>.1001".
        GameCenterData_Game game = new Gson().fromJson("{\"id\":1001,\"name\":\"Game 1001\"}", GameCenterData_Game.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GameTaskDetailActivity.class).putExtra(GameTaskDetailActivity.EXTRA_GAME, game);
        page = Robolectric.buildActivity(GameTaskDetailActivity.class, intent).setup().get();
        user = LoginManager.getUserId(page);
        list = (RecyclerView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Four tasks are expected; the wait lasts until all four holders are laid out, so rows 0
        // to 3 can be read.
        await(() -> list.getAdapter().getItemCount() == 4 && list.findViewHolderForAdapterPosition(3) != null);
    }

    @After
    public void tearDown() {
        server.stop();
        Leto.getInstance().setThirdpartyMintage(null);
    }

    /**
     * Returns the view found by name in the given row as a TextView, relying on generic
     * findViewById. It throws ClassCastException if that view is not a TextView.
     */
    private TextView text(int row, String id) {
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(MResource.getIdByName(page, "R.id." + id));
    }

    @SuppressWarnings("unchecked")
    private int serverTaskState(int index) {
        List<Map<String, Object>> tasks = (List<Map<String, Object>>) server.state.get("tasks." + user + ".1001");
        return (Integer) tasks.get(index).get("taskState");
    }

    /**
     * Assumes the latest dialog is the coin dialog: it asserts that dialog is showing and taps its
     * "ok" button. The dialog is returned so the caller can check it afterwards.
     */
    private Dialog receiveCoins() {
        Dialog coinDialog = ShadowDialog.getLatestDialog();
        assertTrue(coinDialog.isShowing());
        coinDialog.findViewById(MResource.getIdByName(page, "R.id.ok")).performClick();
        return coinDialog;
    }

    @Test
    public void claimingAFinishedTaskMintsItsServerRewardAndMarksItClaimed() throws Exception {
        assertEquals("Weekly challenge", text(2, "tv_task_title").getText().toString());
        assertEquals("Win three rounds", text(2, "tv_task_desc").getText().toString());
        assertEquals("300金币", text(2, "tv_task_award").getText().toString());
        // Progress is split across two views, here "3" and "/3", so row 2 is complete and can be
        // claimed.
        assertEquals("3", text(2, "tv_task_process").getText().toString());
        assertEquals("/3", text(2, "tv_task_total_proccess").getText().toString());
        assertEquals("未达成", text(1, "tv_task_complete_status").getText().toString());
        assertEquals("已领取", text(3, "tv_task_complete_status").getText().toString());

        TextView status = text(2, "tv_task_complete_status");
        assertEquals("领取", status.getText().toString());
        status.performClick();
        await(() -> ShadowDialog.getLatestDialog() != null);
        // The coin dialog's "+300" matches row 2's award of 300 coins.
        assertEquals("+300", ((TextView) ShadowDialog.getLatestDialog().findViewById(MResource.getIdByName(page, "R.id.coin"))).getText().toString());
        receiveCoins();
        await(() -> "已领取".equals(status.getText().toString()));
        assertEquals(300, MiniGameTestSupport.hostCoins(server, guid));
        // The server's state for task 2 moves from claimable to 3 (claimed).
        assertEquals(3, serverTaskState(2));
        await(() -> server.state.get("coin.mintages") != null);
        // The whole mintage list is compared as text, so the field set, their order and the values
        // (coin 300 for game 1001) must all match.
        assertEquals("[{user_id=" + user + ", game_id=1001, source=0, coin=300, type=5}]", server.state.get("coin.mintages").toString());
        // The latest dialog, the loading dialog, has closed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // a claimed task can't be claimed again
        assertFalse(status.hasOnClickListeners());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aRefusedClaimSaysSoAndLeavesTheTaskClaimable() throws Exception {
        // logged out of the host: its server refuses the coins
        GameProvider.saveUserInfo(new UserLoginInfo());
        // With an empty login saved, the host refuses the mint. Row 0 is a claimable task (server
        // state 2).
        TextView status = text(0, "tv_task_complete_status");
        status.performClick();
        Dialog coinDialog = receiveCoins();
        // The expected toast text is loaded by resource name, so the check follows the string
        // resource.
        String failed = page.getString(MResource.getIdByName(page, "R.string.leto_mgc_add_coin_failed"));
        await(() -> failed.equals(ShadowToast.getTextOfLatestToast()));
        // No balance entry exists for the guid, so nothing was credited.
        assertEquals(null, MiniGameTestSupport.hostCoins(server, guid));
        // The refused mint leaves task 0 at state 2 on the server and claimable on screen.
        assertEquals(2, serverTaskState(0));
        assertEquals("领取", status.getText().toString());
        assertTrue(status.hasOnClickListeners());
        // only the coin dialog is left open, for another try; the loading dialog is gone
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(coinDialog.isShowing());

        // minted, but the task was claimed elsewhere meanwhile: the refused report closes both dialogs
        MiniGameTestSupport.logInHost();
        ((List<Map<String, Object>>) server.state.get("tasks." + user + ".1001")).get(0).put("taskState", 3);
        // The task list in server.state is the live object the server answers from, so marking
        // task 0 as claimed above takes effect. The one-second idle then lets any delayed
        // main-thread work run before the retry.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        status.performClick();
        receiveCoins();
        // The server's refusal message is shown verbatim as the toast.
        await(() -> "task not achieved or already claimed".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
