/*
 * Holds one entry of the challenge-award response. Only status has a setter, so callers can change
 * the shown state locally without a new request. Every other value can only arrive by reflective
 * deserialization. The status codes and the unit of money come from the class comment, and
 * statusText supplies the wording for code 3.
 */
package com.pelnefen.game.cgc.bean;

/**
 * One game's challenge award of a week. Money is in hundredths of a yuan. status: 0 not enrolled,
 * 1 claimable, 2 claimed, 3 see statusText.
 */
public class YikeChallengeAward {
    private String gameId;
    private String img;
    private String gameName;
    private int weekCouponNum;
    private int actualGetCoin;
    private int idealGetMoney;
    private int status;
    private String statusText;

    public String getGameId() {
        return gameId;
    }

    public String getImg() {
        return img;
    }

    public String getGameName() {
        return gameName;
    }

    public int getWeekCouponNum() {
        return weekCouponNum;
    }

    public int getActualGetCoin() {
        return actualGetCoin;
    }

    public int getIdealGetMoney() {
        return idealGetMoney;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatusText() {
        return statusText;
    }
}
