/*
 * Binds one game-center section (GameCenterData) into a row with a title, an optional coin bar, a
 * "more" link and a horizontally scrolling list of games. The constructor looks up views by
 * resource name through MResource, creates one SingleGameListAdapter that is reused on every bind,
 * and prepares two staggered layout managers. onBind gives that adapter the section's extend info
 * and game list, then installs the one-row or two-row manager according to the list size. The
 * fields _gameExtendInfo, _orientation, _srcAppId and _srcAppPath are inherited, and the same
 * extend-info object is handed to both the adapter and the "more" click.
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
import com.vallavan.lib.minigame.SingleGameListActivity;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.model.SharedData;
import com.pelnefen.game.base.bean.GameExtendInfo;
import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;

public class GameCenterTwoHorizontalHolder extends CommonViewHolder<GameCenterData> {
    private View _spaceBar;
    private TextView _titleLabel;
    private ScrollRecyclerView _recyclerView;
    private SingleGameListAdapter _adapter;

    private View _titleCoinBar;
    private TextView _coinLabel;
    private ImageView _coinIconView;
    private TextView _moreLabel;
    private StaggeredGridLayoutManager _twoLayout;
    private StaggeredGridLayoutManager _oneLayout;

    /**
     * Inflating against rootView with attachToRoot false gives the item layout params suited to
     * the parent without adding it to rootView.
     */
    public static GameCenterTwoHorizontalHolder create(Context context, ViewGroup rootView, IGameSwitchListener listener) {
        int itemId = MResource.getIdByName(context, "R.layout.leto_gamecenter_item_triple_row_list");
        View itemView = LayoutInflater.from(context).inflate(itemId, rootView, false);
        return new GameCenterTwoHorizontalHolder(itemView, listener);
    }

    public GameCenterTwoHorizontalHolder(View itemView, IGameSwitchListener listener) {
        super(itemView, listener);
        Context ctx = itemView.getContext();
        _spaceBar = itemView.findViewById(MResource.getIdByName(ctx, "R.id.split_space"));
        _titleLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.title"));
        _recyclerView = itemView.findViewById(MResource.getIdByName(ctx, "R.id.recyclerView"));
        _titleCoinBar = itemView.findViewById(MResource.getIdByName(ctx, "R.id.title_coin_bar"));
        _coinLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.coin"));
        _coinIconView = itemView.findViewById(MResource.getIdByName(ctx, "R.id.coin_icon"));
        _moreLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.more_textview"));

        // With HORIZONTAL orientation each span is a row, so 2 spans means two rows that scroll
        // sideways.
        int spanCount = 2;
        // This first manager is a separate instance from _twoLayout, so on the first bind the
        // identity check in onBind always finds a mismatch and installs one of the cached
        // managers.
        _recyclerView.setLayoutManager(new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL));
        // The adapter starts with no list; onBind supplies one each time the holder is bound.
        _adapter = new SingleGameListAdapter(itemView.getContext(), null, SingleGameListAdapter.STYLE_TWO_HORIZONTAL, listener);
        _recyclerView.setAdapter(_adapter);
        // The cached managers let onBind switch between one and two rows without allocating on
        // each bind; a LayoutManager can be attached to only one RecyclerView at a time, and these
        // are used only by _recyclerView.
        _twoLayout = new StaggeredGridLayoutManager(spanCount, StaggeredGridLayoutManager.HORIZONTAL);
        _oneLayout = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
    }

    @Override
    public void onBind(final GameCenterData bean, int position) {

        // The first section gets no spacer above it, and every later section does; both branches
        // are needed because holders are recycled between positions.
        if (position == 0) {
            _spaceBar.setVisibility(View.GONE);
        } else {
            _spaceBar.setVisibility(View.VISIBLE);
        }

        // The extend info is created once per holder and then overwritten on each bind, so the
        // adapter holds a live reference that changes when the holder is rebound.
        if (_gameExtendInfo == null)
            _gameExtendInfo = new GameExtendInfo();
        _gameExtendInfo.setCompact_id(bean.getId());
        _gameExtendInfo.setCompact(bean.getCompact());

        _adapter.setGameExtendInfo(_gameExtendInfo);
        // getGameList() must not be null, because its size() is read just below.
        _adapter.setGameList(bean.getGameList());

        // more than four games are laid out in two rows, otherwise in one
        RecyclerView.LayoutManager layout = _recyclerView.getLayoutManager();
        // Comparing by identity means setLayoutManager runs only when the row count has to change.
        // For example, 6 games installs _twoLayout, and a later rebind with 3 games swaps in
        // _oneLayout.
        if (bean.getGameList().size() > 4) {
            if (layout != _twoLayout) {
                _recyclerView.setLayoutManager(_twoLayout);
            }
        } else {
            if (layout != _oneLayout) {
                _recyclerView.setLayoutManager(_oneLayout);
            }
        }
        // The refresh comes after the manager is chosen, so the new list is laid out with the
        // right row count.
        _adapter.notifyDataSetChanged();


        final Context ctx = itemView.getContext();

        _titleLabel.setText(bean.getName());

        // The else branch clears any drawable left by an earlier bind of this recycled holder.
        if (!TextUtils.isEmpty(bean.getIcon())) {
            GlideUtil.loadImageResource(ctx, bean.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    // setCompoundDrawables uses the drawable's own bounds, so a 19 dp square is
                    // set first; without this step the icon would have empty bounds.
                    drawable.setBounds(0, 0, DensityUtil.dip2px(ctx, 19), DensityUtil.dip2px(ctx, 19));
                    _titleLabel.setCompoundDrawables(drawable, null, null, null);
                }
            });
        } else
            _titleLabel.setCompoundDrawables(null, null, null, null);

        // SharedData.isCoinCenter is a static flag shared by every holder; when it is false the
        // coin views are hidden and left unchanged.
        _titleCoinBar.setVisibility(SharedData.isCoinCenter ? View.VISIBLE : View.GONE);
        if (SharedData.isCoinCenter) {
            // The local high-coin or normal coin drawable is shown directly when there is no coin
            // icon URL; otherwise it is passed to GlideUtil.load together with the URL.
            int iconId = bean.isHighCoin() ? MResource.getIdByName(ctx, "R.drawable.leto_mgc_coin_high")
                    : MResource.getIdByName(ctx, "R.drawable.leto_mgc_coin");
            if (!TextUtils.isEmpty(bean.getCoins_icon()))
                GlideUtil.load(ctx, bean.getCoins_icon(), _coinIconView, iconId);
            else
                _coinIconView.setImageResource(iconId);

            // For example, 50 coins displays as "+50".
            _coinLabel.setText(String.format("+%d", bean.getCoins()));
        }

        // INVISIBLE, unlike GONE, keeps the link's space, so the title row keeps the same layout
        // whether or not "more" is shown.
        _moreLabel.setVisibility(bean.isShowMore() ? View.VISIBLE : View.INVISIBLE);
        _moreLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener captures this bind's bean, so after a rebind the click opens the
                // list for the newly bound section.
                SingleGameListActivity.start(itemView.getContext(), bean, 0, -4, bean.getName(), _orientation, _srcAppId, _srcAppPath);
            }
        });
    }
}
