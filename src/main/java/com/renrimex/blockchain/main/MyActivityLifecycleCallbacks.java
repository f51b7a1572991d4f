/*
 * Tracks activity lifecycles in the main process to tell when the app goes to the background and
 * comes back, and sends start, stay-time and game-duration statistics along the way. Resume, stop
 * and destroy update a visibility map, and calculateAppRunningState turns that map into a
 * foreground flag, a 5-second heartbeat that adds foreground seconds to preferences, and an
 * installed-app scan. Each pause posts a 20-second background countdown that the next resume
 * cancels. If the countdown fires, MyHandler marks the app as in the background, resets the start
 * reason and page type, and clears needSplash so the next resume can open the splash page. In
 * fly-up-game mode, a JSON list of live game activity class names is kept in GameProvider.
 */
package com.renrimex.blockchain.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.bytedance.sdk.openadsdk.activity.TTLandingPageActivity;
import com.bytedance.sdk.openadsdk.activity.TTRewardVideoActivity;
import com.renrimex.blockchain.ActivityRouter;
import com.renrimex.blockchain.MainActivity;
import com.renrimex.blockchain.MyApplication;
import com.renrimex.blockchain.apputils.Config;
import com.renrimex.blockchain.bbs.ContentDetailActivity;
import com.renrimex.blockchain.biz.ApkInstallManager;
import com.renrimex.blockchain.biz.AppManager;
import com.renrimex.blockchain.biz.provider.GameProvider;
import com.renrimex.blockchain.biz.provider.GlobalProvider;
import com.renrimex.blockchain.clean.CleanResultActivity;
import com.renrimex.blockchain.clean.FullScreenAdActiviy;
import com.renrimex.blockchain.clean.PopRewardVideoTempActivity;
import com.renrimex.blockchain.clean.PopWindowAdActivity;
import com.renrimex.blockchain.clean.PopWindowAdService;
import com.renrimex.blockchain.detail.DetailActivity;
import com.renrimex.blockchain.dialog.TransDialogFragment;
import com.renrimex.blockchain.lockscreen.LockScreenUtils;
import com.renrimex.blockchain.lockscreen.LongPushUtils;
import com.renrimex.blockchain.lockscreen.IxvoRoLockScreenActivity;
import com.renrimex.blockchain.model.bean.params.StatsParams;
import com.renrimex.blockchain.splash.SplashActivity;
import com.renrimex.blockchain.statistics.AbstractStatistic;
import com.renrimex.blockchain.statistics.AppStatistic;
import com.renrimex.blockchain.statistics.DurationStatistic;
import com.renrimex.blockchain.statistics.InStatistic;
import com.renrimex.blockchain.usercenter.UserLoginActivity;
import com.renrimex.blockchain.video.RewardVideoActivity;
import com.renrimex.blockchain.video.VideoDetailActivity;
import com.renrimex.blockchain.web.WebActivity;
import com.renrimex.blockchain.widget.redpack.RedPackCountDownComponent;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.minigame.GameTaskDetailActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MyActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Start reasons reported by uploadAppStartReason; UNKNOWN is the reset value that lets
     * setAppStartReason accept a new reason.
     */
    public static final int APP_START_REASON_NORMAL = 1;
    public static final int APP_START_REASON_PUSH = 2;
    public static final int APP_START_REASON_UNKNOWN = 0;

    /**
     * The no-argument Handler binds to the Looper of the constructing thread, so this object must
     * be built on a thread with a Looper, and every message and posted runnable below runs there.
     */
    private MyHandler handler = new MyHandler();

    /**
     * hasStarted turns true on the first main-process resume and stays true. Only the background
     * countdown sets appInBackground, and the next resume clears it. needSplash starts true, so a
     * cold start never posts a splash from here.
     */
    private boolean hasStarted = false;
    private boolean appInBackground = false;
    private boolean ignoreAppBackground = false;
    private boolean needSplash = true;
    private String pageType = "";

    /**
     * foregroundStartTime is in elapsedRealtime milliseconds, and foregroundDurationSeconds counts
     * the seconds already saved by heartbeats. lastResumeTime is wall-clock time, and
     * gameResumeTime stays 0 while no game resume is pending.
     */
    private boolean appForeground = false;
    private long foregroundStartTime = 0;
    private long foregroundDurationSeconds = 0;
    private long lastResumeTime = 0;
    private long gameResumeTime = 0;

    /**
     * True between resume and stop, false after stop, and removed on destroy, so the map holds
     * each activity until it is destroyed; it is only touched in the main process.
     */
    private Map<Activity, Boolean> activityVisibility = new HashMap<>();

    private int appStartReason = APP_START_REASON_UNKNOWN;

    public int getAppStartReason() {
        return appStartReason;
    }

    /**
     * Only the first reason after a cold start or return from background is kept. A PUSH set by
     * the entry page is not overwritten by the NORMAL fallback; the background handler resets it
     * to UNKNOWN.
     */
    public void setAppStartReason(int appStartReason) {
        if (this.appStartReason == APP_START_REASON_UNKNOWN)
            this.appStartReason = appStartReason;
    }

    /**
     * The handler only reads this flag while it is set, so once true it skips every countdown
     * until this setter clears it.
     */
    public void setIgnoreAppBackground(boolean ignoreAppBackground) {
        this.ignoreAppBackground = ignoreAppBackground;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        Log.e("MyActivityLifecycle", "onActivityCreated activity = " + activity);
        // Landing pages are registered with AppManager here and finished through it in
        // onActivityDestroyed.
        if (activity != null && activity instanceof TTLandingPageActivity) {
            AppManager.getInstance().addActivity(activity);
        }
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Log.d("MyActivityLifecycle", "onActivityStarted activity = " + activity);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        Log.e("MyActivityLifecycle", "onActivityResumed activity = "+activity.getClass().getName());
        // Consumed and reset to 0 by onActivityPaused to measure one game session.
        if (activity != null && activity instanceof LetoActivity) {
            gameResumeTime = System.currentTimeMillis();
        }
        // In fly-up-game mode, the resumed game activity's class name is added to the persisted
        // start_game list; onActivityDestroyed removes it again.
        if(activity!=null && LongPushUtils.isFlyUpGame() && (activity instanceof LetoActivity||activity instanceof GameTaskDetailActivity)){
            try {
                String startGames = GameProvider.getString(activity, GameProvider.GAME_CONTENT_URI, "start_game", "[]");
                // The stored value may be empty or a boolean string, and these are replaced with
                // "[]" so Gson parses them as an empty list.
                if(TextUtils.isEmpty(startGames) || "false".equalsIgnoreCase(startGames) || "true".equalsIgnoreCase(startGames)){
                    startGames ="[]";
                }
                Gson gson = new GsonBuilder().create();
                // A value that Gson parses to null is replaced by an empty list and written back.
                // For example, "[]" plus a resumed LetoActivity saves a one-element list holding
                // that class name.
                List<String> startGamesList = gson.fromJson(startGames, new TypeToken<ArrayList<String>>(){}.getType());
                if(startGamesList!=null){
                    String s = activity.getClass().getName();
                    // The contains check keeps each class name at most once, so two live instances
                    // of one class share a single entry.
                    if(!startGamesList.contains(s)){
                        startGamesList.add(s);
                    }

                }else {
                    startGamesList = new ArrayList<>();
                }
                String toJson = gson.toJson(startGamesList);
                Log.e("MyActivityLifecycle", "onActivityResumed activity = "+ "toJson=" +toJson  );
                GameProvider.save(activity, GameProvider.GAME_CONTENT_URI, "start_game", toJson);
            } catch (Exception e) {
                // Any exception, such as malformed JSON, skips the save and leaves the stored
                // value as it was.
                e.printStackTrace();
                Log.e("MyActivityLifecycle", "onActivityResumed: save=="+"message=" + e.getMessage() );
            }

        }
        if (ProcessInit.getInstance().isMainProcess()) {
            if (activity != null && activity instanceof UserLoginActivity) {
                // false is passed only while UserLoginActivity is resumed, and true for every
                // other activity.
                MainActivity.removeRecentTask(false);
            } else {
                MainActivity.removeRecentTask(true);
            }


            // onActivityPaused subtracts this from the pause time to get the stay duration.
            lastResumeTime = System.currentTimeMillis();
            boolean saveStartReason = false;
            // Runs only for the first resume after process start or after the background countdown
            // has fired, so each start yields one page type, one start reason and one start
            // statistic.
            if (!hasStarted || appInBackground) {
                // Each recognized entry page sets pageType and marks a push start when its origin
                // field or stats ref says push. saveStartReason then stops a splash from covering
                // the page the push opened.
                if (activity != null && activity instanceof DetailActivity) {
                    pageType = "detail";
                    if (((DetailActivity) activity).mFrom == Config.sFromPush) {
                        setAppStartReason(APP_START_REASON_PUSH);
                        saveStartReason = true;
                    }
                } else if (activity != null && activity instanceof WebActivity) {
                    pageType = "web";
                    if (((WebActivity) activity).mStatsParams != null && !TextUtils.isEmpty(((WebActivity) activity).mStatsParams.getRef())) {
                        if (((WebActivity) activity).mStatsParams.getRef().equals(AbstractStatistic.Ref.push.toString())) {
                            setAppStartReason(APP_START_REASON_PUSH);
                            saveStartReason = true;
                        }
                    }
                } else if (activity != null && activity instanceof VideoDetailActivity) {
                    pageType = "videodetail";
                    if (((VideoDetailActivity) activity).mFrom == Config.sFromPush) {
                        setAppStartReason(APP_START_REASON_PUSH);
                        saveStartReason = true;
                    }
                } else if (activity != null && activity instanceof ContentDetailActivity) {
                    pageType = "bbs_detail";
                    StatsParams params = ((ContentDetailActivity) activity).mStatsParams;
                    if (params != null && !TextUtils.isEmpty(params.getRef()) && AbstractStatistic.Ref.push.toString().equals(params.getRef())) {
                        setAppStartReason(APP_START_REASON_PUSH);
                        saveStartReason = true;
                    }
                }

                // Fallback for non-push starts. setAppStartReason would not overwrite PUSH anyway,
                // but this check skips the call.
                if (appStartReason == APP_START_REASON_UNKNOWN) {
                    setAppStartReason(APP_START_REASON_NORMAL);
                }

                // Paired with RedPackCountDownComponent.onStop in the background handler. The
                // lock-screen tools page and PopWindowAdActivity don't restart it.
                if (activity.getClass() != MyApplication.multiAppsConfig.getLockScreenToolsClass()) {
                    if(!(activity instanceof PopWindowAdActivity)) {
                        RedPackCountDownComponent.onRestart();
                    }
                }

                uploadAppStartReason(activity);
            }

            // A resume within 20 s of the last pause cancels the countdown, so switching between
            // activities never counts as going to the background.
            if (handler.hasMessages(EVENT_START_COUNT_DOWN_APP_BACKGROUND)) {
                handler.removeMessages(EVENT_START_COUNT_DOWN_APP_BACKGROUND);
            }
            // The activity is marked visible before recomputing, so calculateAppRunningState sees
            // the app as in the foreground.
            activityVisibility.put(activity, true);
            calculateAppRunningState();

            // This must be read before the two flags below are reset. It is true only when the
            // countdown fired while the app had already started.
            boolean returnedFromBackground = hasStarted && appInBackground;
            hasStarted = true;
            appInBackground = false;
            // 如果已经开始，没有开启闪屏，之前已经进入后台，并且启动原因为非push类型，则启动闪屏页
            if (returnedFromBackground && !needSplash && !saveStartReason) {
                // 需要判断冷启动开屏广告是否完成
                long splashInterval = SplashActivity.getSplashInterval();
                Log.i("MyActivityLifecycle", "need start splash SplashActivity.splashShowTime = " + SplashActivity.splashShowTime);
                Log.i("MyActivityLifecycle", "need start splash System.currentTimeMillis() = " + System.currentTimeMillis());
                Log.i("MyActivityLifecycle", "need start splash splashInterval = " + splashInterval);
                // A splash needs a recorded show time and more than splashInterval ms since it.
                // For example, with a 30000 ms interval, a return 20000 ms after the last splash
                // posts none.
                if (SplashActivity.splashShowTime != -1 && System.currentTimeMillis() - SplashActivity.splashShowTime > splashInterval) {
                    Class newsCls = MyApplication.multiAppsConfig.getLockScreenNewsClass();
                    Class toolsCls = MyApplication.multiAppsConfig.getLockScreenToolsClass();
                    // The lock-screen news and tools pages are never covered by the splash.
                    boolean canStart = newsCls != activity.getClass() && toolsCls != activity.getClass();
                    // While fly-up-game mode is on, this block returns on every path: no splash is
                    // posted.
                    if(LongPushUtils.isFlyUpGame()){
                        try {
                            // The list is read only for the log line, and every outcome returns.
                            String startGames = GameProvider.getString(activity, GameProvider.GAME_CONTENT_URI, "start_game", "[]");
                            Log.e("MyActivityLifecycle", "onActivityResumed: startGame==="+startGames );
                            if(TextUtils.isEmpty(startGames) || "[]".equalsIgnoreCase(startGames)){
                                return;
                            }
                            return;
                        } catch (Exception e) {
                            e.printStackTrace();
                            Log.e("MyActivityLifecycle", "onActivityResumed: startGame=="+"message=" + e.getMessage() );
                            return;
                        }
                    }
                    if (!(activity instanceof IxvoRoLockScreenActivity) && !(activity instanceof PopWindowAdActivity) && canStart) {
                        // While this config flag is set, the splash is skipped for this return.
                        // needSplash stays false, but appInBackground is already cleared, so no
                        // later resume retries it.
                        if (Config.sGuideAccessibilityPermission) {
                            return;
                        }
                        // The 50 ms post runs on the handler's thread after this callback returns,
                        // rather than opening a page from inside onActivityResumed.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                ActivityRouter.openSplashActivity(activity);
                            }
                        }, 50);
                        // This blocks further splash posts until the next background countdown
                        // clears it.
                        needSplash = true;
                    }
                }
            }
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Duration is pause time minus resume time, and clearing gameResumeTime caps it at one
        // report per resume. For example, a resume at 1000 and a pause at 61000 report 60000 ms
        // under page type leto_game.
        if (activity != null && activity instanceof LetoActivity) {
            long thisTime = System.currentTimeMillis();
            if (gameResumeTime > 0) {
                long duration = thisTime - gameResumeTime;
                gameResumeTime = 0;
                try {
                    String newsId = GlobalProvider.getString(activity, "key");
                    new DurationStatistic.Builder("duration")
                            .setPageType("leto_game")
                            .setNewsId(newsId)
                            .setDuration(duration)
                            .build()
                            .sendStatistic();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        if (ProcessInit.getInstance().isMainProcess()) {
            // Removing first keeps at most one countdown pending, so each pause restarts the full
            // 20-second window.
            if (handler.hasMessages(EVENT_START_COUNT_DOWN_APP_BACKGROUND)) {
                handler.removeMessages(EVENT_START_COUNT_DOWN_APP_BACKGROUND);
            }

            // Pausing an ad or reward-video page posts no countdown. If the app leaves from one of
            // them, the background is only detected after a later pause of another activity.
            if (!(activity instanceof PopWindowAdActivity) && !(activity instanceof PopRewardVideoTempActivity) && !(activity instanceof RewardVideoActivity) && !(activity instanceof TTRewardVideoActivity)) {
                Message message = handler.obtainMessage(EVENT_START_COUNT_DOWN_APP_BACKGROUND);
                handler.sendMessageDelayed(message, 20 * 1000);
            }
            // Measured from the last resume of any activity in this process, in milliseconds.
            long duration = System.currentTimeMillis() - lastResumeTime;
            if(TransDialogFragment.isDebug()) {
                Log.e("MyActivityLifecycle", "onActivityPaused activity = " + activity + "==" + "duration=" + duration);
            }
            // Stays of 1500 ms or less are not reported.
            if (duration > 1500) {
                new InStatistic.Builder().setDuration(duration).build().sendStatistic();
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (ProcessInit.getInstance().isMainProcess()) {
            Log.d("MyActivityLifecycle", "onActivityStopped activity = " + activity);
            // A stopped activity stays in the map as false until destroyed, so
            // calculateAppRunningState can still see it but doesn't count it.
            activityVisibility.put(activity, false);
            calculateAppRunningState();
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        Log.d("MyActivityLifecycle", "onActivitySaveInstanceState activity = " + activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        Log.e("MyActivityLifecycle", "onActivityDestroyed activity = "+activity);
        // Mirrors the resume path by removing the class name. If fly-up-game mode is off at
        // destroy time, the entry remains stored.
        if(activity != null && LongPushUtils.isFlyUpGame() && (activity instanceof LetoActivity|| activity instanceof GameTaskDetailActivity )){

            try {
                String startGames = GameProvider.getString(activity, GameProvider.GAME_CONTENT_URI, "start_game", "[]");
                if(TextUtils.isEmpty(startGames) || "false".equalsIgnoreCase(startGames) || "true".equalsIgnoreCase(startGames)){
                    startGames ="[]";
                }
                Gson gson = new GsonBuilder().create();
                List<String> startGamesList = gson.fromJson(startGames, new TypeToken<ArrayList<String>>(){}.getType());
                if(startGamesList!=null){
                    System.out.println();
                    String s = activity.getClass().getName();
                    // remove(Object) drops one occurrence, which is the only one because resume
                    // never adds duplicates.
                    if(startGamesList.contains(s))
                        startGamesList.remove(s);
                }else {
                    startGamesList = new ArrayList<>();
                }
                String toJson = gson.toJson(startGamesList);
                Log.e("MyActivityLifecycle", "onActivityDestroyed activity = "+ "toJson=" +toJson  );
                GameProvider.save(activity, GameProvider.GAME_CONTENT_URI, "start_game", toJson);
            } catch (Exception e) {
                e.printStackTrace();

            }

        }
        if (activity != null && activity instanceof TTLandingPageActivity) {
            AppManager.getInstance().finishActivity(activity);
        }
        if (ProcessInit.getInstance().isMainProcess()) {
            // Removing the activity drops its map reference, and the recompute is needed in case
            // it was the last visible activity.
            activityVisibility.remove(activity);
            calculateAppRunningState();
        }
    }

    /**
     * Sends one "start" statistic with the start type and pageType. pageType is "" when the entry
     * page is none of the four recognized ones.
     */
    private void uploadAppStartReason(Activity activity) {
        Log.d("MyActivityLifecycle", "uploadAppStartReason reason = " + appStartReason + " pageType = " + pageType);
        // Every reason other than PUSH, including UNKNOWN, is reported as "normal".
        String startType = (appStartReason == APP_START_REASON_PUSH) ? "push" : "normal";
        new AppStatistic.Builder("start")
                .setPullType(startType)
                .setPageType(pageType)
                .build()
                .sendStatistic();
    }

    /**
     * The app counts as in the foreground when any map value is true, and null values count as
     * false. The outcome is compared with appForeground to catch both transitions.
     */
    private void calculateAppRunningState() {
        boolean appCurForeground = false;
        if (!(activityVisibility.size() == 0)) {
            Set<Activity> activitySet = activityVisibility.keySet();
            for (Activity activity : activitySet) {
                appCurForeground = appCurForeground || (activityVisibility.get(activity) != null
                        && activityVisibility.get(activity));
            }
        }
        // This saves the foreground seconds not yet saved by heartbeats. For example, foreground
        // from 0 with beats at 5 s and 10 s saves 5 and 5, and a switch to the background at 12.8
        // s saves 12 - 10 = 2, for 12 in total.
        if (appForeground && !appCurForeground) {
            long durationInSeconds = (SystemClock.elapsedRealtime() - foregroundStartTime) / 1000;
            durationInSeconds -= foregroundDurationSeconds;
            Log.d("MyActivityLifecycle", "calculateAppRunningState durationInSeconds = " + durationInSeconds);
            saveForegroundDuration(durationInSeconds);
        }
        // On entering the foreground, this triggers the installed-app scan, restarts the second
        // count and schedules the first heartbeat 5 s later.
        if (!appForeground && appCurForeground) {
            handler.sendEmptyMessage(EVENT_APP_IN_FOREGROUND);
            foregroundStartTime = SystemClock.elapsedRealtime();
            foregroundDurationSeconds = 0;
            handler.sendEmptyMessageDelayed(EVENT_FORGROUND_HART_BEAT, 5000);
        } else if (!appCurForeground && handler.hasMessages(EVENT_FORGROUND_HART_BEAT)) {
            handler.removeMessages(EVENT_FORGROUND_HART_BEAT);
        }
        appForeground = appCurForeground;
    }

    /**
     * The total grows only when the key already holds a non-negative number. A missing key
     * defaults to "-1", and an unparsable value stays -1, so nothing is written in those cases.
     * For example, a stored "30" plus 5 becomes "35".
     */
    private void saveForegroundDuration(long durationSeconds) {
        SharedPreferences preferences = MyApplication.getInstance()
                .getSharedPreferences("app_usage_info", Context.MODE_PRIVATE);
        String storedDuration = preferences.getString("APP_FORGROUND_TIME_SINCE_BEGIN_WORK",
                "-1");
        long longStoredDuration = -1;
        try {
            longStoredDuration = Long.parseLong(storedDuration);
        } catch (Exception e) {
        }
        if (longStoredDuration < 0) {
            return;
        }
        long currentDuration = longStoredDuration + durationSeconds;
        Log.d("MyActivityLifecycle", "save tp preference currentDuration = " + currentDuration);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("APP_FORGROUND_TIME_SINCE_BEGIN_WORK", String.valueOf(currentDuration));
        // commit writes synchronously on the calling thread, which is the handler's or lifecycle
        // thread here.
        editor.commit();
    }

    /**
     * Message codes for MyHandler; the background countdown and heartbeat codes are also checked
     * and removed from the lifecycle callbacks.
     */
    private static final int EVENT_START_COUNT_DOWN_APP_BACKGROUND = 1;
    private static final int EVENT_FORGROUND_HART_BEAT = 2;
    private static final int EVENT_APP_IN_FOREGROUND = 3;

    class MyHandler extends Handler {
        private MyHandler() {
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that reach a non-main process are dropped.
            if (!ProcessInit.getInstance().isMainProcess()) {
                return;
            }
            switch (msg.what) {
                case EVENT_START_COUNT_DOWN_APP_BACKGROUND: {
                    Log.d("MyActivityLifecycle", "EVENT_START_COUNT_DOWN_APP_BACKGROUND");
                    if (ignoreAppBackground) {
                        Log.d("MyActivityLifecycle", "EVENT_START_COUNT_DOWN_APP_BACKGROUND ignoreAppBackground");
                    } else {
                        Log.d("MyActivityLifecycle", "EVENT_START_COUNT_DOWN_APP_BACKGROUND appBackground now");
                        // The service start and the red-pack stop run only on the first firing in
                        // a background period, so a repeated countdown doesn't start them again.
                        if (!appInBackground) {
                            if (LockScreenUtils.useTools()) {
                                try {
                                    Intent startIntent = new Intent(MyApplication.getInstance(), PopWindowAdService.class);
                                    startIntent.putExtra("EXTRA_KEY_START_REASON", 1);
                                    // An exception from startService is swallowed, so the state
                                    // resets below still run.
                                    MyApplication.getInstance().startService(startIntent);
                                } catch (Exception e) {
                                }
                            }

                            RedPackCountDownComponent.onStop();
                        }
                        // Clearing needSplash lets the next returning resume post a splash.
                        // UNKNOWN lets setAppStartReason record the new reason, and pageType is
                        // rebuilt on that resume.
                        appInBackground = true;
                        needSplash = false;
                        appStartReason = APP_START_REASON_UNKNOWN;
                        pageType = "";
                        ignoreAppBackground = false;
                    }
                    break;
                }
                case EVENT_FORGROUND_HART_BEAT: {
                    Log.d("MyActivityLifecycle", "handle message EVENT_FORGROUND_HART_BEAT");
                    // Once the app has left the foreground, no beat is rescheduled and the chain
                    // stops.
                    if (appForeground) {
                        // foregroundDurationSeconds becomes the whole seconds since foreground
                        // began, and only the growth since the last beat is saved.
                        long now = SystemClock.elapsedRealtime();
                        long oldDurationInSeconds = foregroundDurationSeconds;
                        foregroundDurationSeconds = (now - foregroundStartTime) / 1000;
                        Log.d("MyActivityLifecycle", "EVENT_FORGROUND_HART_BEAT durationInSeconds = " + foregroundDurationSeconds);
                        saveForegroundDuration(foregroundDurationSeconds - oldDurationInSeconds);
                        // The next beat is about 5 s later. Delays add up, but each beat measures
                        // from foregroundStartTime, so the saved total does not drift.
                        sendEmptyMessageDelayed(EVENT_FORGROUND_HART_BEAT, 5000);
                    }
                    break;
                }
                case EVENT_APP_IN_FOREGROUND: {
                    // 遍历一下应用
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // 子线程中执行
                                final List<ApplicationInfo> apps = MyApplication.getInstance().getApplicationContext()
                                        .getPackageManager().getInstalledApplications(0);
                                // getInstalledApplications runs on the worker thread, and the loop
                                // is posted back to the handler's thread 2 s later. Each package
                                // is reported as installed, and a failed query is swallowed.
                                if (apps != null) {
                                    handler.postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            for (ApplicationInfo info : apps) {
                                                ApkInstallManager.getsInstance().notifyAppInstallStateChange(info.packageName, true);
                                            }
                                        }
                                    }, 2000);
                                }
                            } catch (Exception e) {
                            }

                        }
                    }).start();
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * True while any tracked main-process activity is between resume and stop, as last computed by
     * calculateAppRunningState.
     */
    public boolean isForeground() {
        return appForeground;
    }

    /**
     * Returns false when a lock-screen, clean-result or full-screen ad page is currently marked
     * visible, and true otherwise, including when the map is empty.
     */
    public boolean needPopWindowAd() {
        boolean needPopAd = true;
        Set<Activity> activitySet = activityVisibility.keySet();
        for (Activity activity : activitySet) {
            if (activity instanceof IxvoRoLockScreenActivity ||
                    activity instanceof CleanResultActivity ||
                    activity instanceof FullScreenAdActiviy) {
                if (activityVisibility.get(activity) != null) {
                    if (activityVisibility.get(activity)) {
                        needPopAd = false;
                        break;
                    }
                }
            }
        }
        return needPopAd;
    }
}
