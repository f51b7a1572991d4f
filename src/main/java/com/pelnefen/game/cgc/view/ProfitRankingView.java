/*
 * An overlay, inflated from a layout, that shows the CGC profit ranking. onFinishInflate looks up
 * the caller's label, the list container and the close button by resource name. setModel then
 * starts the ranking request, and on success showRanking fills the caller's own row and adds one
 * TextView per ranked user. The close button removes the view from its parent and reports nothing
 * to anyone.
 */
package com.pelnefen.game.cgc.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelnefen.game.base.http.YikeHttpCallback;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.cgc.bean.RankResultBean;
import com.pelnefen.game.cgc.bean.RankUserBean;
import com.pelnefen.game.cgc.model.ProfitRankingModel;
import com.vallavan.lib.leto.interfaces.ILetoContainer;

/**
 * Full-window overlay with the profit ranking and the caller's own row; the close button removes it.
 */
public class ProfitRankingView extends LinearLayout {
    private ILetoContainer _container;
    private TextView _mineLabel;
    private LinearLayout _listView;

    public ProfitRankingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // The child views exist only after inflation finishes. setModel must follow inflation, or
        // the label and list are still null when the result arrives.
        super.onFinishInflate();
        Context ctx = getContext();
        _mineLabel = findViewById(MResource.getIdByName(ctx, "R.id.leto_cgc_ranking_mine"));
        _listView = findViewById(MResource.getIdByName(ctx, "R.id.leto_cgc_ranking_list"));
        findViewById(MResource.getIdByName(ctx, "R.id.leto_cgc_close")).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ViewGroup) getParent()).removeView(ProfitRankingView.this);
            }
        });
    }

    public void setModel(ProfitRankingModel model) {
        model.loadRanking(getContext(), new YikeHttpCallback<RankResultBean>(getContext()) {
            @Override
            public void onDataSuccess(RankResultBean data) {
                // A null body is ignored, which leaves whatever was shown before.
                if (data != null) {
                    showRanking(data);
                }
            }
        });
    }

    public void bindContainer(ILetoContainer container) {
        _container = container;
    }

    private void showRanking(RankResultBean result) {
        // A missing personal entry shows as an empty label, because rowText returns "" for null.
        _mineLabel.setText(rowText(result.getPersonalInfo()));
        // Rows are cleared first, so a repeated load replaces the list instead of appending to it.
        _listView.removeAllViews();
        if (result.getRanks() != null) {
            for (RankUserBean user : result.getRanks()) {
                TextView row = new TextView(getContext());
                row.setText(rowText(user));
                _listView.addView(row);
            }
        }
    }

    /**
     * Formats one row with the leto_cgc_ranking_row format string, filled with rank, nickname,
     * profit and prize. A null prize is shown as empty.
     */
    private String rowText(RankUserBean user) {
        if (user == null) {
            return "";
        }
        return getContext().getString(MResource.getIdByName(getContext(), "R.string.leto_cgc_ranking_row"),
                user.getRankNum(), user.getNickName(), user.getProfit(), user.getPrize() == null ? "" : user.getPrize());
    }
}
