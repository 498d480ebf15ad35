/*
 * Handles native crashes alongside CrashHandler as its own single lazily created instance. The
 * first successful init records business id, device id and start time, then initializes the native
 * base with a crash directory and the app's native library directory. interceptHandleException
 * returns true only for crash text that names neither this SDK's package nor either of the SDK's
 * two native libraries. buildCrashInfo produces the same head/data maps as the Java handler, and
 * buildStartInfo returns null.
 */
package com.netease.nis.alivedetected.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nis.basesdk.Logger;
import com.netease.nis.crashreport.BaseNdkHandler;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NdkCrashHandler extends BaseNdkHandler {
    private static final String PKG_NAME = "com.netease.nis.alivedetected.";
    private String uuid;
    private long startTime;
    private String businessId;
    /**
     * Separate from CrashHandler's flag, so the Java and native handlers are each initialized
     * once, independently.
     */
    private static boolean initialized = false;

    private NdkCrashHandler(){

    }
    /**
     * Holder idiom: the instance is created on the first getInstance call, and class
     * initialization makes that thread-safe.
     */
    public static class CrashHandlerHolder {
        @SuppressLint("StaticFieldLeak")
        private final static NdkCrashHandler INSTANCE = new NdkCrashHandler();

        private CrashHandlerHolder() {
        }
    }

    public static NdkCrashHandler getInstance() {
        return NdkCrashHandler.CrashHandlerHolder.INSTANCE;
    }

    /**
     * Same ABI join as in CrashHandler: SUPPORTED_ABIS on API 21 and later, otherwise CPU_ABI plus
     * a non-empty CPU_ABI2.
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
     * Returns null instead of a head/data map.
     */
    @Override
    public Map buildStartInfo() {
        return null;
    }

    /**
     * Returns false if the text contains the package prefix, libnenn.so or libalive_detected.so. A
     * null originError throws NullPointerException.
     */
    @Override
    public boolean interceptHandleException(String originError) {
        return !originError.contains(PKG_NAME) && !originError.contains("libnenn.so") && !originError.contains("libalive_detected.so");
    }

    /**
     * Returns a raw Map whose String entries are head and data. On JSONException the error is
     * logged and the partly filled JSON is still returned.
     */
    @Override
    public Map buildCrashInfo(String originError) {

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
            // The tag ndk separates these reports from CrashHandler's java tag; the rest of the
            // layout is the same.
            data.put("tag", "ndk");
            data.put("exceptiontype", "exception");
            data.put("crashinfo", originError);

            //machineInfo
            machineInfo.put("OS", Build.VERSION.CODENAME);
            machineInfo.put("OSVERSION", Build.VERSION.RELEASE);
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
     * As in CrashHandler, the first successful call wins and failures are logged and swallowed.
     * Here the base also receives ApplicationInfo.nativeLibraryDir, the directory holding the
     * app's installed native libraries.
     */
    public void init(String businessId, Context context, String uuid) {
        try {
            if (!initialized) {
                this.businessId = businessId;
                this.uuid = uuid;
                startTime = System.currentTimeMillis();
                if (context.getExternalFilesDir("nCrash") != null) {
                    super.initialize(context.getExternalFilesDir("nCrash").toString(), context.getApplicationInfo().nativeLibraryDir);
                } else {
                    super.initialize(context.getFilesDir().toString(), context.getApplicationInfo().nativeLibraryDir);
                }
                initialized = true;
            }
        } catch (Exception ex) {
            Logger.e(ex.getMessage());
        }
    }
}
