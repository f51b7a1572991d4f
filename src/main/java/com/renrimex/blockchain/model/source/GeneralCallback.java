/*
 * Callback interface for the result of a data request.
 */
package com.renrimex.blockchain.model.source;

/**
 * The answer of a data request.
 */
public interface GeneralCallback {
    /**
     * response is the parsed answer.
     */
    void onSuccess(Object response);

    void onFail(int errCode, String errMsg);
}
