/*
 * Builds error reports and sends each one as a single GET request. setContext keeps the
 * application context and, when uploads are allowed, captures IP, DNS, model, OS release and SDK
 * version into one shared CollectInfoEntity; setBusinessId adds the business id. Each
 * uploadErrorInfo call overwrites the runtime fields of that same entity (time, type, token,
 * codes), then uploadInfo filters it and sends it. Fields that were never set are appended by
 * StringBuilder as the text null. The report URL is fixed when the class loads.
 */
package com.netease.nis.alivedetected.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.netease.nis.alivedetected.AliveDetector;
import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorInfoUploader {
    /**
     * Volatile, so the double-checked locking in getInstance publishes a fully constructed
     * instance.
     */
    @SuppressLint("StaticFieldLeak")
    private static volatile ErrorInfoUploader sInstance;
    /**
     * Chosen once in the static block below; later changes to Constants.USE_TEST_ENV do not affect
     * it.
     */
    private static String URL;

    private final CollectInfoEntity infoEntity = new CollectInfoEntity();
    private Context context;

    /**
     * Separate from AliveTimer.needSample. While false, uploadInfo drops reports of types 2, 8 and
     * 9; all other types are still sent.
     */
    public static boolean needSample = false;

    static {
        if (Constants.USE_TEST_ENV) {
            URL = Constants.REPORT_TEST_URL;
        } else {
            URL = Constants.REPORT_URL;
        }
    }

    private ErrorInfoUploader() {
    }

    public static ErrorInfoUploader getInstance() {
        if (sInstance == null) {
            synchronized (ErrorInfoUploader.class) {
                if (sInstance == null) {
                    sInstance = new ErrorInfoUploader();
                }
            }
        }
        return sInstance;
    }

    /**
     * Writes into the single shared entity, so each call replaces the previous report's values. A
     * null or empty argument becomes "", so the token goes out as token= rather than token=null
     * and every value key stays in the JSON.
     */
    private void collectRuntimeBaseInfo(String time, String type, String token, String code, String errorMsg, String unPassActionType,
                                        String ons) {
        infoEntity.clientTime = time;
        infoEntity.errorType = type;

        if (!TextUtils.isEmpty(token)) {
            infoEntity.token = token;
        } else {
            infoEntity.token = "";
        }

        if (!TextUtils.isEmpty(code)) {
            infoEntity.value.code = code;
        } else {
            infoEntity.value.code = "";
        }

        if (!TextUtils.isEmpty(errorMsg)) {
            infoEntity.value.errorMsg = errorMsg;
        } else {
            infoEntity.value.errorMsg = "";
        }

        if (!TextUtils.isEmpty(unPassActionType)) {
            infoEntity.value.unPassActionType = unPassActionType;
        } else {
            infoEntity.value.unPassActionType = "";
        }

        if (!TextUtils.isEmpty(ons)) {
            infoEntity.value.ons = ons;
        } else {
            infoEntity.value.ons = "";
        }
    }

    /**
     * Two gates, in this order: first the sampling filter for three error types, then the global
     * switch AliveDetector.isAllowedUploadInfo.
     */
    private void uploadInfo() {
        if (!needSample && (infoEntity.errorType.equals(Constants.ERROR_TYPE_ACTION_UN_PASS) || infoEntity.errorType.equals(Constants.ERROR_TYPE_DETECT)
                || infoEntity.errorType.equals(Constants.ERROR_TYPE_QUIT))) {
            // 如果是僵尸行为校验失败，正常检测失败，开发者手动关闭此次检测，则不再上报错误信息
            return;
        }

        if (!AliveDetector.isAllowedUploadInfo) {
            // 是否允许SDK主动上传数据
            return;
        }

        // The whole query is URL-encoded again and appended after d=, so value, which
        // buildErrorInfo already encoded, ends up encoded twice. The response is only logged.
        HttpUtil.doGetRequestByForm(URL + URLEncoder.encode(infoEntity.buildErrorInfo()), new HttpUtil.ResponseCallBack() {
            @Override
            public void onSuccess(String message) {
                Logger.d("error report success:" + message);
            }

            @Override
            public void onError(int code, String message) {
                Logger.e("error report failed:" + message);
            }
        });
    }

    /**
     * Device info is captured only if uploads are allowed at the moment setContext runs; if they
     * are not, ip, dns, model, os and version stay unset.
     */
    private void collectBaseInfo() {
        if (AliveDetector.isAllowedUploadInfo) {
            // 是否允许SDK上传收集到的信息
            String ip = Util.getIPAddress(context);
            String dns = Util.getDNS(context);
            infoEntity.ip = ip;
            infoEntity.dns = dns;
            infoEntity.phoneModel = Build.MODEL;
            infoEntity.osInfo = Build.VERSION.RELEASE;
            infoEntity.sdkVersion = "3.1.4";
        }
    }

    /**
     * Keeps the application context instead of the one passed in, gathers the base info, and
     * returns this so calls can chain, e.g. getInstance().setContext(ctx).setBusinessId(id).
     */
    public ErrorInfoUploader setContext(final Context context) {
        this.context = context.getApplicationContext();
        collectBaseInfo();
        return this;
    }

    public void setBusinessId(String businessId) {
        this.infoEntity.businessId = businessId;
    }


    /**
     * Stamps the report with the current time in milliseconds as nts and sends ons as an empty
     * string.
     */
    public void uploadErrorInfo(String type, String msg, String resultCode, String errorMsg, String unPassActionType) {
        collectRuntimeBaseInfo(String.valueOf(System.currentTimeMillis()), type, msg, resultCode, errorMsg,
                unPassActionType, "");
        uploadInfo();
    }

    public void uploadErrorInfo(String type, String msg, String resultCode, String errorMsg, String unPassActionType,
                                String ons) {
        collectRuntimeBaseInfo(String.valueOf(System.currentTimeMillis()), type, msg, resultCode, errorMsg,
                unPassActionType, ons);
        uploadInfo();
    }

    /**
     * Holds one report; its value part is serialized separately as JSON.
     */
    public static class CollectInfoEntity {
        private String businessId;
        private String clientTime;
        private String token;
        private String ip;
        private String dns;
        private String sdkVersion;
        private String osInfo;
        private String phoneModel;
        private String errorType;

        public Value value = new Value();

        public static class Value {
            private String code;
            private String errorMsg;
            private String unPassActionType;
            private String ons;

            /**
             * Maps code, message, failed action type and ons to the keys hc, em, fa and ons.
             * Returns null only if building the JSON throws.
             */
            public String toJsonString() {
                JSONObject value = new JSONObject();
                try {
                    value.put("hc", code);
                    value.put("em", errorMsg);
                    value.put("fa", unPassActionType);
                    value.put("ons", ons);
                    return value.toString();
                } catch (JSONException e) {
                    Logger.e(e.getMessage());
                }
                return null;
            }
        }

        private CollectInfoEntity() {
        }

        /**
         * Joins the fields with & under fixed pid, tt and an empty name. Only value is URL-encoded
         * here; the other fields are appended raw. Example: bid B1, empty token and type 4 give
         * pid=liveperson&bid=B1&token=&...&type=4&name=&value=%7B%22hc%22%3A%22%22...
         */
        public String buildErrorInfo() {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("pid=").append("liveperson");
            stringBuilder.append("&bid=").append(businessId);
            stringBuilder.append("&token=").append(token);
            stringBuilder.append("&nts=").append(clientTime);
            stringBuilder.append("&tt=").append("1");
            stringBuilder.append("&os=").append(osInfo);
            stringBuilder.append("&model=").append(phoneModel);
            stringBuilder.append("&version=").append(sdkVersion);
            stringBuilder.append("&ip=").append(ip);
            stringBuilder.append("&dns=").append(dns);
            stringBuilder.append("&type=").append(errorType);
            stringBuilder.append("&name=").append("");
            stringBuilder.append("&value=").append(URLEncoder.encode(value.toJsonString()));
            return stringBuilder.toString();
        }
    }
}
