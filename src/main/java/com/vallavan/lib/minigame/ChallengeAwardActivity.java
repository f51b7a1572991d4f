/*
 * Shows the challenge awards in one RecyclerView. The adapter treats the two week lists as one
 * list, last week's items first, and reads the fields on each call, so replacing a list and
 * calling notifyDataSetChanged is enough to refresh. The lists start empty and are replaced when
 * requestChallengeAwards answers.
 */
package com.vallavan.lib.minigame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelnefen.game.base.http.YikeHttpCallback;
import com.pelnefen.game.base.util.ToastUtil;
import com.pelnefen.game.cgc.bean.YikeChallengeAward;
import com.pelnefen.game.cgc.util.YikeApiUtil;
import com.vallavan.lib.minigame.view.holder.ChallengeAwardHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The weekly challenge awards: last week's (claimable) first, then this week's.
 */
public class ChallengeAwardActivity extends Activity {
    private List<YikeChallengeAward> _lastWeek = new ArrayList<>();
    private List<YikeChallengeAward> _thisWeek = new ArrayList<>();
    private RecyclerView _recyclerView;

    public static void start(Context context) {
        context.startActivity(new Intent(context, ChallengeAwardActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        _recyclerView = new RecyclerView(this);
        _recyclerView.setLayoutManager(new LinearLayoutManager(this));
        _recyclerView.setAdapter(new RecyclerView.Adapter<ChallengeAwardHolder>() {
            @Override
            public ChallengeAwardHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return ChallengeAwardHolder.create(ChallengeAwardActivity.this, parent);
            }

            @Override
            public void onBindViewHolder(ChallengeAwardHolder holder, int position) {
                // Positions below the size of last week's list index it directly, and the rest are
                // offset by that size. With 2 items last week and 3 this week, position 3 is this
                // week's item 1, bound with lastWeek false.
                boolean lastWeek = position < _lastWeek.size();
                holder.onBind(lastWeek ? _lastWeek.get(position) : _thisWeek.get(position - _lastWeek.size()), position, lastWeek);
            }

            @Override
            public int getItemCount() {
                return _lastWeek.size() + _thisWeek.size();
            }
        });
        setContentView(_recyclerView);
        YikeApiUtil.requestChallengeAwards(this, new YikeHttpCallback<Map<String, List<YikeChallengeAward>>>(this) {
            @Override
            public void onDataSuccess(Map<String, List<YikeChallengeAward>> data) {
                if (data != null) {
                    // A missing key keeps the current list, so an answer with only one week leaves
                    // the other as it was.
                    _lastWeek = data.containsKey("lastWeek") ? data.get("lastWeek") : _lastWeek;
                    _thisWeek = data.containsKey("thisWeek") ? data.get("thisWeek") : _thisWeek;
                    _recyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failed request only shows the message, and the page stays as it was.
                ToastUtil.s(ChallengeAwardActivity.this, msg);
            }
        });
    }
}
