/*
 * Each getter appends a fixed path to getBaseUrl, which reads the system property anew, so a
 * changed value applies from the next call.
 */
package com.pelnefen.game.base.http;

/**
 * Addresses of the platform server; the base URL comes from the one setting "server.url".
 */
public class SdkApi {
    /**
     * The base is joined to paths without a separator, so a configured value must end in "/"; for
     * example, the base plus "api/game/detail" gives the detail address. When server.url is unset,
     * a built-in default is returned.
     */
    public static String getBaseUrl() {
        return System.getProperty("server.url", "https://api.example/");
    }

    public static String getGameLogUrl() {
        return getBaseUrl() + "statistic/game_log";
    }

    public static String getMgcAdShowDot() {
        return getBaseUrl() + "api/ad/showDot";
    }

    public static String getMgcAdClickDot() {
        return getBaseUrl() + "api/ad/clickDot";
    }

    public static String getGameDetailUrl() {
        return getBaseUrl() + "api/game/detail";
    }

    public static String getGameTaskUrl() {
        return getBaseUrl() + "api/game/tasks";
    }

    public static String getPlayTimeUrl() {
        return getBaseUrl() + "api/game/playtime";
    }

    public static String getCodeUrl() {
        return getBaseUrl() + "api/user/getCode";
    }

    public static String getVerifyUserUrl() {
        return getBaseUrl() + "api/user/verify";
    }

    public static String getLoginUrl() {
        return getBaseUrl() + "api/user/login";
    }

    public static String getApkDownloadReportUrl() {
        return getBaseUrl() + "statistic/apk_download";
    }
}
