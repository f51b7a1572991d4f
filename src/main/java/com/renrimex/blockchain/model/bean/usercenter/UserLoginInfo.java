/*
 * The logged-in user, stored as JSON and read back with Gson.
 */
package com.renrimex.blockchain.model.bean.usercenter;

/**
 * The logged-in user.
 */
public class UserLoginInfo {
    /**
     * Sent as "guid" together with the token when coins are updated.
     */
    private String guid;
    /**
     * Sent as "token" to vouch for the guid.
     */
    private String token;
    private String phone;
    private String avatarUrl;
    private String nickName;

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
