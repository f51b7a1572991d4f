/*
 * Adds GameCenterHomeFragment to a bare FragmentActivity and checks the rows it renders from
 * StandInServer data. open() adds the fragment with a game center id, polls until its RecyclerView
 * has an adapter, then runs 500 ms of main-looper time so nested lists and pager pages bind. Tests
 * reach rows and their inner lists by adapter position and by ids resolved through MResource. They
 * check holder classes, visibilities, texts and the intents that clicks start. Server keys from
 * GameCenterRoutes change the section list and the center type between openings.
 */
package com.vallavan.lib.minigame;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmerel.standin.GameCenterRoutes;
import com.dalmerel.standin.StandInServer;
import com.google.gson.Gson;
import com.pelnefen.game.base.bean.GameExtendInfo;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.view.holder.GameCenterChessBoardHolder;
import com.vallavan.lib.minigame.view.holder.GameCenterDayGameHolder;
import com.vallavan.lib.minigame.view.holder.GameCenterGridLayoutHolder;
import com.vallavan.lib.minigame.view.holder.GameCenterHighCoinListHolder;
import com.vallavan.lib.minigame.view.holder.GameCenterNewMoreRankingHolder;
import com.vallavan.lib.minigame.view.holder.GameCenterTwoHorizontalHolder;
import com.vallavan.lib.minigame.view.holder.GameDayHolder;
import com.vallavan.lib.minigame.view.holder.GameGridHolder;
import com.vallavan.lib.minigame.view.holder.GameVerticalBannerHolder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The 4000dp tall window lets RecyclerView lay out every row, so findViewHolderForAdapterPosition
 * finds holders far down the list.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class GameCenterHomeFragmentTest {
    private StandInServer server;
    private FragmentActivity activity;
    private GameCenterHomeFragment fragment;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Each call adds another home fragment to the same container. Up to 250 polls of 20 ms, about
     * 5 s, wait for the adapter, then 500 ms of looper time let delayed posts run.
     */
    private GameCenterHomeFragment open(int gameCenterId) throws InterruptedException {
        GameCenterHomeFragment home = new GameCenterHomeFragment();
        Bundle args = new Bundle();
        args.putInt(GameCenterHomeFragment.ARG_GAME_CENTER_ID, gameCenterId);
        home.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, home).commitNow();
        RecyclerView view = (RecyclerView) home.getView();
        for (int i = 0; i < 250 && view.getAdapter() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return home;
    }

    private void open() throws InterruptedException {
        // Center id 0 is used by most tests, and its view is the list that row() and cell() read.
        fragment = open(0);
        list = (RecyclerView) fragment.getView();
    }

    private View find(View root, String id) {
        return root.findViewById(MResource.getIdByName(activity, "R.id." + id));
    }

    private RecyclerView.ViewHolder row(int position) {
        return list.findViewHolderForAdapterPosition(position);
    }

    /**
     * Finds the row's inner list by id, then a cell of it by position. This only works once both
     * are laid out.
     */
    private RecyclerView.ViewHolder cell(int row, String listId, int position) {
        return ((RecyclerView) find(row(row).itemView, listId)).findViewHolderForAdapterPosition(position);
    }

    /**
     * Expected text color, read from the library's own color resource.
     */
    private int darkText() {
        return activity.getResources().getColor(MResource.getIdByName(activity, "R.color.leto_text_dark"));
    }

    /**
     * Each call removes the next started intent from the queue, giving null when none is left.
     */
    private Intent nextStarted() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsEachSectionWithItsHolder() throws Exception {
        open();
        // the carousel section has no row of its own and is left out; challenge, sign-in and search follow
        assertEquals(10, list.getAdapter().getItemCount());
        // Expected holder classes for rows 0 to 6 in order. The last three rows are not checked by
        // class.
        Class<?>[] rows = {GameCenterGridLayoutHolder.class, GameCenterDayGameHolder.class, GameCenterHighCoinListHolder.class,
                GameCenterTwoHorizontalHolder.class, GameCenterChessBoardHolder.class, GameCenterNewMoreRankingHolder.class,
                GameCenterGridLayoutHolder.class};
        for (int i = 0; i < rows.length; i++) {
            assertSame(rows[i], row(i).getClass());
        }
        // The spacer above a row is hidden on the first row and shown on the second.
        assertEquals(View.GONE, find(row(0).itemView, "split_space").getVisibility());
        assertEquals(View.VISIBLE, find(row(1).itemView, "split_space").getVisibility());

        RecyclerView grid = (RecyclerView) find(row(0).itemView, "recyclerView");
        // The first row is a four-column grid holding all eight games of its section.
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(8, grid.getAdapter().getItemCount());
        // game 1004 comes without an icon and still binds
        assertEquals("Game 1004", ((TextView) find(cell(0, "recyclerView", 3).itemView, "name")).getText().toString());
        assertEquals(TextUtils.TruncateAt.END, ((TextView) find(cell(0, "recyclerView", 3).itemView, "name")).getEllipsize());
        // Row 0 hides its coin bar, while row 2 shows a "+30X2" coin and no more link.
        assertEquals(View.GONE, find(row(0).itemView, "title_coin_bar").getVisibility());

        assertTrue(cell(1, "list", 0) instanceof GameDayHolder);
        assertEquals(darkText(), ((TextView) find(row(1).itemView, "more_textview")).getCurrentTextColor());
        assertEquals(View.GONE, find(row(2).itemView, "more_textview").getVisibility());
        assertEquals("+30X2", ((TextView) find(row(2).itemView, "coin")).getText().toString());
        assertTrue(cell(2, "recyclerView", 0) instanceof GameGridHolder);
        RecyclerView twoRows = (RecyclerView) find(row(3).itemView, "recyclerView");
        assertEquals(2, ((StaggeredGridLayoutManager) twoRows.getLayoutManager()).getSpanCount());
        assertEquals(View.VISIBLE, find(row(4).itemView, "title_coin_bar").getVisibility());
        assertEquals("+50", ((TextView) find(row(4).itemView, "coin")).getText().toString());

        View ranking = row(5).itemView;
        assertEquals("New", ((TextView) find(ranking, "left_title")).getText().toString());
        assertEquals("Popular", ((TextView) find(ranking, "right_title")).getText().toString());
        // The ranking row's pager pages are child fragments of the home fragment. The first page
        // shows three games in its top-three area and the other two in its list.
        View page = fragment.getChildFragmentManager().getFragments().get(0).getView();
        assertEquals(3, ((ViewGroup) find(page, "top_three")).getChildCount());
        assertEquals(2, ((RecyclerView) find(page, "recyclerView")).getAdapter().getItemCount());

        assertTrue(cell(6, "recyclerView", 0) instanceof GameVerticalBannerHolder);
        // the hot-games row, bound again to the big-picture section, shows that section's cells
        list.getAdapter().onBindViewHolder(row(0), 6);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cell(0, "recyclerView", 0) instanceof GameVerticalBannerHolder);

        // a game center that is not a coin center shows no coin badges
        server.state.put(GameCenterRoutes.TYPE, 0);
        // A second home fragment is opened after the type changes, and its rows are read through
        // its own RecyclerView.
        RecyclerView plain = (RecyclerView) open(0).getView();
        assertEquals(View.GONE, find(plain.findViewHolderForAdapterPosition(4).itemView, "title_coin_bar").getVisibility());
    }

    @Test
    public void tappingAGameOpensItsContainerUnlessOffline() throws Exception {
        open();
        // 1001 is an H5 game, 1002 a mini-game package, 1003 not online
        cell(0, "recyclerView", 0).itemView.performClick();
        Intent h5 = nextStarted();
        assertEquals(WebViewActivity.class.getName(), h5.getComponent().getClassName());
        assertEquals(server.url() + "games/1001/index.html", h5.getStringExtra(Leto.EXTRA_PACKAGE_URL));

        // The mini-game launch goes to LetoActivity with the game id and the source id gc1000.
        find(cell(0, "recyclerView", 1).itemView, "play").performClick();
        Intent miniGame = nextStarted();
        assertEquals(LetoActivity.class.getName(), miniGame.getComponent().getClassName());
        assertEquals("1002", miniGame.getStringExtra(Leto.EXTRA_APP_ID));
        assertEquals("gc1000", miniGame.getStringExtra(Leto.EXTRA_SRC_APP_ID));

        // The second cell of the day-game list opens game 1006.
        cell(1, "list", 1).itemView.performClick();
        assertEquals("Game 1006", nextStarted().getStringExtra(Leto.EXTRA_GAME_NAME));

        // For the offline game, no activity starts and only the not-online toast shows.
        find(cell(0, "recyclerView", 2).itemView, "play").performClick();
        assertNull(nextStarted());
        assertEquals(activity.getString(MResource.getIdByName(activity, "R.string.leto_game_not_online")), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moreOpensTheSectionListAndTabsSwitchPages() throws Exception {
        open();
        // More on the first row opens SingleGameListActivity with style -6 and the whole section
        // as a serializable extra, all eight games.
        find(row(0).itemView, "more_textview").performClick();
        Intent more = nextStarted();
        assertEquals(SingleGameListActivity.class.getName(), more.getComponent().getClassName());
        assertEquals(-6, more.getIntExtra(SingleGameListActivity.EXTRA_STYLE, 0));
        GameCenterData section = (GameCenterData) more.getSerializableExtra(SingleGameListActivity.EXTRA_SECTION);
        assertEquals(8, section.getGameList().size());

        // Built from that intent, the list page shows the section title and its eight games.
        SingleGameListActivity page = Robolectric.buildActivity(SingleGameListActivity.class, more).setup().get();
        assertEquals("Hot games", ((TextView) find(page.getWindow().getDecorView(), "title")).getText().toString());
        RecyclerView games = (RecyclerView) find(page.getWindow().getDecorView(), "recyclerView");
        assertEquals(8, games.getAdapter().getItemCount());
        // The day section's list page shows game names in the same dark color as the home row.
        find(row(1).itemView, "more_textview").performClick();
        View dayPage = Robolectric.buildActivity(SingleGameListActivity.class, nextStarted()).setup().get().getWindow().getDecorView();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView days = (RecyclerView) find(dayPage, "recyclerView");
        assertEquals(darkText(), ((TextView) find(days.findViewHolderForAdapterPosition(0).itemView, "name")).getCurrentTextColor());

        View ranking = row(5).itemView;
        ViewPager pager = (ViewPager) find(ranking, "viewPager");
        // "New" holds five games: 250dp for the top three and 74dp for each further one
        assertEquals(DensityUtil.dip2px(activity, 250 + 2 * 74), pager.getHeight());
        // The right tab switches the pager to page 1 and resizes it to the 250dp top-three height
        // alone.
        find(ranking, "right_title").performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(DensityUtil.dip2px(activity, 250), pager.getLayoutParams().height);
        find(ranking, "left_title").performClick();
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void anEmptyOrMissingSectionListShowsNoRows() throws Exception {
        // An empty section list, and for center 1 a missing key, both give an adapter with no
        // rows.
        server.state.put(GameCenterRoutes.SECTIONS, new ArrayList<>());
        open();
        assertEquals(0, list.getAdapter().getItemCount());
        server.state.remove(GameCenterRoutes.SECTIONS);
        RecyclerView missing = (RecyclerView) open(1).getView();
        assertEquals(0, missing.getAdapter().getItemCount());
    }

    @Test
    public void rankingFindsItsOwnHomePageAndKeepsSpacerAndIconOnRebind() throws Exception {
        // another game center's home page, holding a fragment of its own, comes first
        GameCenterHomeFragment other = open(9);
        // The other home fragment also holds a plain child fragment, so the lookup cannot just
        // take the first fragment it meets.
        other.getChildFragmentManager().beginTransaction().add(new Fragment(), "plain").commitNow();
        open();
        GameCenterNewMoreRankingHolder ranking = (GameCenterNewMoreRankingHolder) row(5);
        ranking.setGameExtendInfo(new GameExtendInfo(7, 0, 0, 0));
        // The manager returned is the child manager of the home fragment that holds this row, not
        // the first home fragment added.
        assertSame(fragment.getChildFragmentManager(), ranking.getParentFragmentManager(activity, null));

        TextView title = (TextView) find(ranking.itemView, "title");
        // The title keeps its left compound drawable across binds. Rebinding at position 0 hides
        // the spacer, and rebinding at 5 shows it again.
        assertNotNull(title.getCompoundDrawables()[0]);
        list.getAdapter().onBindViewHolder(ranking, 0);
        assertEquals(View.GONE, find(ranking.itemView, "split_space").getVisibility());
        list.getAdapter().onBindViewHolder(ranking, 5);
        assertEquals(View.VISIBLE, find(ranking.itemView, "split_space").getVisibility());

        // bound to another ranking section, the pager shows that section's pages
        ranking.onBind(new Gson().fromJson("{\"compact\":7,\"rankList\":[{\"name\":\"Top\",\"gameList\":[{},{},{},{}]}]}", GameCenterData.class), 5);
        shadowOf(Looper.getMainLooper()).idle();
        // The single rank list holds four games: three fill the top area and one goes to the list,
        // so that list's adapter has one item.
        assertEquals(1, ((RecyclerView) find(ranking.itemView, "recyclerView")).getAdapter().getItemCount());
    }
}
