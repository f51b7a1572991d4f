/*
 * Host hook that takes over the withdraw flow from WithdrawActivity.start.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

import android.content.Context;

/**
 * The host's withdraw page.
 */
public interface IWithdraw {
    void requestWithdraw(Context context, WithdrawRequest request);
}
