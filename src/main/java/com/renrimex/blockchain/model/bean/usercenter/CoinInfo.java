/*
 * Holds the origins of coins.
 */
package com.renrimex.blockchain.model.bean.usercenter;

public class CoinInfo {
    /** Where coins come from. */
    public enum CoinComeType {
        /**
         * updateCoinInfo sends the constant's name as "type".
         */
        TYPE_LETO_GAME,
        TYPE_LETO_GAME_REWARD
    }
}
