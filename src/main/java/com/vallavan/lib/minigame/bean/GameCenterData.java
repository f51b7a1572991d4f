/*
 * Data bean for one game-center section, filled by Gson from the server's field names as written.
 * It is Serializable so a whole section can travel in an Intent extra, as
 * SingleGameListActivity.start sends it. The rank and sign-in day types in its lists are
 * Serializable too, which serializing those lists needs. signinList is the only field with a
 * setter, so code can fill it after parsing.
 */
package com.vallavan.lib.minigame.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One section ("module") of the game-center home page, filled by Gson.
 */
public class GameCenterData implements Serializable {
    private int id;
    private String name;
    private String icon;
    private int compact;
    private int showmore;
    private int showtitle;
    private String styleCode;
    /**
     * Defaults to false when the JSON lacks the field.
     */
    private boolean high_coin;
    private String coins_icon;
    private int coins;
    private int rewardcoefficient;
    private String color_start;
    private String color_end;
    private String min_name;
    /**
     * Each list is null when the JSON has no such array, so readers must check.
     */
    private List<GameCenterData_Rank> rankList;
    private List<GameCenterData_Game> gameList;
    private List<SigninStatusResultBean.SigninDay> signinList;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public int getCompact() {
        return compact;
    }

    /**
     * showmore 1 shows the "more" link, any other value hides it.
     */
    public boolean isShowMore() {
        return showmore == 1;
    }

    public int getShowtitle() {
        return showtitle;
    }

    public boolean isHighCoin() {
        return high_coin;
    }

    public String getCoins_icon() {
        return coins_icon;
    }

    public int getCoins() {
        return coins;
    }

    public int getRewardcoefficient() {
        return rewardcoefficient;
    }

    public String getColor_start() {
        return color_start;
    }

    public String getColor_end() {
        return color_end;
    }

    public String getMin_name() {
        return min_name;
    }

    public List<GameCenterData_Rank> getRankList() {
        return rankList;
    }

    public List<GameCenterData_Game> getGameList() {
        return gameList;
    }

    public List<SigninStatusResultBean.SigninDay> getSigninList() {
        return signinList;
    }

    public void setSigninList(List<SigninStatusResultBean.SigninDay> signinList) {
        this.signinList = signinList;
    }
}
