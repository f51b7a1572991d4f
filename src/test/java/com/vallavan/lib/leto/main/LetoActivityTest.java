/*
 * Exercises LetoActivity against a local server. Each test writes a game package zip into the
 * server's data folder, opens the game through Leto's jump call, and uses await to poll while
 * idling the main looper until background loading lands. The tests check how the package and
 * framework become the web view's page, and how broken packages end the game with a logged
 * message. They also check how the detail updates title, APK and recent games, how network changes
 * reach the game's script, and how leaving shows task coin dialogs, credits coins and offers the
 * APK.
 */
package com.vallavan.lib.leto.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.dalmerel.standin.ContainerRoutes;
import com.dalmerel.standin.StandInServer;
import com.pelnefen.game.base.event.RecentedRefreshEvent;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.util.FileUtil;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.LetoFileUtil;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.StorageUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class LetoActivityTest {
    @Rule
    public TemporaryFolder data = new TemporaryFolder();
    private StandInServer server;
    private Application app;
    /**
     * Counts RecentedRefreshEvent posts, which arrive only while the test is registered on the
     * EventBus.
     */
    private int refreshEvents;

    @Before
    public void setUp() throws Exception {
        System.setProperty(ContainerRoutes.DATA_PROPERTY, data.getRoot().getPath());
        server = StandInServer.start();
        app = RuntimeEnvironment.getApplication();
        Leto.init(app);
    }

    @After
    public void tearDown() {
        server.stop();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void onRecentedRefresh(RecentedRefreshEvent event) {
        refreshEvents++;
    }

    /**
     * Polls every 10 ms for up to 10 s, and fails the test when time runs out. It idles the main
     * looper each round so callbacks posted by background work get to run.
     */
    static void await(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > end) {
                fail("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private void zip(int gameId, String entry, String content) throws Exception {
        // Written to games/<id>/game.zip in the server's data folder, the same path that open
        // builds into the download URL.
        File file = new File(data.getRoot(), "games/" + gameId + "/game.zip");
        file.getParentFile().mkdirs();
        // Each package holds a single entry. Closing the stream writes the zip's central directory
        // before the server serves the file.
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file))) {
            out.putNextEntry(new ZipEntry(entry));
            out.write(content.getBytes("UTF-8"));
        }
    }

    private LetoActivity open(int gameId) throws Exception {
        // "Old name" is replaced once the detail arrives, which the title test relies on.
        Leto.getInstance().jumpGameWithGameInfo(app, "src1", String.valueOf(gameId), "Old name", null,
                server.url() + "games/" + gameId + "/game.zip");
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(LetoActivity.class, intent).setup().get();
    }

    private LetoActivity openLoaded(int gameId) throws Exception {
        zip(gameId, "service.html", "<p>game " + gameId + "</p>");
        final LetoActivity activity = open(gameId);
        // appService is set once the package is unpacked and the page created.
        await(() -> activity.appService != null);
        return activity;
    }

    private static WebView webView(LetoActivity activity) {
        return (WebView) ((ViewGroup) activity.findViewById(MResource.getIdByName(activity, "R.id.leto_game_layout"))).getChildAt(0);
    }

    private String gameLogMessage() throws Exception {
        await(() -> server.requests.stream().anyMatch(r -> r.path.equals("/statistic/game_log")));
        // Returns the message of the first game log request, so callers clear the requests before
        // expecting a new one.
        return server.requests.stream().filter(r -> r.path.equals("/statistic/game_log")).findFirst().get().params().get("message");
    }

    @Test
    public void opensTheGamePackageInAPage() throws Exception {
        LetoActivity activity = openLoaded(1002);
        assertEquals(null, activity.getActionBar());
        // The activity's appService is the object the page sees as LetoNative.
        assertEquals(activity.appService, shadowOf(webView(activity)).getJavascriptInterface("LetoNative"));
        String page = shadowOf(webView(activity)).getLastLoadDataWithBaseURL().data;
        // The loaded page is the framework script followed directly by the package's service.html.
        assertTrue(page.startsWith("<script>// Stand-in for the mini-game engine's runtime framework"));
        assertTrue(page.endsWith("</script><p>game 1002</p>"));
        assertEquals(View.GONE, activity.loadingView.getVisibility());
    }

    @Test
    public void aBrokenPackageOrMissingFrameworkEndsTheGame() throws Exception {
        // This package has no service.html, which ends the game.
        zip(1004, "index.html", "no service page");
        final LetoActivity broken = open(1004);
        await(broken::isFinishing);
        assertEquals("game package exception: dismis file service.html", gameLogMessage());

        // Cleared so gameLogMessage finds the second failure's log and not the first.
        server.requests.clear();
        // Deleting the framework file makes this open fail even though the package is valid.
        new File(StorageUtil.getFrameworkDir(app), StorageUtil.FRAMEWORK_FILE).delete();
        zip(1002, "service.html", "<p>game</p>");
        final LetoActivity noFramework = open(1002);
        await(noFramework::isFinishing);
        assertEquals("framework dismiss.", gameLogMessage());
    }

    @Test
    public void gameDetailRefreshesTitleAndRecentGames() throws Exception {
        EventBus.getDefault().register(this);
        final LetoActivity activity = openLoaded(1002);
        // gameModel is set once the game detail is in.
        await(() -> activity.gameModel != null);
        TextView title = activity.findViewById(MResource.getIdByName(activity, "R.id.leto_title"));
        assertEquals("Game 1002", title.getText().toString());
        // The APK URL comes from the game detail.
        assertEquals(server.url() + "apks/1002.apk", activity.appConfig.getApkUrl());
        // The game is recorded as the first entry of recent list 1, and one refresh event
        // announces it.
        assertEquals(1002, GameUtil.loadGameList(app, LoginManager.getUserId(app), 1).get(0).getId());
        assertEquals(1, refreshEvents);

        // a standalone game is the app itself: its name is the page's title, and it is no recent game
        final LetoActivity standalone = openLoaded(1010);
        await(() -> standalone.gameModel != null);
        assertEquals("Game 1010", standalone.getTitle().toString());
        // Still one recent game and one event, so nothing was added for 1010.
        assertEquals(1, GameUtil.loadGameList(app, LoginManager.getUserId(app), 1).size());
        assertEquals(1, refreshEvents);
    }

    @Test
    public void networkChangesReachTheGame() throws Exception {
        LetoActivity activity = openLoaded(1002);
        // With no active network, the broadcast must produce a disconnected status of type none,
        // delivered through LetoJSBridge.subscribeHandler.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("LetoJSBridge.subscribeHandler(\"onAppNetworkStatusChange\",\"{\\\"isConnected\\\": false, \\\"networkType\\\": \\\"none\\\"}\")",
                shadowOf(webView(activity)).getLastEvaluatedJavascript());
    }

    /**
     * amount is ten times the id, so tasks 1, 2 and 4 pay 10, 20 and 40 coins. progress is the
     * seconds of play a task needs.
     */
    private static Map<String, Object> task(int id, String title, int seconds) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("task_id", id);
        task.put("title", title);
        task.put("amount", id * 10);
        task.put("progress", seconds);
        return task;
    }

    @SuppressWarnings("unchecked")
    private List<Map<String, Object>> serverTasks() {
        // The server keeps tasks per game id; tests edit game 1002's list in place.
        return ((Map<String, List<Map<String, Object>>>) server.state.get(ContainerRoutes.TASKS)).get("1002");
    }

    /** Opens game 1002 once its task list is in, plays it for the given seconds and leaves through back or close. */
    private LetoActivity playAndLeave(String lastTask, int seconds, boolean close) throws Exception {
        // Waits for the coin switch so the game opens with tasks enabled.
        await(() -> MGCSharedModel.coinEnabled);
        final LetoActivity activity = openLoaded(1002);
        File tasks = new File(LetoFileUtil.getLetoCacheDir(app), "GAME_TASK_1002");
        // The task list is cached in GAME_TASK_1002. Waiting for the last task's title there
        // ensures the cached list includes it.
        await(() -> activity.gameModel != null && tasks.isFile() && FileUtil.readContent(tasks).contains(lastTask));
        // Advances the main looper clock by the play time that the activity measures.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
        if (close) {
            activity.findViewById(MResource.getIdByName(app, "R.id.leto_close")).performClick();
        } else {
            activity.onBackPressed();
        }
        return activity;
    }

    /** The messages of the task coin dialogs shown one after another, each dismissed. */
    private List<String> taskCoinMessages(int count) throws Exception {
        List<String> messages = new ArrayList<>();
        // Kept in an array so the lambda can read it as it changes. It starts as whatever dialog
        // was already latest.
        Dialog[] shown = {ShadowDialog.getLatestDialog()};
        for (int i = 0; i < count; i++) {
            // Each round waits for a new dialog, reads its message, then dismisses it so the next
            // one can show.
            await(() -> ShadowDialog.getLatestDialog() != shown[0]);
            shown[0] = ShadowDialog.getLatestDialog();
            messages.add(((TextView) shown[0].findViewById(MResource.getIdByName(app, "R.id.msg"))).getText().toString());
            shown[0].dismiss();
        }
        return messages;
    }

    private String taskCoins(String title, int coins) {
        // Builds the expected text from the same format resource, filled with the title and coin
        // count.
        return app.getString(MResource.getIdByName(app, "R.string.leto_task_coin_message"), title, coins);
    }

    @Test
    public void backShowsTaskCoinsOnceCreditsThemThenOffersTheApp() throws Exception {
        serverTasks().clear();
        serverTasks().addAll(Arrays.asList(task(1, "Play a minute", 60), task(2, "Play two minutes", 120), task(3, "Play an hour", 3600)));
        // 130 seconds completes the 60- and 120-second tasks but not the 3600-second one, so two
        // dialogs show, worth 10 and 20 coins.
        final LetoActivity activity = playAndLeave("Play an hour", 130, false);
        assertEquals(Arrays.asList(taskCoins("Play a minute", 10), taskCoins("Play two minutes", 20)), taskCoinMessages(2));
        String user = LoginManager.getUserId(app);
        // The server credits the user with 10 + 20 = 30 coins.
        assertEquals(30, server.state.get("coins." + user));

        // An exit dialog follows the coin dialogs. Its ok button downloads the detail's APK and
        // finishes the activity.
        await(() -> ShadowDialog.getLatestDialog().isShowing());
        Dialog exit = ShadowDialog.getLatestDialog();
        exit.findViewById(MResource.getIdByName(app, "R.id.ok")).performClick();
        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(server.url() + "apks/1002.apk", shadowOf(shadowOf(downloads).getRequest(activity.downloadId)).getUri().toString());
        assertTrue(activity.isFinishing());
        await(() -> server.requests.stream().anyMatch(r -> r.path.equals("/statistic/apk_download")
                && "1002".equals(r.params().get("APP_ID")) && "src1".equals(r.params().get("SRC_APP_ID"))));
        // Leaving also puts the game first in the list loaded with 2.
        assertEquals(1002, GameUtil.loadGameList(app, LoginManager.getUserId(app), 2).get(0).getId());

        // the next visit offers only what is new: a done task comes once
        serverTasks().add(task(4, "Play three minutes", 180));
        // Another 130 seconds: tasks 1 and 2 were paid already, so only the new 180-second task
        // pays. It adds 40 coins, for a total of 70.
        playAndLeave("Play three minutes", 130, false);
        assertEquals(Arrays.asList(taskCoins("Play three minutes", 40)), taskCoinMessages(1));
        assertEquals(70, server.state.get("coins." + user));
    }

    @Test
    public void closeShowsTaskCoinsThenEndsTheGame() throws Exception {
        // The server's own task list for 1002 is left as is; after 70 seconds only the one-minute
        // task pays its 10 coins.
        LetoActivity activity = playAndLeave("Play five minutes", 70, true);
        assertEquals(Arrays.asList(taskCoins("Play a minute", 10)), taskCoinMessages(1));
        // Close finishes the activity once the coin dialog is dismissed.
        await(activity::isFinishing);
    }
}
