package com.pelnefen.game.cgc.bean;

/**
 * One game's challenge award of a week: coupons won, the expected money share (in hundredths of
 * a yuan), the coins actually granted and the claim status.
 */
public class YikeChallengeAward {
    private String gameId;
    private String gameName;
    private String img;
    private int weekCouponNum;
    private int idealGetMoney;
    private int actualGetCoin;
    private int status;
    private String statusText;

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getImg() {
        return img;
    }

    public int getWeekCouponNum() {
        return weekCouponNum;
    }

    public int getIdealGetMoney() {
        return idealGetMoney;
    }

    public int getActualGetCoin() {
        return actualGetCoin;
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
