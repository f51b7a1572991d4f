/*
 * Captures the package name and the current user id when constructed. Gson serialization turns
 * these private fields into the keys "packageName" and "userId", so the id is whatever
 * LoginManager returned at that moment.
 */
package com.pelnefen.game.cgc.bean;

import android.content.Context;

import com.pelnefen.game.base.bean.BaseRequestBean;
import com.pelnefen.game.base.login.LoginManager;

/**
 * Common fields of the CGC requests, filled from the Context.
 */
public class CgcBaseBean extends BaseRequestBean {
    private String packageName;
    private String userId;

    public CgcBaseBean(Context context) {
        packageName = context.getPackageName();
        userId = LoginManager.getUserId(context);
    }
}
