/*
 * Reply of api/task/reward; amount is 0 when the reply lacks it.
 */
package com.vallavan.lib.minigame.bean;

/**
 * The coins a task pays, as the server decides them.
 */
public class GameRewardResultBean {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
