/*
 * Coin update answer parsed by Gson.
 */
package com.renrimex.blockchain.model.bean.usercenter;

/**
 * The server's answer to a coin update; code 1000 is success.
 */
public class GoldCoinInfoResult {
    /**
     * 1000 means success.
     */
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
