package com.vallavan.lib.minigame;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelnefen.game.base.http.HttpCallbackDecode;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.thirdparty.MintageRequest;
import com.vallavan.lib.leto.mgc.thirdparty.MintageResult;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;

import java.util.function.BooleanSupplier;

/** Waits for the server stand-in's answers, and mints coins on it the way a host would. */
final class MiniGameTestSupport {
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(done.getAsBoolean());
    }

    static IMintage standInMintage() {
        return (context, request) -> MGCApiUtil.addCoin(context, request.getGameId(), request.getCoin(), "", request.getRequestType(), 0,
                new HttpCallbackDecode(context, null) {
                    @Override
                    public void onDataSuccess(Object data) {
                        answer(request, 0);
                    }

                    @Override
                    public void onFailure(String code, String msg) {
                        answer(request, Integer.parseInt(code));
                    }
                });
    }

    private static void answer(MintageRequest request, int errCode) {
        MintageResult result = new MintageResult();
        result.setCoin(request.getCoin());
        result.setErrCode(errCode);
        request.notifyMintageResult(result);
    }
}
