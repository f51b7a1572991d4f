/*
 * Static settings filled at start and read across the app. RequestParamsManager copies appPackage,
 * appVersion and publishId into the request parameters, and OppoPush registers with appPackage and
 * appSimpleName, so these must be set before those calls run.
 */
package com.renrimex.blockchain.apputils;

/**
 * The app's settings, filled at start.
 */
public class Config {
    public static String WX_APP_ID;
    public static String WX_APP_SECRET;
    public static String appSimpleName;
    public static String appPackage;
    public static String appVersion;
    /**
     * Sent as the "channel" request parameter, and holds "default" until something assigns it.
     */
    public static String publishId = "default";
    public static String tongdunId = "";
    public static boolean sGuideAccessibilityPermission = false;
    /** The mFrom value of a page opened from a push message. */
    public static int sFromPush = 1;

    public enum SERVER_URLS {
        USER_WALLET_INFO_H5;

        /**
         * Each constant's url is null until assigned.
         */
        public String url;
    }
}
