/*
 * Search-page cell for one hot game; it takes the full hot-game list as its model and picks its
 * entry by position. It shows the game's name and rounded icon. A tap either warns that the game
 * is not online or jumps to it through the switch listener, with the holder's style and a
 * one-based rank.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnefen.game.base.bean.GameExtendInfo;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

import java.util.List;

/**
 * One hot game of the search page; the model is the whole hot-game list.
 */
public class SearchHotGameHolder extends CommonViewHolder<Object> {
    private ImageView _iconView;
    private TextView _nameLabel;
    /**
     * Style id passed into the GameExtendInfo of each jump.
     */
    private int _style;

    public static SearchHotGameHolder create(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_mgc_search_item_hot_game"), parent, false);
        return new SearchHotGameHolder(view, style, switchListener);
    }

    public SearchHotGameHolder(View itemView, int style, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context ctx = itemView.getContext();
        _iconView = itemView.findViewById(MResource.getIdByName(ctx, "R.id.icon"));
        _nameLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.name"));
        _style = style;
    }

    @Override
    public void onBind(Object model, final int position) {
        // Unchecked cast: the model must be a List of GameCenterData_Game, and the position must
        // be a valid index in it.
        final GameCenterData_Game game = ((List<GameCenterData_Game>) model).get(position);
        final Context ctx = itemView.getContext();
        _nameLabel.setText(game.getName());
        GlideUtil.loadRoundedCorner(ctx, game.getIcon(), _iconView, 12);
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // An empty or null package URL means the game is not online, so a toast is shown
                // and there is no jump.
                if (TextUtils.isEmpty(game.getPackageurl())) {
                    ToastUtil.s(ctx, MResource.getIdByName(ctx, "R.string.leto_game_not_online"));
                } else if (_switchListener != null) {
                    // The rank is one-based, so position 0 reports 1. A fresh GameExtendInfo is
                    // built for every tap.
                    _switchListener.onJump(game, new GameExtendInfo(_style, 0, position + 1, 0));
                }
                return true;
            }
        });
    }
}
