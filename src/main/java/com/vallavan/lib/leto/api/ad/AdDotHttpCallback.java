/*
 * Turns an OkHttp call's outcome into an AdDotCallback: network failures and non-2xx responses
 * lead to onDotFail, and 2xx responses lead to onDotSuccess. A null callback makes it do nothing.
 */
package com.vallavan.lib.leto.api.ad;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

final class AdDotHttpCallback implements Callback {
    final AdDotCallback callback;

    AdDotHttpCallback(AdDotCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (callback != null)
            callback.onDotFail();
    }

    @Override
    public void onResponse(Call call, Response response) {
        boolean success = response.isSuccessful();
        // The response is closed before the callback runs, so the connection is released even if
        // the callback throws.
        response.close();
        if (callback != null) {
            if (success)
                callback.onDotSuccess();
            else
                callback.onDotFail();
        }
    }
}
