package com.pelnefen.game.base.http;

/**
 * Addresses of the platform server; the base URL comes from the one setting "server.url".
 */
public class SdkApi {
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
}
