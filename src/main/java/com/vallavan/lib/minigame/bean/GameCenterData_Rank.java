/*
 * Serializable so rankList can travel inside GameCenterData. gameList is an ArrayList, the type
 * NewMoreRankingFragment.getInstance takes.
 */
package com.vallavan.lib.minigame.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * One ranking list of a ranking section, filled by Gson.
 */
public class GameCenterData_Rank implements Serializable {
    private int id;
    private String name;
    private ArrayList<GameCenterData_Game> gameList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public ArrayList<GameCenterData_Game> getGameList() {
        return gameList;
    }
}
