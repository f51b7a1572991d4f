/*
 * Request payload that extends CgcBaseBean with one gameCoinTwo amount, set through a setter and
 * never read in this class.
 */
package com.pelnefen.game.cgc.bean;

import android.content.Context;

public class GameCoinTwoRequestBean extends CgcBaseBean {
    private int gameCoinTwo;

    public GameCoinTwoRequestBean(Context context) {
        super(context);
    }

    public void setGameCoinTwo(int gameCoinTwo) {
        this.gameCoinTwo = gameCoinTwo;
    }
}
