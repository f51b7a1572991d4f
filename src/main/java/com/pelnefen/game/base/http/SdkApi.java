package com.pelnefen.game.base.http;

/**
 * URLs of the mini-game platform server. The base comes from the one base-URL setting, the system
 * property server.url.
 */
public class SdkApi {
    private static final String DEFAULT_BASE_URL = "https://api.mgc-games.example/";

    public static String getBaseUrl() {
        return System.getProperty("server.url", DEFAULT_BASE_URL);
    }

    public static String getGameLogUrl() {
        return getBaseUrl() + "statistic/game_log";
    }
}
