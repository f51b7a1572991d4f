/*
 * Handles the script-side "showCGCProfitRanking" call. It inflates a ranking view by resource name
 * and gives it a new ProfitRankingModel and the Leto container. It then adds the view on top of
 * the host activity's window decor view. The callback is called only on failure, with result code
 * 1.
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
import com.pelnefen.game.cgc.model.ProfitRankingModel;
import com.pelnefen.game.cgc.view.ProfitRankingView;

@LetoApi(names = {"showCGCProfitRanking"})
public class CgcProfitRankingApi extends AbsModule {
    public CgcProfitRankingApi(Context context) {
        super(context);
    }

    public void showCGCProfitRanking(String appId, String jsonParams, final IApiCallback callback) {
        try {
            ProfitRankingView rankingView = (ProfitRankingView) LayoutInflater.from(mContext).inflate(MResource.getIdByName(mContext, "R.layout.leto_cgc_profit_ranking_view"), null);
            ProfitRankingModel model = new ProfitRankingModel();
            rankingView.setModel(model);
            rankingView.bindContainer(getLetoContainer());
            // The cast requires mContext to be an Activity; if it is not, the ClassCastException
            // falls into the catch below and the caller gets code 1.
            ViewGroup contentView = (ViewGroup) ((Activity) mContext).getWindow().getDecorView();
            contentView.addView(rankingView);
        } catch (Throwable e) {
            // Catching Throwable means inflation, cast or resource-lookup errors all become a
            // single failure result with no data.
            callback.onResult(packageResultData(1, null));
        }
    }
}
