package com.vallavan.lib.leto;

import android.app.Application;
import android.content.Context;

import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.thirdparty.IWithdraw;

/**
 * Entry point of the mini-game SDK: the host initialises it and hands in its callbacks.
 */
public class Leto {
    private static Leto _instance;

    private Context _appContext;
    private IMintage _thirdpartyMintage;
    private IWithdraw _thirdpartyWithdraw;

    public static void init(Application application) {
        getInstance()._appContext = application.getApplicationContext();
    }

    public static synchronized Leto getInstance() {
        if (_instance == null) {
            _instance = new Leto();
        }
        return _instance;
    }

    public Context getAppContext() {
        return _appContext;
    }

    public IMintage getThirdpartyMintage() {
        return _thirdpartyMintage;
    }

    public void setThirdpartyMintage(IMintage mintage) {
        _thirdpartyMintage = mintage;
    }

    public IWithdraw getThirdpartyWithdraw() {
        return _thirdpartyWithdraw;
    }

    public void setThirdpartyWithdraw(IWithdraw withdraw) {
        _thirdpartyWithdraw = withdraw;
    }
}
