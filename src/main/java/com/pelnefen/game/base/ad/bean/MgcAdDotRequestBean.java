/*
 * A flat set of public fields, named as they are sent, that describes the ad, the game and the
 * device for one ad dot; nothing here fills or checks them.
 */
package com.pelnefen.game.base.ad.bean;

/**
 * What an ad show or click dot tells the platform; ad_op is 1 for a show, 2 for a click.
 */
public class MgcAdDotRequestBean {
    public String ad_app_id;
    public String ad_posId;
    public int pt;
    public String gameid;
    public String pack;
    public String gameagentid;
    public int origin;
    public String mobile;
    public String guid;
    public String code;
    public String macid;
    public String androidid;
    public String ua;
    public String imei;
    public String device_id;
    public String mac;
    public String network;
    public String userua;
    public String local_ip;
    public int ad_op;
}
