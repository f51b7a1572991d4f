/*
 * Shows one list of a search result, chosen by a style code: -8 for hot games, -9 for keywords,
 * and any other value for history. The style picks the holder type in onCreateViewHolder, the list
 * bound in onBindViewHolder and the list counted in getItemCount. All three therefore read the
 * same style at the moment they run. setStyle and setData only swap fields, and nothing here
 * notifies the view.
 */
package com.vallavan.lib.minigame;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.vallavan.lib.minigame.bean.SearchWordResultBean;
import com.vallavan.lib.minigame.view.holder.CommonViewHolder;
import com.vallavan.lib.minigame.view.holder.IHolderLongClickListener;
import com.vallavan.lib.minigame.view.holder.SearchHistoryHolder;
import com.vallavan.lib.minigame.view.holder.SearchHotGameHolder;
import com.vallavan.lib.minigame.view.holder.SearchWordHolder;

public class SearchSingleAdapter extends RecyclerView.Adapter<CommonViewHolder<Object>> {
    private Context _ctx;
    SearchWordResultBean _searchData;
    private IGameSwitchListener _switchListener;
    private IHolderLongClickListener _longClickListener;
    // style: -8 hot games, -9 keywords, otherwise search history
    private int _style;

    /**
     * style selects the single list this adapter shows. -8 and -9 pick games and keywords; any
     * other value shows history.
     */
    public SearchSingleAdapter(Context context, SearchWordResultBean list, int style, IGameSwitchListener switchListener) {
        _ctx = context;
        _switchListener = switchListener;
        _style = style;
        _searchData = list;
    }

    public void setHolderLongClickListener(IHolderLongClickListener longClickListener) {
        _longClickListener = longClickListener;
    }

    public void setStyle(int style) {
        this._style = style;
    }

    public void setData(SearchWordResultBean list) {
        _searchData = list;
    }

    @Override
    public CommonViewHolder<Object> onCreateViewHolder(ViewGroup parent, int viewType) {
        CommonViewHolder vh = null;
        // The viewType argument is unused, so all rows share the holder for the current style. Any
        // style other than -8, -9 and -10 gets a SearchWordHolder, while onBindViewHolder feeds it
        // the history list.
        switch (_style) {
            case -9:
                vh = SearchWordHolder.create(_ctx, parent, _style, _switchListener);
                break;
            case -8:
                vh = SearchHotGameHolder.create(_ctx, parent, _style, _switchListener);
                break;
            case -10:
                vh = SearchHistoryHolder.create(_ctx, parent, _style, _switchListener);
                break;


            default:
                vh = SearchWordHolder.create(_ctx, parent, _style, _switchListener);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder<Object> holder, final int position) {
        // Each holder gets the whole selected list plus its position, and _searchData must be
        // non-null here, unlike in getItemCount.
        if(_style == -8){
            holder.onBind(_searchData.getGameList(), position);
        }else if(_style == -9){
            holder.onBind(_searchData.getKeywordList(), position);
        }else{
            holder.onBind(_searchData.getHistoryList(), position);
        }
        // The long-click listener is applied again on each bind with the current position, and
        // null is passed if it was never set.
        holder.setHolderLongClickListener(_longClickListener, position);
    }

    @Override
    public int getItemCount() {
        // The count stays 0 when the data or the selected list is null; for example, style -8 with
        // no game list shows no rows.
        int count = 0;

        if(_style == -8){
            if(_searchData!=null&&_searchData.getGameList()!=null){
                count = _searchData.getGameList().size();
            }
        }else if(_style == -9){
            if(_searchData!=null&&_searchData.getKeywordList()!=null){
                count = _searchData.getKeywordList().size();
            }
        }else{
            if(_searchData!=null&&_searchData.getHistoryList()!=null){
                count = _searchData.getHistoryList().size();
            }
        }
        return count;
    }



}
