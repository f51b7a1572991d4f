package com.dalmerel.standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.pelnefen.game.cgc.util.CgcCryptoUtil;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the mini-game platform's CGC (yike) endpoints: game coins, recharge offers, profit
 * ranking and prize pools, kept per user id in {@link StandInServer#state}. Request bodies come
 * encrypted as CgcCryptoUtil makes them and are decrypted under the same setting's key.
 * Answers are {"code": 0, "data": ...} or a non-zero code with "msg".
 */
public final class PlatformRoutes {
    static final int START_COIN = 100;

    static void register(final StandInServer server) {
        server.state.put("cgc.rewards", "{\"preferential\":{\"type\":\"first\",\"typeId\":1,\"amount\":1,\"gameCoinOne\":100,\"coin\":10,\"additionaGameCoinOne\":50},"
                + "\"hot\":[{\"type\":\"hot\",\"typeId\":2,\"amount\":5,\"gameCoinOne\":500,\"coin\":50}],"
                + "\"limits\":[{\"type\":\"limit\",\"typeId\":3,\"amount\":9,\"gameCoinOne\":1000,\"coin\":90,\"additionaGameCoinOne\":100}]}");
        server.state.put("cgc.pools", "{\"pools\":[{\"gameId\":\"994804\",\"gameName\":\"game 1\",\"allWalletPool\":\"7000000\"}],"
                + "\"poolCuts\":[0.012,0.06,0.13,0.27,0.528]}");
        server.state.put("cgc.players", new ArrayList<>(Arrays.asList("Ming:320.5", "Hua:210.0", "Zhuang:88.8")));

        server.on("/cgc/coin/updateOne", request -> {
            JsonObject body = decrypt(request);
            String user = body.get("userId").getAsString();
            if (server.state.putIfAbsent("cgc.salt." + body.get("salt").getAsString(), user) != null) {
                return error(1002, "salt already used");
            }
            int coin = get(server, "cgc.coinOne." + user, 0) + body.get("delta").getAsInt();
            if (coin < 0) {
                return error(1001, "not enough game coins");
            }
            server.state.put("cgc.coinOne." + user, coin);
            return ok(new JsonObject());
        });
        server.on("/cgc/coin/get", request -> ok(coinOne(get(server, "cgc.coinOne." + decrypt(request).get("userId").getAsString(), 0))));
        server.on("/cgc/reward/list", request -> ok(JsonParser.parseString((String) server.state.get("cgc.rewards"))));
        server.on("/cgc/reward/recharge", request -> {
            JsonObject body = decrypt(request);
            String user = body.get("userId").getAsString();
            JsonObject item = findReward(JsonParser.parseString((String) server.state.get("cgc.rewards")).getAsJsonObject(), body.get("typeId").getAsInt());
            if (item == null) {
                return error(1004, "no such offer");
            }
            int coin = get(server, "cgc.coin." + user, START_COIN) - item.get("coin").getAsInt();
            if (coin < 0) {
                return error(1003, "not enough coins");
            }
            int coinOne = get(server, "cgc.coinOne." + user, 0) + item.get("gameCoinOne").getAsInt()
                    + (item.has("additionaGameCoinOne") ? item.get("additionaGameCoinOne").getAsInt() : 0);
            server.state.put("cgc.coin." + user, coin);
            server.state.put("cgc.coinOne." + user, coinOne);
            return ok(coinOne(coinOne));
        });
        server.on("/cgc/rank/profit", request -> {
            String user = decrypt(request).get("userId").getAsString();
            @SuppressWarnings("unchecked")
            List<String> entries = new ArrayList<>((List<String>) server.state.get("cgc.players"));
            entries.add(user + ":" + get(server, "cgc.coinOne." + user, 0));
            entries.sort((a, b) -> Double.compare(profit(b), profit(a)));
            JsonArray ranks = new JsonArray();
            JsonObject mine = null;
            for (int i = 0; i < entries.size(); i++) {
                String entry = entries.get(i);
                JsonObject row = new JsonObject();
                row.addProperty("rankNum", String.valueOf(i + 1));
                row.addProperty("nickName", entry.substring(0, entry.lastIndexOf(':')));
                row.addProperty("profit", profit(entry));
                row.addProperty("prize", i < 3 ? String.valueOf(500 / (i + 1)) : "");
                ranks.add(row);
                if (entry.startsWith(user + ":")) {
                    mine = row;
                }
            }
            JsonObject data = new JsonObject();
            data.add("personalInfo", mine);
            data.add("ranks", ranks);
            return ok(data);
        });
        server.on("/cgc/wallet/pool", request -> ok(JsonParser.parseString((String) server.state.get("cgc.pools"))));
    }

    static JsonObject decrypt(StandInServer.Request request) throws Exception {
        return JsonParser.parseString(decryptText(request.bodyText())).getAsJsonObject();
    }

    public static String decryptText(String text) throws Exception {
        byte[] sealed = Base64.getDecoder().decode(text.trim());
        byte[] key = System.getProperty(CgcCryptoUtil.KEY_PROPERTY, CgcCryptoUtil.DEFAULT_KEY).getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(sealed, 0, 16));
        return new String(cipher.doFinal(sealed, 16, sealed.length - 16), StandardCharsets.UTF_8);
    }

    private static JsonObject findReward(JsonObject rewards, int typeId) {
        List<JsonElement> items = new ArrayList<>();
        items.add(rewards.get("preferential"));
        rewards.getAsJsonArray("hot").forEach(items::add);
        rewards.getAsJsonArray("limits").forEach(items::add);
        for (JsonElement item : items) {
            if (item.getAsJsonObject().get("typeId").getAsInt() == typeId) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static double profit(String entry) {
        return Double.parseDouble(entry.substring(entry.lastIndexOf(':') + 1));
    }

    private static int get(StandInServer server, String key, int fallback) {
        Object value = server.state.get(key);
        return value == null ? fallback : (Integer) value;
    }

    private static JsonObject coinOne(int coin) {
        JsonObject data = new JsonObject();
        data.addProperty("gameCoinOne", coin);
        return data;
    }

    static String ok(JsonElement data) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", 0);
        answer.add("data", data);
        return answer.toString();
    }

    static String error(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer.toString();
    }
}
