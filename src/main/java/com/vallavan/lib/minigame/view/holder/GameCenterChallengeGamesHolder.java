/*
 * Shows one game-center section as a titled grid of challenge games, inside an outer RecyclerView.
 * The static create method inflates the layout, and the constructor finds the views, builds the
 * grid with the given column count and spacing, and makes the award-list button open
 * ChallengeAwardActivity. If YikeWalletPoolResultBean.shared is still null when a holder is built,
 * a wallet-pool request runs; on success it stores the result there and redraws the grid. Each
 * onBind shows or hides the top spacer, creates or refills the grid adapter, passes it the
 * section's extended info, and sets the title, optional icon and subtitle.
 */
package com.vallavan.lib.minigame.view.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.ChallengeAwardActivity;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.SingleGameListAdapter;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.pelnefen.game.base.http.YikeHttpCallback;
import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.view.recycleview.GridSpacingItemDecoration;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;
import com.pelnefen.game.cgc.bean.YikeWalletPoolResultBean;
import com.pelnefen.game.cgc.util.YikeApiUtil;

/**
 * 游戏大厅 - 挑战游戏列表样式
 */
public class GameCenterChallengeGamesHolder extends CommonViewHolder<GameCenterData> {

    /**
     * Its adapter is set only in the first onBind, so until then getAdapter() returns null; the
     * wallet callback checks for this.
     */
    private ScrollRecyclerView _recyclerView;
    /**
     * Created lazily on the first bind and reused for every later bind of this holder.
     */
    private SingleGameListAdapter _adapter;

    private View _spaceBar;
    private TextView _titleLabel;
    private TextView _subtitleLabel;
    private View _awardListButton;

    /**
     * Passing parent with attachToRoot false gives the item correct layout params while leaving
     * the outer RecyclerView to attach the view itself.
     */
    public static GameCenterChallengeGamesHolder create(Context context, ViewGroup parent, int columns, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_challenge_games"), parent, false);
        return new GameCenterChallengeGamesHolder(view, columns, switchListener);
    }

    /**
     * columns drives both the grid span count and the spacing decoration, so items and gaps stay
     * aligned.
     */
    public GameCenterChallengeGamesHolder(View view, int columns, IGameSwitchListener switchListener) {
        super(view, switchListener);
        final Context ctx = view.getContext();
        _spaceBar = itemView.findViewById(MResource.getIdByName(ctx, "R.id.split_space"));
        _titleLabel = view.findViewById(MResource.getIdByName(ctx, "R.id.title"));
        _subtitleLabel = view.findViewById(MResource.getIdByName(ctx, "R.id.sub_title"));
        _recyclerView = view.findViewById(MResource.getIdByName(ctx, "R.id.recyclerView"));
        _awardListButton = itemView.findViewById(MResource.getIdByName(ctx, "R.id.award_list"));

        GridLayoutManager mGridLayoutManager = new GridLayoutManager(ctx, columns);
        mGridLayoutManager.setReverseLayout(false);
        _recyclerView.setLayoutManager(mGridLayoutManager);

        //recycleview padding
        _recyclerView.setPadding(DensityUtil.dip2px(ctx, 10), DensityUtil.dip2px(ctx, 10),
                DensityUtil.dip2px(ctx, 10), DensityUtil.dip2px(ctx, 10));

        //recycleview item divider
        int spacingInPixels = DensityUtil.dip2px(ctx, 5);
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(columns,
                GridLayoutManager.VERTICAL, spacingInPixels, false);
        _recyclerView.addItemDecoration(itemDecoration);

        _awardListButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                ChallengeAwardActivity.start(itemView.getContext());
                return true;
            }
        });

        // load the shared wallet pool once
        if (YikeWalletPoolResultBean.shared == null) {
            doGetWalletPool();
        }
    }

    private void doGetWalletPool() {
        YikeApiUtil.requestWalletPool(itemView.getContext(), new YikeHttpCallback<YikeWalletPoolResultBean>(itemView.getContext()) {
            @Override
            public void onDataSuccess(YikeWalletPoolResultBean data) {
                // A null result leaves shared unset, so the next holder built will request the
                // pool again.
                if (data != null) {
                    YikeWalletPoolResultBean.shared = data;
                    Context outerCtx = itemView.getContext();
                    // The redraw is posted only when the item context is an Activity; otherwise
                    // the pool is stored but the grid picks it up only on its next bind.
                    if (outerCtx != null && (outerCtx instanceof Activity)) {
                        ((Activity) outerCtx).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // If the response arrives before the first bind there is no
                                // adapter yet; the first bind then builds one after shared is
                                // already set.
                                if (_recyclerView.getAdapter() != null) {
                                    _recyclerView.getAdapter().notifyDataSetChanged();
                                }
                            }
                        });
                    }
                }
            }
        });
    }

    @Override
    public void onBind(GameCenterData data, int position) {
        // The first section of the list gets no gap above it, e.g. position 0 hides the spacer
        // while position 3 shows it.
        if (position == 0) {
            _spaceBar.setVisibility(View.GONE);
        } else {
            _spaceBar.setVisibility(View.VISIBLE);
        }

        // One adapter is created per holder. Later binds swap the game list and the compact value.
        if (_adapter == null) {
            _adapter = new SingleGameListAdapter(itemView.getContext(), data.getGameList(), data.getCompact(), _switchListener);
            _recyclerView.setAdapter(_adapter);
        } else {
            _adapter.setGameList(data.getGameList());
            _adapter.setStyle(data.getCompact());
            _adapter.notifyDataSetChanged();
        }
        // _gameExtendInfo comes from the base holder. Each bind fills it in with this section's
        // values and applies it to the adapter.
        if (_gameExtendInfo != null) {
            _gameExtendInfo.setCompact_id(data.getId());
            _gameExtendInfo.setCompact(data.getCompact());
            _adapter.setGameExtendInfo(_gameExtendInfo);
        }

        final Context ctx = itemView.getContext();

        _titleLabel.setText(data.getName());
        // Clearing drawables matters because a recycled holder may still show the previous
        // section's icon.
        if (TextUtils.isEmpty(data.getIcon())) {
            _titleLabel.setCompoundDrawables(null,null,null,null);
        } else {
            GlideUtil.loadImageResource(ctx, data.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    // setCompoundDrawables draws nothing without bounds, so the loaded icon is
                    // sized to a 19dp square first.
                    drawable.setBounds(0, 0, DensityUtil.dip2px(ctx, 19), DensityUtil.dip2px(ctx, 19));
                    _titleLabel.setCompoundDrawables(drawable,null,null,null);
                }
            });
        }
        // The subtitle text comes from getMin_name, not getName, which already filled the title.
        _subtitleLabel.setText(data.getMin_name());
    }
}
