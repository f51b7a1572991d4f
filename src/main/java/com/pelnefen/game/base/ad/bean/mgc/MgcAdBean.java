/*
 * One ad as the ad loaders receive it from the server: what to play, where a click leads, and
 * which URLs to call on exposure and click. exposeReportUrls groups its URL lists under string
 * keys, while clickReportUrls is a single list.
 */
package com.pelnefen.game.base.ad.bean.mgc;

import java.util.List;
import java.util.Map;

/**
 * A video ad the SDK plays itself. finalAdFrom: 1 ad api, 2 ad network, 3 default ad.
 * adActionType 2 downloads the advertised app (package dappName) from clickUrl; any other opens
 * clickUrl.
 */
public class MgcAdBean {
    public String title;
    public String videoUrl;
    public String clickUrl;
    public String dappName;
    public int adActionType;
    public int width;
    public int height;
    public int finalAdFrom;
    public String appId;
    public String posId;
    public String mgcExposeReportUrl;
    public String mgcClickReportUrl;
    public List<String> clickReportUrls;
    public Map<String, List<String>> exposeReportUrls;
    /** The ad network's video ad to show in place of this one, when the ad api names one. */
    public FallbackAd fallbackAd;

    /**
     * The ad network, its app id and its position id, in the form AdManager.createVideoAd takes
     * them.
     */
    public static class FallbackAd {
        public String platform;
        public String appId;
        public String posId;
    }
}
