/*
 * Gson bean for one game in a list. It extends GameModel, which supplies the id, name and icon
 * that the pages read. packageurl is passed to Leto when a game is opened, and all fields are
 * read-only after parsing.
 */
package com.vallavan.lib.minigame.bean;

import com.pelnefen.game.base.bean.GameModel;

/**
 * One game of a game-center list, filled by Gson. An empty packageurl marks a game not online yet.
 */
public class GameCenterData_Game extends GameModel {
    private String pic;
    /**
     * Zero when the JSON lacks the field.
     */
    private int play_num;
    private String game_date;
    private String packageurl;
    private String backgroundcolor;
    private String textcolor;
    private String marker;
    private String publicity;

    public String getPic() {
        return pic;
    }

    public int getPlay_num() {
        return play_num;
    }

    public String getGame_date() {
        return game_date;
    }

    public String getPackageurl() {
        return packageurl;
    }

    public String getBackgroundcolor() {
        return backgroundcolor;
    }

    public String getTextcolor() {
        return textcolor;
    }

    public String getMarker() {
        return marker;
    }

    public String getPublicity() {
        return publicity;
    }
}
