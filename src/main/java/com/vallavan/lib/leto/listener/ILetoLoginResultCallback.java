/*
 * Receives the user id and mobile of a completed login.
 */
package com.vallavan.lib.leto.listener;

public interface ILetoLoginResultCallback {
    void onLoginSuccess(String userId, String mobile);
}
