/*
 * Handles the script-side "showCGCRecharge" call by building a recharge view and model and laying
 * the view over the activity's decor view. The model carries type 0, the caller's appId and the
 * callback.
 */
package com.pelnefen.game.cgc.api;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.cgc.model.RechargeModel;
import com.pelnefen.game.cgc.view.RechargeView;

@LetoApi(names = {"showCGCRecharge"})
public class CgcRechargeApi extends AbsModule {
    public CgcRechargeApi(Context context) {
        super(context);
    }

    public void showCGCRecharge(String appId, String jsonParams, final IApiCallback callback) {
        try {
            RechargeView rechargeView = (RechargeView) LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "R.layout.leto_cgc_recharge_view"), null);
            RechargeModel model = new RechargeModel();
            model.type = 0;
            model.appId = appId;
            // The callback is handed to the model; this method itself answers only on failure.
            model.callback = callback;
            rechargeView.setModel(model);
            rechargeView.bindContainer(getLetoContainer());
            // The cast needs mContext to be an Activity; any other context throws here and is
            // reported as code 1.
            ViewGroup contentView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
            contentView.addView(rechargeView);
        } catch (Throwable e) {
            callback.onResult(packageResultData(1, null));
        }
    }
}
