/*
 * Lets a JS API implementation hand back its result as one string.
 */
package com.vallavan.lib.leto.interfaces;

/**
 * Receives the result string of one JS API call.
 */
public interface IApiCallback {
    void onResult(String result);
}
