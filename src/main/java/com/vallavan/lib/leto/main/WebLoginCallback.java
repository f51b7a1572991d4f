/*
 * Handles the user-verification result for WebViewFragment. A verified user is sent to the page as
 * Gson JSON through verificationUserNotify. When login is required, the built-in login dialog is
 * shown unless the host registered its own login callback; in that case the host's custom login is
 * used.
 */
package com.vallavan.lib.leto.main;

import com.google.gson.Gson;
import com.vallavan.lib.leto.Leto;
import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.login.LoginDialogHelper;
import com.pelnefen.game.base.request.VerifyUserRequest;

final class WebLoginCallback implements VerifyUserRequest.Callback {
    final WebViewFragment fragment;

    WebLoginCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVerified(LoginResultBean bean) {
        if (bean != null && this.fragment.webView != null) {
            String url = "javascript:verificationUserNotify('" + (new Gson()).toJson(bean) + "')";
            this.fragment.webView.loadUrl(url);
        }

    }

    @Override
    public final void onLoginRequired() {
        if (Leto.getInstance().getLoginCallBack() == null) {
            // An open dialog is dismissed before a new one is created, so the fragment refers to
            // only one login dialog.
            if (this.fragment.loginDialog != null && this.fragment.loginDialog.isShowing()) {
                this.fragment.loginDialog.dismiss();
            }

            this.fragment.loginDialog = (new LoginDialogHelper()).showLoginDialog(this.fragment.getActivity(), new WebLoginDialogCallback(this));
        } else {
            Leto.getInstance().showCustomLogin(this.fragment.getActivity(), new WebCustomLoginCallback(this));
        }

    }
}
