/*
 * Shows the sign-in row of the game center: a title with an optional icon, the user's coin balance
 * with an approximate money value, a withdraw link and a seven-column grid of sign-in entries.
 * Each onBind stores the bean in _model and asks the server for the sign-in status. The reply is
 * posted to the main thread, where it fills the coin labels, copies the sign-in list into _model
 * and refreshes the grid. The inner SignInAdapter reads _model directly, so the grid shows
 * whichever bean was bound last and whatever list the latest reply wrote into it.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.vallavan.lib.leto.mgc.WithdrawActivity;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.SigninStatusResultBean;
import com.vallavan.lib.minigame.util.ApiUtil;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.listener.IGlideLoadListener;
import com.pelnefen.game.base.util.DensityUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.pelnefen.game.base.view.recycleview.ScrollRecyclerView;

public class GameCenterSigninHolder extends CommonViewHolder<GameCenterData> {

    Context _ctx;
    String _loading;
    private ScrollRecyclerView _recyclerView;
    private TextView _titleLabel, _coinNumLabel, _coinMoneyLabel, _drawcashLabel, _signinLabel, _signinVideoLabel;
    private View _spaceBar;
    private SignInAdapter _adapter;
    /**
     * Bound to the main looper so that network results can be applied to views whichever thread
     * the callback runs on.
     */
    private Handler _handler;
    /**
     * Shared by onBind, the status callback and SignInAdapter. It stays null until the first bind,
     * which keeps the adapter's item count at zero before then.
     */
    private GameCenterData _model;
    /**
     * Hidden from construction until a status reply with coin data arrives, so the balance never
     * shows before that.
     */
    private View _coinsView;

    private int _totalCoinAdded = 0;

    public static GameCenterSigninHolder create(Context context, ViewGroup parent, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_gamecenter_item_signin"), parent, false);
        return new GameCenterSigninHolder(view, switchListener);
    }

    public GameCenterSigninHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);

        final Context context = itemView.getContext();
        _ctx = context;
        _spaceBar = itemView.findViewById(MResource.getIdByName(context, "R.id.split_space"));
        _titleLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.title"));
        _coinNumLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.coins_num"));
        _coinMoneyLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.coins_money"));

        _drawcashLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.tv_drawcash"));

        _signinLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.signin"));
        _signinVideoLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.signin_video"));

        _recyclerView = itemView.findViewById(MResource.getIdByName(context, "R.id.recyclerView"));

        _coinsView = itemView.findViewById(MResource.getIdByName(context, "R.id.ll_coins"));
        _coinsView.setVisibility(View.GONE);

        // Opens the withdraw screen using the context captured at construction.
        _drawcashLabel.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                WithdrawActivity.start(_ctx);
                return true;
            }
        });

        // Entries are laid out across seven vertical spans, so they wrap onto a new row after
        // every seventh.
        _recyclerView.setLayoutManager(new StaggeredGridLayoutManager(7, StaggeredGridLayoutManager.VERTICAL));
        _adapter = new SignInAdapter();
        _recyclerView.setAdapter(_adapter);

        _handler = new Handler(Looper.getMainLooper());
        _loading = _ctx.getString(MResource.getIdByName(_ctx, "R.string.loading"));
    }

    @Override
    public void onBind(GameCenterData cellBean, int position) {
        // Hides the top spacer for the first position and shows it for every other one; both
        // branches are needed because the holder can be rebound at a different position.
        if (position == 0) {
            _spaceBar.setVisibility(View.GONE);
        } else {
            _spaceBar.setVisibility(View.VISIBLE);
        }

        _model = cellBean;

        final Context ctx = itemView.getContext();
        // The icon loads asynchronously and becomes a 19dp square left drawable of the title.
        // setBounds is required because setCompoundDrawables uses the drawable's bounds as they
        // are.
        if (!TextUtils.isEmpty(cellBean.getIcon())) {
            GlideUtil.loadImageResource(ctx, cellBean.getIcon(), new IGlideLoadListener() {
                @Override
                public void onResourceReady(Drawable drawable) {
                    drawable.setBounds(0, 0, DensityUtil.dip2px(ctx, 19), DensityUtil.dip2px(ctx, 19));
                    _titleLabel.setCompoundDrawables(drawable, null, null, null);
                }
            });
        }

        // A request is sent on every bind, so each rebind refreshes the balance and sign-in list
        // from the server.
        ApiUtil.getSigninStatus(ctx, new HttpCallbackDecode<SigninStatusResultBean>(ctx, null) {
            @Override
            public void onDataSuccess(final SigninStatusResultBean data) {
                if (data != null) {
                    try {
                        _handler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (data != null) {
                                    // Without coin data the balance labels keep their current text
                                    // and the coin panel keeps its current visibility.
                                    if (data.getCoins() != null) {
                                        _coinNumLabel.setText(data.getCoins().getCoins() + "");
                                        // Balances of 100 or less show a money value of 0 between
                                        // the "about" and currency strings. Larger balances are
                                        // converted and shown with two decimals.
                                        if (data.getCoins().getCoins() > 100) {
                                            if (MGCSharedModel.coinRmbRatio > 0) {
                                                // Divides by MGCSharedModel.coinRmbRatio when it is
                                                // positive, with the float cast making it a
                                                // floating-point division. For example, 500 coins at
                                                // a ratio of 100 give 5.00.
                                                _coinMoneyLabel.setText(String.format("%s%.02f%s",
                                                        ctx.getString(MResource.getIdByName(ctx, "R.string.leto_mgc_about"))
                                                        , (float) data.getCoins().getCoins() / MGCSharedModel.coinRmbRatio
                                                        , ctx.getString(MResource.getIdByName(ctx, "R.string.leto_mgc_dollar"))));
                                            } else {
                                                // With no positive ratio, a fixed divisor of 10000
                                                // is used, so 500 coins give 0.05.
                                                _coinMoneyLabel.setText(String.format("%s%.02f%s",
                                                        ctx.getString(MResource.getIdByName(ctx, "R.string.leto_mgc_about")),
                                                        data.getCoins().getCoins() / 10000f,
                                                        ctx.getString(MResource.getIdByName(ctx, "R.string.leto_mgc_dollar"))));
                                            }

                                        } else {
                                            _coinMoneyLabel.setText(String.format("%s0%s",
                                                    ctx.getString(MResource.getIdByName(ctx, "R.string.leto_mgc_about"))
                                                    , ctx.getString(MResource.getIdByName(ctx, "R.string.leto_mgc_dollar"))));
                                        }
                                        _coinsView.setVisibility(View.VISIBLE);
                                    }

                                    // The list is written into the bound bean itself, so
                                    // SignInAdapter sees it on the following notifyDataSetChanged.
                                    // If another bean was bound before this runnable ran, the list
                                    // goes to that newer bean.
                                    if (_model != null && data.getSignlist() != null) {
                                        _model.setSigninList(data.getSignlist());
                                    }
                                    // Runs even when no new list arrived, redrawing the entries
                                    // from whatever _model already holds.
                                    _adapter.notifyDataSetChanged();
                                }
                            }
                        });
                    } catch (Exception e) {

                    }
                }

            }

            @Override
            public void onFailure(String code, String msg) {
                // Shows the server's message as a toast; the coin panel and the grid are left
                // unchanged.
                ToastUtil.s(ctx, msg);
            }

            @Override
            public void onFinish() {

            }
        });

    }


    /**
     * Holds no data of its own and reads the sign-in list from the outer _model. It relies on the
     * holder calling notifyDataSetChanged after _model changes.
     */
    class SignInAdapter extends RecyclerView.Adapter<GameSigninHolder> {

        private SignInAdapter() {
        }

        @NonNull
        @Override
        public GameSigninHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // _model is non-null here because getItemCount returns zero while it is null, and
            // RecyclerView creates no holders for an empty adapter.
            return GameSigninHolder.create(itemView.getContext(), parent, _model.getCompact(), _switchListener);
        }

        @Override
        public void onBindViewHolder(@NonNull GameSigninHolder holder, int position) {
            // Passes the whole bean and the index to the entry holder, rather than a single list
            // item.
            holder.onBind(_model, position);
        }

        @Override
        public int getItemCount() {
            // Returns zero when no bean is bound or the bean has no sign-in list, so the grid
            // stays empty until a list is present.
            return _model != null && _model.getSigninList() != null ? _model.getSigninList().size() : 0;
        }
    }
}
