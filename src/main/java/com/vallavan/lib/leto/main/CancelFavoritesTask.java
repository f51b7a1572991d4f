/*
 * Removes a game from the current user's stored list of type 2 on a background thread, with a
 * loading dialog shown from onPreExecute until onPostExecute. The outcome is built as JSON and
 * posted to the main thread through CancelFavoritesNotifier, which hands it to the page. The
 * task's own result is always null.
 */
package com.vallavan.lib.leto.main;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MResource;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

final class CancelFavoritesTask extends AsyncTask<Object, Object, Object> {
    final String appId;
    final WebViewFragment fragment;

    CancelFavoritesTask(WebViewFragment fragment, String appId) {
        this.fragment = fragment;
        this.appId = appId;
    }

    @Override
    protected final Object doInBackground(Object[] params) {
        return this.cancelFavorite();
    }

    @Override
    protected final void onPostExecute(Object o) {
        DialogUtil.dismissDialog();
    }

    @Override
    protected final void onPreExecute() {
        DialogUtil.showDialog(this.fragment.getActivity(), this.fragment.getActivity().getString
                (MResource.getIdByName(this.fragment.getActivity(), "R.string.loading")));
    }

    private Void cancelFavorite() {
        int status = 0;
        String uid = LoginManager.getUserId(this.fragment.getActivity());
        List<GameModel> gameList = GameUtil.loadGameList(this.fragment.getActivity(), uid, 2);
        // A null or empty list leaves status at 0, which is reported the same as not found.
        if (gameList != null && gameList.size() > 0) {
            for (int i = 0; i < gameList.size(); ++i) {
                // Ids are compared as strings, ignoring case, so model id 7 matches appId "7".
                if (String.valueOf(gameList.get(i).getId()).equalsIgnoreCase(this.appId)) {
                    // Only the first match is removed, and the loop breaks right after saving, so
                    // removing inside the index loop never skips an element.
                    gameList.remove(i);
                    // The whole remaining list is written back as Gson JSON and replaces the
                    // stored list.
                    GameUtil.saveGameList(this.fragment.getActivity(), uid, 2, new Gson().toJson(gameList));
                    status = 1;
                    break;
                }
            }
        }

        // status 1: removed from the list, 2: not found
        JSONObject messageJo = new JSONObject();

        try {
            messageJo.put("appId", this.appId);
            // Any status other than 1, including the initial 0, is sent as 2 with the failure
            // message.
            messageJo.put("status", status == 1 ? 1 : 2);
            messageJo.put("msg", status == 1 ?
                    this.fragment.getActivity().getString(MResource.getIdByName(this.fragment.getActivity(), "R.string.leto_message_cancel_success")) :
                    this.fragment.getActivity().getString(MResource.getIdByName(this.fragment.getActivity(), "R.string.leto_message_cancel_fail")));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The WebView must be used on the UI thread, and this method runs on the task's background
        // thread, so the result goes through the main looper.
        new Handler(Looper.getMainLooper()).post(new CancelFavoritesNotifier(this, messageJo));
        return null;
    }
}
