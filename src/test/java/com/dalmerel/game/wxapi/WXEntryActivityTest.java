/*
 * Checks that WXEntryActivity and WXPayEntryActivity each post the response WeChat sent on the
 * default EventBus and then finish. It also checks that an activity started without WeChat's
 * intent only finishes. Each response goes into an intent through the OpenSDK's own MMessageActV2
 * channel and is read back from Robolectric's record of started activities. The test object is
 * itself the subscriber, registered before and unregistered after each test, so received holds the
 * posted responses in order.
 */
package com.dalmerel.game.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    /**
     * EventBus delivers subclass events to a supertype subscriber by default, so both
     * SendAuth.Resp and PayResp arrive here. Default POSTING delivery fills the list during the
     * activity's setup, with no waiting.
     */
    public final List<BaseResp> received = new ArrayList<>();

    @Subscribe
    public void onResp(BaseResp resp) {
        received.add(resp);
    }

    @Before
    public void register() {
        // Registration succeeds only because this class has an @Subscribe method; unregistering
        // afterwards keeps later tests from receiving events here.
        EventBus.getDefault().register(this);
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    // the answer as WeChat sends it back, built by the SDK's own channel
    private Intent fromWeChat(Class<? extends Activity> entry, BaseResp resp) {
        Application app = RuntimeEnvironment.getApplication();
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = entry.getName();
        args.bundle = new Bundle();
        // The response writes its fields into the bundle, which the entry activity reads back into
        // a response of the same type.
        resp.toBundle(args.bundle);
        args.content = "weixin://sendresp";
        // Under Robolectric the started activity is only recorded, so the next line can take its
        // intent from the application's shadow.
        MMessageActV2.send(app, args);
        // The token extra is set on the recorded intent as a WeChat-sent intent carries it; the
        // plain intent in the second test has no such extras.
        return shadowOf(app).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
    }

    @Test
    public void entryActivitiesPostWeChatsAnswerAndFinish() {
        SendAuth.Resp auth = new SendAuth.Resp();
        auth.code = "c1";
        // The intent is handled during onCreate within setup(), so the post has already happened
        // when setup returns.
        Activity login = Robolectric.buildActivity(WXEntryActivity.class, fromWeChat(WXEntryActivity.class, auth)).setup().get();
        PayResp pay = new PayResp();
        pay.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        Activity paid = Robolectric.buildActivity(WXPayEntryActivity.class, fromWeChat(WXPayEntryActivity.class, pay)).setup().get();

        assertTrue(login.isFinishing() && paid.isFinishing());
        // Two posts in the order the activities were built: the auth response with its code, then
        // the pay response with the user-cancel error.
        assertEquals(2, received.size());
        assertEquals("c1", ((SendAuth.Resp) received.get(0)).code);
        assertEquals(BaseResp.ErrCode.ERR_USER_CANCEL, ((PayResp) received.get(1)).errCode);
    }

    @Test
    public void anIntentNotFromWeChatJustFinishes() {
        // The default intent from buildActivity carries no WeChat data, so nothing is posted but
        // the activity still finishes.
        Activity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        assertTrue(entry.isFinishing());
        assertEquals(0, received.size());
    }
}
