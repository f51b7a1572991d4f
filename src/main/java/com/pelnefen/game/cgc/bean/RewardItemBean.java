/*
 * One reward entry, all read-only through getters. It holds a text type and image URL, plus
 * integers for type id, amount, gameCoinOne, coin, additionaGameCoinOne and state. The integers
 * stay 0 unless the fields are filled from outside the class.
 */
package com.pelnefen.game.cgc.bean;

public class RewardItemBean {
    private String type;
    private String imgUrl;
    private int typeId;
    private int amount;
    private int gameCoinOne;
    private int coin;
    private int additionaGameCoinOne;
    private int state;

    public String getType() {
        return type;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public int getTypeId() {
        return typeId;
    }

    public int getAmount() {
        return amount;
    }

    public int getGameCoinOne() {
        return gameCoinOne;
    }

    public int getAdditionaGameCoinOne() {
        return additionaGameCoinOne;
    }

    public int getState() {
        return state;
    }

    public int getCoin() {
        return coin;
    }
}
