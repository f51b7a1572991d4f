/*
 * Adds a settable mobile number field to the MobileBaseBean request payload.
 */
package com.pelnefen.game.cgc.bean;

import android.content.Context;

public class MobileRequestBean extends MobileBaseBean {
    private String mobile;

    public MobileRequestBean(Context context) {
        super(context);
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
