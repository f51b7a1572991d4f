/*
 * Builds one ranking page from the arguments getInstance packs into a Bundle. onCreateView reads
 * the extend info and the game list from them. Up to three games become equal-width GameGridHolder
 * cells in the top_three row. The rest go to a RecyclerView of GameNewMoreRankingHolder rows,
 * offset by TOP_COUNT. All cells open games through the parent fragment, and a ResetListener set
 * before the view exists is called once the view is laid out.
 */
package com.vallavan.lib.minigame;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.pelnefen.game.base.bean.GameExtendInfo;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.view.ResetListener;
import com.vallavan.lib.minigame.view.holder.GameGridHolder;
import com.vallavan.lib.minigame.view.holder.GameNewMoreRankingHolder;

import java.util.ArrayList;

/**
 * One ranking page: the top three games side by side, then a row for each further game. Its
 * parent fragment opens the games.
 */
public class NewMoreRankingFragment extends Fragment {
    private static final String ARG_POSITION = "position";
    private static final String ARG_COMPACT_ID = "compact_id";
    private static final String ARG_RANK_ID = "rank_id";
    private static final String ARG_FIXED = "fixed";
    private static final String ARG_EXTEND_INFO = "extend_info";
    private static final String ARG_GAMES = "games";
    /**
     * Example: with 10 games, 3 go to the top row and 7 become list rows.
     */
    private static final int TOP_COUNT = 3;

    /**
     * Must be set before the view is created, since onViewCreated is the only place that reads it.
     */
    private ResetListener _resetListener;

    public static NewMoreRankingFragment getInstance(int position, int compactId, int rankId, boolean isFixed,
                                                     GameExtendInfo extendInfo, ArrayList<GameCenterData_Game> games) {
        Bundle args = new Bundle();
        args.putInt(ARG_POSITION, position);
        args.putInt(ARG_COMPACT_ID, compactId);
        args.putInt(ARG_RANK_ID, rankId);
        args.putBoolean(ARG_FIXED, isFixed);
        args.putSerializable(ARG_EXTEND_INFO, extendInfo);
        args.putSerializable(ARG_GAMES, games);
        NewMoreRankingFragment fragment = new NewMoreRankingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public void setResetListener(ResetListener resetListener) {
        _resetListener = resetListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(MResource.getIdByName(getContext(), "R.layout.leto_mgc_fragment_new_more_ranking"), container, false);
        final GameExtendInfo extendInfo = (GameExtendInfo) getArguments().getSerializable(ARG_EXTEND_INFO);
        @SuppressWarnings("unchecked")
        final ArrayList<GameCenterData_Game> games = (ArrayList<GameCenterData_Game>) getArguments().getSerializable(ARG_GAMES);
        // The parent fragment must implement IGameSwitchListener or this cast throws. With no
        // parent fragment the cells get null.
        final IGameSwitchListener switchListener = (IGameSwitchListener) getParentFragment();
        // The extend info must be present. Its compact value picks the cell style for both the top
        // cells and the rows.
        final int style = extendInfo.getCompact();

        LinearLayout topBlock = view.findViewById(MResource.getIdByName(getContext(), "R.id.top_three"));
        for (int i = 0; i < TOP_COUNT && i < games.size(); i++) {
            GameGridHolder holder = GameGridHolder.create(getContext(), topBlock, style, switchListener);
            holder.setGameExtendInfo(extendInfo);
            // ranks count from 1
            holder.onBind(games.get(i), i + 1);
            // Width 0 with weight 1 makes the top cells share the row equally, for example half
            // each when only two games exist.
            topBlock.addView(holder.itemView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }

        RecyclerView recyclerView = view.findViewById(MResource.getIdByName(getContext(), "R.id.recyclerView"));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(new RecyclerView.Adapter<GameNewMoreRankingHolder>() {
            @Override
            public GameNewMoreRankingHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return GameNewMoreRankingHolder.create(getContext(), parent, style, switchListener);
            }

            @Override
            public void onBindViewHolder(GameNewMoreRankingHolder holder, int position) {
                holder.setGameExtendInfo(extendInfo);
                // Row position 0 shows games[3], the fourth game. Rows receive their 0-based row
                // index, while the top cells received ranks 1 to 3.
                holder.onBind(games.get(position + TOP_COUNT), position);
            }

            @Override
            public int getItemCount() {
                // The max keeps the count at 0 with fewer than three games: 2 games give 0, not
                // -1.
                return Math.max(0, games.size() - TOP_COUNT);
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (_resetListener != null) {
            // after the pager's measure, which would drop the new height
            view.post(new Runnable() {
                @Override
                public void run() {
                    _resetListener.reset();
                }
            });
        }
    }
}
