/*
 * Binds one entry of a ranking list into a row with icon, name, a formatted play count and a rank
 * number. Because the list continues from rank 4, the rank is position + 4 everywhere: in the
 * label, in the extend info reported when the row is clicked, and in the PlayNowButton. _showRank
 * can only be read and written through its accessors.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.PlayNowButton;
import com.pelnefen.game.base.bean.GameExtendInfo;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;

public class GameNewMoreRankingHolder extends CommonViewHolder<GameCenterData_Game> {
    private ImageView iv_game_icon;
    private TextView tv_game_name;
    private TextView tv_game_desc;
    private TextView tv_rank;
    private PlayNowButton open_btn;
    private View _rankContainer;
    private TextView _rankLabel;
    private ImageView _rankIcon;
    private boolean _showRank;

    /**
     * The list style, passed to the PlayNowButton and into the GameExtendInfo created on the first
     * click.
     */
    private int _style;

    public static GameNewMoreRankingHolder create(Context ctx, ViewGroup rootView, int style, IGameSwitchListener listener) {
        int layoutId = MResource.getIdByName(ctx, "R.layout.leto_list_item_new_more_ranking_game_row");
        View itemView = LayoutInflater.from(ctx).inflate(layoutId, rootView, false);
        return new GameNewMoreRankingHolder(itemView, style, listener);
    }

    public GameNewMoreRankingHolder(View itemView, int style, IGameSwitchListener listener) {
        super(itemView, listener);
        Context ctx = itemView.getContext();
        tv_game_name = itemView.findViewById(MResource.getIdByName(ctx, "R.id.tv_game_name"));
        tv_game_desc = itemView.findViewById(MResource.getIdByName(ctx, "R.id.tv_game_desc"));
        iv_game_icon = itemView.findViewById(MResource.getIdByName(ctx, "R.id.iv_game_icon"));
        open_btn = itemView.findViewById(MResource.getIdByName(ctx, "R.id.play"));
        tv_rank = itemView.findViewById(MResource.getIdByName(ctx, "R.id.tv_rank"));
        _rankContainer = itemView.findViewById(MResource.getIdByName(ctx, "R.id.rank_container"));
        _rankIcon = itemView.findViewById(MResource.getIdByName(ctx, "R.id.rank_icon"));
        _rankLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.rank_label"));
        this._style = style;
    }

    @Override
    public void onBind(final GameCenterData_Game game, final int position) {

        final Context ctx = itemView.getContext();
        tv_game_name.setText(game.getName());
        // The localized string resource is the format pattern, and the play count is its only
        // argument.
        String desc = String.format(ctx.getString(MResource.getIdByName(ctx, "R.string.leto_game_play_number")), game.getPlay_num());
        tv_game_desc.setText(desc);
        // the list continues after the top three entries
        tv_rank.setText(String.valueOf(position + 4));

        // The icon is loaded with corner radius 13.
        GlideUtil.loadRoundedCorner(ctx, game.getIcon(), iv_game_icon, 13);


        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // The extend info is created once with the rank and then updated in place on later
                // clicks. For example, position 0 is reported as rank 4.
                if (_gameExtendInfo != null) {
                    _gameExtendInfo.setPosition(position + 4);
                } else {
                    _gameExtendInfo = new GameExtendInfo(_style, 0, position + 4, 0);
                }
                if (_switchListener != null) {
                    _switchListener.onJump(game, _gameExtendInfo);
                }
                return true;
            }
        });

        // The button gets the same position + 4 as the row click, so both paths report the same
        // rank.
        open_btn.setStyle(_style);
        open_btn.setPosition(position + 4);
        open_btn.setGameBean(game);
        open_btn.setGameSwitchListener(_switchListener);
    }

    /**
     * Getter for the _showRank flag.
     */
    public boolean isShowRank() {
        return _showRank;
    }

    /**
     * Stores the flag only; nothing else in this class reads it.
     */
    public void setShowRank(boolean showRank) {
        this._showRank = showRank;
    }

}
