/*
 * Binds one game-center section to a titled block whose games sit in a fixed three-column grid.
 * The static create inflates the shared triple-row layout and hands it to the constructor. The
 * constructor finds the child views by resource name and sets up, once, a grid layout manager, the
 * padding, the spacing and a chess-board-style SingleGameListAdapter. Each onBind then pushes the
 * section's games and extend info into that adapter and fills the title and its optional icon. It
 * shows the coin bar only while SharedData.isCoinCenter is set, and rewires the more link to open
 * SingleGameListActivity for the section.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListActivity;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.model.SharedData;
import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.recycleview.GridSpacingItemDecoration;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;

public class GameCenterChessBoardHolder extends CommonViewHolder<GameCenterData> {
    /**
     * The view is inflated with attachToRoot false, because the RecyclerView attaches item views
     * itself; GameCenterGridLayoutHolder inflates the same layout.
     */
    public static GameCenterChessBoardHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View contentView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,
                "R.layout.leto_gamecenter_item_triple_row_list"), parent, false);
        return new GameCenterChessBoardHolder(contentView, switchListener);
    }

    private View _spaceBar;
    private TextView _titleLabel;
    private ScrollRecyclerView _recyclerView;

    private SingleGameListAdapter _adapter;
    private View _titleCoinBar;
    private TextView _coinLabel;
    private ImageView _coinIconView;
    private TextView _moreLabel;

    public GameCenterChessBoardHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        _spaceBar = itemView.findViewById(MResource.getIdByName(context, "R.id.split_space"));
        _titleLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
        _recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.recyclerView"));
        _titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.title_coin_bar"));
        _coinLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.coin"));
        _coinIconView = itemView.findViewById(MResource.getIdByName(context, "R.id.coin_icon"));
        _moreLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.more_textview"));

        // The column count is fixed at three here, unlike GameCenterGridLayoutHolder, which takes
        // it as a parameter.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
        gridLayoutManager.setReverseLayout(false);
        _recyclerView.setLayoutManager(gridLayoutManager);
        // Each side of the inner list gets 10 dp of padding.
        _recyclerView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10),
                DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
        _recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, GridLayoutManager.VERTICAL, DensityUtil.dip2px(context, 9), false));

        // The adapter is made once per holder with no games and a fixed chess-board style, so
        // onBind only swaps in data and a section's compact value never changes the style here.
        _adapter = new SingleGameListAdapter(itemView.getContext(), null, SingleGameListAdapter.STYLE_CHESS_BOARD, switchListener);
        _recyclerView.setAdapter(_adapter);
    }


    @Override
    public void onBind(GameCenterData model, int position) {
        // Holders are recycled across positions, so both branches are needed: the top section
        // hides the divider space and every other section shows it again.
        if (position == 0) {
            _spaceBar.setVisibility(View.GONE);
        } else {
            _spaceBar.setVisibility(View.VISIBLE);
        }
        // The extend info is inherited from CommonViewHolder and may be null; when present it is
        // stamped with this section's id and compact value before it reaches the adapter.
        if (_gameExtendInfo != null) {
            _gameExtendInfo.setCompact_id(model.getId());
            _gameExtendInfo.setCompact(model.getCompact());
            _adapter.setGameExtendInfo(_gameExtendInfo);
        }
        _adapter.setGameList(model.getGameList());
        _adapter.notifyDataSetChanged();

        Context ctx = itemView.getContext();

        _titleLabel.setText(model.getName());
        // An empty icon clears any drawable left from an earlier bind; otherwise the icon loads
        // asynchronously and is set when ready.
        if (TextUtils.isEmpty(model.getIcon())) {
            _titleLabel.setCompoundDrawables(null, null, null, null);
        } else {
            GlideUtil.loadImageResource(ctx, model.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(final Drawable res) {
                    // setCompoundDrawables draws with the drawable's own bounds, so they are set
                    // to a 19 dp square first to give the icon its size.
                    res.setBounds(0, 0, DensityUtil.dip2px(ctx, 19), DensityUtil.dip2px(ctx, 19));
                    _titleLabel.setCompoundDrawables(res, null, null, null);
                }
            });
        }
        _titleCoinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);
        if (SharedData.isCoinCenter) {
            // High-coin sections pick the high coin drawable; the local id is passed to
            // GlideUtil.load along with a remote coin icon URL, or set directly when there is no
            // URL.
            int coinImgId = MResource.getIdByName(
                    ctx,
                    model.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(model.getCoins_icon())){
                GlideUtil.load(ctx, model.getCoins_icon(), _coinIconView, coinImgId);
            } else {
                _coinIconView.setImageResource(coinImgId);
            }
            // For example, 50 coins show as "+50".
            _coinLabel.setText(String.format("+%d", model.getCoins()));
        }

        // INVISIBLE, unlike GONE, keeps the link's space in the title row when it is hidden.
        _moreLabel.setVisibility(model.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        // The listener is replaced on every bind so a click opens the section bound now, not one
        // from an earlier use of this recycled holder; -4 goes in the slot where
        // GameCenterDayGameHolder passes a SingleGameListAdapter style.
        _moreLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleGameListActivity.start(itemView.getContext(), model, 0,
                    -4, model.getName(), _orientation, _srcAppId, _srcAppPath);
            }
        });

    }
}
