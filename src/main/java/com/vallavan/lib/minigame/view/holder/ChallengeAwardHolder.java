/*
 * Renders one challenge-award row and handles claiming its coin reward. create inflates the row
 * layout, and the constructor finds each child view by a resource name resolved at runtime through
 * MResource. The three-argument onBind fills the icon, name, coupon and payout labels, sets the
 * claim button from the item's status, and installs a click listener. On click, the listener asks
 * the third-party minter registered with Leto to mint the row's actual coin amount. On success it
 * marks the item claimed and redraws the button if the row still shows that item.
 */
package com.vallavan.lib.minigame.view.holder;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.holder.CommonViewHolder;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.thirdparty.MintageRequest;
import com.vallavan.lib.leto.mgc.thirdparty.MintageResult;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.model.SharedData;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.cgc.bean.YikeChallengeAward;

public class ChallengeAwardHolder extends CommonViewHolder<YikeChallengeAward> {
    private ImageView _iconView;
    private TextView _nameLabel;
    private TextView _weeklyCouponLabel;
    private TextView _weeklyCouponPrefixLabel;
    private TextView _partitionLabel;
    private TextView _partitionPrefixLabel;
    private Button _claimButton;
    /**
     * Item bound most recently. The click listener reads it at click time, and the mint callback
     * compares it with the item captured at bind time to detect that the row was reused.
     */
    private YikeChallengeAward _model;
    private TextView _hintText;

    /**
     * Every view is looked up by a name string instead of a generated R constant, so the layout
     * must define each of these ids.
     */
    public ChallengeAwardHolder(View itemView) {
        super(itemView);
        Context context = itemView.getContext();
        _iconView = itemView.findViewById(MResource.getIdByName(context, "R.id.icon"));
        _nameLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.name"));
        _weeklyCouponLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.weekly_coupon"));
        _weeklyCouponPrefixLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.weekly_coupon_prefix"));
        _partitionLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.partition"));
        _partitionPrefixLabel = itemView.findViewById(MResource.getIdByName(context, "R.id.partition_prefix"));
        _claimButton = itemView.findViewById(MResource.getIdByName(context, "R.id.claim"));
        _hintText = itemView.findViewById(MResource.getIdByName(context, "R.id.hint"));
    }

    /**
     * attachToRoot is false, so the parent only supplies layout params and the caller still has to
     * add the view.
     */
    public static ChallengeAwardHolder create(Context context, ViewGroup parent) {
        View itemView = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_list_item_challenge_award"), parent, false);
        return new ChallengeAwardHolder(itemView);
    }

    /**
     * Left empty on purpose: callers must use the overload with lastWeek, or the row stays blank.
     */
    @Override
    public void onBind(YikeChallengeAward item, int position) {
    }

    public void onBind(YikeChallengeAward item, int position, boolean lastWeek) {
        _model = item;

        //同步游戏icon
        Context context = itemView.getContext();
        // TextUtils.isEmpty treats null and "" alike, so the item's own image is used whenever
        // SharedData has no icon URL for this game id. The corner radius passed is 12.
        String icon = SharedData.getGameIconUrl(item.getGameId());
        GlideUtil.loadRoundedCorner(context, TextUtils.isEmpty(icon) ? item.getImg() : icon, _iconView, 12);

        _nameLabel.setText(item.getGameName());
        // lastWeek switches both prefix labels. It also selects the payout shown: actual coins
        // earned last week, or this week's ideal share in money.
        _weeklyCouponPrefixLabel.setText(lastWeek ? "上周奖券:" : "本周奖券:");
        _weeklyCouponLabel.setText(String.valueOf(item.getWeekCouponNum()));
        _partitionPrefixLabel.setText(lastWeek ? "赏金" : "可瓜分");
        if (lastWeek) {
            _partitionLabel.setText(String.format("%d金币", item.getActualGetCoin()));
        } else {
            // The ideal amount is divided by 100 before the 元 suffix is added. 1500 has no
            // remainder and prints "15元". 1234 prints "12.3元", because %.1f keeps one decimal.
            double money = item.getIdealGetMoney() / 100.0;
            if (item.getIdealGetMoney() % 100 == 0) {
                _partitionLabel.setText(String.format("%d元", (int)money));
            } else {
                _partitionLabel.setText(String.format("%.1f元", money));
            }
        }

        // Status 0 shows a hint and falls back to the not-enrolled string when the status text is
        // empty. Status 1 enables claiming, status 2 shows a disabled claimed button, and status 3
        // shows the raw status text. INVISIBLE keeps each view's space, so the row height does not
        // change. Any other value leaves the views as the previous bind left them.
        switch (item.getStatus()) {
            case 0:
                _claimButton.setVisibility(View.INVISIBLE);
                _hintText.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(item.getStatusText())) {
                    _hintText.setText(MResource.getIdByName(context, "R.string.cgc_not_enroll"));
                } else {
                    _hintText.setText(item.getStatusText());
                }
                break;
            case 1:
                _claimButton.setVisibility(View.VISIBLE);
                _claimButton.setEnabled(true);
                _claimButton.setText(MResource.getIdByName(context, "R.string.cgc_claim"));
                _hintText.setVisibility(View.INVISIBLE);
                break;
            case 2:
                _claimButton.setVisibility(View.VISIBLE);
                _claimButton.setEnabled(false);
                _claimButton.setText(MResource.getIdByName(context, "R.string.cgc_claimed"));
                _hintText.setVisibility(View.INVISIBLE);
                break;
            case 3:
                _claimButton.setVisibility(View.INVISIBLE);
                _hintText.setVisibility(View.VISIBLE);
                _hintText.setText(item.getStatusText());
                break;

        }

        // The listener is replaced on every bind, so a click always acts on the currently bound
        // _model.
        _claimButton.setOnClickListener(new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                Context context = itemView.getContext();
                IMintage thirdpartyMintage = Leto.getInstance().getThirdpartyMintage();
                // Minting runs only when a minter is registered and the actual coin is above zero.
                // A claimable row with zero coins therefore gets the failure dialog.
                if (thirdpartyMintage != null && _model.getActualGetCoin() > 0) {
                        DialogUtil.showDialog(context, context.getString(MResource.getIdByName(context, "R.string.loading")));
                        // The loading dialog shown just above is dismissed first thing in the
                        // callback, before the result is checked.
                        thirdpartyMintage.requestMintage(context, new MintageRequest(context, 8, _model.getGameId(), _model.getActualGetCoin()) {
                            @Override
                            public void notifyMintageResult(MintageResult result) {
                                DialogUtil.dismissDialog();
                                if (result.getErrCode() == 0) {
                                    // Setting status 2 on the claimed item makes a later rebind show
                                    // the claimed state. The view changes below repeat case 2 so the
                                    // row updates at once without a rebind, unless the row shows
                                    // another item by now.
                                    item.setStatus(2);
                                    if (_model == item) {
                                        _claimButton.setVisibility(View.VISIBLE);
                                        _claimButton.setEnabled(false);
                                        _claimButton.setText(MResource.getIdByName(context, "R.string.cgc_claimed"));
                                        _hintText.setVisibility(View.INVISIBLE);
                                    }
                                } else {
                                    // A nonzero error code is logged with its value, and the row
                                    // keeps its claimable state, so the user can try again.
                                    LetoTrace.d("addThirdpartyCoin for challenge award", "mintage callback error=" + result.getErrCode());
                                    com.pelnefen.game.cgc.util.DialogUtil.showErrorDialog(context, context.getString(MResource.getIdByName(context, "R.string.cgc_get_video_coupon_failed")));
                                }
                            }
                        });
                    } else {
                        com.pelnefen.game.cgc.util.DialogUtil.showErrorDialog(context, context.getString(MResource.getIdByName(context, "R.string.cgc_get_video_coupon_failed")));
                    }
                return true;
            }
        });
    }
}
