/*
 * Builds the four API modules listed in MODULES by reflection, records which module answers each
 * name in its LetoApi annotation, and sends each JS call to a public module method found by name.
 * A module whose construction fails is logged and left out, so its APIs answer as unknown.
 * Lifecycle calls go to the modules in MODULES order, and after onDestroy the registry knows no
 * APIs.
 */
package com.vallavan.lib.leto.api;

import android.content.Context;

import com.pelnefen.game.cgc.api.CgcProfitRankingApi;
import com.pelnefen.game.cgc.api.CgcRechargeApi;
import com.pelnefen.game.cgc.api.CgcYikeApi;
import com.vallavan.lib.leto.api.ad.RewardedVideoAdModule;
import com.vallavan.lib.leto.config.AppConfig;
import com.vallavan.lib.leto.interfaces.IApiCallback;
import com.vallavan.lib.leto.interfaces.ILetoContainer;
import com.vallavan.lib.leto.trace.LetoTrace;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Creates the API modules of one game, finds each by its {@link LetoApi} names and calls the
 * method for a JS call; forwards the host's lifecycle to every module. Call it on the main thread.
 */
public class ApiRegistry {
    private static final String TAG = "ApiRegistry";
    static final Class<?>[] MODULES = {CgcYikeApi.class, CgcRechargeApi.class, CgcProfitRankingApi.class, RewardedVideoAdModule.class};

    private final AppConfig mAppConfig;
    private final List<AbsModule> mModules = new ArrayList<>();
    private final Map<String, AbsModule> mApis = new HashMap<>();

    public ApiRegistry(Context context, AppConfig appConfig, ILetoContainer container) {
        mAppConfig = appConfig;
        for (Class<?> moduleClass : MODULES) {
            try {
                AbsModule module = create(moduleClass, context, appConfig);
                // A module built from a bare context gets the registry's container, unless it
                // already set one itself.
                if (module.mLetoContainer == null) {
                    module.mLetoContainer = container;
                }
                mModules.add(module);
                // When two modules list the same name, the later one in MODULES answers it;
                // onCreate runs only after the module's names are registered.
                for (String name : moduleClass.getAnnotation(LetoApi.class).names()) {
                    mApis.put(name, module);
                }
                module.onCreate();
            } catch (Exception e) {
                LetoTrace.e(TAG, "create module " + moduleClass.getName() + " failed: " + e);
            }
        }
    }

    private static AbsModule create(Class<?> moduleClass, Context context, AppConfig appConfig) throws Exception {
        // A public (Context, AppConfig) constructor is preferred; otherwise a public (Context)
        // constructor must exist, or NoSuchMethodException is thrown and the constructor caller
        // logs it.
        for (Constructor<?> constructor : moduleClass.getConstructors()) {
            Class<?>[] types = constructor.getParameterTypes();
            if (types.length == 2 && types[0] == Context.class && types[1] == AppConfig.class) {
                return (AbsModule) constructor.newInstance(context, appConfig);
            }
        }
        return (AbsModule) moduleClass.getConstructor(Context.class).newInstance(context);
    }

    /**
     * Calls the module method for apiName: the name itself, or the part after "_" for names like
     * "RewardedVideoAd_show". An unknown name or a failed call answers code 1.
     */
    public void invoke(String apiName, String jsonParams, IApiCallback callback) {
        AbsModule module = mApis.get(apiName);
        if (module == null) {
            LetoTrace.e(TAG, "no module for api " + apiName);
            callback.onResult(AbsModule.packageResultData(1, null));
            return;
        }
        // indexOf returns -1 when there is no underscore, so substring(0) keeps the whole name:
        // "login" calls login, and "RewardedVideoAd_show" calls show. Only the first underscore
        // counts.
        String methodName = apiName.substring(apiName.indexOf('_') + 1);
        try {
            // getMethod finds only public methods, inherited ones included, with exactly this
            // parameter list.
            Method method = module.getClass().getMethod(methodName, String.class, String.class, IApiCallback.class);
            // Without an AppConfig the module gets an empty app id.
            method.invoke(module, mAppConfig == null ? "" : mAppConfig.getAppId(), jsonParams, callback);
        } catch (Exception e) {
            // Reflection wraps anything thrown inside the module method, so the cause is logged
            // instead of the wrapper.
            LetoTrace.e(TAG, apiName + " failed: " + (e instanceof InvocationTargetException ? e.getCause() : e));
            callback.onResult(AbsModule.packageResultData(1, null));
        }
    }

    public void onResume() {
        for (AbsModule module : mModules) {
            module.onResume();
        }
    }

    public void onPause() {
        for (AbsModule module : mModules) {
            module.onPause();
        }
    }

    public void onDestroy() {
        for (AbsModule module : mModules) {
            module.onDestroy();
        }
        // Clearing both collections makes later invoke calls answer code 1 and later lifecycle
        // calls do nothing.
        mModules.clear();
        mApis.clear();
    }
}
