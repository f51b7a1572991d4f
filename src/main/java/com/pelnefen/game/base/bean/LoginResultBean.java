/*
 * Gson fills these fields by name from the answer's data; LoginDialogHelper stores user_id and
 * mobile through LoginManager.
 */
package com.pelnefen.game.base.bean;

/**
 * The logged-in user as the platform server answers a login or a verification.
 */
public class LoginResultBean {
    private String user_id;
    private String mobile;
    private String token;

    public String getUser_id() {
        return user_id;
    }

    public String getMobile() {
        return mobile;
    }
}
