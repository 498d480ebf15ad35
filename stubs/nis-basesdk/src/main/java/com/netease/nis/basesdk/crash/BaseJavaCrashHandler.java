// Stand-in (stubs/nis-basesdk) for the Android SDK's base library, upload SDK and verify/report servers, which can't be had here; see the README.
package com.netease.nis.basesdk.crash;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the base library's Java crash handler (the real library can't be had). initialize(dir) installs
 * it as the default uncaught-exception handler; an uncaught exception that the subclass does not intercept is
 * saved as buildCrashInfo(ex) in a file crash-&lt;millis&gt;.log in dir, then the previous handler runs.
 */
public abstract class BaseJavaCrashHandler implements Thread.UncaughtExceptionHandler {
    private String crashDir;
    private Thread.UncaughtExceptionHandler previous;

    public void initialize(String dir) {
        crashDir = dir;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        if (current != this) {
            previous = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    /**
     * @return true when the exception is not this SDK's and is left to the previous handler alone
     */
    public abstract boolean interceptHandleException(Throwable ex);

    public String buildCrashInfo(Throwable ex) {
        return Log.getStackTraceString(ex);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        if (crashDir != null && !interceptHandleException(ex)) {
            File dir = new File(crashDir);
            dir.mkdirs();
            try (FileOutputStream out = new FileOutputStream(new File(dir, "crash-" + System.currentTimeMillis() + ".log"))) {
                out.write(buildCrashInfo(ex).getBytes(StandardCharsets.UTF_8));
            } catch (IOException e) {
                Log.e("BaseJavaCrashHandler", "crash not saved: " + e);
            }
        }
        if (previous != null) {
            previous.uncaughtException(thread, ex);
        }
    }
}
