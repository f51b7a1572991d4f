/*
 * Builds a WeChat PayReq from the app's WeChat app id and six string extras, sends it through the
 * WeChat SDK and finishes at once, so the page is never really shown.
 */
package com.renrimex.blockchain.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.renrimex.blockchain.apputils.Config;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * Hands an order (the extras named after PayReq's fields) to WeChat Pay, then closes; the answer
 * comes to WXPayEntryActivity.
 */
public class PayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PayReq req = new PayReq();
        req.appId = Config.WX_APP_ID;
        // A missing extra leaves that PayReq field null; nothing is checked before sending.
        req.partnerId = getIntent().getStringExtra("partnerId");
        req.prepayId = getIntent().getStringExtra("prepayId");
        req.nonceStr = getIntent().getStringExtra("nonceStr");
        req.timeStamp = getIntent().getStringExtra("timeStamp");
        req.packageValue = getIntent().getStringExtra("packageValue");
        req.sign = getIntent().getStringExtra("sign");
        IWXAPI api = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID, false);
        api.sendReq(req);
        // The activity finishes whether or not sendReq succeeded, since its return value is
        // ignored.
        finish();
    }
}
