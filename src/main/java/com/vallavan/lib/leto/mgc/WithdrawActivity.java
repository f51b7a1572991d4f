/*
 * Opens the withdraw flow. start hands a WithdrawRequest to the host's IWithdraw when Leto has
 * one, and otherwise launches this activity. Its onCreate shows a single TextView and fills it
 * with the user's coin count from the sign-in status answer.
 */
package com.vallavan.lib.leto.mgc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.ToastUtil;
import com.vallavan.lib.leto.Leto;
import com.vallavan.lib.leto.mgc.thirdparty.IWithdraw;
import com.vallavan.lib.leto.mgc.thirdparty.WithdrawRequest;
import com.vallavan.lib.minigame.bean.SigninStatusResultBean;
import com.vallavan.lib.minigame.util.ApiUtil;

/**
 * The withdraw page. A host that registered its own withdraw gets the request instead (it shows
 * its wallet, or its login first); otherwise this page shows the coins there are to withdraw.
 */
public class WithdrawActivity extends Activity {
    public static void start(Context context) {
        // Checked on every call, so a withdraw registered later still takes over, and the activity
        // is never started while one is set.
        IWithdraw withdraw = Leto.getInstance().getThirdpartyWithdraw();
        if (withdraw != null) {
            withdraw.requestWithdraw(context, new WithdrawRequest());
            return;
        }
        context.startActivity(new Intent(context, WithdrawActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final TextView balance = new TextView(this);
        setContentView(balance);
        // The coin count comes with the sign-in status. The text stays empty until the answer
        // arrives, and stays empty when the answer has no coins part.
        ApiUtil.getSigninStatus(this, new HttpCallbackDecode<SigninStatusResultBean>(this, null) {
            @Override
            public void onDataSuccess(SigninStatusResultBean data) {
                if (data != null && data.getCoins() != null) {
                    // The string is looked up by name through MResource and formatted with the
                    // coin count as its argument.
                    balance.setText(getString(MResource.getIdByName(WithdrawActivity.this, "R.string.leto_mgc_withdraw_balance"), data.getCoins().getCoins()));
                }
            }

            @Override
            public void onFailure(String code, String msg) {
                // A failure only shows the server's message, and the page stays empty.
                ToastUtil.s(WithdrawActivity.this, msg);
            }
        });
    }
}
