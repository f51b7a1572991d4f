/*
 * Sets up the mini-game SDK and opens games. The static init starts the ad manager, asks for the
 * user's coins and copies the runtime framework from a raw resource into the framework directory.
 * The lazily created singleton then holds the host's listeners and third-party hooks, unpacks
 * downloaded game zips on a worker thread and starts the right activity for a game URL. The EXTRA_
 * keys name the intent extras every started game page receives.
 */
package com.vallavan.lib.leto;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.pelnefen.game.base.util.MResource;
import com.pelnefen.game.base.util.StorageUtil;
import com.vallavan.lib.leto.api.ad.UserCoinCallback;
import com.vallavan.lib.leto.listener.ILetoCustomLoginListener;
import com.vallavan.lib.leto.listener.ILetoLoginResultCallback;
import com.vallavan.lib.leto.listener.ILetoPlayedDurationListener;
import com.vallavan.lib.leto.trace.LetoTrace;

import com.pelnefen.game.base.ad.AdManager;
import com.vallavan.lib.leto.mgc.model.MGCSharedModel;
import com.vallavan.lib.leto.mgc.thirdparty.IMintage;
import com.vallavan.lib.leto.mgc.util.MGCApiUtil;
import com.vallavan.lib.leto.main.LetoActivity;
import com.vallavan.lib.leto.main.WebViewActivity;
import com.vallavan.lib.leto.mgc.thirdparty.IWithdraw;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Entry point of the mini-game SDK: the host initialises it and hands in its callbacks.
 */
public class Leto {
    public static final String EXTRA_SRC_APP_ID = "src_app_id";
    public static final String EXTRA_APP_ID = "app_id";
    public static final String EXTRA_GAME_NAME = "game_name";
    public static final String EXTRA_ICON_URL = "icon_url";
    public static final String EXTRA_PACKAGE_URL = "package_url";

    /**
     * Created on the first getInstance call and kept for the life of the process; all listener and
     * hook fields live on it.
     */
    private static Leto _instance;

    private IMintage _thirdpartyMintage;
    private IWithdraw _thirdpartyWithdraw;
    private ILetoPlayedDurationListener _playedDurationListener;
    private ILetoCustomLoginListener _loginCallBack;

    public interface UnzipListener {
        void onUnzipResult(boolean result);
    }

    public static void init(Application application) {
        AdManager.getInstance().init(application);
        MGCApiUtil.getUserCoin(application, new UserCoinCallback(null, application));
        // The framework copy runs on the calling thread, so init blocks until the raw resource has
        // been written.
        unpackFramework(application);
    }

    /** Puts the mini-game runtime framework, shipped as a raw resource, where the games find it. */
    private static void unpackFramework(Context context) {
        File dir = StorageUtil.getFrameworkDir(context);
        // The result of mkdirs is ignored; if the directory can't be made, opening the output file
        // throws and the IOException is only logged.
        dir.mkdirs();
        // The resource id is looked up by name at run time rather than through a generated
        // resource field.
        try (InputStream in = context.getResources().openRawResource(MResource.getIdByName(context, "R.raw.leto_framework"))) {
            // FileOutputStream truncates the file, so every init rewrites the framework file in
            // full.
            copy(in, new File(dir, StorageUtil.FRAMEWORK_FILE));
        } catch (IOException e) {
            LetoTrace.e("Leto", "unpack framework failed: " + e);
        }
    }

    /**
     * Copies until read reports end of stream, closing the output here but leaving the input open;
     * that lets unzipGame pass its ZipInputStream and go on reading entries after each file.
     */
    private static void copy(InputStream in, File file) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
        }
    }

    /**
     * Unpacks a game package into gamePath on a worker thread. The listener gets, on the main
     * thread, whether the package unpacked and holds the game's service.html.
     */
    public void unzipGame(final File zipFile, final String gamePath, final UnzipListener listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                boolean unpacked;
                try (ZipInputStream zip = new ZipInputStream(new FileInputStream(zipFile))) {
                    for (ZipEntry entry; (entry = zip.getNextEntry()) != null; ) {
                        // Each entry's name is resolved against gamePath, so the archive's folder
                        // layout is kept.
                        File file = new File(gamePath, entry.getName());
                        if (entry.isDirectory()) {
                            file.mkdirs();
                        } else {
                            // A zip may list a file before its folder entry, so parent folders are
                            // created for every file.
                            file.getParentFile().mkdirs();
                            copy(zip, file);
                        }
                    }
                    unpacked = true;
                } catch (IOException e) {
                    LetoTrace.e("Leto", "unzip " + zipFile + " failed: " + e);
                    unpacked = false;
                }
                // Success needs both a clean unzip and a service.html directly in gamePath; e.g. a
                // package that unpacks fine but nests everything under one folder reports false.
                final boolean result = unpacked && new File(gamePath, "service.html").isFile();
                // The listener is called exactly once, on the main thread, and that includes the
                // failure case.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onUnzipResult(result);
                    }
                });
            }
        }).start();
    }

    public ILetoPlayedDurationListener getLetoPlayedDurationListener() {
        return _playedDurationListener;
    }

    public void setLetoPlayedDurationListener(ILetoPlayedDurationListener listener) {
        _playedDurationListener = listener;
    }

    public ILetoCustomLoginListener getLoginCallBack() {
        return _loginCallBack;
    }

    /**
     * showCustomLogin calls this listener directly, so the host must set it before a custom login
     * is shown.
     */
    public void setLoginCallBack(ILetoCustomLoginListener loginCallBack) {
        _loginCallBack = loginCallBack;
    }

    public void showCustomLogin(Context context, ILetoLoginResultCallback callback) {
        _loginCallBack.show(context, callback);
    }

    public static synchronized Leto getInstance() {
        if (_instance == null) {
            _instance = new Leto();
        }
        return _instance;
    }

    public IMintage getThirdpartyMintage() {
        return _thirdpartyMintage;
    }

    public void setThirdpartyMintage(IMintage mintage) {
        _thirdpartyMintage = mintage;
        // Also records in MGCSharedModel whether a third-party coin source exists, so passing null
        // switches that flag off.
        MGCSharedModel.thirdpartyCoin = mintage != null;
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
        // The choice rests only on a ".zip" suffix, ignoring case: "a/B.ZIP" opens LetoActivity,
        // while "a/b.zip?v=2" opens WebViewActivity.
        boolean miniGame = packageUrl.toLowerCase().endsWith(".zip");
        Intent intent = new Intent(context, miniGame ? LetoActivity.class : WebViewActivity.class);
        intent.putExtra(EXTRA_SRC_APP_ID, srcAppId);
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_GAME_NAME, name);
        intent.putExtra(EXTRA_ICON_URL, iconUrl);
        intent.putExtra(EXTRA_PACKAGE_URL, packageUrl);
        // Android requires FLAG_ACTIVITY_NEW_TASK when the starting context is not an activity,
        // because there is no task to start into.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
