/*
 * Only setters exist, so whatever serializes it reads the fields, whose names become the keys;
 * unset ints stay 0 and unset strings stay null.
 */
package com.pelnefen.game.base.statistic;

/**
 * The ad part of a game-log statistic, sent as JSON.
 */
public class AdInfo {
    private int ad_type;
    private String app_id;
    private String channel_id;
    private String mobile;
    private int origin;

    public void setAd_type(int ad_type) {
        this.ad_type = ad_type;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setOrigin(int origin) {
        this.origin = origin;
    }
}
