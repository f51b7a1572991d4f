/*
 * Builds the dialog from resources that MResource looks up by name at run time. Tapping the OK
 * view posts the current user id, guest or not, together with the trimmed mobile to the login URL.
 * The answer comes back on the main thread through HttpCallbackDecode. On success the returned
 * user is stored through LoginManager, the dialog closes and the listener is told. On failure the
 * dialog stays open.
 */
package com.pelnefen.game.base.login;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.pelnefen.game.base.bean.LoginResultBean;
import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.http.SdkApi;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.OkHttpUtil;
import com.pelnefen.game.base.util.ToastUtil;

import okhttp3.FormBody;
import okhttp3.Request;

/**
 * The SDK's own login dialog: the user logs in with a mobile number; the user the server answers
 * becomes the current user.
 */
public class LoginDialogHelper {
    public interface LoginListener {
        void onLoginSuccess(LoginResultBean bean);
    }

    public Dialog showLoginDialog(final Context context, final LoginListener listener) {
        final Dialog dialog = new Dialog(context, MResource.getIdByName(context, "R.style.CGC_Dialog_NoFrame"));
        View view = LayoutInflater.from(context).inflate(MResource.getIdByName(context, "R.layout.leto_login_dialog"), null);
        final EditText mobileEdit = view.findViewById(MResource.getIdByName(context, "R.id.leto_login_mobile"));
        view.findViewById(MResource.getIdByName(context, "R.id.leto_login_ok")).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap reads the mobile field again, so editing after a failed attempt and
                // tapping again sends a new request.
                Request request = new Request.Builder().url(SdkApi.getLoginUrl()).post(new FormBody.Builder()
                        .add("user_id", LoginManager.getUserId(context))
                        .add("mobile", mobileEdit.getText().toString().trim()).build()).build();
                OkHttpUtil.enqueue(request, new HttpCallbackDecode<LoginResultBean>(context, "LoginDialogHelper") {
                    @Override
                    public void onDataSuccess(LoginResultBean data) {
                        // The user is stored before the listener is called, so code the listener
                        // runs already sees the server's user id instead of the guest id.
                        LoginManager.saveLogin(context, data.getUser_id(), data.getMobile());
                        dialog.dismiss();
                        listener.onLoginSuccess(data);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        // The server's msg is passed to ToastUtil.s, and the dialog stays open for
                        // another try.
                        ToastUtil.s(context, msg);
                    }
                });
            }
        });
        dialog.setContentView(view);
        dialog.show();
        return dialog;
    }
}
