/*
 * Drives a search home screen list with one row per non-empty section of a search result: hot
 * games, keywords and search history, always in that order. The constructor and setGameModels both
 * rebuild the row-type list from the result, and the item count and view types are read from that
 * list. Each holder gets the whole result plus its position, and binds its own section.
 */
package com.vallavan.lib.minigame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.vallavan.lib.minigame.bean.SearchWordResultBean;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.vallavan.lib.minigame.view.holder.GameCenterSearchHomeHolder;

import java.util.ArrayList;
import java.util.List;

public class SearchHomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private SearchWordResultBean gameModels;
    private Context mContext;
    private IGameSwitchListener switchListener;
    // view types: -8 hot games, -9 keywords, -10 search history
    private List<Integer> _itemTypes;

    public SearchHomeAdapter(Context context, SearchWordResultBean list, IGameSwitchListener switchListener) {
        this.mContext = context;
        this.switchListener = switchListener;
        this.gameModels = list;
        _itemTypes = new ArrayList<>();
        // A null result leaves the type list empty, so no rows are shown.
        if(gameModels!=null){
            if(gameModels.getGameList()!=null&&gameModels.getGameList().size()>0){
                // For example, a result with keywords and history but no games yields types [-9,
                // -10] and a count of 2.
                _itemTypes.add(-8);
            }
            if(gameModels.getKeywordList()!=null&&gameModels.getKeywordList().size()>0){
                _itemTypes.add(-9);
            }
            if(gameModels.getHistoryList()!=null&&gameModels.getHistoryList().size()>0){
                _itemTypes.add(-10);
            }
        }

    }

    @Override
    public long getItemId(final int position) {
        // Each row's id is its position, so with no games the keyword row gets id 0.
        return position;
    }

    @Override
    public int getItemCount() {
        return _itemTypes.size();
    }
    @Override
    public int getItemViewType(int position) {
        return _itemTypes.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type (-8, -9 or -10) tells the holder factory which section layout to build.
        return GameCenterSearchHomeHolder.create(mContext, parent, viewType, switchListener);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((CommonViewHolder)holder).onBind(gameModels, position);
    }

    public void setGameModels(SearchWordResultBean models) {
        this.gameModels = models;
        // The types are refilled in the same order as in the constructor, but models must be
        // non-null here. Nothing in this method notifies the RecyclerView of the change.
        _itemTypes.clear();
        if(gameModels.getGameList()!=null&&gameModels.getGameList().size()>0){
            _itemTypes.add(-8);
        }
        if(gameModels.getKeywordList()!=null&&gameModels.getKeywordList().size()>0){
            _itemTypes.add(-9);
        }
        if(gameModels.getHistoryList()!=null&&gameModels.getHistoryList().size()>0){
            _itemTypes.add(-10);
        }
    }

}
