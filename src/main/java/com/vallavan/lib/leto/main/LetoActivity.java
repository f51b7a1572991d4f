/*
 * onCreate builds the AppConfig from the launch extras and wires up the views, the play-time
 * tracker, the network monitor and the game-detail request, then fetches the package. loadPage,
 * given the unpacked path, creates the Page that lifecycle events and service events are then
 * forwarded to. Leaving runs in stages: onBackPressed reports the played time when coins are on,
 * proceedBack offers the game's app when it isn't installed, and exitGame finishes. The tracker
 * starts and pauses with the activity's resume and pause, so it counts only time in front.
 */
package com.vallavan.lib.leto.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.pelnefen.game.base.bean.GameModel;
import com.pelnefen.game.base.request.GameDetailRequest;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.GlideUtil;
import com.pelnefen.game.base.util.LetoFileUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.pelnefen.game.base.util.StorageUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.mgc.PlayTimeTracker;
import com.vallavan.lib.leto.mgc.TaskCoinHelper;
import com.vallavan.lib.leto.mgc.bean.GameTask;
import com.vallavan.lib.leto.mgc.dialog.TaskCoinDialog;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.network.NetworkMonitor;
import com.vallavan.lib.leto.page.Page;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.widget.ExitDownloadDialog;
import com.vallavan.lib.leto.widget.LoadingView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

/**
 * The mini-game container: fetches and unpacks the game's package, runs its page with the JS
 * bridge, and handles leaving (task coins, played time, the game's app).
 */
public class LetoActivity extends Activity implements ILetoContainer {
    private static final String TAG = "LetoActivity";

    GameModel gameModel;
    AppConfig appConfig;
    long downloadId;
    ImageView iconView;
    PlayTimeTracker playTimeTracker;
    Handler taskHandler;
    Page appService;
    int scene;
    String clientKey;
    int packageType;
    int compact;
    int compatibility;
    LoadingView loadingView;
    String gamePath;

    private FrameLayout _rootView;
    private FrameLayout _gameLayout;
    private TextView _titleView;
    private NetworkMonitor _networkMonitor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MResource.getIdByName(this, "R.layout.leto_activity_game"));
        Intent intent = getIntent();
        // Only the ids, name and icon come from the launch; the rest of the configuration waits
        // for the game detail.
        appConfig = new AppConfig(intent.getStringExtra(Leto.EXTRA_APP_ID));
        appConfig.setSrcAppId(intent.getStringExtra(Leto.EXTRA_SRC_APP_ID));
        appConfig.setGameInfo(intent.getStringExtra(Leto.EXTRA_GAME_NAME), intent.getStringExtra(Leto.EXTRA_ICON_URL));
        // These are read once here, and setGameModel doesn't touch these values.
        scene = appConfig.getScene();
        clientKey = appConfig.getClientKey();
        packageType = appConfig.getPackageType();
        compact = appConfig.getCompact();

        _rootView = findViewById(MResource.getIdByName(this, "R.id.leto_container"));
        _gameLayout = findViewById(MResource.getIdByName(this, "R.id.leto_game_layout"));
        _titleView = findViewById(MResource.getIdByName(this, "R.id.leto_title"));
        iconView = findViewById(MResource.getIdByName(this, "R.id.leto_icon"));
        loadingView = findViewById(MResource.getIdByName(this, "R.id.leto_loading"));
        findViewById(MResource.getIdByName(this, "R.id.leto_close")).setOnClickListener(new CoinClickListener(this));
        _titleView.setText(appConfig.getGameName());
        if (!TextUtils.isEmpty(appConfig.getIconUrl())) {
            // The icon is loaded with rounded corners of radius 13; with no icon URL, nothing is
            // loaded into the view.
            GlideUtil.loadRoundedCorner(this, appConfig.getIconUrl(), iconView, 13);
        }

        // Its pending messages are cleared in onDestroy.
        taskHandler = new ListMessageHandler(this);
        playTimeTracker = new PlayTimeTracker(appConfig);
        _networkMonitor = new NetworkMonitor(new NetworkStatusListener(this));
        // Registered with this activity and unregistered in onDestroy, so the monitor lives
        // exactly as long as the screen.
        _networkMonitor.register(this);
        // Relies on MGCSharedModel already holding the user's coin state; with coins off, no task
        // list is loaded.
        if (MGCSharedModel.coinEnabled) {
            TaskCoinHelper.loadTaskList(this, appConfig.getAppId());
        }
        // Runs alongside the package fetch, and the screen doesn't wait for its answer.
        GameDetailRequest.getGameDetail(this, appConfig.getAppId(), new ActivityGameDetailCallback(this, null));
        // Set before fetchGame because both fetch callbacks unpack into this directory.
        gamePath = StorageUtil.getGameDir(this, appConfig.getAppId()).getAbsolutePath();
        fetchGame(intent.getStringExtra(Leto.EXTRA_PACKAGE_URL));
    }

    /** Fetches the game's package and unpacks it; a failed fetch leaves no package, so the unzip fails. */
    private void fetchGame(String packageUrl) {
        // One cache file per app id, so app "123" uses "123.zip" in the cache directory.
        final File zipFile = new File(LetoFileUtil.getLetoCacheDir(this), appConfig.getAppId() + ".zip");
        // Deleted first so that a package from an earlier fetch can't be unpacked when this fetch
        // fails.
        zipFile.delete();
        OkHttpUtil.enqueue(new Request.Builder().url(packageUrl).build(), new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                LetoTrace.e(TAG, "fetch game failed: " + e);
                Leto.getInstance().unzipGame(zipFile, gamePath, new UnzipResultCallback(LetoActivity.this));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Opening the output stream creates the file, so a response that isn't successful
                // leaves an empty package: the loop's condition fails before the first read.
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(zipFile)) {
                    byte[] buffer = new byte[8192];
                    // Reads in 8 KB chunks until read returns -1 at the end of the body.
                    for (int n; response.isSuccessful() && (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                } catch (IOException e) {
                    LetoTrace.e(TAG, "fetch game failed: " + e);
                }
                // Reached after both streams have closed, so the unzip sees the whole file that
                // was written.
                Leto.getInstance().unzipGame(zipFile, gamePath, new UnzipResultCallback(LetoActivity.this));
            }
        });
    }

    /** Runs the unpacked game's page, with the framework before it, in a Page. */
    void loadPage(String path) {
        WebView webView = new WebView(this);
        // Lets the page load the game's files from the unpacked directory.
        webView.getSettings().setAllowFileAccess(true);
        _gameLayout.addView(webView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        appService = new Page(this, appConfig, webView);
        String framework = FileUtil.readContent(new File(StorageUtil.getFrameworkDir(this), StorageUtil.FRAMEWORK_FILE));
        String page = FileUtil.readContent(new File(path, "service.html"));
        // The base URL is the game directory with a trailing slash, so a relative path in the page
        // such as "game.js" resolves to path/game.js. The framework script is placed ahead of the
        // page's own markup, so it runs first.
        webView.loadDataWithBaseURL("file://" + path + "/", "<script>" + framework + "</script>" + page, "text/html", "utf-8", null);
        // The loading view is hidden as soon as loading starts, not when the page finishes.
        loadingView.hide();
    }

    void updateGameInfo(GameModel model) {
        appConfig.setGameModel(model);
        _titleView.setText(model.getName());
        // The title always follows the detail, and the icon is hidden when the detail has none.
        iconView.setVisibility(TextUtils.isEmpty(model.getIcon()) ? View.GONE : View.VISIBLE);
    }

    /** A standalone game is the app itself: the task list shows its name. */
    void refreshStandaloneInfo() {
        setTitle(appConfig.getGameName());
    }

    @Override
    public void onBackPressed() {
        // Time is reported only with coins on and at least one whole second played; for example,
        // 900 ms gives 0 and goes straight to proceedBack. On the reporting path, proceedBack
        // isn't called here.
        if (MGCSharedModel.coinEnabled && playTimeTracker != null && playTimeTracker.getPlayTime() > 0) {
            playTimeTracker.requestPlayTime(this, new PlayedDurationCallback(this));
        } else {
            proceedBack();
        }
    }

    void showTaskCoinDialog(List list, int index, int mode) {
        // The list is raw, so its element at index must be a GameTask or the cast throws.
        new TaskCoinDialog(this, (GameTask) list.get(index), new TaskCoinDismissCallback(this, list, index, mode)).show();
    }

    void proceedBack() {
        // The app is offered when the detail gave an APK URL and its package isn't installed;
        // before any detail arrives the URL is null, so leaving finishes at once.
        if (!TextUtils.isEmpty(appConfig.getApkUrl()) && !BaseAppUtil.isInstallApp(this, appConfig.getPackageName())) {
            new ExitDownloadDialog(this, appConfig.getGameName(), new ActivityBackExitCallback(this)).show();
        } else {
            exitGame();
        }
    }

    /**
     * Closing skips both the play-time report and the app offer.
     */
    void proceedClose() {
        exitGame();
    }

    void exitGame() {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with onPause so that only time in front is counted.
        playTimeTracker.start();
        if (appService != null) {
            // The Page exists only after loadPage; until then, lifecycle events aren't forwarded.
            appService.apiRegistry.onResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        playTimeTracker.pause();
        if (appService != null) {
            appService.apiRegistry.onPause();
        }
    }

    @Override
    protected void onDestroy() {
        _networkMonitor.unregister(this);
        // A null token removes every callback and message, so nothing posted to the handler runs
        // after the screen is gone.
        taskHandler.removeCallbacksAndMessages(null);
        if (appService != null) {
            appService.apiRegistry.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public Context getLetoContext() {
        return this;
    }

    @Override
    public ViewGroup getAdContainer() {
        // Ads are added to the root container rather than to the game layout.
        return _rootView;
    }

    @Override
    public void notifyServiceSubscribeHandler(String event, String params) {
        // Events sent before the page exists are dropped.
        if (appService != null) {
            appService.notifyServiceSubscribeHandler(event, params);
        }
    }
}
