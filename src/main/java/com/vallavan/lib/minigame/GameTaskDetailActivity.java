/*
 * Shows the task list of one game. start() puts the game into the intent as a serializable extra,
 * and onCreate reads it back and titles the window with the game's name. onCreate then builds a
 * RecyclerView whose adapter reads from _tasks and asks the server for that game's tasks. On
 * success the field is replaced and the adapter notified; on failure the server's message is shown
 * as a toast.
 */
package com.vallavan.lib.minigame;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.ToastUtil;
import com.vallavan.lib.leto.mgc.bean.GameTask;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.util.ApiUtil;
import com.vallavan.lib.minigame.view.holder.GameTaskRowHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * A game's task list: each task with its progress and reward, claimable once achieved.
 */
public class GameTaskDetailActivity extends Activity {
    public static final String EXTRA_GAME = "game";

    private GameCenterData_Game _game;
    /**
     * Starts empty, so the adapter shows no rows before the reply. The reply replaces the whole
     * list; nothing is appended.
     */
    private List<GameTask> _tasks = new ArrayList<>();
    private RecyclerView _recyclerView;

    public static void start(Context context, GameCenterData_Game game) {
        Intent intent = new Intent(context, GameTaskDetailActivity.class);
        intent.putExtra(EXTRA_GAME, game);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needs the EXTRA_GAME extra, which start() sets; the lines after use _game directly.
        _game = (GameCenterData_Game) getIntent().getSerializableExtra(EXTRA_GAME);
        setTitle(_game.getName());
        _recyclerView = new RecyclerView(this);
        _recyclerView.setLayoutManager(new LinearLayoutManager(this));
        _recyclerView.setAdapter(new RecyclerView.Adapter<GameTaskRowHolder>() {
            @Override
            public GameTaskRowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                // Every row is built with the same game; the other arguments are fixed at 0 and
                // null.
                return GameTaskRowHolder.create(GameTaskDetailActivity.this, parent, 0, _game, 0, null);
            }

            @Override
            public void onBindViewHolder(GameTaskRowHolder holder, int position) {
                holder.onBind(_tasks.get(position), position);
            }

            @Override
            public int getItemCount() {
                return _tasks.size();
            }
        });
        // The RecyclerView itself is the whole content view; no layout resource is used.
        setContentView(_recyclerView);
        ApiUtil.getGameTasks(this, _game.getId(), new HttpCallbackDecode<List<GameTask>>(this, null) {
            @Override
            public void onDataSuccess(List<GameTask> data) {
                // A null reply keeps the earlier list, so getItemCount never reads a null list.
                if (data != null) {
                    _tasks = data;
                    _recyclerView.getAdapter().notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                ToastUtil.s(GameTaskDetailActivity.this, msg);
            }
        });
    }
}
