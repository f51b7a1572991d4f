/*
 * Static fields make this state shared by the whole process. It isn't saved, so it resets when the
 * process ends.
 */
package com.vallavan.lib.minigame.model;

import com.vallavan.lib.minigame.bean.GameCenterData_Game;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * State shared by the game-center pages.
 */
public class SharedData {
    /**
     * Set by the page that shows the coin center; sections then show their coin badges.
     */
    public static boolean isCoinCenter;

    /**
     * Keyed by the game id as a string. A later list with the same id overwrites the icon, and the
     * map is not synchronized.
     */
    private static final Map<String, String> _gameIcons = new HashMap<>();

    /**
     * Remembers the icons of the games a list brought, so pages holding only a game id can show them.
     */
    public static void putGameIcons(List<GameCenterData_Game> games) {
        if (games != null) {
            for (GameCenterData_Game game : games) {
                _gameIcons.put(String.valueOf(game.getId()), game.getIcon());
            }
        }
    }

    /**
     * Returns null for an id no list has put yet.
     */
    public static String getGameIconUrl(String gameId) {
        return _gameIcons.get(gameId);
    }
}
