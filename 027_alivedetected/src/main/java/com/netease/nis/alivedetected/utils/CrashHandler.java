/*
 * Collects Java crash reports for the SDK as a single lazily created instance. On its first
 * successful init it records the business id, device id and start time, then initializes the base
 * handler with a crash directory. The overridden hooks filter crashes by whether the stack trace
 * mentions this SDK's package. They also build head and data JSON maps for crash and start
 * reports, and those maps take their identifying fields from what init stored.
 */
package com.netease.nis.alivedetected.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.netease.nis.basesdk.Logger;
import com.netease.nis.basesdk.crash.BaseJavaCrashHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Java Crash处理类
 */
public class CrashHandler extends BaseJavaCrashHandler {

    /**
     * Package prefix with a trailing dot; interceptHandleException returns false for any stack
     * trace that contains it.
     */
    private static final String PKG_NAME = "com.netease.nis.alivedetected.";

    private String uuid;
    private long startTime;
    private String businessId;
    /**
     * Static guard: only the first successful init records its arguments and initializes the base;
     * later calls do nothing.
     */
    private static boolean initialized = false;

    private CrashHandler(){

    }
    /**
     * Holder idiom: INSTANCE is created when this class is first loaded, on the first getInstance
     * call, and class initialization makes that thread-safe.
     */
    public static class CrashHandlerHolder {
        @SuppressLint("StaticFieldLeak")
        private final static CrashHandler INSTANCE = new CrashHandler();

        private CrashHandlerHolder() {
        }
    }

    public static CrashHandler getInstance() {
        return CrashHandlerHolder.INSTANCE;
    }

    /**
     * Builds a comma-separated ABI list. API 21 and later join SUPPORTED_ABIS. Older devices use
     * CPU_ABI, plus CPU_ABI2 when that is non-empty, e.g. "armeabi-v7a,armeabi".
     */
    private String getAbiList() {
        String abiList = "";
        if (Build.VERSION.SDK_INT >= 21) {
            String[] abiLists = Build.SUPPORTED_ABIS;
            abiList = TextUtils.join(",", abiLists);
        } else {
            String abi1 = Build.CPU_ABI;
            String abi2 = Build.CPU_ABI2;
            if (TextUtils.isEmpty(abi2)) {
                abiList = abi1;
            } else {
                abiList = abi1 + "," + abi2;
            }
        }
        return abiList;
    }

    /**
     * Returns true only when the stack trace text does not contain PKG_NAME; a trace naming the
     * package, or a null string, yields false.
     */
    @Override
    public boolean interceptHandleException(Throwable originError) {
        boolean result = false;
        String msg = Log.getStackTraceString(originError);
        if (msg != null) {
            result = !msg.contains(PKG_NAME);
        }
        return result;
    }

    /**
     * Returns string entries head and data. data embeds machineInfo and extraInfo as serialized
     * JSON strings, not as nested objects. If a put throws JSONException, the error is logged and
     * the partly filled objects are still returned.
     */
    @Override
    public Map<String, String> buildCrashInfo(String originError) {
        JSONObject head = new JSONObject();
        JSONObject data = new JSONObject();
        JSONObject machineInfo = new JSONObject();
        JSONObject extraInfo = new JSONObject();
        try {
            //head
            head.put("version", "1.0.1");
            head.put("appid", "YOUR_APP_ID");
            head.put("uploadtime", System.currentTimeMillis());
            head.put("isencoded", 0);

            //data
            data.put("appname", "网易易盾活体检测SDK");
            data.put("version", "3.1.4");
            data.put("packagename", "com.netease.nis.alivedetected");
            data.put("tag", "java");
            data.put("exceptiontype", "exception");
            data.put("crashinfo", originError);

            //machineInfo
            machineInfo.put("OS", Build.VERSION.CODENAME);
            machineInfo.put("OSVERSION", Build.VERSION.RELEASE);
            // startTime and uuid come from init; before init they hold 0 and null.
            machineInfo.put("STARTTIME", startTime);
            machineInfo.put("CRASHTIME", System.currentTimeMillis());
            machineInfo.put("DEVICEID", uuid);
            machineInfo.put("FINGERPRINT", Build.FINGERPRINT);
            machineInfo.put("MANUFACTURER", Build.MANUFACTURER);
            machineInfo.put("DEVICE", Build.DEVICE);
            machineInfo.put("MODEL", Build.MODEL);
            machineInfo.put("CPU_ABI", getAbiList());
            data.put("machineInfo", machineInfo.toString());

            //extraInfo
            extraInfo.put("UserId", TextUtils.isEmpty(businessId) ? "" : businessId);
            data.put("extraInfo", extraInfo.toString());
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }

        Map<String, String> properties = new HashMap<>();
        properties.put("head", head.toString());
        properties.put("data", data.toString());
        return properties;
    }

    /**
     * The start report carries only app and device identification, with no crash text, and uses
     * the keys appver and open_udid where the crash report uses version and DEVICEID.
     */
    @Override
    public Map<String, String> buildStartInfo() {
        JSONObject head = new JSONObject();
        JSONObject data = new JSONObject();
        try {
            //head
            head.put("version", "1.0.1");
            head.put("appid", "YOUR_APP_ID");
            head.put("uploadtime", System.currentTimeMillis());
            head.put("isencoded", 0);

            //data
            data.put("appname", "网易易盾活体检测SDK");
            data.put("appver", "3.1.4");
            data.put("packagename", "com.netease.nis.alivedetected");
            data.put("open_udid", uuid);
            data.put("os", Build.VERSION.CODENAME);
            data.put("osVersion", Build.VERSION.RELEASE);
            data.put("device", Build.DEVICE);
            data.put("model", Build.MODEL);
        } catch (JSONException e) {
            Logger.e(e.getMessage());
        }

        Map<String, String> properties = new HashMap<>();
        properties.put("head", head.toString());
        properties.put("data", data.toString());
        return properties;
    }

    /**
     * Prefers the app-specific external directory nCrash and falls back to the internal files
     * directory when that returns null. Exceptions, including any from initialize, are logged and
     * swallowed. initialized is set only after initialize returns, so a failed call lets a later
     * call try again.
     */
    public void init(String businessId, Context context, String uuid) {
        try {
            if (!initialized) {
                this.businessId = businessId;
                this.uuid = uuid;
                startTime = System.currentTimeMillis();
                if (context.getExternalFilesDir("nCrash") != null) {
                    super.initialize(context.getExternalFilesDir("nCrash").toString());
                } else {
                    super.initialize(context.getFilesDir().toString());
                }
                initialized = true;
            }
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
    }
}
