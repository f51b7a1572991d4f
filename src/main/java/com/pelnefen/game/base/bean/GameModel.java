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
}
