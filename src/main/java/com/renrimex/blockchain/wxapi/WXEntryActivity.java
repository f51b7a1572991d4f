/*
 * Receives the WeChat SDK's callbacks: every intent, whether it starts the activity or arrives
 * later through onNewIntent, goes to handleIntent, which calls back onReq or onResp on this
 * handler.
 */
package com.renrimex.blockchain.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.renrimex.blockchain.apputils.Config;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;

/**
 * WeChat's answer to a login or share: posted on the EventBus (a SendAuth.Resp or
 * SendMessageToWX.Resp) for the page that asked, then the page closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private IWXAPI mApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApi = WXAPIFactory.createWXAPI(this, Config.WX_APP_ID, false);
        handle(getIntent());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest delivery.
        setIntent(intent);
        handle(intent);
    }

    private void handle(Intent intent) {
        // An intent the SDK can't handle would otherwise leave an empty page open, so the activity
        // closes.
        if (!mApi.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
        // Requests coming from WeChat are not acted on; the activity just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        EventBus.getDefault().post(resp);
        finish();
    }
}
