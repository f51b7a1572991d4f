package com.dalmerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the mini-game platform's ad endpoints: the ad configuration ("ad.config.api",
 * "ad.config.video" in {@link StandInServer#state}), the video ads of its ad apis ("adview" knows
 * the positions in "ad.adview.positions") and its default ad, the show and click dots (decoded
 * and kept in "ad.dots"), the user's reward videos left today ("ad.leftVideoTimes") and the
 * platform's coin settings ("coin.enabled", "coin.rmbRatio").
 */
final class AdRoutes {
    static void register(final StandInServer server) {
        server.state.put("ad.config.video", "{\"id\":2,\"platform\":\"toutiao\",\"app_id\":\"tt_app\",\"video_pos_id\":\"tt_video\"}");
        server.state.put("ad.adview.positions", Collections.singletonList("adview_video"));
        server.state.put("ad.leftVideoTimes", 10);
        server.state.put("coin.enabled", true);
        server.state.put("coin.rmbRatio", 10000);
        final List<JsonObject> dots = Collections.synchronizedList(new ArrayList<JsonObject>());
        server.state.put("ad.dots", dots);

        server.on("/api/ad/config", request -> {
            JsonObject config = new JsonObject();
            config.add("api", json(server, "ad.config.api"));
            config.add("video", json(server, "ad.config.video"));
            return PlatformRoutes.ok(config);
        });
        server.on("/api/ad/adview", request -> ((List<?>) server.state.get("ad.adview.positions")).contains(request.query.get("pos_id"))
                ? PlatformRoutes.ok(ads(server, null)) : PlatformRoutes.error(1, "unknown position"));
        server.on("/api/ad/yike", request -> {
            JsonObject fallback = new JsonObject();
            fallback.addProperty("platform", "toutiao");
            fallback.addProperty("appId", "tt_app");
            fallback.addProperty("posId", "tt_yike");
            return PlatformRoutes.ok(ads(server, fallback));
        });
        server.on("/api/ad/default", request -> PlatformRoutes.ok(ads(server, null)));
        for (final String dot : new String[] {"show", "click"}) {
            server.on("/api/ad/" + dot + "Dot", request -> {
                JsonObject data = JsonParser.parseString(new String(Base64.getDecoder().decode(request.query.get("mgc")),
                        StandardCharsets.UTF_8)).getAsJsonObject();
                data.addProperty("dot", dot);
                dots.add(data);
                return PlatformRoutes.ok(JsonNull.INSTANCE);
            });
        }
        server.on("/api/user/coin", request -> {
            JsonObject coin = new JsonObject();
            coin.addProperty("left_video_times", (Integer) server.state.get("ad.leftVideoTimes"));
            coin.addProperty("coin_enabled", (Boolean) server.state.get("coin.enabled"));
            coin.addProperty("coin_rmb_ratio", (Integer) server.state.get("coin.rmbRatio"));
            return PlatformRoutes.ok(coin);
        });
    }

    private static JsonElement json(StandInServer server, String key) {
        Object value = server.state.get(key);
        return value == null ? JsonNull.INSTANCE : JsonParser.parseString((String) value);
    }

    /** One video ad of an app to download; a yike ad may carry the network ad to show instead. */
    private static JsonArray ads(StandInServer server, JsonObject fallbackAd) {
        JsonObject ad = new JsonObject();
        ad.addProperty("title", "Ad game");
        ad.addProperty("videoUrl", server.url() + "ad/video.mp4");
        ad.addProperty("clickUrl", server.url() + "ad/adgame.apk");
        ad.addProperty("dappName", "com.example.adgame");
        ad.addProperty("adActionType", 2);
        ad.add("fallbackAd", fallbackAd);
        JsonArray ads = new JsonArray();
        ads.add(ad);
        return ads;
    }
}
