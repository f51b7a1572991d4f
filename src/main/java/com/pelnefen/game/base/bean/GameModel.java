/*
 * Gson fills the fields by name, both from the server's data and from the cached JSON files in
 * GameUtil, so renaming a field changes the key it expects. Callers only read it. Serializable
 * lets it pass between components. GameUtil compares id when removing duplicate records and uses
 * it to name detail files.
 */
package com.pelnefen.game.base.bean;

import java.io.Serializable;

/**
 * A game's detail as the platform server sends it.
 */
public class GameModel implements Serializable {
    private int id;
    private String name;
    private String icon;
    private String apkurl;
    private String apkpackagename;
    private String requestedOrientation;
    private boolean adEnabled;
    private boolean standaloneGame;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getApkurl() {
        return apkurl;
    }

    public String getApkpackagename() {
        return apkpackagename;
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
}
