package com.dalmerel.standin;

import com.google.gson.Gson;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stand-in for the mini-game platform server's endpoints behind a running game: game detail (from
 * the game table of {@link GameCenterRoutes}, with the apps in {@link #APKS}), play-time tasks
 * (each done once per user, its coins added to the user's coins), played time, login code, user
 * verification and login, APK download reports; and the game packages, served from its data
 * folder ({@link #DATA_PROPERTY}, default target/standin-data) at /games/&lt;id&gt;/game.zip,
 * where it puts a plain one for each mini-game that has none.
 */
public class ContainerRoutes {
    public static final String DATA_PROPERTY = "standin.data";
    /** Game id to {apkurl, apkpackagename}: the games that offer an app. */
    public static final String APKS = "container.apks";
    /** Game id to its play-time tasks. */
    public static final String TASKS = "container.tasks";
    private static final Gson GSON = new Gson();

    public static File dataDir() {
        return new File(System.getProperty(DATA_PROPERTY, "target/standin-data"));
    }

    @SuppressWarnings("unchecked")
    static void register(final StandInServer server) {
        server.files("/games/", new File(dataDir(), "games"));
        // a plain page for each mini-game package of the game table that the data folder lacks
        for (Map<String, Object> game : ((Map<Integer, Map<String, Object>>) server.state.get(GameCenterRoutes.GAMES)).values()) {
            File zip = new File(dataDir(), "games/" + game.get("id") + "/game.zip");
            if (((String) game.get("packageurl")).endsWith("/game.zip") && !zip.isFile()) {
                zip.getParentFile().mkdirs();
                try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
                    out.putNextEntry(new ZipEntry("service.html"));
                    out.write(("<p>" + game.get("name") + "</p>").getBytes(StandardCharsets.UTF_8));
                } catch (IOException e) {
                    throw new UncheckedIOException(e);
                }
            }
        }
        Map<String, String[]> apks = new LinkedHashMap<>();
        apks.put("1002", new String[]{server.url() + "apks/1002.apk", "com.example.game1002"});
        server.state.put(APKS, apks);
        Map<String, List<Map<String, Object>>> tasks = new LinkedHashMap<>();
        tasks.put("1002", new ArrayList<>(Arrays.asList(task(1, "Play a minute", 10, 60), task(2, "Play five minutes", 30, 300))));
        server.state.put(TASKS, tasks);

        server.on("/api/game/detail", request -> {
            String appId = request.params().get("app_id");
            Map<String, Object> game = ((Map<Integer, Map<String, Object>>) server.state.get(GameCenterRoutes.GAMES)).get(Integer.valueOf(appId));
            if (game == null) {
                return "{\"code\":1,\"msg\":\"no such game\"}";
            }
            Map<String, Object> detail = new LinkedHashMap<>(game);
            String[] apk = ((Map<String, String[]>) server.state.get(APKS)).get(appId);
            if (apk != null) {
                detail.put("apkurl", apk[0]);
                detail.put("apkpackagename", apk[1]);
            }
            return ok(detail);
        });
        server.on("/api/game/tasks", request -> {
            Map<String, String> params = request.params();
            Set<Object> done = done(server, params);
            List<Map<String, Object>> left = new ArrayList<>();
            for (Map<String, Object> task : tasks(server, params)) {
                if (!done.contains(task.get("task_id"))) {
                    left.add(task);
                }
            }
            return ok(left);
        });
        server.on("/api/game/playtime", request -> {
            Map<String, String> params = request.params();
            String key = "container.playtime." + params.get("user_id") + "." + params.get("app_id");
            long total = (Long) server.state.getOrDefault(key, 0L) + Long.parseLong(params.get("duration"));
            server.state.put(key, total);
            // the tasks this time completes are done for the user, once; their coins go to the user's coins
            String coins = "coins." + params.get("user_id");
            Set<Object> done = done(server, params);
            for (Map<String, Object> task : tasks(server, params)) {
                if (((Number) task.get("progress")).longValue() <= total && done.add(task.get("task_id"))) {
                    server.state.put(coins, (Integer) server.state.getOrDefault(coins, 0) + ((Number) task.get("amount")).intValue());
                }
            }
            return ok(total);
        });
        server.on("/api/user/getCode", request -> {
            String code = UUID.randomUUID().toString().replace("-", "");
            server.state.put("container.code." + code, request.params().get("user_id") + "." + request.params().get("app_id"));
            return ok(code);
        });
        server.on("/api/user/verify", request -> {
            Map<String, String> params = request.params();
            if (params.getOrDefault("mobile", "").isEmpty()) {
                return "{\"code\":1001,\"msg\":\"login required\"}";
            }
            return ok(user(params));
        });
        server.on("/api/user/login", request -> {
            Map<String, String> params = request.params();
            if (!params.getOrDefault("mobile", "").matches("\\d{11}")) {
                return "{\"code\":1,\"msg\":\"invalid mobile number\"}";
            }
            return ok(user(params));
        });
        server.on("/statistic/apk_download", request -> "{\"code\":0,\"msg\":\"\"}");
    }

    @SuppressWarnings("unchecked")
    private static List<Map<String, Object>> tasks(StandInServer server, Map<String, String> params) {
        List<Map<String, Object>> tasks = ((Map<String, List<Map<String, Object>>>) server.state.get(TASKS)).get(params.get("app_id"));
        return tasks == null ? new ArrayList<Map<String, Object>>() : tasks;
    }

    /** The ids of the game's play-time tasks the user has done. */
    @SuppressWarnings("unchecked")
    private static Set<Object> done(StandInServer server, Map<String, String> params) {
        String key = "container.tasksDone." + params.get("user_id") + "." + params.get("app_id");
        server.state.putIfAbsent(key, ConcurrentHashMap.newKeySet());
        return (Set<Object>) server.state.get(key);
    }

    private static Map<String, Object> task(int id, String title, int amount, int seconds) {
        Map<String, Object> task = new LinkedHashMap<>();
        task.put("task_id", id);
        task.put("title", title);
        task.put("amount", amount);
        task.put("progress", seconds);
        return task;
    }

    private static Map<String, Object> user(Map<String, String> params) {
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("user_id", params.get("user_id"));
        user.put("mobile", params.get("mobile"));
        user.put("token", Integer.toHexString((params.get("user_id") + params.get("mobile")).hashCode()));
        return user;
    }

    private static String ok(Object data) {
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("code", 0);
        body.put("msg", "");
        body.put("data", data);
        return GSON.toJson(body);
    }
}
