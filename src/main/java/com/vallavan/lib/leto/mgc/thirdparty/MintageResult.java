/*
 * Mutable result passed to MintageRequest.notifyMintageResult: the coins minted, or an error code
 * and message. An unset field reads as 0 or null.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

public class MintageResult {
    private int coin;
    private int errCode;
    private String errMsg;

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }
}
