/*
 * Robolectric tests for the game center home list's challenge section (row 7) and sign-in section
 * (row 8), run against a StandInServer whose `state` map the tests seed and read back. Each test
 * starts a fresh server and a plain FragmentActivity, then calls `open()` to add
 * GameCenterHomeFragment and wait for its rows. Views are looked up by resource name through
 * MResource. Waits go through MiniGameTestSupport.await, which keeps running the main looper until
 * a condition holds. Static state on YikeWalletPoolResultBean and the Leto singleton is reset
 * after each test so one test's setup cannot reach the next.
 */
package com.vallavan.lib.minigame;

import static com.vallavan.lib.minigame.MiniGameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.activity.TTFullScreenVideoActivity;
import com.dalmerel.standin.StandInServer;
import com.google.gson.Gson;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.cgc.bean.YikeChallengeAward;
import com.pelnefen.game.cgc.bean.YikeWalletPoolResultBean;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.WithdrawActivity;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.minigame.view.holder.ChallengeAwardHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The 6000dp-tall screen lets the home list lay out every row and nested cell at once, because
 * findViewHolderForAdapterPosition returns null for rows that were never laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h6000dp")
public class GameCenterSectionsTest {
    /**
     * These are adapter positions in the home list. If the section order changes, they must follow
     * it, or `cell()` reads the wrong rows and the awaits time out.
     */
    private static final int CHALLENGE = 7, SIGNIN = 8;
    private StandInServer server;
    private FragmentActivity activity;
    private RecyclerView home;
    /**
     * The user id is the suffix of per-user server keys such as "coins." + user and "signin.last."
     * + user.
     */
    private String user;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The user id is read after the activity exists because LoginManager needs a Context.
        user = LoginManager.getUserId(activity);
    }

    @After
    public void tearDown() {
        server.stop();
        // Static fields outlive a test in the same JVM. Clearing `shared` makes the challenge
        // test's await see data loaded in that test, not left over from an earlier one.
        YikeWalletPoolResultBean.shared = null;
        // The tests install mintage and withdraw handlers on the Leto singleton, so they are
        // cleared here to keep them from reaching the next test.
        Leto.getInstance().setThirdpartyMintage(null);
        Leto.getInstance().setThirdpartyWithdraw(null);
    }

    /**
     * `open()` adds the home fragment and returns once the adapter is set and the sign-in row, the
     * last one the tests use, has a laid-out holder. If that never happens within await's limit,
     * the test fails.
     */
    private void open() throws InterruptedException {
        GameCenterHomeFragment fragment = new GameCenterHomeFragment();
        // commitNow attaches the fragment synchronously, so getView() below is already non-null.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // The fragment's root view is itself the RecyclerView; the cast fails if the layout wraps
        // it.
        home = (RecyclerView) fragment.getView();
        await(() -> home.getAdapter() != null && home.findViewHolderForAdapterPosition(SIGNIN) != null);
    }

    private View find(View root, String id) {
        // The id is resolved by name at runtime, so "pool" becomes the lookup of "R.id.pool".
        return root.findViewById(MResource.getIdByName(activity, "R.id." + id));
    }

    private String text(View root, String id) {
        return ((TextView) find(root, id)).getText().toString();
    }

    /**
     * Returns the holder at `position` in the section's inner "recyclerView", or null if that cell
     * is not laid out. It throws NullPointerException if the section row itself has no holder, so
     * call it only after `open()`.
     */
    private RecyclerView.ViewHolder cell(int row, int position) {
        return ((RecyclerView) find(home.findViewHolderForAdapterPosition(row).itemView, "recyclerView")).findViewHolderForAdapterPosition(position);
    }

    @Test
    public void challengeSectionShowsPoolsAndItsAwardListClaimsThroughTheMintage() throws Exception {
        // The host's mintage is saved here so the second half of the test can put the same one
        // back after the failing claim.
        IMintage hostMintage = Leto.getInstance().getThirdpartyMintage();
        Leto.getInstance().setThirdpartyMintage(null);
        open();
        // Waits both for the pool data to land in the static `shared` field and for the fourth
        // challenge cell to be laid out.
        await(() -> YikeWalletPoolResultBean.shared != null && cell(CHALLENGE, 3) != null);
        assertEquals("奖池 50000", text(cell(CHALLENGE, 0).itemView, "pool"));
        // Cell 2's pool view is GONE, not merely blank.
        assertEquals(View.GONE, find(cell(CHALLENGE, 2).itemView, "pool").getVisibility());
        cell(CHALLENGE, 0).itemView.performClick();
        // getNextStartedActivity consumes the recorded intent, so the award-list check below sees
        // only its own intent.
        assertEquals(GameTaskDetailActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        find(home.findViewHolderForAdapterPosition(CHALLENGE).itemView, "award_list").performClick();
        Intent awards = shadowOf(activity).getNextStartedActivity();
        // Robolectric records started activities without launching them, so the award page is
        // built by hand from the captured intent.
        Activity page = Robolectric.buildActivity(ChallengeAwardActivity.class, awards).setup().get();
        // The award page's list is the first child of its content view.
        RecyclerView list = (RecyclerView) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0);
        // Five awards are expected from the server data; the wait lasts until every holder is laid
        // out, so rows 0 to 4 can be read.
        await(() -> list.getAdapter().getItemCount() == 5 && list.findViewHolderForAdapterPosition(4) != null);
        // Row 0 is the claimable award. Its itemView is kept and read again after the claims and
        // the rebind below.
        View claimable = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("上周奖券:", text(claimable, "weekly_coupon_prefix"));
        assertEquals("300金币", text(claimable, "partition"));
        assertEquals("未参加", text(list.findViewHolderForAdapterPosition(1).itemView, "hint"));
        assertEquals("under review", text(list.findViewHolderForAdapterPosition(2).itemView, "hint"));
        assertEquals("15元", text(list.findViewHolderForAdapterPosition(3).itemView, "partition"));
        // "12.3元" shows the amount is printed without padding to two decimals, unlike the sign-in
        // balance's "约5.00元".
        assertEquals("12.3元", text(list.findViewHolderForAdapterPosition(4).itemView, "partition"));

        // without the host's mintage the claim fails
        find(claimable, "claim").performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The failure dialog is dismissed so that later `getLatestDialog` checks are not confused
        // by it.
        ShadowDialog.getLatestDialog().dismiss();

        Leto.getInstance().setThirdpartyMintage(hostMintage);
        // The host mintage credits coins under this guid, which `hostCoins` reads back below.
        String guid = MiniGameTestSupport.logInHost();
        // The main looper clock moves on one second so any main-thread work posted with a delay of
        // up to a second runs before the button is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("领取", text(claimable, "claim"));
        find(claimable, "claim").performClick();
        // The claim counts as done once the button is disabled; the text check after it then sees
        // the final label.
        await(() -> !find(claimable, "claim").isEnabled());
        assertEquals("已领取", text(claimable, "claim"));
        // The 300 credited matches row 0's "300金币".
        assertEquals(300, MiniGameTestSupport.hostCoins(server, guid));

        // the claimed row, recycled for a claimable award, offers the claim again
        YikeChallengeAward open = new Gson().fromJson("{\"gameId\":\"1006\",\"status\":1,\"actualGetCoin\":5}", YikeChallengeAward.class);
        ((ChallengeAwardHolder) list.findViewHolderForAdapterPosition(0)).onBind(open, 0, true);
        // onBind on a holder that showed a claimed award must re-enable and relabel the claim
        // button itself; otherwise a recycled row would stay disabled and show "已领取".
        assertTrue(find(claimable, "claim").isEnabled());
        assertEquals("领取", text(claimable, "claim"));
    }

    @Test
    public void signinSectionShowsBalanceAndSignsInPlainOrAfterAVideo() throws Exception {
        // The seeded balance of 25000 coins is what the section must show.
        server.state.put("coins." + user, 25000);
        // the platform's coin settings: 5000 coins make one yuan
        server.state.put("coin.rmbRatio", 5000);
        Leto.init(activity.getApplication());
        // Leto.init fetches the platform coin settings. Waiting for the ratio of 5000 ensures the
        // yuan value is computed with it: 25000 / 5000 = 5, shown as "约5.00元".
        await(() -> MGCSharedModel.coinRmbRatio == 5000);
        open();
        View section = home.findViewHolderForAdapterPosition(SIGNIN).itemView;
        // The wait covers both the coin area becoming visible and the seventh day cell being laid
        // out, since the balance and the cells can arrive separately.
        await(() -> find(section, "ll_coins").getVisibility() == View.VISIBLE && cell(SIGNIN, 6) != null);
        assertEquals("25000", text(section, "coins_num"));
        assertEquals("约5.00元", text(section, "coins_money"));
        // Day labels are 1-based: cell 6 reads "第7天".
        assertEquals("第7天", text(cell(SIGNIN, 6).itemView, "day"));
        // Day 2 starts disabled; only day 1 can be signed in at this point.
        assertFalse(cell(SIGNIN, 1).itemView.isEnabled());

        // the video sign-in pays double once the video was watched
        find(cell(SIGNIN, 0).itemView, "signin_video").performClick();
        // peekNextStartedActivity leaves the intent in place, so getNextStartedActivity on the
        // next line still finds the video screen's intent.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        ActivityController<?> video = Robolectric.buildActivity(TTFullScreenVideoActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        // Advancing the clock by the video screen's length plays the video to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TTFullScreenVideoActivity.VIDEO_LENGTH_MS));
        // The video screen is taken through pause, stop and destroy, as when a user closes it.
        video.pause().stop().destroy();
        await(() -> cell(SIGNIN, 0).itemView.isSelected());
        assertEquals("签到成功 +20金币", ShadowToast.getTextOfLatestToast());
        // The balance goes from 25000 to 25020, a gain of 20 coins.
        assertEquals(25020, server.state.get("coins." + user));
        await(() -> "25020".equals(text(home.findViewHolderForAdapterPosition(SIGNIN).itemView, "coins_num")));

        // a plain sign-in on the next day pays the day's coins
        server.state.remove("signin.last." + user);
        // After the last sign-in record is removed on the server, the row is notified as changed
        // so it is bound again and picks up the new server state.
        home.getAdapter().notifyItemChanged(SIGNIN);
        await(() -> cell(SIGNIN, 1) != null && cell(SIGNIN, 1).itemView.isEnabled());
        cell(SIGNIN, 1).itemView.performClick();
        await(() -> cell(SIGNIN, 1).itemView.isSelected());
        // The plain sign-in for day 2 adds another 20: 25020 + 20 = 25040.
        assertEquals(25040, server.state.get("coins." + user));
    }

    @Test
    public void withdrawOpensTheHostsPageOrOurs() throws Exception {
        // With no host withdraw handler, the link opens the library's own WithdrawActivity.
        Leto.getInstance().setThirdpartyWithdraw(null);
        open();
        View link = find(home.findViewHolderForAdapterPosition(SIGNIN).itemView, "tv_drawcash");
        link.performClick();
        assertEquals(WithdrawActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // A one-element array lets the lambda record the context, since lambdas may only capture
        // effectively final locals.
        final Context[] asked = new Context[1];
        // The host handler records the context it is given instead of opening any page, so a
        // non-null value proves the link called it.
        Leto.getInstance().setThirdpartyWithdraw((context, request) -> asked[0] = context);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        link.performClick();
        assertNotNull(asked[0]);
    }
}
