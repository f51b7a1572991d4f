/*
 * Fetches the game-center home from the server and lists its sections. onCreateView reads the
 * center id and the host's MGC_APPID, makes the RecyclerView and starts loadGameCenter. The answer
 * is parsed in the HTTP callback and handed to showGameCenter on the main looper, which sets the
 * adapter. Holders jump to a game through onJump, which this fragment implements.
 */
package com.vallavan.lib.minigame;

import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.pelnefen.game.base.bean.GameExtendInfo;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.minigame.bean.GameCenterData_Game;
import com.vallavan.lib.minigame.bean.GameCenterResultBean;
import com.vallavan.lib.minigame.model.SharedData;

import org.json.JSONObject;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The game-center home page: loads its sections from the platform server and lists them; the
 * ranking sections keep their pages in this fragment's child fragment manager.
 */
public class GameCenterHomeFragment extends Fragment implements IGameSwitchListener {
    private static final String TAG = GameCenterHomeFragment.class.getSimpleName();
    public static final String ARG_GAME_CENTER_ID = "gc_id";

    private int _gameCenterId;
    private String _srcAppId;
    private RecyclerView _recyclerView;
    /**
     * Main-looper handler that carries the parsed answer to showGameCenter, which touches views.
     */
    private final Handler _handler = new Handler(Looper.getMainLooper());

    public int getGameCenterId() {
        return _gameCenterId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            // Without arguments, or without that key, the id stays 0 and the request asks for
            // gc_id=0.
            _gameCenterId = getArguments().getInt(ARG_GAME_CENTER_ID);
        }
        _srcAppId = BaseAppUtil.getMetaStringValue(inflater.getContext(), "MGC_APPID");
        _recyclerView = new RecyclerView(inflater.getContext());
        _recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext()));
        loadGameCenter();
        return _recyclerView;
    }

    private void loadGameCenter() {
        Request request = new Request.Builder().url(SdkApi.getBaseUrl() + "api/gamecenter/home?gc_id=" + _gameCenterId).build();
        OkHttpUtil.enqueue(request, new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LetoTrace.e(TAG, "game center load failed: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // The bean is built from the answer's data object. A bad body, a missing data
                    // key or a Gson failure is only logged, and the list stays empty.
                    JSONObject data = new JSONObject(response.body().string()).getJSONObject("data");
                    final GameCenterResultBean result = new Gson().fromJson(data.toString(), GameCenterResultBean.class);
                    _handler.post(new Runnable() {
                        @Override
                        public void run() {
                            showGameCenter(result);
                        }
                    });
                } catch (Exception e) {
                    LetoTrace.e(TAG, "game center answer unreadable: " + e.getMessage());
                } finally {
                    // Closed in every case, whether or not the body was read, so the connection is
                    // released.
                    response.close();
                }
            }
        });
    }

    private void showGameCenter(GameCenterResultBean result) {
        // The answer can arrive after the fragment has left its activity; then nothing is shown.
        if (getActivity() == null) {
            return;
        }
        // a game center of type 1 is a coin center: its sections show their coin badges
        SharedData.isCoinCenter = result.getGameCenterType() == 1;
        // The orientation is taken once here and passed to every holder as "landscape" or
        // "portrait"; the source app path is always empty.
        boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
        _recyclerView.setAdapter(new GameCenterHomeAdapter(getActivity(), result.getGameCenterData(), _gameCenterId,
                landscape ? "landscape" : "portrait", _srcAppId, "", this));
    }

    @Override
    public void onJump(GameCenterData_Game game, GameExtendInfo extendInfo) {
        // The game id is passed as text, with the host's app id as the source.
        Leto.getInstance().jumpGameWithGameInfo(getActivity(), _srcAppId, String.valueOf(game.getId()), game.getName(), game.getIcon(), game.getPackageurl());
    }
}
