/*
 * Builds one shared map of parameters for requests to the app server; DigitUnion adds "du_id" to
 * the same map.
 */
package com.renrimex.blockchain.apputils;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The parameters every request to the app server carries.
 */
public class RequestParamsManager {
    public static final Map<String, String> sParameter = new HashMap<>();

    /**
     * Copies Config's values at call time, so call it after Config is filled; later changes to
     * Config do not reach the map.
     */
    public static void initParams(Context context) {
        sParameter.put("pkg", Config.appPackage);
        sParameter.put("version", Config.appVersion);
        sParameter.put("channel", Config.publishId);
    }
}
