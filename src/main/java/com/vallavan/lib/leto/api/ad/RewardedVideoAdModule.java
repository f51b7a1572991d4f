/*
 * Serves rewarded video ads to a game through the create, show and load API calls. requestAd tries
 * the API loaders (adview or yike) when an API config exists; otherwise it tries a third-party MGC
 * video ad built by AdManager, and otherwise a cached or downloaded default ad. The callbacks
 * AdLoadCallback, RewardedAdListener and DefaultAdCallback write their results back into this
 * module's package-private fields. The flags showing, loaded, loading and played are the shared
 * state: show sets showing, loaders set loaded, and ShowAdTask plays only when showing and loaded
 * are true and played is false, so the task can be posted any number of times. Each chosen ad gets
 * MGC show and click report URLs built from device and user data.
 */
package com.vallavan.lib.leto.api.ad;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.vallavan.lib.leto.api.AbsModule;
import com.vallavan.lib.leto.api.LetoApi;
import com.vallavan.lib.leto.api.ad.mgc.video.MgcVideoListener;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.interfaces.ILetoContainerProvider;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.trace.LetoTrace;
import com.vallavan.lib.leto.utils.DeviceInfo;
import com.pelnefen.game.base.ad.AdManager;
import com.pelnefen.game.base.ad.BaseVideoAd;
import com.pelnefen.game.base.ad.IVideoAdListener;
import com.pelnefen.game.base.ad.bean.AdConfig;
import com.pelnefen.game.base.ad.bean.MgcAdDotRequestBean;
import com.pelnefen.game.base.ad.bean.mgc.MgcAdBean;
import com.pelnefen.game.base.ad.loader.AdViewLoader;
import com.pelnefen.game.base.ad.loader.DefaultAdLoader;
import com.pelnefen.game.base.ad.loader.YikeLoader;
import com.pelnefen.game.base.bean.ThirdUser;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.statistic.AdInfo;
import com.pelnefen.game.base.statistic.GameStatisticManager;
import com.pelnefen.game.base.statistic.StatisticEvent;
import com.pelnefen.game.base.util.BaseAppUtil;
import com.pelnefen.game.base.util.DialogUtil;
import com.pelnefen.game.base.util.DotDataEncoder;
import com.pelnefen.game.base.util.GameUtil;
import com.pelnefen.game.base.util.MacUtil;
import com.pelnefen.game.base.util.NetworkTypeUtil;

import java.net.URLEncoder;

@LetoApi(names = {
    "RewardedVideoAd_create",
    "RewardedVideoAd_show",
    "RewardedVideoAd_load"
})
public final class RewardedVideoAdModule extends AbsModule implements AdDotCallback
{
    // In-app player for MGC and default ads. The broadcast receiver also compares its downloadId
    // with finished downloads.
    MgcVideoAdView adPlayer;
    AppConfig config;
    BroadcastReceiver downloadReceiver;
    BaseVideoAd videoAd;
    MgcAdBean adBean;
    ViewGroup adContainer;
    Dialog dialog;
    // True from show() until the ad is dismissed or ads turn out to be disabled; a second show()
    // while this is true only logs.
    boolean showing = false;
    // Set once an ad has been shown, so a repeated ShowAdTask cannot show the same ad twice;
    // onResume and onPause only act on the player after this is set.
    boolean played = false;
    boolean receiverRegistered = false;
    // loaded and loading together stop requestAd from starting a second load while one is in
    // progress or an ad is ready.
    boolean loaded;
    boolean loading;
    MgcVideoListener pendingCallback;
    // 1 means the config asks for "portrait"; any other orientation becomes 2 in initAd.
    int orientation = 1;
    IVideoAdListener videoAdListener;
    boolean exposeReported = false;
    boolean clickReported = false;
    int retryCount = 3;
    // Last load path tried: 1 is the API loaders, 2 is loadMgcAd and 3 is the default ad.
    // RewardedAdListener retries only source 2.
    int adSource = 0;
    
    public RewardedVideoAdModule(ILetoContainer container, AppConfig config) {
        super(container);        
        // The receiver must exist before initAd registers it.
        downloadReceiver = new AdBroadcastReceiver(this);
        this.config = config;
        adContainer = container.getAdContainer();
        initAd();
    }
    
    public RewardedVideoAdModule(Context context, AppConfig config) {
        super(context);
        downloadReceiver = new AdBroadcastReceiver(this);
        this.config = config;
        // adContainer stays null when the context is neither a container nor a container provider.
        if(mContext instanceof ILetoContainer)
            adContainer = ((ILetoContainer)mContext).getAdContainer();
        else if(mContext instanceof ILetoContainerProvider)
            adContainer = ((ILetoContainerProvider)mContext).getLetoContainer().getAdContainer();
        initAd();
    }
    
    private void initAd() {
        adPlayer = new MgcVideoAdView(mContext);
        adPlayer.setLetoContainer(mLetoContainer);
        adPlayer.appConfig = config;
        IntentFilter packageFilter = new IntentFilter();
        packageFilter.addAction("android.intent.action.PACKAGE_ADDED");
        packageFilter.addDataScheme("package");
        IntentFilter downloadFilter = new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE");
        // The same receiver is registered for two filters. The single unregisterReceiver call in
        // onDestroy removes both registrations, and receiverRegistered keeps that call to one.
        mContext.registerReceiver(downloadReceiver, downloadFilter);
        mContext.registerReceiver(downloadReceiver, packageFilter);
        
        if(config.getRequestedOrientation().equalsIgnoreCase("portrait"))
            orientation = 1;
        else
            orientation = 2;
        receiverRegistered = true;
        videoAdListener = new RewardedAdListener(this);
        
        // Fetches the user's coin balance in the background; UserCoinCallback receives the result
        // with this module.
        MGCApiUtil.getUserCoin(
            mContext,
            new UserCoinCallback(this, mContext)
        );
    }
    
    public final void create(String appId, String jsonParams,
        IApiCallback callback) {
        // Clears the player and the retry budget, but loads nothing; load or show starts the
        // request.
        if(adPlayer != null)
            adPlayer.reset();
        retryCount = 3;
        handlerCallBackResult(callback, appId, 0, null);
    }
    

    public final void show(String appId, String jsonParams,
        IApiCallback callback) {
        // With ads disabled the call fails with code 1 and no dialog or load is started.
        if(!config.isAdEnabled()) {
            handlerCallBackResult(
                callback,
                "ad not enabled",
                1,
                null
            );
            return;
        }
        if(!showing) {       
            DialogUtil.showDialog(mContext, "");
            showing = true;
            // An ad that is already loaded or still loading is not requested again; the posted
            // ShowAdTask plays it once it is ready.
            if(!loaded && !loading)
                requestAd(); 
            scheduleShow();
        } else
            Log.i("video", "loading .....");
        // The callback always reports success here, even while the ad is still loading; playback
        // happens later through ShowAdTask.
        handlerCallBackResult(callback, appId, 0, null);
    }

    public final void load(String appId, String jsonParams,
        IApiCallback callback) {
        if(config.isAdEnabled()) {
            // Preload only: requestAd does nothing if an ad is already loaded or loading, and
            // without a prior show() the loaded ad is not played.
            requestAd();
        }
        
        handlerCallBackResult(callback, appId, 0, null);
    }
    
    final void requestAd() {
        if(loaded || loading)
            return;
        if(dialog != null && dialog.isShowing())
            dialog.dismiss();
        // Any earlier third-party ad is released so the next load starts from a fresh instance.
        if(videoAd != null) {
            videoAd.destroy();
            videoAd = null;
        }
        // Set before any loader runs, so a second call arriving during an asynchronous load
        // returns early.
        loading = true;
        AdManager adManager = AdManager.getInstance();
        if(adManager.apiAdConfig != null) {
            adSource = 1;
            final AdConfig adConfig = AdManager.getInstance().apiAdConfig;               
            if(adConfig == null) {
                if(! loadMgcAd())
                    loadDefaultAd();
            } else {
                AdInfo adInfo = new AdInfo();
                adInfo.setAd_type(5);
                adInfo.setApp_id(config.getAppId());
                adInfo.setChannel_id(BaseAppUtil.getChannelID(mContext));
                adInfo.setMobile(LoginManager.getMobile(mContext));
                adInfo.setOrigin(AdManager.getInstance().apiAdConfig.id);
                GameStatisticManager.statisticGameLog(mContext, 
                    config.getAppId(),
                    StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), 
                    config.getScene(), 
                    config.getClientKey(), 0, 0, "",
                    config.getPackageType(), config.getMgcGameVersion(), 
                    new Gson().toJson(adInfo),config.getCompact(),0,null);
                // AdLoadCallback stores the result on this module; on failure it falls back to
                // loadMgcAd and then loadDefaultAd.
                AdLoadCallback loadCallback = new AdLoadCallback(this, adConfig);
                // the platform decides which ad api serves the video
                AdConfig currentConfig = AdManager.getInstance().apiAdConfig;
                if(currentConfig != null && "adview".equalsIgnoreCase(currentConfig.getPlatform()))
                    AdViewLoader.loadVideo(mContext, adConfig.getApp_id(), adConfig.getVideo_pos_id(), loadCallback);
                else if(currentConfig != null && "yike".equalsIgnoreCase(currentConfig.getPlatform()))
                    YikeLoader.loadVideo(mContext, loadCallback);
                else
                    loadCallback.onAdsFailed("unknown platform");
            }
        } else {
            if(! loadMgcAd())
                loadDefaultAd();
        }
    }
    
    final void scheduleShow() {
        // Posting to HANDLER defers the show check until the current state changes are finished
        // and runs it on the handler's thread.
        HANDLER.post(new ShowAdTask(this));
    }

    final void loadDefaultAd() {
        adSource = 3;
        // When GameUtil returns no stored default ad, a request is logged and one is fetched with
        // DefaultAdLoader, and DefaultAdCallback continues from there. A stored ad is used at once
        // with app and position ids "1" and report origin 0.
        MgcAdBean defaultAdBean = GameUtil.loadDefaultAd(mContext);
        if(defaultAdBean == null) {
            AdInfo adInfo = new AdInfo();
            adInfo.setAd_type(5);
            adInfo.setApp_id(config.getAppId());
            adInfo.setChannel_id(BaseAppUtil.getChannelID(mContext));
            adInfo.setMobile(LoginManager.getMobile(mContext));
            adInfo.setOrigin(0);
            GameStatisticManager.statisticGameLog(mContext, 
                config.getAppId(),
                StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), 
                config.getScene(), 
                config.getClientKey(), 0, 0, "",
                config.getPackageType(), config.getMgcGameVersion(),
                new Gson().toJson(adInfo),config.getCompact(),0,null);
            DefaultAdLoader.loadVideo(mContext, new DefaultAdCallback(this));
        } else {
            loaded = true;
            loading = false;
            adBean = defaultAdBean;
            adBean.width = 640;
            adBean.height = 360;
            adBean.finalAdFrom = 3;
            adBean.appId = "1";
            adBean.posId = "1";
            // Report URLs need appId and posId, so they are built only after both are set.
            buildReportUrls(0);
            scheduleShow();
        }        
    }

    // Returns true only when a video ad exists and its load() was called. It returns false when
    // there is no video config, when no ad could be created, or on any exception, for example when
    // mContext is not an Activity, so callers can fall back to the default ad. An existing videoAd
    // is reused rather than created again.
    final boolean loadMgcAd() {
        try {
            adSource = 2;
            if(AdManager.getInstance().videoAdConfig != null) {
                if(videoAd == null) {
                    AdManager adManager = AdManager.getInstance();
                    Activity activity = (Activity) mContext;
                    // Worked example: with orientation 2 and a non-empty horizontal id "h", "h" is
                    // requested; in portrait, or when the horizontal id is empty, video_pos_id is
                    // used.
                    String posId = adManager.videoAdConfig != null ? adManager.videoAdConfig.getVideo_pos_id() : "";
                    // landscape games use the horizontal position when one is configured
                    String videoPosId = orientation == 2 && adManager.videoAdConfig != null
                            && !TextUtils.isEmpty(adManager.videoAdConfig.getVideo_horizontal_pos_id())
                            ? adManager.videoAdConfig.getVideo_horizontal_pos_id() : posId;
                    videoAd = adManager.createVideoAd(
                        adManager.videoAdConfig != null ? adManager.videoAdConfig.getPlatform() : null,
                        activity, adContainer,
                        adManager.videoAdConfig != null ? adManager.videoAdConfig.getApp_id() : "",
                        videoPosId, orientation, videoAdListener);
                }
                if(videoAd != null) {
                    AdInfo adInfo = new AdInfo();
                    adInfo.setAd_type(5);
                    adInfo.setApp_id(config.getAppId());
                    adInfo.setChannel_id(BaseAppUtil.getChannelID(mContext));
                    adInfo.setMobile(LoginManager.getMobile(mContext));
                    adInfo.setOrigin(AdManager.getInstance().videoAdConfig.id);
                    GameStatisticManager.statisticGameLog(mContext, 
                        config.getAppId(),
                        StatisticEvent.LETO_INGAMEAD_REQUEST.ordinal(), 
                        config.getScene(), 
                        config.getClientKey(), 0, 0, "",
                        config.getPackageType(), config.getMgcGameVersion(),
                        new Gson().toJson(adInfo),config.getCompact(),0,null);
                    // A bean is created if none exists, so that the report fields below have a
                    // home. An existing bean keeps its other fields.
                    if(adBean == null)
                        adBean = new MgcAdBean();
                    adBean.finalAdFrom = 2;
                    adBean.appId = AdManager.getInstance().videoAdConfig.app_id;
                    // Repeats the same portrait or horizontal choice as videoPosId, so the
                    // reported position matches the requested one.
                    adBean.posId = orientation == 1 || TextUtils.isEmpty(AdManager.getInstance().videoAdConfig.video_horizontal_pos_id) ? AdManager.getInstance().videoAdConfig.video_pos_id : AdManager.getInstance().videoAdConfig.video_horizontal_pos_id;
                    buildReportUrls(AdManager.getInstance().videoAdConfig.id);
                    if(videoAd != null) {
                        videoAd.load();                    
                        return true;                        
                    }
                    
                    return false;
                }
            } 
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final void onDotSuccess() {
        LetoTrace.d("AdModule", "dot success");
    }

    @Override
    public final void onDotFail() {
        LetoTrace.d("AdModule", "dot fail");
    }

    @Override
    public final void onCreate() {
        LetoTrace.d("VideoAdModule", "onCreate");
    }

    @Override
    public final void onResume() {
        // Only an ad that has already been shown, with its bean still present, is resumed in the
        // in-app player.
        if(played) {
            if(adBean == null)
                return; 
            if(adPlayer != null)
                adPlayer.resume();
        }
    }

    @Override
    public final void onPause() {
        if(played) {        
            if(adBean == null)
                return;        
            if(adPlayer != null) {
                boolean playing = false;
                if(adPlayer.videoPlayer != null)
                    playing = adPlayer.videoPlayer.isPlaying();
                // Pauses only while the video player is actually playing.
                if(playing)
                    adPlayer.pause();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();        
        // Unregistering twice would throw, so the flag limits this to once.
        if(receiverRegistered) {
            mContext.unregisterReceiver(downloadReceiver);
            receiverRegistered = false;
        }
        if(dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        adBean = null;
        if(videoAd != null) {
            videoAd.destroy();
            videoAd = null;
        }
        if(adPlayer != null) {
            adPlayer.reset();
            adPlayer = null;
        }
    }

    // Requires adBean to be non-null with appId and posId already set. It fills one request bean
    // with game, user and device data and serializes it twice: first with ad_op 1 for the show
    // URL, then with ad_op 2 for the click URL, so the ad_op change must stay between the two
    // encodings. The JSON bytes are passed through DotDataEncoder, URL-encoded and appended as the
    // mgc query parameter. If any step throws, the bean keeps its previous report URLs.
    final void buildReportUrls(int origin) {
        String agentid = BaseAppUtil.getChannelID(mContext);
        MgcAdDotRequestBean mgcAdDotRequestBean = new MgcAdDotRequestBean();
        mgcAdDotRequestBean.ad_app_id = adBean.appId;
        mgcAdDotRequestBean.ad_posId = adBean.posId;
        mgcAdDotRequestBean.pt = 5;
        mgcAdDotRequestBean.gameid = config != null ? config.getAppId() : "";
        mgcAdDotRequestBean.pack = mContext.getPackageName();
        mgcAdDotRequestBean.gameagentid = agentid;
        mgcAdDotRequestBean.origin = origin;
        mgcAdDotRequestBean.mobile = LoginManager.getUserId(mContext);
        ThirdUser thirdUser = GameUtil.getThirdUserInfo(mContext);
        if(thirdUser != null)
            mgcAdDotRequestBean.guid = thirdUser.getGuid();
        String androidid = DeviceInfo.getAndroidID(mContext);
        // Android ID plus the current millisecond time, for example "abc_1700000000000", so every
        // build gets a new code.
        mgcAdDotRequestBean.code = androidid + "_" + System.currentTimeMillis();
        mgcAdDotRequestBean.macid = MacUtil.getMacAddress(mContext);
        mgcAdDotRequestBean.androidid = androidid;
        mgcAdDotRequestBean.ua = DeviceInfo.getUserAgent(mContext);
        mgcAdDotRequestBean.imei = DeviceInfo.getIMEI(mContext);
        mgcAdDotRequestBean.device_id = DeviceInfo.getAndroidID(mContext);
        mgcAdDotRequestBean.mac = MacUtil.getMacAddress(mContext);
        mgcAdDotRequestBean.network = NetworkTypeUtil.getNetworkType(mContext);
        mgcAdDotRequestBean.userua = DeviceInfo.getUserAgent(mContext);
        mgcAdDotRequestBean.local_ip = DeviceInfo.getIPAddress(mContext);
        mgcAdDotRequestBean.ad_op = 1;
        try {
            String reportShowUrl = SdkApi.getMgcAdShowDot() + "?mgc=" + URLEncoder.encode(DotDataEncoder.encode(new Gson().toJson(mgcAdDotRequestBean).getBytes()), "utf-8");
            mgcAdDotRequestBean.ad_op = 2;
            String reportClickUrl = SdkApi.getMgcAdClickDot() + "?mgc=" + URLEncoder.encode(DotDataEncoder.encode(new Gson().toJson(mgcAdDotRequestBean).getBytes()), "utf-8");
            adBean.mgcExposeReportUrl = reportShowUrl;
            adBean.mgcClickReportUrl = reportClickUrl;
        } catch (Exception e) {
            
        }
    }
}
