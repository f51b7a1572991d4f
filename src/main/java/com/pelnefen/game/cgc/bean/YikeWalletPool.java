/*
 * A Serializable holder of one game's wallet-pool total, so it can be passed in Intent extras or
 * Bundles. The total is kept as a String, so nothing is parsed or rounded here.
 */
package com.pelnefen.game.cgc.bean;

import java.io.Serializable;

public class YikeWalletPool implements Serializable {
    private String gameId;
    private String gameName;
    private String allWalletPool;

    public String getGameId() {
        return gameId;
    }

    public String getGameName() {
        return gameName;
    }

    public String getAllWalletPool() {
        return allWalletPool;
    }
}
