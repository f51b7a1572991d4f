/*
 * Tests the host app under Robolectric against one StandInServer shared by the class. It covers
 * boot and lazy init, splash then the game center, the mintage and withdraw hooks handed to Leto,
 * the start statistics and background behaviour driven by the lifecycle callbacks, foreground-time
 * counting and the list of open game pages. The server records each request with its parameters
 * and keeps state such as coin balances. setUp clears the records, but statistics from earlier
 * tests can still arrive, so lookups filter by event and page type. Timers are advanced by idling
 * the main looper, and network answers are awaited by sleeping and polling.
 */
package com.renrimex.blockchain;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalmerel.game.R;
import com.dalmerel.standin.StandInServer;
import com.renrimex.blockchain.apputils.Config;
import com.renrimex.blockchain.biz.provider.GameProvider;
import com.renrimex.blockchain.biz.provider.GlobalProvider;
import com.renrimex.blockchain.clean.*;
import com.renrimex.blockchain.detail.DetailActivity;
import com.renrimex.blockchain.lockscreen.IxvoRoLockScreenActivity;
import com.renrimex.blockchain.main.MyActivityLifecycleCallbacks;
import com.renrimex.blockchain.main.ProcessInit;
import com.renrimex.blockchain.model.bean.params.*;
import com.renrimex.blockchain.model.bean.usercenter.UserLoginInfo;
import com.renrimex.blockchain.model.source.UserCenterRepository;
import com.renrimex.blockchain.splash.SplashActivity;
import com.renrimex.blockchain.usercenter.UserLoginActivity;
import com.renrimex.blockchain.web.WebActivity;
import com.renrimex.blockchain.widget.redpack.RedPackCountDownComponent;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.mgc.thirdparty.*;
import com.vallavan.lib.minigame.GameCenterHomeFragment;
import com.vallavan.lib.minigame.GameTaskDetailActivity;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class HostAppTest {
    private static StandInServer sServer;
    private Application mApp;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = StandInServer.start();
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Before
    public void setUp() {
        mApp = RuntimeEnvironment.getApplication();
        // Only requests recorded during this test are searched or counted.
        sServer.requests.clear();
    }

    /**
     * Advances the main looper's clock by the given time and runs what falls due; idle(0) runs
     * only work already due, such as callbacks posted from network threads.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The first statistic of the event from the given page type (any, when null). */
    private Map<String, String> awaitStat(String event, String pageType) throws InterruptedException {
        for (int i = 0; i < 100; i++, Thread.sleep(50)) {
            for (StandInServer.Request request : sServer.requests) {
                if (isStat(request, event, pageType)) {
                    return request.params();
                }
            }
        }
        throw new AssertionError("no " + event + " statistic");
    }

    // statistics queued by earlier tests' app starts may arrive too: they come from other pages
    private static boolean isStat(StandInServer.Request request, String event, String pageType) {
        return request.path.equals("/stat") && event.equals(request.params().get("event"))
                && (pageType == null || pageType.equals(request.params().get("page_type")));
    }

    /**
     * Takes the next recorded started activity off the queue, giving null when none was started
     * since the last take.
     */
    private String startedActivity() {
        Intent intent = shadowOf(mApp).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /**
     * Discards started services of other classes until PopWindowAdService or the end of the queue;
     * the ones skipped are consumed too.
     */
    private Intent startedPopWindowAdService() {
        Intent intent;
        do {
            intent = shadowOf(mApp).getNextStartedService();
        } while (intent != null && !intent.getComponent().getClassName().equals(PopWindowAdService.class.getName()));
        return intent;
    }

    /**
     * A user with the given guid and a fixed token, enough for the login checks below.
     */
    private static UserLoginInfo user(String guid) {
        UserLoginInfo user = new UserLoginInfo();
        user.setGuid(guid);
        user.setToken("t");
        return user;
    }

    @Test
    public void bootsToSplashThenGameCenterAndRunsLazyInitOnce() throws Exception {
        // The WeChat app id and the provider authority must match the resources and package used
        // by this build.
        assertEquals(mApp.getString(R.string.host_weixin_app_id), Config.WX_APP_ID);
        assertEquals(Uri.parse("content://com.dalmerel.game"), GlobalProvider.AUTHORITY_URI);

        // the singleton outlives the application Robolectric makes for each test
        Field done = ProcessInit.class.getDeclaredField("lazyInitDone");
        done.setAccessible(true);
        done.setBoolean(ProcessInit.getInstance(), false);
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(mApp);
        // Lazy init runs on the main looper between 2900 and 3100 ms: not yet done after 2900 ms,
        // done after 200 more.
        idle(2900);
        assertFalse(ProcessInit.getInstance().isLazyInitCompleted());
        idle(200);
        assertTrue(ProcessInit.getInstance().isLazyInitCompleted());
        // A second lazyInit call changes nothing, so app_start_count stays at 1.
        ProcessInit.getInstance().lazyInit(mApp);
        assertEquals(1, preferences.getInt("app_start_count", 0));

        Intent launch = mApp.getPackageManager().getLaunchIntentForPackage(mApp.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The splash shows its title in the first child of the content view.
        assertEquals(mApp.getString(R.string.host_splash_title), ((TextView) ((ViewGroup) splash.findViewById(android.R.id.content)).getChildAt(0)).getText().toString());
        // After 1500 ms the splash finishes and starts MainActivity.
        idle(1500);
        assertTrue(splash.isFinishing());
        assertEquals(MainActivity.class.getName(), startedActivity());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity puts the game center fragment in its container.
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.host_main_container) instanceof GameCenterHomeFragment);
    }

    /**
     * A mintage request for game1 with the given type and coin amount that records every result
     * the game would be told about.
     */
    private MintageRequest request(int type, int coin, final List<MintageResult> results) {
        return new MintageRequest(mApp, type, "game1", coin) {
            @Override
            public void notifyMintageResult(MintageResult result) {
                results.add(result);
            }
        };
    }

    /**
     * Up to 100 rounds of a 50 ms sleep plus idle(0), so results posted to the main thread are
     * delivered. It then requires exactly count results and returns the latest.
     */
    private MintageResult await(List<MintageResult> results, int count) throws InterruptedException {
        for (int i = 0; i < 100 && results.size() < count; i++) {
            Thread.sleep(50);
            idle(0);
        }
        assertEquals(count, results.size());
        return results.get(count - 1);
    }

    @Test
    public void mintageAnswersTheGameWithTheServersCodeAndIgnoresNoCoins() throws Exception {
        IMintage mintage = Leto.getInstance().getThirdpartyMintage();
        // The user is saved both in GameProvider and in the repository, as a logged-in user in
        // this process.
        GameProvider.saveUserInfo(user("g1"));
        UserCenterRepository.getsInstance().setUserLoginInfo(user("g1"));
        List<MintageResult> results = new ArrayList<>();

        // Type 8 for 30 coins is granted. The server's balance for g1 becomes 30, and its last
        // request carries the type TYPE_LETO_GAME_REWARD.
        mintage.requestMintage(mApp, request(8, 30, results));
        MintageResult granted = await(results, 1);
        assertEquals(0, granted.getErrCode());
        assertEquals(30, granted.getCoin());
        assertEquals(30, ((Map<?, ?>) sServer.state.get("coin_balances")).get("g1"));
        assertEquals("TYPE_LETO_GAME_REWARD", sServer.requests.get(sServer.requests.size() - 1).params().get("type"));

        // A zero-coin request and a null one produce no result, which is why the next await
        // expects two results, not four.
        mintage.requestMintage(mApp, request(5, 0, results));
        mintage.requestMintage(null, null);
        // logged out in another process: the server refuses
        GameProvider.saveUserInfo(null);
        mintage.requestMintage(mApp, request(5, 10, results));
        MintageResult refused = await(results, 2);
        // The server's refusal comes back with its code 1001 and its message.
        assertEquals(1001, refused.getErrCode());
        assertEquals("not logged in", refused.getErrMsg());

        // After a server is started and stopped, initNet makes requests go to an address where
        // nothing answers, so the result code is -1.
        StandInServer gone = StandInServer.start();
        gone.stop();
        ProcessInit.getInstance().initNet(mApp);
        mintage.requestMintage(mApp, request(5, 10, results));
        assertEquals(-1, await(results, 3).getErrCode());
        // Points the URL property back at the shared server so later tests reach it.
        System.setProperty(StandInServer.URL_PROPERTY, sServer.url());
    }

    @Test
    public void withdrawOpensTheWalletPageLoggedInAndTheLoginPageOtherwise() throws Exception {
        GameProvider.saveUserInfo(user("g2"));
        Leto.getInstance().getThirdpartyWithdraw().requestWithdraw(mApp, new WithdrawRequest());
        Intent web = shadowOf(mApp).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals(sServer.url() + "h5/wallet", ((PageParams) web.getSerializableExtra(ActivityRouter.EXTRA_PAGE_PARAMS)).getUrl());
        assertEquals("leto_game", ((StatsParams) web.getSerializableExtra(ActivityRouter.EXTRA_STATS_PARAMS)).getRef());
        assertEquals("Leto_Game", awaitStat("qk_event", null).get("name"));

        GameProvider.saveUserInfo(null);
        Leto.getInstance().getThirdpartyWithdraw().requestWithdraw(mApp, new WithdrawRequest());
        assertEquals(UserLoginActivity.class.getName(), startedActivity());
    }

    @Test
    public void startStatisticBackgroundAfter20sAndSplashOnReturn() throws Exception {
        // Lock-screen tools are turned on before the page starts.
        PreferenceManager.getDefaultSharedPreferences(mApp).edit().putBoolean("lock_screen_tools", true).commit();
        ActivityController<DetailActivity> detail = Robolectric.buildActivity(DetailActivity.class,
                new Intent(mApp, DetailActivity.class).putExtra(DetailActivity.EXTRA_FROM, Config.sFromPush)).setup();
        // A DetailActivity opened from a push reports a start with pull_type push.
        Map<String, String> start = awaitStat("start", "detail");
        assertEquals("push", start.get("pull_type"));
        assertEquals("detail", start.get("page_type"));

        detail.pause().stop();
        // In the background nothing is started at 19900 ms. At 20000 ms PopWindowAdService starts
        // with start reason 1.
        idle(19900);
        assertNull(startedPopWindowAdService());
        idle(100);
        assertEquals(1, startedPopWindowAdService().getIntExtra("EXTRA_KEY_START_REASON", 0));
        // The red-pack countdown's remaining time stays the same over five more seconds in the
        // background.
        long remaining = RedPackCountDownComponent.getRemainingTime();
        idle(5000);
        assertEquals(remaining, RedPackCountDownComponent.getRemainingTime());

        // fly-up-game mode opens no splash, and only the return itself counts as a start
        SplashActivity.splashShowTime = System.currentTimeMillis() - SplashActivity.getSplashInterval() - 1;
        sServer.requests.clear();
        ActivityController<WebActivity> web = Robolectric.buildActivity(WebActivity.class).setup();
        awaitStat("start", "web");
        // Pausing and resuming adds no second start statistic within half a second, and no splash
        // is started.
        web.pause().resume();
        Thread.sleep(500);
        int starts = 0;
        for (StandInServer.Request request : sServer.requests) {
            starts += isStat(request, "start", "web") ? 1 : 0;
        }
        assertEquals(1, starts);
        assertNull(startedActivity());
        web.pause().stop();
        // The app stays in the background for 20 seconds before the next page is built.
        idle(20000);

        // An empty variant takes the app out of the mode above.
        MyApplication.multiAppsConfig = new MultiAppsConfig(mApp) {
            @Override
            public String getVariant() {
                return "";
            }
        };
        SplashActivity.splashShowTime = System.currentTimeMillis() - SplashActivity.getSplashInterval() - 1;
        sServer.requests.clear();
        // Activities recorded earlier are dropped, so the check below sees only what this start
        // opens.
        shadowOf(mApp).clearNextStartedActivities();
        Robolectric.buildActivity(WebActivity.class).setup();
        start = awaitStat("start", "web");
        assertEquals("normal", start.get("pull_type"));
        assertEquals("web", start.get("page_type"));
        // In this mode the start reports pull_type normal, and 50 ms later the splash is started.
        idle(50);
        assertEquals(SplashActivity.class.getName(), startedActivity());
    }

    @Test
    public void foregroundSecondsAddUpOnceCountingHasBegun() {
        SharedPreferences usage = mApp.getSharedPreferences("app_usage_info", 0);
        // Six seconds in the foreground store nothing while the counter key is unset.
        ActivityController<DetailActivity> page = Robolectric.buildActivity(DetailActivity.class).setup();
        idle(6000);
        page.pause().stop();
        assertNull(usage.getString("APP_FORGROUND_TIME_SINCE_BEGIN_WORK", null));

        // Setting the key to "0" begins counting; 12400 ms in the foreground then store "12".
        usage.edit().putString("APP_FORGROUND_TIME_SINCE_BEGIN_WORK", "0").commit();
        page.restart().resume();
        idle(12400);
        page.pause().stop();
        assertEquals("12", usage.getString("APP_FORGROUND_TIME_SINCE_BEGIN_WORK", null));
    }

    @Test
    public void gameListGainsAndLosesGamePages() {
        MyActivityLifecycleCallbacks callbacks = MyApplication.getLifecycleCallbacks();
        // Built without setup, so only the callbacks called directly below see these activities.
        Activity leto = Robolectric.buildActivity(LetoActivity.class).get();
        Activity task = Robolectric.buildActivity(GameTaskDetailActivity.class).get();
        callbacks.onActivityResumed(leto);
        callbacks.onActivityResumed(task);
        // Resuming the same page again does not add it twice; the list keeps first-resume order
        // and is stored as a JSON array under start_game.
        callbacks.onActivityResumed(leto);
        assertEquals("[\"" + LetoActivity.class.getName() + "\",\"" + GameTaskDetailActivity.class.getName() + "\"]",
                GameProvider.getString(mApp, GameProvider.GAME_CONTENT_URI, "start_game", "[]"));
        // Destroying a page removes its name, leaving an empty array.
        callbacks.onActivityDestroyed(leto);
        callbacks.onActivityDestroyed(task);
        assertEquals("[]", GameProvider.getString(mApp, GameProvider.GAME_CONTENT_URI, "start_game", "[]"));
    }

    @Test
    public void noPopWindowAdWhileLockScreenCleanResultOrFullScreenAdShows() {
        MyActivityLifecycleCallbacks callbacks = MyApplication.getLifecycleCallbacks();
        // While each of these three pages is shown, needPopWindowAd is false; once the page is
        // paused and stopped it is true again.
        for (Class<? extends Activity> page : new Class[]{IxvoRoLockScreenActivity.class, CleanResultActivity.class, FullScreenAdActiviy.class}) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(page).setup();
            assertFalse(callbacks.needPopWindowAd());
            controller.pause().stop();
            assertTrue(callbacks.needPopWindowAd());
        }
    }
}
