/*
 * Binds a game-center section shown as a single horizontally scrolling row of games over a
 * gradient background. create inflates the day-game layout, and the constructor finds the views
 * and sets a one-span horizontal StaggeredGridLayoutManager. The SingleGameListAdapter is built
 * only on the first onBind, because its style comes from the model's compact value. Each bind
 * stores the model in _model, refreshes or builds the adapter, then fills the title, icon, coin
 * bar, more link and background.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.StaggeredGridLayoutManager;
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
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;

public class GameCenterDayGameHolder extends CommonViewHolder<GameCenterData> {

    public static GameCenterDayGameHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View contentView = LayoutInflater.from(context).inflate(MResource.getIdByName(context,
                "R.layout.leto_gamecenter_item_day_game"), parent, false);
        return new GameCenterDayGameHolder(contentView, switchListener);
    }

    private View _spaceBar;
    private TextView _titleLabel;
    private ScrollRecyclerView _recyclerView;
    private TextView _moreLabel;

    private SingleGameListAdapter _adapter;
    /**
     * The last bound section; the adapter block in onBind reads its compact value.
     */
    private GameCenterData _model;
    private View _titleCoinBar;
    private TextView _coinLabel;
    private ImageView _coinIconView;

    public GameCenterDayGameHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context context = itemView.getContext();
        _spaceBar = itemView.findViewById(MResource.getIdByName(context, "R.id.split_space"));
        _titleLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
        _recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.list"));
        _moreLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.more_textview"));

        _titleCoinBar = itemView.findViewById(MResource.getIdByName(context, "R.id.title_coin_bar"));
        _coinLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.coin"));
        _coinIconView = itemView.findViewById(MResource.getIdByName(context, "R.id.coin_icon"));

        // One span laid out horizontally gives a single row that scrolls sideways.
        _recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
    }


    @Override
    public void onBind(GameCenterData model, int position) {
        if (position == 0) {
            _spaceBar.setVisibility(View.GONE);
        } else {
            _spaceBar.setVisibility(View.VISIBLE);
        }
        // This must be set before the adapter block, which reads the compact style from _model.
        _model = model;

        // The first bind builds the adapter with this section's games and compact style; later
        // binds reuse it, swapping in the list and style and redrawing.
        if (_adapter == null) {
            _adapter = new SingleGameListAdapter(itemView.getContext(), model.getGameList(), _model.getCompact(), _switchListener);
            _recyclerView.setAdapter(_adapter);
        } else {
            _adapter.setGameList(model.getGameList());
            _adapter.setStyle(_model.getCompact());
            _adapter.notifyDataSetChanged();
        }
        // This runs after the adapter block, so _adapter is non-null here; the inherited extend
        // info may be null, and then the step is skipped.
        if (_gameExtendInfo != null) {
            _gameExtendInfo.setCompact(model.getCompact()); // 日游戏的compact放在 gameExtendInfo
            _gameExtendInfo.setCompact_id(model.getId());
            _adapter.setGameExtendInfo(_gameExtendInfo);
        }

        final Context ctx = itemView.getContext();

        _titleLabel.setText(model.getName());
        // An empty icon clears any drawable left from an earlier bind; otherwise the icon loads
        // asynchronously.
        if (TextUtils.isEmpty(model.getIcon())) {
            _titleLabel.setCompoundDrawables(null, null, null, null);
        } else {
            GlideUtil.loadImageResource(ctx, model.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable res) {
                    // setCompoundDrawables uses the drawable's own bounds, so they are fixed to a
                    // 19 dp square first.
                    res.setBounds(0, 0, DensityUtil.dip2px(ctx, 19), DensityUtil.dip2px(ctx, 19));
                    _titleLabel.setCompoundDrawables(res, null, null, null);
                }
            });
        }
        // Example: with coin center on, a section with id 5 shows the coin bar and one with id -1
        // hides it; with coin center off, the bar is hidden for any id.
        boolean isShowTitleCoin = SharedData.isCoinCenter && (model.getId() != -1);
        _titleCoinBar.setVisibility(isShowTitleCoin ? View.VISIBLE : View.GONE);
        if (isShowTitleCoin) {
            // High-coin sections pick the high coin drawable, which is handed to GlideUtil.load
            // with the remote icon URL or set directly when there is no URL.
            int coinImg = MResource.getIdByName(
                    ctx,
                    model.isHighCoin() ? "R.drawable.leto_mgc_coin_high" : "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(model.getCoins_icon())){
                GlideUtil.load(ctx, model.getCoins_icon(), _coinIconView, coinImg);
            } else {
                _coinIconView.setImageResource(coinImg);
            }
            // For example, 30 coins show as "+30".
            _coinLabel.setText(String.format("+%d", model.getCoins()));
        }
        // INVISIBLE keeps the link's space in the title row when it is hidden.
        _moreLabel.setVisibility(model.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        // The listener is replaced each bind so a recycled holder opens its current section; the
        // list screen is asked for the day-list style.
        _moreLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SingleGameListActivity.start(itemView.getContext(), model, 0,
                        SingleGameListAdapter.STYLE_DAY_LIST, model.getName(), _orientation, _srcAppId, _srcAppPath);
            }
        });

        // Both colors must be non-empty before the section's own top-to-bottom gradient is tried;
        // Color.parseColor throws IllegalArgumentException on a malformed string, and the catch
        // then falls back to a fixed two-color gradient.
        if (!TextUtils.isEmpty(model.getColor_start()) && !TextUtils.isEmpty(model.getColor_end())) {
            try {
                GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor(model.getColor_start()), Color.parseColor(model.getColor_end())});
                itemView.setBackground(drawable);
            } catch (Exception e) {
                try{
                    GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{Color.parseColor("#7E72FB"), Color.parseColor("#60D1FD")});
                    itemView.setBackground(drawable);
                } catch (Exception e1){

                }
            }

        }else {
            // Sections without colors get the same fixed gradient, so each bind replaces the
            // background and a recycled holder does not keep the previous section's colors.
            GradientDrawable drawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,new int[] {Color.parseColor("#7E72FB"), Color.parseColor("#60D1FD") });
            itemView.setBackground(drawable);
        }
    }
}
