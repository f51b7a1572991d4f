/*
 * Holds one coin award's values, all fixed at construction. A subclass supplies
 * notifyMintageResult, the way the result gets back to whoever made the request.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

/**
 * A coin award a game asks the host to mint; the host answers through notifyMintageResult.
 */
public abstract class MintageRequest {
    private final Context context;
    private final int requestType;
    private final String gameId;
    private final int coin;

    /**
     * Only requestType and coin can be read from outside.
     */
    public MintageRequest(Context context, int requestType, String gameId, int coin) {
        this.context = context;
        this.requestType = requestType;
        this.gameId = gameId;
        this.coin = coin;
    }

    public int getRequestType() {
        return requestType;
    }

    public int getCoin() {
        return coin;
    }

    public abstract void notifyMintageResult(MintageResult result);
}
