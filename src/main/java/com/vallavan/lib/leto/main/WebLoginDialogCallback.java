/*
 * Passes the dialog's login result to the parent's onVerified, as if verification had returned it.
 */
package com.vallavan.lib.leto.main;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.LoginDialogHelper;

/**
 * The login dialog's user is the verified user the page asked for.
 */
final class WebLoginDialogCallback implements LoginDialogHelper.LoginListener {
    final WebLoginCallback parent;

    WebLoginDialogCallback(WebLoginCallback parent) {
        this.parent = parent;
    }

    @Override
    public final void onLoginSuccess(LoginResultBean bean) {
        this.parent.onVerified(bean);
    }
}
