/*
 * Serializable request bean that adds an open_token field, preset to a fixed string, to
 * BaseRequestBean.
 */
package com.pelnefen.game.cgc.bean;

import com.pelnefen.game.base.bean.BaseRequestBean;

import java.io.Serializable;

public class TokenRequestBean extends BaseRequestBean implements Serializable {
    private String open_token = "YOUR_OPEN_TOKEN";
}
