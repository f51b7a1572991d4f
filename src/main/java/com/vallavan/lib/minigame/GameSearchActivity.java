/*
 * Runs the game search page. On create it asks the server for hot games and keywords, adds the
 * search history read from a local file to that same bean, and shows it all in the home list
 * through SearchHomeAdapter. A search can start from the button or from a SearchEvent on the
 * EventBus. It moves the keyword to the front of the history, saves the history, refreshes the
 * home list, and then asks the server for matching games. When the reply comes, the home list is
 * replaced by a four-column result grid. Back first returns from the results to the home list, and
 * a chosen game opens through onJump.
 */
package com.vallavan.lib.minigame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.bean.GameExtendInfo;
import com.pelnefen.game.base.event.DataRefreshEvent;
import com.pelnefen.game.base.event.SearchEvent;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.LetoFileUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.SearchWordResultBean;
import com.vallavan.lib.minigame.util.ApiUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The game search page: hot games, hot keywords and the search history until a search runs, then
 * the games found.
 */
public class GameSearchActivity extends Activity implements IGameSwitchListener {
    /**
     * Name of the history file, given both to GameUtil.saveJson when saving and to the read in
     * loadHistory. The history is kept as a JSON array of strings.
     */
    private static final String HISTORY_FILE = "SEARCH_HISTORY";

    private EditText _input;
    private RecyclerView _homeList, _resultList;
    /**
     * Starts as an empty bean, so onFinish can still attach the history and build the home adapter
     * when the server sends no data.
     */
    private SearchWordResultBean _searchData = new SearchWordResultBean();
    /**
     * Stays null until the home request finishes. onDataRefreshEvent checks for this before
     * touching it.
     */
    private SearchHomeAdapter _homeAdapter;
    private SingleGameListAdapter _resultAdapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GameSearchActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "R.layout.leto_mgc_activity_search"));
        _input = findViewById(MResource.getIdByName(this, "R.id.search_input"));
        _homeList = findViewById(MResource.getIdByName(this, "R.id.search_home"));
        _resultList = findViewById(MResource.getIdByName(this, "R.id.search_result"));
        _homeList.setLayoutManager(new LinearLayoutManager(this));
        _resultList.setLayoutManager(new GridLayoutManager(this, 4));
        // Starts with a null list; the adapter counts that as zero items until a search fills it.
        _resultAdapter = new SingleGameListAdapter(this, null, 0, this);
        _resultList.setAdapter(_resultAdapter);
        findViewById(MResource.getIdByName(this, "R.id.search")).setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The keyword is trimmed, so input of only spaces becomes empty and search ignores
                // it.
                search(_input.getText().toString().trim());
                return true;
            }
        });
        // Registered here and unregistered in onDestroy, so the two @Subscribe methods receive
        // events only while the activity lives.
        EventBus.getDefault().register(this);
        ApiUtil.getSearchHome(this, new HttpCallbackDecode<SearchWordResultBean>(this, null) {
            @Override
            public void onDataSuccess(SearchWordResultBean data) {
                if (data != null) {
                    _searchData = data;
                }
            }

            @Override
            public void onFinish() {
                // Done in onFinish rather than onDataSuccess, so the home list is built from
                // whatever bean _searchData holds: the server's bean, or the empty default.
                _searchData.setHistoryList(loadHistory());
                _homeAdapter = new SearchHomeAdapter(GameSearchActivity.this, _searchData, GameSearchActivity.this);
                _homeList.setAdapter(_homeAdapter);
            }
        });
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back while results are shown only swaps the lists back and keeps the activity open; a
        // second back closes it.
        if (_resultList.getVisibility() == View.VISIBLE) {
            _resultList.setVisibility(View.GONE);
            _homeList.setVisibility(View.VISIBLE);
        } else {
            super.onBackPressed();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchEvent(SearchEvent event) {
        // Puts the tapped keyword into the input box, so the box matches the search that follows.
        _input.setText(event.keyword);
        search(event.keyword);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDataRefreshEvent(DataRefreshEvent event) {
        // Before the home request finishes there is no adapter yet, so nothing is refreshed here;
        // onFinish reads the history itself later.
        if (_homeAdapter != null) {
            _searchData.setHistoryList(loadHistory());
            _homeAdapter.setGameModels(_searchData);
            _homeAdapter.notifyDataSetChanged();
        }
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        // Example: with history [a, b, c], searching b removes it and re-inserts it at index 0,
        // giving [b, a, c]. A new word d gives [d, a, b, c]. A word never appears twice, and the
        // list has no length limit.
        ArrayList<String> history = loadHistory();
        history.remove(keyword);
        history.add(0, keyword);
        GameUtil.saveJson(this, new Gson().toJson(history), HISTORY_FILE);
        // Called directly with null to redraw the home list with the new history; the handler
        // never reads its argument.
        onDataRefreshEvent(null);
        ApiUtil.searchGames(this, keyword, new HttpCallbackDecode<List<GameCenterData_Game>>(this, null) {
            @Override
            public void onDataSuccess(List<GameCenterData_Game> data) {
                // The home list is hidden only when results arrive. On failure the current view
                // stays and the server's message is shown as a toast.
                _resultAdapter.setGameList(data);
                _resultAdapter.notifyDataSetChanged();
                _homeList.setVisibility(View.GONE);
                _resultList.setVisibility(View.VISIBLE);
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.s(GameSearchActivity.this, msg);
            }
        });
    }

    /**
     * Always returns a mutable ArrayList, which search needs for its remove and add. A missing or
     * empty file gives an empty list, and so does JSON that Gson turns into null.
     */
    private ArrayList<String> loadHistory() {
        String json = FileUtil.readContent(new File(LetoFileUtil.getLetoCacheDir(this), HISTORY_FILE));
        ArrayList<String> history = TextUtils.isEmpty(json) ? null : new Gson().<ArrayList<String>>fromJson(json, new TypeToken<ArrayList<String>>() {
        }.getType());
        return history == null ? new ArrayList<String>() : history;
    }

    @Override
    public void onJump(GameCenterData_Game game, GameExtendInfo extendInfo) {
        // The game opens under the app id read from the manifest meta-data MGC_APPID, with the
        // chosen game's id (as a string), name, icon and package URL.
        Leto.getInstance().jumpGameWithGameInfo(this, BaseAppUtil.getMetaStringValue(this, "MGC_APPID"), String.valueOf(game.getId()),
                game.getName(), game.getIcon(), game.getPackageurl());
    }
}
