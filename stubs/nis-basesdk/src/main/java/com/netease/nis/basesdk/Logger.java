// Stand-in (stubs/nis-basesdk) for the Android SDK's base library, upload SDK and verify/report servers, which can't be had here; see the README.
package com.netease.nis.basesdk;

import android.util.Log;

/**
 * Stand-in for the base library's logger (the real library can't be had): writes to android.util.Log
 * under one tag while logging is on.
 */
public final class Logger {
    private static volatile boolean enabled;
    private static volatile String tag = "NIS";

    private Logger() {
    }

    public static void enableLog(boolean enable) {
        enabled = enable;
    }

    public static void setTag(String newTag) {
        tag = newTag;
    }

    public static void d(String msg) {
        d(tag, msg);
    }

    public static void d(String logTag, String msg) {
        if (enabled) {
            Log.d(logTag, String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(tag, msg);
    }

    public static void e(String logTag, String msg) {
        if (enabled) {
            Log.e(logTag, String.valueOf(msg));
        }
    }
}
