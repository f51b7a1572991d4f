/*
 * Request payload that adds one game id, settable only, to the context-based fields of
 * CgcBaseBean.
 */
package com.pelnefen.game.cgc.bean;

import android.content.Context;

public class GameRequestBean extends CgcBaseBean {
    private String gameId;

    public GameRequestBean(Context context) {
        super(context);
    }

    public void setGameId(String gameId) {
        this.gameId = gameId;
    }
}
