package com.dalmerel.standin;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The app's own server: coin updates (a balance per user) and the statistics it records; also the
 * mini-game SDK's game logs.
 */
class AppRoutes {
    static void register(StandInServer server) {
        final Map<String, Integer> balances = new ConcurrentHashMap<>();
        final List<Map<String, String>> stats = new CopyOnWriteArrayList<>();
        server.state.put("coin_balances", balances);
        server.state.put("stats", stats);
        final List<Map<String, String>> gameLogs = new CopyOnWriteArrayList<>();
        server.state.put("game_logs", gameLogs);
        server.on("/coin/update", request -> {
            Map<String, String> params = request.params();
            String guid = params.get("guid");
            if (guid == null || guid.isEmpty() || params.get("token") == null) {
                return "{\"code\":1001,\"msg\":\"not logged in\"}";
            }
            int balance = balances.merge(guid, Integer.parseInt(params.get("coin")), Integer::sum);
            return "{\"code\":1000,\"msg\":\"ok\",\"data\":{\"coin\":" + balance + "}}";
        });
        server.on("/stat", request -> {
            stats.add(request.params());
            return "{\"code\":1000}";
        });
        server.on("/statistic/game_log", request -> {
            gameLogs.add(request.params());
            return "{\"code\":0}";
        });
    }
}
