package com.dalmerel.standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mini-game platform server's search, sign-in, coin and game-task endpoints and
 * its CGC challenge awards, kept per user id in {@link StandInServer#state}. It also adds the
 * challenge, sign-in and search sections to the game-center home page. Answers are
 * {"code": 0, "data": ...} or a non-zero code with "msg".
 */
public class TaskRoutes {
    public static final String HOT_GAMES = "search.hot";
    public static final String KEYWORDS = "search.keywords";
    /** Coins one user may gain on one day through coin adds. */
    private static final String DAILY_LIMIT = "coin.dailyLimit";
    static final int[] SIGNIN_COINS = {10, 20, 30, 40, 50, 60, 100};
    private static final Gson GSON = new Gson();

    @SuppressWarnings("unchecked")
    static void register(final StandInServer server) {
        server.state.put(HOT_GAMES, Arrays.asList(1001, 1002, 1005, 1006, 1007));
        server.state.put(KEYWORDS, Arrays.asList("Game 100", "Game 101", "Game 1007"));
        server.state.put(DAILY_LIMIT, 100000);
        List<Map<String, Object>> sections = (List<Map<String, Object>>) server.state.get(GameCenterRoutes.SECTIONS);
        sections.add(GameCenterRoutes.section(9, "Challenge", 14, 2, Arrays.asList(1001, 1002, 1005, 1006)));
        sections.add(GameCenterRoutes.section(10, "Sign in", 15, 2, new ArrayList<Integer>()));
        sections.add(GameCenterRoutes.section(11, "Search", 16, 2, new ArrayList<Integer>()));
        JsonObject pools = JsonParser.parseString((String) server.state.get("cgc.pools")).getAsJsonObject();
        for (String gameId : new String[]{"1001", "1002"}) {
            JsonObject pool = new JsonObject();
            pool.addProperty("gameId", gameId);
            pool.addProperty("gameName", "Game " + gameId);
            pool.addProperty("allWalletPool", gameId.equals("1001") ? "50000" : "80000");
            pools.getAsJsonArray("pools").add(pool);
        }
        server.state.put("cgc.pools", pools.toString());

        server.on("/api/search/home", request -> {
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("gameList", games(server, (List<Integer>) server.state.get(HOT_GAMES)));
            data.put("keywordList", server.state.get(KEYWORDS));
            return ok(data);
        });
        server.on("/api/search", request -> {
            String keyword = request.params().get("keyword").toLowerCase();
            List<Object> found = new ArrayList<>();
            for (Map<String, Object> game : ((Map<Integer, Map<String, Object>>) server.state.get(GameCenterRoutes.GAMES)).values()) {
                if (((String) game.get("name")).toLowerCase().contains(keyword)) {
                    found.add(game);
                }
            }
            return ok(found);
        });
        server.on("/api/signin/status", request -> ok(signinStatus(server, request.params().get("user_id"))));
        server.on("/api/signin", request -> {
            String user = request.params().get("user_id");
            String today = LocalDate.now().toString();
            if (today.equals(server.state.get("signin.last." + user))) {
                return PlatformRoutes.error(1, "already signed in today");
            }
            int signed = get(server, "signin.days." + user) % SIGNIN_COINS.length;
            int coins = SIGNIN_COINS[signed] * ("1".equals(request.params().get("video")) ? 2 : 1);
            server.state.put("signin.days." + user, signed + 1);
            server.state.put("signin.last." + user, today);
            server.state.put("coins." + user, get(server, "coins." + user) + coins);
            return ok(signinStatus(server, user));
        });
        server.on("/api/coin/add", request -> {
            String user = request.params().get("user_id");
            int coin = Integer.parseInt(request.params().get("coin"));
            String earnedKey = "coins.earned." + LocalDate.now() + "." + user;
            if (get(server, earnedKey) + coin > (Integer) server.state.get(DAILY_LIMIT)) {
                return PlatformRoutes.error(1001, "daily coin limit reached");
            }
            server.state.put(earnedKey, get(server, earnedKey) + coin);
            server.state.put("coins." + user, get(server, "coins." + user) + coin);
            return ok(signinStatus(server, user).get("coins"));
        });
        server.on("/api/coin/mintage", request -> {
            ((List<Map<String, String>>) server.state.computeIfAbsent("coin.mintages", key -> new ArrayList<>())).add(request.params());
            return ok(new JsonObject());
        });
        server.on("/api/task/list", request -> ok(tasks(server, request.params())));
        server.on("/api/task/reward", request -> {
            Map<String, Object> task = task(server, request.params());
            if (task == null || (Integer) task.get("taskState") != 5) {
                return PlatformRoutes.error(2001, "task not claimable");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("amount", task.get("amount"));
            return ok(data);
        });
        server.on("/api/task/report", request -> {
            Map<String, Object> task = task(server, request.params());
            if (task == null || (Integer) task.get("taskState") == 1 || (Integer) task.get("taskState") == 3) {
                return PlatformRoutes.error(2002, "task not achieved or already claimed");
            }
            task.put("taskState", 3);
            return ok(new JsonObject());
        });
        server.on("/cgc/challenge/award", request -> {
            String user = PlatformRoutes.decrypt(request).get("userId").getAsString();
            Object awards = server.state.get("challenge.awards." + user);
            if (awards == null) {
                JsonObject week = new JsonObject();
                week.add("lastWeek", awardList(award("1001", 12, 300, 0, 1, ""), award("1002", 0, 0, 0, 0, ""),
                        award("1005", 5, 0, 0, 3, "under review")));
                week.add("thisWeek", awardList(award("1001", 3, 0, 1500, 0, "playing"), award("1006", 2, 0, 1234, 0, "playing")));
                awards = week;
                server.state.put("challenge.awards." + user, awards);
            }
            return PlatformRoutes.ok((JsonObject) awards);
        });
    }

    @SuppressWarnings("unchecked")
    private static List<Object> games(StandInServer server, List<Integer> ids) {
        Map<Integer, Map<String, Object>> table = (Map<Integer, Map<String, Object>>) server.state.get(GameCenterRoutes.GAMES);
        List<Object> games = new ArrayList<>();
        for (Integer id : ids) {
            games.add(table.get(id));
        }
        return games;
    }

    private static Map<String, Object> signinStatus(StandInServer server, String user) {
        int signed = get(server, "signin.days." + user);
        boolean open = !LocalDate.now().toString().equals(server.state.get("signin.last." + user));
        if (open && signed == SIGNIN_COINS.length) {
            signed = 0;
        }
        List<Object> days = new ArrayList<>();
        for (int i = 0; i < SIGNIN_COINS.length; i++) {
            Map<String, Object> day = new LinkedHashMap<>();
            day.put("day", i + 1);
            day.put("coins", SIGNIN_COINS[i]);
            day.put("status", i < signed ? 1 : i == signed && open ? 2 : 0);
            days.add(day);
        }
        Map<String, Object> coins = new LinkedHashMap<>();
        coins.put("coins", get(server, "coins." + user));
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("coins", coins);
        data.put("signlist", days);
        return data;
    }

    /** A game's tasks, made the first time they are asked for: two of type 2 and two weekly ones. */
    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tasks(StandInServer server, Map<String, String> params) {
        String key = "tasks." + params.get("user_id") + "." + params.get("game_id");
        List<Map<String, Object>> tasks = (List<Map<String, Object>>) server.state.get(key);
        if (tasks == null) {
            long now = System.currentTimeMillis() / 1000;
            tasks = new ArrayList<>(Arrays.asList(
                    task(1, 2, "Daily login", "Open the game today", 50, "1", "1", 2, now, now + 7200),
                    task(2, 2, "Play 10 minutes", "Play for ten minutes", 100, "3", "10", 1, now, now + 7200),
                    task(3, 1, "Weekly challenge", "Win three rounds", 300, "3", "3", 5, now - 86400, now + 6 * 86400),
                    task(4, 1, "Weekly score", "Score 1000 points", 200, "1000", "1000", 3, now - 86400, now + 6 * 86400)));
            server.state.put(key, tasks);
        }
        return tasks;
    }

    private static Map<String, Object> task(StandInServer server, Map<String, String> params) {
        for (Map<String, Object> task : tasks(server, params)) {
            if (String.valueOf(task.get("task_id")).equals(params.get("task_id"))) {
                return task;
            }
        }
        return null;
    }

    private static Map<String, Object> task(int id, int type, String title, String desc, int amount, String cur, String total,
                                            int state, long begin, long end) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("task_id", id);
        task.put("type", type);
        task.put("title", title);
        task.put("desc", desc);
        task.put("amount", amount);
        task.put("cur_progress", cur);
        task.put("progress", total);
        task.put("taskState", state);
        task.put("begin_time", begin);
        task.put("end_time", end);
        return task;
    }

    private static JsonObject award(String gameId, int coupons, int coin, int money, int status, String statusText) {
        JsonObject award = new JsonObject();
        award.addProperty("gameId", gameId);
        award.addProperty("gameName", "Game " + gameId);
        award.addProperty("weekCouponNum", coupons);
        award.addProperty("actualGetCoin", coin);
        award.addProperty("idealGetMoney", money);
        award.addProperty("status", status);
        award.addProperty("statusText", statusText);
        return award;
    }

    private static JsonArray awardList(JsonObject... awards) {
        JsonArray list = new JsonArray();
        for (JsonObject award : awards) {
            list.add(award);
        }
        return list;
    }

    private static int get(StandInServer server, String key) {
        Object value = server.state.get(key);
        return value == null ? 0 : (Integer) value;
    }

    private static String ok(Object data) {
        Map<String, Object> answer = new LinkedHashMap<>();
        answer.put("code", 0);
        answer.put("data", data);
        return GSON.toJson(answer);
    }
}
