/*
 * Builds the crash report that the base crash handler sends for this module. One method decides
 * from the stack trace whether a throwable is intercepted. The other renders a URL query string
 * whose value field is URL-encoded JSON describing the exception and the device. The holder gives
 * one shared instance, whose context and appId must be assigned before a crash, because the report
 * reads both and the network helpers dereference the context.
 */
package com.netease.nis.alivedetected.report;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.Log;

import com.netease.nis.basesdk.Logger;
import com.netease.nis.basesdk.crash.BaseJavaCrashHandler;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 崩溃信息上报
 */
public class CrashReporter extends BaseJavaCrashHandler {

    public static boolean enabled = false;

    public static class InstanceHolder {
        @SuppressLint("StaticFieldLeak")
        public static final CrashReporter instance = new CrashReporter();
    }

    public Context context;
    public String appId;

    @Override
    public boolean interceptHandleException(Throwable ex) {
        String trace = Log.getStackTraceString(ex);
        // Returns true only when the printed trace has no frame from the alivedetected package, so
        // a crash passing through this SDK yields false.
        return trace != null && !trace.contains("com.netease.nis.alivedetected.");
    }

    @Override
    public String buildCrashInfo(Throwable ex) {
        StringBuilder builder = new StringBuilder();
        builder.append("pid=liveperson_crash");
        builder.append("&version=").append("3.0.4");
        builder.append("&bid=").append(appId);
        builder.append("&nts=" + System.currentTimeMillis());
        builder.append("&tt=1");
        builder.append("&ip=").append(DetectorUtils.getLocalIp(context));
        builder.append("&dns=").append(DetectorUtils.getDnsInfo(context));
        builder.append("&type=5");
        builder.append("&name=crash").append("&value=");
        JSONObject jsonObject = new JSONObject();
        try {
            // With ex.toString() giving "java.lang.IllegalStateException: boom" and message
            // "boom", the stored name becomes "java.lang.IllegalStateException: " with the colon
            // and space kept.
            String message = ex.getMessage();
            // Exception class name without its message
            jsonObject.put("cn", message == null ? ex.toString() : ex.toString().replace(message, ""));
            jsonObject.put("cr", ex.getMessage());
            jsonObject.put("ck", android.util.Log.getStackTraceString(ex));
            jsonObject.put("ct", System.currentTimeMillis());
            jsonObject.put("m", android.os.Build.MODEL);
            jsonObject.put("os", android.os.Build.VERSION.RELEASE);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        try {
            // If encoding throws, the returned report simply ends with "&value=" and no payload.
            builder.append(URLEncoder.encode(jsonObject.toString(), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            Logger.e("CrashHandler", "encode失败");
        }
        return builder.toString();
    }
}
