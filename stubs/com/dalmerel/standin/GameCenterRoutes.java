package com.dalmerel.standin;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the mini-game platform server's game-center home endpoint. The server holds a game
 * table and the home page's sections (each naming its games by id, a ranking section its ranking
 * lists); the answer is built from them on each request. Tests may replace the sections in
 * {@link StandInServer#state} under {@link #SECTIONS}, or remove them.
 */
public class GameCenterRoutes {
    public static final String PATH = "/api/gamecenter/home";
    public static final String GAMES = "gamecenter.games";
    public static final String SECTIONS = "gamecenter.sections";
    /** The game center's type; 1 is a coin center. */
    public static final String TYPE = "gamecenter.type";

    static void register(final StandInServer server) {
        String base = server.url();
        Map<Integer, Map<String, Object>> games = new LinkedHashMap<>();
        for (int id = 1001; id <= 1012; id++) {
            // odd ids are H5 games, even ids mini-game packages; 1003 is not online, 1004 has no icon
            String packageUrl = id == 1003 ? "" : base + "games/" + id + (id % 2 == 1 ? "/index.html" : "/game.zip");
            games.put(id, game(id, "Game " + id, id == 1004 ? null : base + "icons/" + id + ".png", packageUrl, base));
        }
        server.state.put(GAMES, games);

        List<Map<String, Object>> sections = new ArrayList<>();
        sections.add(section(1, "Hot games", 18, 1, Arrays.asList(1001, 1002, 1003, 1004, 1005, 1006, 1007, 1008)));
        sections.add(section(2, "Game of the day", 3, 1, Arrays.asList(1005, 1006)));
        sections.add(section(3, "High coin", 5, 2, Arrays.asList(1007, 1008, 1009)));
        sections.add(section(4, "New games", 2, 1, Arrays.asList(1001, 1002, 1005, 1006, 1009, 1010)));
        sections.add(section(5, "Gallery", 6, 1, Arrays.asList(1010, 1011, 1012)));
        Map<String, Object> ranking = section(6, "Rankings", 7, 2, new ArrayList<Integer>());
        ranking.put("rankList", Arrays.asList(rank(61, "New", Arrays.asList(1001, 1002, 1005, 1006, 1007)),
                rank(62, "Popular", Arrays.asList(1008, 1009, 1010))));
        sections.add(ranking);
        sections.add(section(7, "Big pictures", 10, 2, Arrays.asList(1011, 1012)));
        sections.add(section(8, "Carousel", 1, 2, Arrays.asList(1001)));
        server.state.put(SECTIONS, sections);
        server.state.put(TYPE, 1);

        server.on(PATH, new StandInServer.Route() {
            @Override
            @SuppressWarnings("unchecked")
            public String handle(StandInServer.Request request) {
                Map<Integer, Map<String, Object>> table = (Map<Integer, Map<String, Object>>) server.state.get(GAMES);
                List<Map<String, Object>> held = (List<Map<String, Object>>) server.state.get(SECTIONS);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("gameCenterType", server.state.get(TYPE));
                data.put("gameCenterVersion", "1.0.1");
                if (held != null) {
                    List<Map<String, Object>> answer = new ArrayList<>();
                    for (Map<String, Object> section : held) {
                        Map<String, Object> copy = new LinkedHashMap<>(section);
                        copy.put("gameList", lookUp(table, (List<Integer>) section.get("gameList")));
                        List<Map<String, Object>> ranks = new ArrayList<>();
                        for (Map<String, Object> rank : (List<Map<String, Object>>) section.get("rankList")) {
                            Map<String, Object> rankCopy = new LinkedHashMap<>(rank);
                            rankCopy.put("gameList", lookUp(table, (List<Integer>) rank.get("gameList")));
                            ranks.add(rankCopy);
                        }
                        copy.put("rankList", ranks);
                        answer.add(copy);
                    }
                    data.put("gameCenterData", answer);
                }
                Map<String, Object> body = new LinkedHashMap<>();
                body.put("code", 200);
                body.put("msg", "");
                body.put("data", data);
                return new Gson().toJson(body);
            }
        });
    }

    private static List<Map<String, Object>> lookUp(Map<Integer, Map<String, Object>> table, List<Integer> ids) {
        List<Map<String, Object>> found = new ArrayList<>();
        for (Integer id : ids) {
            found.add(table.get(id));
        }
        return found;
    }

    private static Map<String, Object> game(int id, String name, String icon, String packageUrl, String base) {
        Map<String, Object> game = new LinkedHashMap<>();
        game.put("id", id);
        game.put("name", name);
        game.put("icon", icon);
        game.put("pic", base + "pictures/" + id + ".png");
        game.put("play_num", id * 3);
        game.put("game_date", "12-" + (id % 28 + 1));
        game.put("packageurl", packageUrl);
        game.put("backgroundcolor", "#4A90E2");
        game.put("textcolor", "#E8461E");
        game.put("marker", id % 2 == 0 ? "New" : "");
        game.put("publicity", "Play " + name);
        // what a game's container takes from its detail: 1004 shows no ads, 1008 plays landscape,
        // 1009 and 1010 are standalone games
        game.put("adEnabled", id != 1004);
        game.put("requestedOrientation", id == 1008 ? "landscape" : "portrait");
        game.put("standaloneGame", id == 1009 || id == 1010);
        return game;
    }

    public static Map<String, Object> section(int id, String name, int compact, int showMore, List<Integer> gameIds) {
        Map<String, Object> section = new LinkedHashMap<>();
        section.put("id", id);
        section.put("name", name);
        section.put("compact", compact);
        section.put("showmore", showMore);
        section.put("showtitle", 1);
        section.put("high_coin", compact == 5);
        section.put("coins", 10 * id);
        section.put("rewardcoefficient", 2);
        section.put("color_start", "#7E72FB");
        section.put("color_end", "#60D1FD");
        section.put("rankList", new ArrayList<Map<String, Object>>());
        section.put("gameList", gameIds);
        return section;
    }

    private static Map<String, Object> rank(int id, String name, List<Integer> gameIds) {
        Map<String, Object> rank = new LinkedHashMap<>();
        rank.put("id", id);
        rank.put("name", name);
        rank.put("gameList", gameIds);
        return rank;
    }
}
