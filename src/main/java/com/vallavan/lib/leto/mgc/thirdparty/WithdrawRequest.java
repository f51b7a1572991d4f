/*
 * Empty request object that WithdrawActivity.start hands to IWithdraw.requestWithdraw.
 */
package com.vallavan.lib.leto.mgc.thirdparty;

public class WithdrawRequest {
}
