package com.vallavan.lib.leto;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.pelnefen.game.base.ad.AdManager;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.mgc.thirdparty.IWithdraw;

/**
 * Entry point of the mini-game SDK: the host initialises it and hands in its callbacks.
 */
public class Leto {
    public static final String EXTRA_SRC_APP_ID = "src_app_id";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_GAME_NAME = "game_name";
    public static final String EXTRA_ICON_URL = "icon_url";
    public static final String EXTRA_PACKAGE_URL = "package_url";

    private static Leto _instance;

    private Context _appContext;
    private IMintage _thirdpartyMintage;
    private IWithdraw _thirdpartyWithdraw;

    public static void init(Application application) {
        getInstance()._appContext = application.getApplicationContext();
        AdManager.getInstance().init(application);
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

    /**
     * Opens a game: a zip package is a mini-game and runs in LetoActivity; any other URL is an H5
     * game page, shown by WebViewFragment.
     */
    public void jumpGameWithGameInfo(Context context, String srcAppId, String appId, String name, String iconUrl, String packageUrl) {
        boolean miniGame = packageUrl.toLowerCase().endsWith(".zip");
        Intent intent = new Intent(context, miniGame ? LetoActivity.class : WebViewActivity.class);
        intent.putExtra(EXTRA_SRC_APP_ID, srcAppId);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_GAME_NAME, name);
        intent.putExtra(EXTRA_ICON_URL, iconUrl);
        intent.putExtra(EXTRA_PACKAGE_URL, packageUrl);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
