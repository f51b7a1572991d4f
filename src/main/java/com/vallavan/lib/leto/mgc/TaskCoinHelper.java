/*
 * Keeps a game's play-time coin tasks in a saved JSON list per app. loadTaskList fetches the list
 * from the server and saves it. getTaskList later takes out the tasks the given play time has
 * reached and saves back only the rest. Both use the name from taskFile, so one app's list never
 * mixes with another's. Until a list has been saved, getTaskList returns an empty list.
 */
package com.vallavan.lib.leto.mgc;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.LetoFileUtil;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.vallavan.lib.leto.mgc.bean.GameTask;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * The play-time coin tasks of a game: fetched when the game starts, handed out once each when the
 * played time completes them.
 */
public class TaskCoinHelper {
    private static final Gson GSON = new Gson();

    private static String taskFile(String appId) {
        return "GAME_TASK_" + appId;
    }

    public static void loadTaskList(final Context ctx, final String appId) {
        Request request = new Request.Builder().url(SdkApi.getGameTaskUrl()).post(new FormBody.Builder()
                .add("app_id", appId).add("user_id", LoginManager.getUserId(ctx)).build()).build();
        OkHttpUtil.enqueue(request, new HttpCallbackDecode<List<GameTask>>(ctx, "TaskCoinHelper") {
            @Override
            public void onDataSuccess(List<GameTask> data) {
                // A null answer is saved as an empty list, so whatever list was saved before is
                // overwritten and a later getTaskList returns nothing.
                GameUtil.saveJson(ctx, GSON.toJson(data == null ? new ArrayList<GameTask>() : data), taskFile(appId));
            }
        });
    }

    public static List<GameTask> getTaskList(Context ctx, String appId, long playTime) {
        List<GameTask> done = new ArrayList<>();
        String json = FileUtil.readContent(new File(LetoFileUtil.getLetoCacheDir(ctx), taskFile(appId)));
        // No saved list yet: nothing is due and nothing is written.
        if (json == null) {
            return done;
        }
        List<GameTask> left = new ArrayList<>();
        // A task goes to done when its progress is at most playTime, otherwise to left. With tasks
        // of progress 60 and 300 and playTime 120, the first is returned and only the second is
        // saved back, so each task is handed out once.
        for (GameTask task : GSON.<List<GameTask>>fromJson(json, new TypeToken<List<GameTask>>() {
        }.getType())) {
            (task.getProgress() <= playTime ? done : left).add(task);
        }
        GameUtil.saveJson(ctx, GSON.toJson(left), taskFile(appId));
        return done;
    }
}
