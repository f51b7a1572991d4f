/*
 * Binds a game-center section to a titled block with its games in a vertical grid whose column
 * count the caller chooses. create inflates the shared triple-row layout and passes spanCount to
 * the constructor, which gives that count to both the GridLayoutManager and its spacing
 * decoration. The SingleGameListAdapter is built on the first onBind, since its style is the
 * model's compact value. Each bind then fills the title and icon, hides the coin bar, and rewires
 * the more link. That link picks the list-screen style by whether the section is COMPACT_GRID.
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

import com.vallavan.lib.minigame.GameCenterHomeAdapter;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListActivity;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.recycleview.GridSpacingItemDecoration;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;

public class GameCenterGridLayoutHolder extends CommonViewHolder<GameCenterData> {
    /**
     * spanCount is the number of columns, so 4 gives four games per row; it stays fixed for the
     * holder's life because the layout manager is built once in the constructor.
     */
    public static GameCenterGridLayoutHolder create(Context context, ViewGroup parent, int spanCount, IGameSwitchListener switchListener) {
        View contentView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,
                "R.layout.leto_gamecenter_item_triple_row_list"), parent, false);
        return new GameCenterGridLayoutHolder(contentView, spanCount, switchListener);
    }

    private View _spaceBar;
    private TextView _titleLabel;
    private ScrollRecyclerView _recyclerView;

    private SingleGameListAdapter _adapter;
    private View _titleCoinBar;
    private TextView _coinLabel;
    private ImageView _coinIconView;
    private TextView _moreLabel;

    public GameCenterGridLayoutHolder(View itemView, int spanCount, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        _spaceBar = itemView.findViewById(MResource.getIdByName(context, "R.id.split_space"));
        _titleLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
        _recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.recyclerView"));

        _titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.title_coin_bar"));
        _coinLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.coin"));
        _coinIconView = itemView.findViewById(MResource.getIdByName(context, "R.id.coin_icon"));
        _moreLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.more_textview"));
        // The layout manager and the spacing decoration share spanCount so the gaps line up with
        // the columns; the decoration uses 5 dp gaps and the list has 10 dp padding.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, spanCount);
        gridLayoutManager.setReverseLayout(false);
        _recyclerView.setLayoutManager(gridLayoutManager);
        _recyclerView.setPadding(DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10),
                DensityUtil.dip2px(context, 10), DensityUtil.dip2px(context, 10));
        _recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, GridLayoutManager.VERTICAL, DensityUtil.dip2px(context, 5), false));

    }


    @Override
    public void onBind(GameCenterData model, int position) {
        if (position == 0) {
            _spaceBar.setVisibility(View.GONE);
        } else {
            _spaceBar.setVisibility(View.VISIBLE);
        }

        // The adapter is built on the first bind with that model's list and compact style. Later
        // binds replace the game list and the style, and every bind fills in the extend info.
        if (_adapter == null) {
            _adapter = new SingleGameListAdapter(itemView.getContext(), model.getGameList(), model.getCompact(), _switchListener);
            _recyclerView.setAdapter(_adapter);
        } else {
            _adapter.setGameList(model.getGameList());
            _adapter.setStyle(model.getCompact());
            _adapter.notifyDataSetChanged();
        }
        // This runs after the adapter block, so _adapter exists; the inherited extend info may be
        // null, and then the step is skipped.
        if (_gameExtendInfo != null) {
            _gameExtendInfo.setCompact_id(model.getId());
            _gameExtendInfo.setCompact(model.getCompact());
            _adapter.setGameExtendInfo(_gameExtendInfo);
        }


        Context ctx = itemView.getContext();

        _titleLabel.setText(model.getName());
        // An empty icon clears any drawable left from an earlier bind; otherwise the icon loads
        // asynchronously.
        if (TextUtils.isEmpty(model.getIcon())) {
            _titleLabel.setCompoundDrawables(null, null, null, null);
        } else {
            GlideUtil.loadImageResource(ctx, model.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(final Drawable res) {
                    // setCompoundDrawables uses the drawable's own bounds, so they are fixed to a
                    // 19 dp square first.
                    res.setBounds(0, 0, DensityUtil.dip2px(ctx, 19), DensityUtil.dip2px(ctx, 19));
                    _titleLabel.setCompoundDrawables(res, null, null, null);
                }
            });
        }
        _titleCoinBar.setVisibility(View.GONE); // 统一强制不显示金币
        // INVISIBLE keeps the link's space in the title row when it is hidden.
        _moreLabel.setVisibility(model.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        _moreLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Compact-grid sections open the list screen with -6 in the style slot and all
                // other sections with -4; the listener is replaced each bind, so the check reads
                // the section bound now.
                if (model.getCompact() == GameCenterHomeAdapter.COMPACT_GRID) {
                    SingleGameListActivity.start(itemView.getContext(), model, 0,
                            -6, model.getName(), _orientation, _srcAppId, _srcAppPath);
                } else  {
                    SingleGameListActivity.start(itemView.getContext(), model, 0,
                            -4, model.getName(), _orientation, _srcAppId, _srcAppPath);
                }
            }
        });

    }
}
