/*
 * Gson fills the games and keywords from the api/search/home reply.
 */
package com.vallavan.lib.minigame.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * The search page's home: hot games and keywords from the server, history from the local cache.
 */
public class SearchWordResultBean {
    private List<GameCenterData_Game> gameList;
    private List<String> keywordList;
    /**
     * Transient, so Gson neither reads nor writes it; only GameSearchActivity sets it, from the
     * local history file.
     */
    private transient ArrayList<String> historyList;

    public List<GameCenterData_Game> getGameList() {
        return gameList;
    }

    public List<String> getKeywordList() {
        return keywordList;
    }

    public List<String> getHistoryList() {
        return historyList;
    }

    public void setHistoryList(ArrayList<String> historyList) {
        this.historyList = historyList;
    }
}
