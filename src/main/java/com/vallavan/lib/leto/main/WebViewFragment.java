/*
 * onCreateView reads the launch arguments into an AppConfig, installs the JsBridge and the page
 * client, and loads the game URL. It then asks for the game detail, and updateGameInfo applies a
 * detail to the config and the download button. The page's calls arrive through JsBridge and go
 * out as requests whose callbacks answer the page, for example syncAddFavorites through a
 * javascript: URL. Back presses come from WebViewActivity, and resume and pause come from the
 * fragment lifecycle.
 */
package com.vallavan.lib.leto.main;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.request.GameDetailRequest;
import com.pelnefen.game.base.request.GetCodeRequest;
import com.pelnefen.game.base.request.VerifyUserRequest;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.MResource;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.mgc.PlayTimeTracker;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.widget.ExitDownloadDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The H5 game page: loads the game's URL in a WebView and answers the page's calls on
 * {@link #JS_NAME} (favourites, login code, user verification); offers the game's app.
 */
public class WebViewFragment extends Fragment {
    static final String JS_NAME = "LetoH5";

    final String TAG = "WebViewFragment";
    GameModel gameModel;
    long downloadId;
    String srcAppId;
    String appId;
    WebView webView;
    boolean isStandalone;
    AppConfig appConfig;
    PlayTimeTracker playTimeTracker;
    Dialog loginDialog;
    /**
     * Read by RequestInterceptRunnable, which hides the loading view only while this is true.
     */
    boolean showLoading = true;
    View loadingView;

    private View _downloadView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(MResource.getIdByName(getActivity(), "R.layout.leto_fragment_webview"), container, false);
        Bundle args = getArguments();
        // Arguments must be set, as WebViewActivity does from its intent extras; without them
        // getArguments returns null.
        appId = args.getString(Leto.EXTRA_APP_ID);
        srcAppId = args.getString(Leto.EXTRA_SRC_APP_ID);
        appConfig = new AppConfig(appId);
        appConfig.setSrcAppId(srcAppId);
        appConfig.setGameInfo(args.getString(Leto.EXTRA_GAME_NAME), args.getString(Leto.EXTRA_ICON_URL));
        // False at this point, because no game detail has been applied yet; updateGameInfo
        // refreshes it.
        isStandalone = appConfig.isStandaloneGame();
        // Started and paused with the fragment's resume and pause.
        playTimeTracker = new PlayTimeTracker(appConfig);

        loadingView = view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_loading"));
        _downloadView = view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_download"));
        _downloadView.setOnClickListener(new DownloadClickListener(this));
        webView = view.findViewById(MResource.getIdByName(getActivity(), "R.id.leto_webview"));
        webView.getSettings().setJavaScriptEnabled(true);
        // Exposes the bridge's annotated methods to the page's scripts under the name LetoH5.
        webView.addJavascriptInterface(new JsBridge(), JS_NAME);
        webView.setWebViewClient(new WebViewPageClient(this));
        // The package URL is loaded as the page itself.
        webView.loadUrl(args.getString(Leto.EXTRA_PACKAGE_URL));
        GameDetailRequest.getGameDetail(getActivity(), appId, new GameDetailLoadCallback(this, null));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        playTimeTracker.start();
    }

    @Override
    public void onPause() {
        super.onPause();
        playTimeTracker.pause();
    }

    static void onPageLoaded(WebView webView) {
        if (webView != null) {
            // Gives focus to the page so it receives key input.
            webView.requestFocus();
        }
    }

    void updateGameInfo(GameModel model) {
        appConfig.setGameModel(model);
        isStandalone = appConfig.isStandaloneGame();
        // The download button shows only when the detail has an APK URL and its package isn't
        // installed.
        boolean offersApp = !TextUtils.isEmpty(model.getApkurl()) && !BaseAppUtil.isInstallApp(getActivity(), model.getApkpackagename());
        _downloadView.setVisibility(offersApp ? View.VISIBLE : View.GONE);
    }

    /** A standalone game is the app itself: the task list shows its name. */
    void refreshStandaloneInfo() {
        getActivity().setTitle(gameModel.getName());
    }

    void onBackPressed() {
        // With no game detail yet, back finishes the activity at once.
        if (gameModel != null && !TextUtils.isEmpty(gameModel.getApkurl())
                && !BaseAppUtil.isInstallApp(getActivity(), gameModel.getApkpackagename())) {
            new ExitDownloadDialog(getActivity(), gameModel.getName(), new BackExitDownloadCallback(this)).show();
        } else {
            getActivity().finish();
        }
    }

    /** Tells the page the result of adding a favourite: status 1 added, 2 failed. */
    void syncAddFavorites(String addedAppId, int status, String message) {
        // Before onCreateView has run, there is no page to tell.
        if (webView == null) {
            return;
        }
        JSONObject result = new JSONObject();
        try {
            result.put("appId", addedAppId);
            result.put("status", status);
            // The message is a resource name resolved at call time, such as
            // "R.string.leto_message_add_fail".
            result.put("msg", getActivity().getString(MResource.getIdByName(getActivity(), message)));
        } catch (JSONException e) {
            // A failed put still sends the fields that were added before it.
            LetoTrace.e(TAG, "syncAddFavorites: " + e);
        }
        // The JSON is placed inside single quotes, so the page's syncAddFavorites receives it as a
        // string, for example syncAddFavorites('{"appId":"12","status":1,"msg":"..."}').
        webView.loadUrl("javascript:syncAddFavorites('" + result + "')");
    }

    /** The calls the page makes on {@link #JS_NAME}; they arrive on a WebView thread. */
    class JsBridge {
        /**
         * Bound to the main looper so that bridge calls can hand work to the UI thread.
         */
        private final Handler _handler = new Handler(Looper.getMainLooper());

        @JavascriptInterface
        public void addFavorites(String gameId) {
            // The callback is given the game id, so its result runnables report the game the page
            // asked about.
            GameDetailRequest.getGameDetail(getActivity(), gameId, new FavoriteAddCallback(WebViewFragment.this, gameId));
        }

        @JavascriptInterface
        public void cancelFavorites(final String gameId) {
            // The task is started on the main thread rather than on the bridge thread the call
            // arrives on.
            _handler.post(new Runnable() {
                @Override
                public void run() {
                    new CancelFavoritesTask(WebViewFragment.this, gameId).execute();
                }
            });
        }

        @JavascriptInterface
        public void getCode() {
            // The login code is requested for this fragment's game, not for a game the page names.
            GetCodeRequest.getCode(getActivity(), appId, new GetCodeCallback(WebViewFragment.this));
        }

        @JavascriptInterface
        public void verificationUser() {
            // WebLoginCallback answers the page, and both the custom login and the dialog login
            // feed their results back into it.
            VerifyUserRequest.verify(getActivity(), new WebLoginCallback(WebViewFragment.this));
        }
    }
}
