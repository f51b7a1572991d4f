/*
 * Built from an app id and then filled in two steps: setGameInfo with the name and icon the launch
 * carried, and later setGameModel with the fetched game detail, which overwrites that name and
 * icon. Screens read it through getters, and the orientation defaults to portrait.
 */
package com.vallavan.lib.leto.config;

import com.pelnefen.game.base.bean.GameModel;

/**
 * Configuration of one mini-game: its ids, orientation, ad switch and the values its
 * statistics carry. Field names are the JSON keys of the game's detail.
 */
public class AppConfig {
    private String appId;
    private String srcAppId;
    private String gameName;
    private String iconUrl;
    private String apkUrl;
    private String packageName;
    /**
     * Stays portrait unless a game detail gives an orientation.
     */
    private String requestedOrientation = "portrait";
    private boolean adEnabled;
    private boolean standaloneGame;
    private int scene;
    private String clientKey;
    private int packageType;
    private String mgcGameVersion;
    private int compact;

    public AppConfig(String appId) {
        this.appId = appId;
    }

    public void setSrcAppId(String srcAppId) {
        this.srcAppId = srcAppId;
    }

    public void setGameInfo(String gameName, String iconUrl) {
        this.gameName = gameName;
        this.iconUrl = iconUrl;
    }

    /** Takes the name, icon, app, orientation, ad switch and standalone flag of the game's detail. */
    public void setGameModel(GameModel model) {
        // The detail's name and icon replace what the launch passed, even when the detail's values
        // are empty.
        setGameInfo(model.getName(), model.getIcon());
        apkUrl = model.getApkurl();
        packageName = model.getApkpackagename();
        // A null orientation keeps the current value, so portrait remains the default.
        if (model.getRequestedOrientation() != null) {
            requestedOrientation = model.getRequestedOrientation();
        }
        // The ad and standalone flags stay false until a detail has been applied.
        adEnabled = model.isAdEnabled();
        standaloneGame = model.isStandaloneGame();
    }

    public String getAppId() {
        return appId;
    }

    public String getSrcAppId() {
        return srcAppId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getApkUrl() {
        return apkUrl;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getRequestedOrientation() {
        return requestedOrientation;
    }

    public boolean isAdEnabled() {
        return adEnabled;
    }

    public boolean isStandaloneGame() {
        return standaloneGame;
    }

    public int getScene() {
        return scene;
    }

    public String getClientKey() {
        return clientKey;
    }

    public int getPackageType() {
        return packageType;
    }

    public String getMgcGameVersion() {
        return mgcGameVersion;
    }

    public int getCompact() {
        return compact;
    }
}
