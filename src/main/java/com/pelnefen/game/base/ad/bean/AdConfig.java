/*
 * AdManager receives two of these from the server, api and video; the getters return the raw
 * fields, and any of them may be null.
 */
package com.pelnefen.game.base.ad.bean;

/**
 * One ad platform's configuration; field names are the server's JSON keys.
 */
public class AdConfig {
    public int id;
    public String platform;
    public String app_id;
    public String video_pos_id;
    /**
     * The position id for horizontal videos, alongside video_pos_id.
     */
    public String video_horizontal_pos_id;

    public String getPlatform() {
        return platform;
    }

    public String getApp_id() {
        return app_id;
    }

    public String getVideo_pos_id() {
        return video_pos_id;
    }

    public String getVideo_horizontal_pos_id() {
        return video_horizontal_pos_id;
    }
}
