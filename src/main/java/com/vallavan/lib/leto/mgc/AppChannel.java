/*
 * Each channel carries a lowercase string, which getValue returns.
 */
package com.vallavan.lib.leto.mgc;

/**
 * Distribution channels whose hosts handle a game's played time in their own way.
 */
public enum AppChannel {
    YKGAMEBOX("ykgamebox"),
    KX100("kx100");

    private final String _value;

    AppChannel(String value) {
        _value = value;
    }

    public String getValue() {
        return _value;
    }
}
