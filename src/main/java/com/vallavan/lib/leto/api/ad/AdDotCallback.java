/*
 * Two-way outcome callback, with onDotSuccess or onDotFail called by AdDotHttpCallback.
 */
package com.vallavan.lib.leto.api.ad;

public interface AdDotCallback {
    void onDotSuccess();

    void onDotFail();
}
