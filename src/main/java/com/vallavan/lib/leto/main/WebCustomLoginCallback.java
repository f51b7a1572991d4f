/*
 * Saves the host's user as the login and then verifies it with the parent as the callback, so the
 * page gets the same answer as from a direct verification.
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.login.LoginManager;
import com.pelnefen.game.base.request.VerifyUserRequest;
import com.vallavan.lib.leto.listener.ILetoLoginResultCallback;

/**
 * Takes the user of the host's own login and verifies it again for the page.
 */
final class WebCustomLoginCallback implements ILetoLoginResultCallback {
    final WebLoginCallback parent;

    WebCustomLoginCallback(WebLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onLoginSuccess(String userId, String mobile) {
        // Saved first so that verification runs for this user.
        LoginManager.saveLogin(this.parent.fragment.getActivity(), userId, mobile);
        VerifyUserRequest.verify(this.parent.fragment.getActivity(), this.parent);
    }
}
