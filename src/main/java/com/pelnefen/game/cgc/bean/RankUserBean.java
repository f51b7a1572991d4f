/*
 * One ranking entry: a numeric profit plus text for rank number, nickname, prize and avatar URL,
 * all exposed read-only.
 */
package com.pelnefen.game.cgc.bean;

public class RankUserBean {
    private double profit;
    /**
     * Kept as text rather than a number, so it is returned exactly as stored.
     */
    private String rankNum;
    private String nickName;
    private String prize;

    private String avatarUrl;

    public double getProfit() {
        return profit;
    }

    public String getRankNum() {
        return rankNum;
    }

    public String getPrize() {
        return prize;
    }

    public String getNickName() {
        return nickName;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }
}
