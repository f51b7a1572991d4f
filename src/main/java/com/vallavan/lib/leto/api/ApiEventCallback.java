/*
 * Pairs a result callback with the JS event name and callback id it belongs to, both fixed at
 * construction, and leaves onResult to subclasses.
 */
package com.vallavan.lib.leto.api;

import com.vallavan.lib.leto.interfaces.IApiCallback;

/**
 * A callback that remembers the JS event and callback id it answers.
 */
public abstract class ApiEventCallback implements IApiCallback {
    private final String mEvent;
    private final String mCallbackId;

    public ApiEventCallback(String event, String callbackId) {
        mEvent = event;
        mCallbackId = callbackId;
    }

    public String getEvent() {
        return mEvent;
    }

    public String getCallbackId() {
        return mCallbackId;
    }

    @Override
    public abstract void onResult(String result);
}
