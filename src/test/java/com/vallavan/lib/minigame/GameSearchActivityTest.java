/*
 * Robolectric tests for GameSearchActivity's home list, whose sections are hot games (row 0),
 * keywords (row 1) and, once anything has been searched, a history row (row 2), each holding an
 * inner "recyclerView". The tests search by tapping a keyword and by typing, check that results
 * replace the home list and that Back brings it back, then delete one history entry and clear the
 * rest. A final check confirms the history file in the Leto cache dir is gone. `section()` forces
 * a layout before every lookup so nested holders exist after the data has changed.
 */
package com.vallavan.lib.minigame;

import static com.vallavan.lib.minigame.MiniGameTestSupport.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dalmerel.standin.StandInServer;
import com.pelnefen.game.base.util.LetoFileUtil;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.Leto;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h4000dp")
public class GameSearchActivityTest {
    private StandInServer server;
    private GameSearchActivity page;
    private RecyclerView home;

    @Before
    public void setUp() throws Exception {
        server = StandInServer.start();
        page = Robolectric.buildActivity(GameSearchActivity.class).setup().get();
        // The home list is found by resource name in the window's decor view.
        home = (RecyclerView) find(page.getWindow().getDecorView(), "search_home");
        // Tests start only after the adapter is set; the sections' contents come later from the
        // server.
        await(() -> home.getAdapter() != null);
    }

    @After
    public void tearDown() {
        page.finish();
        server.stop();
    }

    private View find(View root, String id) {
        return root.findViewById(MResource.getIdByName(page, "R.id." + id));
    }

    /**
     * Returns a section's inner list after forcing a layout. It throws NullPointerException if
     * that row has no holder, for example row 2 before any search.
     */
    private RecyclerView section(int row) {
        layOut();
        return (RecyclerView) find(home.findViewHolderForAdapterPosition(row).itemView, "recyclerView");
    }

    /**
     * Reads the name shown at `position` in the history section.
     */
    private String history(int position) {
        return ((TextView) find(section(2).findViewHolderForAdapterPosition(position).itemView, "tv_name")).getText().toString();
    }

    private void layOut() {
        // The home list is measured at an exact 1080px width and a height of at most 8000px, then
        // laid out at its measured height, so rows added or changed since the last pass get
        // holders.
        home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST));
        home.layout(0, 0, 1080, home.getMeasuredHeight());
    }

    @Test
    public void searchingFillsTheHistoryWhichCanBeDeletedAndCleared() throws Exception {
        // no history yet: hot games (4 columns) and keywords (2 columns) only
        assertEquals(2, home.getAdapter().getItemCount());
        assertEquals(4, ((GridLayoutManager) section(0).getLayoutManager()).getSpanCount());
        // The hot games section holds five games.
        assertEquals(5, section(0).getAdapter().getItemCount());
        assertEquals(2, ((GridLayoutManager) section(1).getLayoutManager()).getSpanCount());

        // Tapping the third keyword runs a search for it, which has one result.
        section(1).findViewHolderForAdapterPosition(2).itemView.performClick();
        RecyclerView results = (RecyclerView) find(page.getWindow().getDecorView(), "search_result");
        await(() -> results.getVisibility() == View.VISIBLE);
        assertEquals(1, results.getAdapter().getItemCount());
        assertEquals(View.GONE, home.getVisibility());
        // While results are showing, Back returns to the home list.
        page.onBackPressed();
        assertEquals(View.VISIBLE, home.getVisibility());

        ((EditText) find(page.getWindow().getDecorView(), "search_input")).setText("game 101");
        find(page.getWindow().getDecorView(), "search").performClick();
        // The typed search has three results, and the history row now appears as a third home row.
        await(() -> results.getAdapter().getItemCount() == 3);
        assertEquals(3, home.getAdapter().getItemCount());
        assertEquals(1, ((GridLayoutManager) section(2).getLayoutManager()).getSpanCount());
        // History lists the newest search first: the typed "game 101" comes above "Game 1007", the
        // earlier keyword search.
        assertEquals("game 101", history(0));
        assertEquals("Game 1007", history(1));

        // The delete icon removes only its own entry, leaving one.
        find(section(2).findViewHolderForAdapterPosition(0).itemView, "iv_delete").performClick();
        await(() -> section(2).getAdapter().getItemCount() == 1);
        assertEquals("Game 1007", history(0));

        // "title_rigth" is the history row's header link that clears the whole history, which
        // removes the row (3 rows become 2).
        find(home.findViewHolderForAdapterPosition(2).itemView, "title_rigth").performClick();
        await(() -> home.getAdapter().getItemCount() == 2);
        // History is kept in the file SEARCH_HISTORY in the Leto cache dir; clearing deletes the
        // file, not just the rows.
        assertFalse(new File(LetoFileUtil.getLetoCacheDir(page), "SEARCH_HISTORY").exists());
    }

    @Test
    public void tappingAHotGameOpensIt() {
        section(0).findViewHolderForAdapterPosition(1).itemView.performClick();
        // The second hot game is "Game 1002"; its name travels to the started activity as the
        // Leto.EXTRA_GAME_NAME extra.
        assertEquals("Game 1002", shadowOf(page).getNextStartedActivity().getStringExtra(Leto.EXTRA_GAME_NAME));
    }
}
