/*
 * An overlay that runs one recharge. setModel stores the RechargeModel and fires two independent
 * requests, one for the game-coin balance and one for the offer list, and each fills its own part
 * of the view when it arrives. Tapping an offer asks the model to buy it. Success closes with code
 * 0 and the new balance, while failure shows a toast and leaves the overlay open. The close button
 * closes with code 1. Every close goes through close, which reports to the model and then removes
 * the view.
 */
package com.pelnefen.game.cgc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelnefen.game.base.http.YikeHttpCallback;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.cgc.bean.GameCoinBean;
import com.pelnefen.game.cgc.bean.RewardItemBean;
import com.pelnefen.game.cgc.bean.RewardListBean;
import com.pelnefen.game.cgc.model.RechargeModel;
import com.vallavan.lib.leto.interfaces.ILetoContainer;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-window overlay showing the game-coin balance and the recharge offers; a tap buys one.
 */
public class RechargeView extends LinearLayout {
    /**
     * Set by setModel. close and recharge dereference it, so setModel must run before any tap.
     */
    private RechargeModel _model;
    private ILetoContainer _container;
    private TextView _balanceLabel;
    private LinearLayout _listView;

    public RechargeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Views are bound after inflation. setModel must come later, since its callbacks write
        // into these fields.
        super.onFinishInflate();
        Context ctx = getContext();
        _balanceLabel = findViewById(MResource.getIdByName(ctx, "R.id.leto_cgc_recharge_balance"));
        _listView = findViewById(MResource.getIdByName(ctx, "R.id.leto_cgc_recharge_list"));
        findViewById(MResource.getIdByName(ctx, "R.id.leto_cgc_close")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Code 1 with no balance tells the JS caller the user left without buying.
                close(1, null);
            }
        });
    }

    public void setModel(RechargeModel model) {
        _model = model;
        final Context ctx = getContext();
        // The two loads are not ordered relative to each other, so the balance and the offers may
        // appear in either order.
        model.loadGameCoin(ctx, new YikeHttpCallback<GameCoinBean>(ctx) {
            @Override
            public void onDataSuccess(GameCoinBean data) {
                // A null result still updates the label and shows 0.
                showBalance(data);
            }
        });
        model.loadRewardList(ctx, new YikeHttpCallback<RewardListBean>(ctx) {
            @Override
            public void onDataSuccess(RewardListBean data) {
                if (data != null) {
                    showRewards(data);
                }
            }
        });
    }

    public void bindContainer(ILetoContainer container) {
        _container = container;
    }

    private void showBalance(GameCoinBean coin) {
        // gameCoinOne fills the balance format string, so a balance of 350 shows as 350 and a null
        // bean shows 0.
        _balanceLabel.setText(getContext().getString(MResource.getIdByName(getContext(), "R.string.leto_cgc_recharge_balance"),
                coin == null ? 0 : coin.getGameCoinOne()));
    }

    private void showRewards(RewardListBean rewards) {
        // Offers are listed with the preferential one first, then the hot ones, then the limited
        // ones, and any missing group is skipped.
        List<RewardItemBean> items = new ArrayList<>();
        if (rewards.getPreferential() != null) {
            items.add(rewards.getPreferential());
        }
        if (rewards.getHot() != null) {
            items.addAll(rewards.getHot());
        }
        if (rewards.getLimits() != null) {
            items.addAll(rewards.getLimits());
        }
        // Old buttons are removed so that a reload does not duplicate the offers.
        _listView.removeAllViews();
        for (final RewardItemBean item : items) {
            Button button = new Button(getContext());
            // Each button shows the item's gameCoinOne, its additional game coins and its coin
            // value through the leto_cgc_recharge_item format.
            button.setText(getContext().getString(MResource.getIdByName(getContext(), "R.string.leto_cgc_recharge_item"),
                    item.getGameCoinOne(), item.getAdditionaGameCoinOne(), item.getCoin()));
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // item is final, so each listener keeps the offer of its own button.
                    recharge(item);
                }
            });
            _listView.addView(button);
        }
    }

    private void recharge(RewardItemBean item) {
        final Context ctx = getContext();
        _model.recharge(ctx, item, new YikeHttpCallback<GameCoinBean>(ctx) {
            @Override
            public void onDataSuccess(GameCoinBean data) {
                // notifyResult sends the new balance to the JS caller and clears its callback
                // before the view is removed.
                close(0, data);
            }

            @Override
            public void onFailure(String code, String msg) {
                // The server's message is inserted into the failure string, and the overlay stays
                // open so the user can try again or close.
                Toast.makeText(ctx, ctx.getString(MResource.getIdByName(ctx, "R.string.leto_cgc_recharge_fail"), msg), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void close(int code, GameCoinBean coin) {
        _model.notifyResult(code, coin);
        // The parent check lets close run after the view was already removed without throwing.
        // notifyResult ignores every call after the first.
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
