/*
 * Binds one game-center section into a list row: a title with an optional icon, a coin bar shown
 * only in coin-center mode, and a horizontally scrolling grid of games supplied by a
 * SingleGameListAdapter. The static factory inflates the row and the constructor looks up its
 * child views once per holder. Each onBind stores the section's id and compact setting in a reused
 * extend-info object, hands the game list to the adapter, picks one of two cached layout managers
 * by list size, and then refreshes the adapter.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.model.SharedData;
import com.pelnefen.game.base.bean.GameExtendInfo;
import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;

public class GameCenterHighCoinListHolder extends CommonViewHolder<GameCenterData> {

    private ScrollRecyclerView _recyclerView;
    private SingleGameListAdapter _adapter;
    private View _spaceBar;
    private TextView _titleLabel;
    private View _titleCoinBar;
    private TextView _coinLabel;
    private ImageView _coinIconView;

    /**
     * These two managers are reused across binds, so the identity checks in onBind can skip
     * reassigning when the row count is unchanged. The manager set in the constructor is neither
     * of them, so the first bind always installs one.
     */
    private StaggeredGridLayoutManager _twoLayout, _oneLayout;

    public static GameCenterHighCoinListHolder create(Context context, ViewGroup parent, IGameSwitchListener listener) {
        // Layout and view ids are looked up by name at runtime through MResource, not through
        // compile-time R constants.
        int layoutId = MResource.getIdByName(context, "R.layout.leto_gamecenter_item_high_coin");
        return new GameCenterHighCoinListHolder(LayoutInflater.from(context).inflate(layoutId, parent, false), listener);
    }

    public GameCenterHighCoinListHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context context = itemView.getContext();
        _spaceBar = itemView.findViewById(MResource.getIdByName(context, "R.id.split_space"));
        _titleLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
        _recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.recyclerView"));
        _titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.title_coin_bar"));
        _coinLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.coin"));
        _coinIconView = itemView.findViewById(MResource.getIdByName(context, "R.id.coin_icon"));
        // this section offers no full list
        itemView.findViewById(MResource.getIdByName(context, "R.id.more_textview")).setVisibility(View.GONE);

        _recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL));
        // The adapter starts with a null list. Its data arrives through setGameList in onBind.
        _adapter = new SingleGameListAdapter(itemView.getContext(), null, SingleGameListAdapter.STYLE_HIGH_COIN, listener);
        _recyclerView.setAdapter(_adapter);

        _twoLayout = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.HORIZONTAL);
        _oneLayout = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);

    }

    @Override
    public void onBind(final GameCenterData model, int position) {
        // The separator above the section is hidden only at position 0, so the list does not open
        // with a gap.
        if (position == 0) {
            _spaceBar.setVisibility(View.GONE);
        } else {
            _spaceBar.setVisibility(View.VISIBLE);
        }

        // The extend-info object is created once and then updated on later binds, so the adapter
        // keeps receiving the same instance.
        if (_gameExtendInfo == null) {
            _gameExtendInfo = new GameExtendInfo();
        }
        _gameExtendInfo.setCompact_id(model.getId());
        _gameExtendInfo.setCompact(model.getCompact());
        _adapter.setGameExtendInfo(_gameExtendInfo);
        _adapter.setGameList(model.getGameList());

        // more than four games are laid out in two rows, otherwise in one
        RecyclerView.LayoutManager layoutManager = _recyclerView.getLayoutManager();
        // For example, a list of 5 games uses the two-row manager, while a list of 4 games uses
        // the one-row manager.
        if (model.getGameList().size() > 4) {
            if (layoutManager != _twoLayout) {
                _recyclerView.setLayoutManager(_twoLayout);
            }
        } else {
            if (layoutManager != _oneLayout) {
                _recyclerView.setLayoutManager(_oneLayout);
            }
        }

        // The refresh comes after any manager swap, so the items are laid out with the span count
        // now in use.
        _adapter.notifyDataSetChanged();

        final Context ctx = itemView.getContext();
        _titleLabel.setText(model.getName());
        // The drawable is cleared when there is no icon, because a recycled holder may still show
        // the icon of an earlier section.
        if (TextUtils.isEmpty(model.getIcon())) {
            _titleLabel.setCompoundDrawables(null, null, null, null);
        } else {
            GlideUtil.loadImageResource(ctx, model.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable resource) {
                    // setCompoundDrawables draws using the drawable's own bounds, so the loaded
                    // icon is sized to a 19dp square first.
                    resource.setBounds(0, 0, DensityUtil.dip2px(ctx, 19), DensityUtil.dip2px(ctx, 19));
                    _titleLabel.setCompoundDrawables(resource, null, null, null);
                }
            });
        }

        if (SharedData.isCoinCenter) {
            _titleCoinBar.setVisibility(View.VISIBLE);
        } else {
            _titleCoinBar.setVisibility(View.GONE);
        }

        if (SharedData.isCoinCenter) {
            // The default coin image depends on the high-coin flag. It is passed to Glide when a
            // remote icon exists and is set directly otherwise.
            int defaultIdRes = MResource.getIdByName(ctx, model.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");

            if (!TextUtils.isEmpty(model.getCoins_icon())) {
                GlideUtil.load(ctx, model.getCoins_icon(), _coinIconView, defaultIdRes);
            } else {
                _coinIconView.setImageResource(defaultIdRes);
            }

            // For example, 50 coins with a coefficient of 2 shows "+50X2".
            _coinLabel.setText(String.format("+%dX%d", model.getCoins(), model.getRewardcoefficient()));
        }
    }
}
