/*
 * Search-page cell for one hot keyword, reading its word by position from the whole keyword list.
 * A tap posts a SearchEvent carrying that word on the default EventBus, so whatever screen
 * subscribes runs the search. The holder itself never calls the switch listener.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnefen.game.base.event.SearchEvent;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.IGameSwitchListener;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * One hot keyword of the search page; the model is the whole keyword list. A tap searches it.
 */
public class SearchWordHolder extends CommonViewHolder<Object> {
    private TextView _wordLabel;

    public static SearchWordHolder create(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_mgc_search_item_word"), parent, false);
        return new SearchWordHolder(view, switchListener);
    }

    public SearchWordHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        _wordLabel = itemView.findViewById(MResource.getIdByName(itemView.getContext(), "R.id.tv_name"));
    }

    @Override
    public void onBind(Object model, int position) {
        // Unchecked cast: the model must be a List of String, and the position must be a valid
        // index in it.
        final String keyword = ((List<String>) model).get(position);
        _wordLabel.setText(keyword);
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The event reaches only subscribers registered on the default bus; with none
                // registered, the tap has no visible effect.
                EventBus.getDefault().post(new SearchEvent(keyword));
                return true;
            }
        });
    }
}
