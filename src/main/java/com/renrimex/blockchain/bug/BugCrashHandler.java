/*
 * Installed as the default uncaught-exception handler by init. It appends each crash to crash.log
 * in the app's files directory, then passes the crash to the handler that was in place before.
 * init must run first, because both mContext and the chained handler come from it.
 */
package com.renrimex.blockchain.bug;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * Writes an uncaught exception to files/crash.log, then hands it to the handler before it.
 */
public class BugCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final BugCrashHandler sInstance = new BugCrashHandler();

    private Context mContext;
    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static BugCrashHandler getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
        // Skipping this when already installed keeps a second init from storing this handler as
        // its own predecessor, which would make it call itself forever.
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        // The true flag opens the file in append mode, so earlier crashes are kept.
        try (PrintWriter writer = new PrintWriter(new FileWriter(new File(mContext.getFilesDir(), "crash.log"), true))) {
            // Each entry starts with the epoch milliseconds and the thread name, followed by the
            // stack trace.
            writer.println(System.currentTimeMillis() + " " + thread.getName());
            throwable.printStackTrace(writer);
        } catch (Exception e) {
            Log.e("BugCrashHandler", "cannot write crash.log", e);
        }
        // Passing the crash on lets the previous handler end the process; with none, nothing more
        // happens here.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, throwable);
        }
    }
}
