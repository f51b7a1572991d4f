/*
 * List cell for a challenge game that shows the game's name and rounded icon. A prize-pool line
 * appears only when the process-wide shared pool result holds an entry for the game's id. Pools
 * are read at bind time, so a cell bound before the pools arrive shows no pool line until it is
 * bound again. Tapping the cell opens the game's task detail screen instead of jumping through the
 * switch listener.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.cgc.bean.YikeWalletPool;
import com.pelnefen.game.cgc.bean.YikeWalletPoolResultBean;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.GameTaskDetailActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;

/**
 * A challenge game with its prize pool, once the shared pools have arrived.
 */
public class ChallengeGameHolder extends CommonViewHolder<GameCenterData_Game> {
    private ImageView _iconView;
    private TextView _nameLabel, _poolLabel;

    public static ChallengeGameHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        // Inflated without attaching to the parent, because the RecyclerView adds the item view
        // itself.
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_challenge_game"), parent, false);
        return new ChallengeGameHolder(view, switchListener);
    }

    public ChallengeGameHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context ctx = itemView.getContext();
        _iconView = itemView.findViewById(MResource.getIdByName(ctx, "R.id.icon"));
        _nameLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.name"));
        _poolLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.pool"));
    }

    @Override
    public void onBind(final GameCenterData_Game game, final int position) {
        Context ctx = itemView.getContext();
        _nameLabel.setText(game.getName());
        GlideUtil.loadRoundedCorner(ctx, game.getIcon(), _iconView, 12);
        // Pools are keyed by the game id as a string, so id 42 looks up "42". A null shared result
        // is treated the same as a missing pool.
        YikeWalletPool pool = YikeWalletPoolResultBean.shared == null ? null : YikeWalletPoolResultBean.shared.getPoolById(String.valueOf(game.getId()));
        // Visibility is set on every bind because holders are recycled; otherwise a pool line from
        // a previous game could linger.
        _poolLabel.setVisibility(pool == null ? View.GONE : View.VISIBLE);
        if (pool != null) {
            // The pool total from getAllWalletPool fills the format argument of the string
            // resource.
            _poolLabel.setText(ctx.getString(MResource.getIdByName(ctx, "R.string.leto_mgc_challenge_pool"), pool.getAllWalletPool()));
        }
        // A new listener is set on each bind and captures the current game, so a recycled cell
        // opens the game it now shows.
        itemView.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                // a challenge game opens its task list, where the challenge's rewards are claimed
                GameTaskDetailActivity.start(itemView.getContext(), game);
                return true;
            }
        });
    }
}
