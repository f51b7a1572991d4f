/*
 * Request payload that adds a game id and a coupon id to the fields of CgcBaseBean; both can only
 * be set here.
 */
package com.pelnefen.game.cgc.bean;

import android.content.Context;

public class CouponRequestBean extends CgcBaseBean {
    private String gameId;
    private String couponId;

    public CouponRequestBean(Context context) {
        super(context);
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }

    public void setCouponId(String couponId) {
        this.couponId = couponId;
    }
}
