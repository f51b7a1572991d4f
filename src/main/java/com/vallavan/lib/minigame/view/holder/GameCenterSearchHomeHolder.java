/*
 * Builds and binds one section row of the search home screen: a title, an optional right-hand
 * action and a grid of search items that does not scroll on its own. The style passed to create is
 * fixed for the holder's lifetime. The constructor uses it to pick the grid's column count,
 * padding and title. onBind hands each bean to a SearchSingleAdapter that is created once and then
 * refreshed in place. Only the history style wires the right label to deleteSearchHistory, which
 * removes the stored history off the main thread and broadcasts a DataRefreshEvent.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.os.AsyncTask;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonSyntaxException;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SearchSingleAdapter;
import com.vallavan.lib.minigame.bean.SearchWordResultBean;
import com.vallavan.lib.minigame.view.NoScrollGridLayoutManager;
import com.pelnefen.game.base.event.DataRefreshEvent;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.LetoFileUtil;
import com.pelnefen.game.base.util.MResource;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

/**
 * 搜索首页的 Holder
 */
public class GameCenterSearchHomeHolder extends CommonViewHolder<SearchWordResultBean> {

    public static GameCenterSearchHomeHolder create(final Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_mgc_search_layout_hot_game"), parent, false);
        return new GameCenterSearchHomeHolder(view, style, switchListener);
    }

    /**
     * Kept so onBind can pass the same style to the adapter, both when it is first created and on
     * every later rebind.
     */
    int _style;
    /**
     * Null until the first onBind; after that the same adapter is reused and only its data and
     * style are replaced.
     */
    private SearchSingleAdapter _adapter;

    RecyclerView _recyclerView;

    private TextView _titleLabel, _titleRightLabel;

    private View _splitView;

    public GameCenterSearchHomeHolder(View itemView, int style, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        _style = style;

        final Context context = itemView.getContext();

        _splitView = itemView.findViewById(MResource.getIdByName(context, "R.id.view_split"));
        _titleLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
        _titleRightLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.title_rigth"));
        _recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.recyclerView"));

        // Starts with no listener, so the right label does nothing in the hot game and hot search
        // styles; only the history branch below installs one.
        _titleRightLabel.setOnClickListener(null);

        // -8: hot games, -9: hot search, otherwise search history
        if (style == -8) {
            // Four columns, with the manager's own scrolling and smooth scrollbar switched off so
            // the grid moves only with its parent list.
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(context, 4);
            layoutManager.setReverseLayout(false);
            layoutManager.setSmoothScrollbarEnabled(false);
            layoutManager.setScrollEnabled(false);
            _recyclerView.setLayoutManager(layoutManager);
            _recyclerView.setVerticalScrollBarEnabled(false);

            // 14dp converted to pixels for the device density and applied to both the left and
            // right padding; the layout's top and bottom padding are kept.
            int space = DensityUtil.dip2px(context, 14);

            _recyclerView.setPadding(space, _recyclerView.getPaddingTop(), space, _recyclerView.getPaddingBottom());

            _titleLabel.setText(context.getResources().getString(MResource.getIdByName(context, "R.string.leto_mgc_search_hot_game")));
            _titleRightLabel.setVisibility(View.GONE);

        } else if (style == -9) {
            // Two columns, otherwise configured exactly like the hot game grid.
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(context, 2);
            layoutManager.setReverseLayout(false);
            layoutManager.setSmoothScrollbarEnabled(false);
            layoutManager.setScrollEnabled(false);
            _recyclerView.setLayoutManager(layoutManager);
            _recyclerView.setVerticalScrollBarEnabled(false);

            int space = DensityUtil.dip2px(context, 14);

            _recyclerView.setPadding(space, _recyclerView.getPaddingTop(), space, _recyclerView.getPaddingBottom());

            _titleLabel.setText(context.getResources().getString(MResource.getIdByName(context, "R.string.leto_mgc_search_hot_search")));
            _titleRightLabel.setVisibility(View.GONE);

        } else {
            // A single column, so each history entry takes a full row.
            NoScrollGridLayoutManager layoutManager = new NoScrollGridLayoutManager(context, 1);
            layoutManager.setReverseLayout(false);
            layoutManager.setSmoothScrollbarEnabled(false);
            layoutManager.setScrollEnabled(false);
            _recyclerView.setLayoutManager(layoutManager);

            // Unlike the two grid styles, only the left padding is set to 14dp; the layout's own
            // right padding is kept.
            int space = DensityUtil.dip2px(context, 14);
            _recyclerView.setPadding(space, _recyclerView.getPaddingTop(),
                    _recyclerView.getPaddingRight(), _recyclerView.getPaddingBottom());
            _recyclerView.setVerticalScrollBarEnabled(false);

            _titleLabel.setText(context.getResources().getString(MResource.getIdByName(context, "R.string.leto_mgc_search_history")));
            _titleRightLabel.setVisibility(View.VISIBLE);
            _titleRightLabel.setText(context.getResources().getString(MResource.getIdByName(context, "R.string.leto_mgc_search_history_clear")));
            // The guarded listener only starts the deletion; the section is refreshed later
            // through the event the deletion posts, not here.
            _titleRightLabel.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
                @Override
                public boolean onClicked() {
                    deleteSearchHistory(context);
                    return true;
                }
            });
        }
    }

    @Override
    public void onBind(SearchWordResultBean cellBean, int position) {
        // The first position hides the split view so no divider appears above the top section.
        // Both branches are needed because a holder can be rebound at a different position.
        if (position == 0) {
            _splitView.setVisibility(View.GONE);

        } else {
            _splitView.setVisibility(View.VISIBLE);
        }
        // The first bind builds the adapter with this bean. Later binds, including after the
        // holder is recycled for another row, update the data and style in place and redraw the
        // whole grid with notifyDataSetChanged.
        if (_adapter == null) {
            _adapter = new SearchSingleAdapter(itemView.getContext(), cellBean, _style, _switchListener);
            _recyclerView.setAdapter(_adapter);
        } else {
            _adapter.setData(cellBean);
            _adapter.setStyle(_style);
            _adapter.notifyDataSetChanged();
        }
    }

    /**
     * 删除历史搜索
     */
    public void deleteSearchHistory(final Context context) {
        AsyncTask<Void, Void, Void> asyncTask = new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                try {
                    File dir = LetoFileUtil.getLetoCacheDir(context);
                    // History is stored in an entry named SEARCH_HISTORY inside the library cache
                    // directory, and delete is attempted only when that entry exists.
                    File historyDir = new File(dir, "SEARCH_HISTORY");
                    if (historyDir.exists()) {
                        historyDir.delete();
                    }

                    // Posted whether or not anything was deleted, and from the background thread,
                    // so subscribers reload the search data after every clear request.
                    EventBus.getDefault().post(new DataRefreshEvent());
                } catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        asyncTask.execute();
    }
}
