/*
 * Holds one gameCoinOne count with a getter only; it stays 0 unless filled from outside the class.
 */
package com.pelnefen.game.cgc.bean;

public class GameCoinBean {
    private int gameCoinOne;

    public int getGameCoinOne() {
        return gameCoinOne;
    }
}
