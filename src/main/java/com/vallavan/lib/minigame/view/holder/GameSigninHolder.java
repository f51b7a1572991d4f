/*
 * One cell of the sign-in week, bound from the day at its position in the model's sign-in list.
 * Only the day whose status is today is enabled and clickable. Tapping the cell signs in for
 * normal coins. The video label loads a full-screen ad and signs in with the video flag only if
 * the video played to its end before closing. After a successful sign-in, the model's list is
 * replaced with the server's, and both the inner grid and the enclosing section of the outer list
 * are refreshed.
 */
package com.vallavan.lib.minigame.view.holder;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.vallavan.lib.leto.widget.ClickGuard;
import com.vallavan.lib.minigame.IGameSwitchListener;
import com.vallavan.lib.minigame.bean.GameCenterData;
import com.vallavan.lib.minigame.bean.SigninStatusResultBean;
import com.vallavan.lib.minigame.util.ApiUtil;

/**
 * One day of the sign-in week. Today's open day signs in on a tap, or for double coins after the
 * video its "video" label plays.
 */
public class GameSigninHolder extends CommonViewHolder<GameCenterData> {
    private TextView _dayLabel, _coinLabel, _videoLabel;

    static GameSigninHolder create(Context context, ViewGroup parent, int style, IGameSwitchListener switchListener) {
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_mgc_item_signin_day"), parent, false);
        return new GameSigninHolder(view, switchListener);
    }

    GameSigninHolder(View itemView, IGameSwitchListener switchListener) {
        super(itemView, switchListener);
        Context ctx = itemView.getContext();
        _dayLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.day"));
        _coinLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.coin"));
        _videoLabel = itemView.findViewById(MResource.getIdByName(ctx, "R.id.signin_video"));
    }

    @Override
    public void onBind(final GameCenterData model, int position) {
        final Context ctx = itemView.getContext();
        // The position indexes the sign-in list directly, so the adapter's item count must match
        // that list's size.
        final SigninStatusResultBean.SigninDay day = model.getSigninList().get(position);
        _dayLabel.setText(ctx.getString(MResource.getIdByName(ctx, "R.string.leto_mgc_signin_day"), day.getDay()));
        _coinLabel.setText(String.format("+%d", day.getCoins()));
        // Selected marks days already signed. Enabled is true only for today's day, so every other
        // day renders disabled.
        itemView.setSelected(day.getStatus() == SigninStatusResultBean.SigninDay.STATUS_SIGNED);
        boolean today = day.getStatus() == SigninStatusResultBean.SigninDay.STATUS_TODAY;
        itemView.setEnabled(today);
        _videoLabel.setVisibility(today ? View.VISIBLE : View.GONE);
        // Listeners are cleared on non-today days because holders are recycled; a cell once bound
        // as today would otherwise keep signing in.
        itemView.setOnClickListener(!today ? null : new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                signin(ctx, model, day, false);
                return true;
            }
        });
        _videoLabel.setOnClickListener(!today ? null : new ClickGuard.GuardedOnClickListener() {
            @Override
            public boolean onClicked() {
                playVideo(ctx, model, day);
                return true;
            }
        });
    }

    private void playVideo(final Context ctx, final GameCenterData model, final SigninStatusResultBean.SigninDay day) {
        // The ad unit id is read from the app's manifest meta-data under MGC_VIDEO_CODE_ID.
        AdSlot slot = new AdSlot.Builder().setCodeId(BaseAppUtil.getMetaStringValue(ctx, "MGC_VIDEO_CODE_ID")).build();
        TTAdSdk.getAdManager().createAdNative(ctx).loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A load failure only shows the SDK's message; no sign-in happens.
                ToastUtil.s(ctx, message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                ad.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    // One flag per loaded ad; it stays false when the viewer skips, so closing a
                    // skipped video grants nothing.
                    boolean _watched;

                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    @Override
                    public void onAdClose() {
                        // Only a close that follows a completed video signs in, passing true for
                        // double coins.
                        if (_watched) {
                            signin(ctx, model, day, true);
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        _watched = true;
                    }

                    @Override
                    public void onSkippedVideo() {
                    }
                });
                // The holder's context is cast to Activity, so this cell must live inside an
                // Activity.
                ad.showFullScreenVideoAd((Activity) ctx);
            }

            @Override
            public void onFullScreenVideoCached() {
            }
        });
    }

    private void signin(final Context ctx, final GameCenterData model, final SigninStatusResultBean.SigninDay day, final boolean video) {
        ApiUtil.signin(ctx, video, new HttpCallbackDecode<SigninStatusResultBean>(ctx, null) {
            @Override
            public void onDataSuccess(SigninStatusResultBean data) {
                // The coins shown come from the bound day, not the response, doubled for video: a
                // 20-coin day reads 40 after the video.
                ToastUtil.s(ctx, ctx.getString(MResource.getIdByName(ctx, "R.string.leto_mgc_signin_success"), day.getCoins() * (video ? 2 : 1)));
                // A null response or null list keeps the old list, though the refresh below still
                // runs.
                if (data != null && data.getSignlist() != null) {
                    model.setSigninList(data.getSignlist());
                }
                // The refresh only runs while the cell's parent is the week's inner RecyclerView;
                // a detached cell skips it.
                if (itemView.getParent() instanceof RecyclerView) {
                    ((RecyclerView) itemView.getParent()).getAdapter().notifyDataSetChanged();
                    // the whole section rebinds, which reloads the balance too
                    View section = (View) itemView.getParent().getParent();
                    // The inner list's parent is taken as the section cell. The outer list is
                    // notified at that cell's adapter position, so only that section rebinds.
                    if (section.getParent() instanceof RecyclerView) {
                        RecyclerView home = (RecyclerView) section.getParent();
                        home.getAdapter().notifyItemChanged(home.getChildAdapterPosition(section));
                    }
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // On failure the day stays unsigned and the model's list is left as it was.
                ToastUtil.s(ctx, msg);
            }
        });
    }
}
