/*
 * Runs a two-step liveness session against a remote service. getConfig fetches session settings
 * and passes the token, action string and upload settings to an IEventCallback. check then sends
 * the captured pictures with that token and reports the verdict. Each request wraps a JSON payload
 * in AES under the per-instance mRandomKey, which is created only in buildGetConfigArgs and sent
 * RSA-wrapped; replies are decrypted with that same key, so check depends on an earlier getConfig.
 * Failed getConfig calls walk through Constants.hosts via hostIndex, and after the last host a
 * local fallback token is built; uploadImage relies on the mNosConfig saved from getConfig.
 */
package com.netease.nis.alivedetected;

import a.a.a.a.a.a.j;
import a.a.a.a.a.b.a_2;
import a.a.a.a.a.b.c;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.netease.nis.alivedetected.entity.CheckResponse;
import com.netease.nis.alivedetected.entity.GetConfigResponse;
import com.netease.nis.alivedetected.utils.AliveTimer;
import com.netease.nis.alivedetected.utils.Constants;
import com.netease.nis.alivedetected.utils.ErrorInfoUploader;
import com.netease.nis.alivedetected.utils.Util;
import com.netease.nis.basesdk.EncryptUtil;
import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class AliveDetectedHelper {

    private static final String TAG = "AliveDetectedHelper";
    private static final int SDK_TYPE = 1;
    private final String mBusinessId;
    private final Gson mGson;
    /**
     * RSA key that wraps each AES key before it is sent as "rk"; only the holder of the matching
     * private key can recover mRandomKey and read "d".
     */
    private final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAjZBIRMtccHrq2VXapzir50diR1uZrR/SHc/mHMvW7sCZ7Bw/VfJkgdYCaNyyLLiIuOGw/OxHiocw95qPayfiMJkkKSR+XUc5KKWQuFSHmw2LNmq9YPdVtsqAjAQ4Qe3XcN1WQnrSpLsLer0WFSI+h0riBnvR9y9kn25RlC/uCvEo0//4r340RgOC1XLr3OPE1Nxc4WbrTN8uEB0hZ6PtWAY0ZQ6X8G+EXecbWHIhgBi9LhKhsZmIx3u/O+z+Jqx54nGgNhxVawsHtUBblT/oUAJzO0NkvYU0zFZ2ses9VnXXo/QwoYqcwnLIcf7zrQg5nVLTNyVpPZAFNdF/WsYJLQIDAQAB";
    /**
     * Replaced on every getConfig; buildCheckArgs and both reply decryptions reuse the latest
     * value, so a second getConfig makes earlier replies undecryptable.
     */
    private String mRandomKey;
    /**
     * Null until getConfig succeeds or builds a fallback; it is sent in check and attached to
     * every error upload.
     */
    private String mToken;
    private String mGetConfigUrl;
    private String mCheckUrl;
    private GetConfigResponse.NosConfig mNosConfig;
    /**
     * Retries still available after the first host; with three hosts this starts at 2, so
     * hosts[0], hosts[1] and hosts[2] are tried before falling back.
     */
    private int retryCount;
    /**
     * Index of the host in use; onSuccess derives the check URL from it.
     */
    private int hostIndex;
    private final String uuid;

    public AliveDetectedHelper(String businessId, String uuid) {
        mGson = new GsonBuilder().create();
        // Both URLs start on the first host, or on a fixed default when Constants.hosts is null or
        // empty, in which case no retry is possible.
        mGetConfigUrl = Constants.hosts != null && Constants.hosts.length > 0 ?
                "https://" + Constants.hosts[0] + "/v1/liveperson/getConf" :
                "https://verify.dun.163.com/v1/liveperson/getConf";
        mCheckUrl = Constants.hosts != null && Constants.hosts.length > 0 ?
                "https://" + Constants.hosts[0] + "/v1/liveperson/check" :
                "https://verify.dun.163.com/v1/liveperson/check";
        retryCount = Constants.hosts != null && Constants.hosts.length > 0 ? Constants.hosts.length - 1 : 0;
        hostIndex = 0;
        mBusinessId = businessId;
        this.uuid = uuid;
    }


    private Map<String, String> buildGetConfigArgs(String businessId) {
        JSONObject args = new JSONObject();
        args.put("businessKey", businessId);
        args.put("nonce", EncryptUtil.getRandomString(32));
        args.put("timestamp", System.currentTimeMillis());
        args.put("version", "3.1.4");
        args.put("sdkType", SDK_TYPE);
        // Sends 1 only when the static entry counter equals the reduceCount stored from an earlier
        // reply, e.g. reduceCount 3 and enterTime 3.
        args.put("reduceType", Constants.enterTime == Constants.reduceCount ? 1 : 0);
        String encData = "";
        String rk = "";
        // A new 16-character key per config request; check inherits it, so session state lives in
        // this field.
        mRandomKey = EncryptUtil.getRandomString(16);

        // On failure the error is uploaded and logged, and the map is still returned with an empty
        // string for each step that did not complete.
        try {
            encData = EncryptUtil.AESEncrypt(args.toString(), mRandomKey);
            rk = EncryptUtil.RSAEncrypt(mRandomKey, publicKey);

        } catch (Exception e) {
            //参数设置Json解析异常
            ErrorInfoUploader.getInstance().uploadErrorInfo("1", mToken, "",
                    "参数设置Json解析异常" + (mRandomKey == null), "");
            Logger.e(e.getMessage());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("d", encData);
        params.put("rk", rk);
        return params;
    }

    private Map<String, String> buildCheckArgs(String businessId) {
        JSONObject args = new JSONObject();
        args.put("businessKey", businessId);
        args.put("timestamp", System.currentTimeMillis());
        args.put("nonce", EncryptUtil.getRandomString(32));
        args.put("version", "3.1.4");
        args.put("picType", Constants.uploadPicType);
        // For picType "2" the pictures travel inline as Base64: path 0 becomes "avatar", the rest
        // fill "checkImages". With three paths, checkImages holds two entries; with none, only an
        // empty array is sent.
        if (Constants.uploadPicType.equals("2")) {
            JSONArray otherImages = new JSONArray();
            for (int i = 0; i < Constants.uploadImagePaths.size(); i++) {
                if (i == 0) {
                    args.put("avatar", Util.ImageToBase64(Constants.uploadImagePaths.get(i)));
                } else {
                    otherImages.put(Util.ImageToBase64(Constants.uploadImagePaths.get(i)));
                }
            }
            args.put("checkImages", otherImages);
        }
        args.put("token", mToken);
        args.put("sdkType", SDK_TYPE);
        args.put("terminal", "1");
        args.put("model", Util.getPhoneModel());
        args.put("systemVersion", Util.getSystemVersion());
        // sessionId is added only for a non-empty uuid, matching the header rule in getConfig.
        if (!TextUtils.isEmpty(uuid)) {
            args.put("sessionId", uuid);
        }
        String encData = "";
        String rk = "";
        try {
            // No new key here: check encrypts with the key from the last getConfig, and its reply
            // is decrypted with the same key.
            encData = EncryptUtil.AESEncrypt(args.toString(), mRandomKey);
            rk = EncryptUtil.RSAEncrypt(mRandomKey, publicKey);
        } catch (Exception e) {
            //参数设置Json解析异常
            ErrorInfoUploader.getInstance().uploadErrorInfo("1", mToken, "",
                    "参数设置Json解析异常" + (mRandomKey == null), "");
            Logger.e(e.getMessage());
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("d", encData);
        params.put("rk", rk);

        return params;
    }

    /**
     * Builds the request, posts it as a form to mGetConfigUrl, and reports the outcome through the
     * callback. Network failures retry on the next host or end in a fallback token.
     */
    public void getConfig(final IEventCallback eventCallback) {
        Map<String, String> params;
        try {
            params = buildGetConfigArgs(mBusinessId);
        } catch (Exception e) {
            //参数设置Json解析异常
            ErrorInfoUploader.getInstance().uploadErrorInfo("1", mToken, "", "参数设置Json解析异常" + e.getMessage(), "");
            Logger.e(TAG, "参数设置Json解析异常" + e.getMessage());
            eventCallback.onError(1, e.getMessage());
            return;
        }
        HashMap<String, String> headers = new HashMap<>();
        headers.put("terminal", "1");
        headers.put("version", "3.1.4");
        headers.put("model", Build.MODEL);
        headers.put("osVersion", Build.VERSION.RELEASE);
        if (!TextUtils.isEmpty(uuid)) {
            headers.put("sessionId", uuid);
        }
        HttpUtil.doPostRequestByForm(mGetConfigUrl, params, headers, new HttpUtil.ResponseCallBack() {
            @Override
            public void onSuccess(String responseBody) {
                // Points check at whichever host answered; if hosts[0] failed and hosts[1]
                // replied, hostIndex is 1 and check goes to hosts[1].
                mCheckUrl = Constants.hosts != null && Constants.hosts.length > 0 ?
                        "https://" + Constants.hosts[hostIndex] + "/v1/liveperson/check" :
                        "https://verify.dun.163.com/v1/liveperson/check";
                GetConfigResponse response = null;
                try {
                    response = mGson.fromJson(responseBody, GetConfigResponse.class);
                } catch (Exception e) {
                    //返回值Json解析异常
                    ErrorInfoUploader.getInstance().uploadErrorInfo("1", mToken, "", "返回值Json解析异常" + responseBody, "");
                    Logger.e(TAG, "返回值Json解析异常" + responseBody);
                    eventCallback.onError(2, "返回值Json解析异常" + responseBody);
                }
                // A parse failure leaves response null and has already reported onError, so
                // nothing further happens.
                if (response != null) {
                    if (response.code == 200) {
                        String encryptBody;
                        encryptBody = response.result;
                        String result;
                        try {
                            // The reply's result is encrypted with the key sent in this request,
                            // so it must be read before another getConfig replaces mRandomKey.
                            result = EncryptUtil.AESDecrypt(encryptBody, mRandomKey);
                        } catch (Exception e) {
                            //AES解密异常
                            ErrorInfoUploader.getInstance().uploadErrorInfo("1", mToken, "", "AES解密异常" + encryptBody + e.getMessage(), "");
                            Logger.e(TAG, "AES解密异常" + encryptBody + e.getMessage());
                            eventCallback.onError(1, "AES解密异常" + encryptBody + e.getMessage());
                            return;
                        }
                        Logger.d(TAG, "获取配置文件成功:" + result);
                        try {
                            GetConfigResponse.Result responseResult = mGson.fromJson(result, GetConfigResponse.Result.class);
                            // The sampling flag is stored in static fields shared with the
                            // uploader and timer. sampleTime is seconds as text, so "0.5" becomes
                            // 500 ms.
                            ErrorInfoUploader.needSample = responseResult.needSample;
                            AliveTimer.needSample = responseResult.needSample;
                            if (responseResult.needSample) {
                                AliveTimer.timeInterval = (long) (Float.parseFloat(responseResult.sampleConfig.sampleTime) * 1000);
                            }
                            String rgbAction = responseResult.rgbActions;
                            String actions = responseResult.actions;
                            boolean asyncUploadImage = responseResult.asyncUploadImage;
                            boolean needCloudCheck = responseResult.needCloudCheck;
                            boolean needHdImage = responseResult.needHdImage;
                            String hdActions = responseResult.hdActions;
                            // HD actions get a leading "0": "12" becomes "012" and null becomes
                            // "0". Without HD images the callback receives null.
                            if (needHdImage) {
                                hdActions = hdActions == null ? "0" : "0" + hdActions;
                            } else {
                                hdActions = null;
                            }
                            mNosConfig = responseResult.nosConfig;
                            mToken = responseResult.token;
                            //有RGB动作，需要拼接在动作字符串里
                            if (!TextUtils.isEmpty(rgbAction)) {
                                actions = responseResult.sequenceType == 1 ? rgbAction + actions : actions + rgbAction;
                            }
                            // The callback fires before the reduce counters update, so any
                            // getConfig it starts still sees the old values.
                            eventCallback.onGetConfigSuccess(mToken, actions, asyncUploadImage, needCloudCheck, hdActions, mNosConfig);
                            // With needReduceCheck, reduceCount is stored and enterTime rises by
                            // one per successful call up to it. For reduceCount 3 it climbs 0, 1,
                            // 2, 3, after which the next request sends reduceType 1.
                            boolean needReduce = responseResult.needReduceCheck;
                            if (needReduce) {
                                Constants.reduceCount = responseResult.reduceCount;
                            }
                            if (needReduce && (Constants.enterTime < responseResult.reduceCount)) {
                                Constants.enterTime++;
                            }
                        } catch (Exception e) {
                            //返回值Json解析异常
                            ErrorInfoUploader.getInstance().uploadErrorInfo("1", mToken, "", "返回值Json解析异常" + result + e.getMessage(), "");
                            Logger.e(TAG, "返回值Json解析异常" + result + e.getMessage());
                            eventCallback.onError(2, "返回值Json解析异常" + result + e.getMessage());
                        }
                    } else {
                        //getConfig接口调用出错上传
                        ErrorInfoUploader.getInstance().uploadErrorInfo("3", mToken, String.valueOf(response.code), response.msg, "");
                        eventCallback.onError(2, responseBody);
                    }
                }
            }

            @Override
            public void onError(int code, String response) {
                // Once no retries remain, a local token is built so the session can still run
                // without server settings.
                if (retryCount <= 0) {
                    //getConfig接口调用出错上传
                    ErrorInfoUploader.getInstance().uploadErrorInfo("3", mToken, String.valueOf(code), response, "");
                    Logger.e(TAG, String.format(Locale.getDefault(), "获取配置文件失败，错误码:%d,原因:%s", code, response));
                    String reduceAction = "";
                    //降级token生成
                    try {
                        String randomStr;
                        // Token form is "reduce1", 24 random characters, then one digit. enterTime
                        // 3 gives digit "0" and an empty action string; otherwise 1 + random*4,
                        // truncated, yields 1 to 4 because Math.random stays below 1.
                        if (Constants.enterTime == 3) {
                            //enterTime为3时动作类型为0
                            mToken = "reduce1" + EncryptUtil.getRandomString(24) + "0";
                        } else {
                            //随机生成1到4的动作类型
                            int actionCount = (int) (1 + Math.random() * (5 - 1));
                            randomStr = String.valueOf(actionCount);
                            reduceAction = randomStr;
                            mToken = "reduce1" + EncryptUtil.getRandomString(24) + randomStr;
                        }
                        Logger.d(TAG, "降级token生成:" + mToken);
                        // The fallback forces inline picture upload and clears mNosConfig, so
                        // uploadImage returns at once for the rest of this session.
                        Constants.uploadPicType = "2";
                        mNosConfig = null;
                        // Reports the fallback as a normal success, with async upload and cloud
                        // check on and no HD actions or upload config.
                        eventCallback.onGetConfigSuccess(mToken, reduceAction, true, true, null, null);
                        // This counter stops at 3, so later fallbacks keep issuing the "0" token.
                        if (Constants.enterTime < 3) {
                            Constants.enterTime++;
                        }
                    } catch (Exception e) {
                        Logger.e(e.getMessage());
                    }
                } else {
                    // Moves to the next host and repeats the whole request, including a new nonce
                    // and mRandomKey, then uses up one retry.
                    hostIndex++;
                    mGetConfigUrl = "https://" + Constants.hosts[hostIndex] + "/v1/liveperson/getConf";
                    getConfig(eventCallback);
                    retryCount--;
                }
            }
        });
    }

    /**
     * Posts the check payload to the host chosen during getConfig with no extra headers, and
     * reports the verdict through onPassed.
     */
    public void check(final IEventCallback eventCallback) {
        Map<String, String> params;
        try {
            params = buildCheckArgs(mBusinessId);
        } catch (Exception e) {
            //参数设置Json解析异常
            ErrorInfoUploader.getInstance().uploadErrorInfo("1", mToken, "", "参数设置Json解析异常" + e.getMessage(), "");
            Logger.e(TAG, "参数设置Json解析异常:" + e.getMessage());
            eventCallback.onError(1, e.getMessage());
            return;
        }

        HttpUtil.doPostRequestByForm(mCheckUrl, params, null, new HttpUtil.ResponseCallBack() {
            @Override
            public void onSuccess(String responseBody) {
                CheckResponse response = null;
                try {
                    response = mGson.fromJson(responseBody, CheckResponse.class);
                } catch (Exception e) {
                    //返回值Json解析异常
                    ErrorInfoUploader.getInstance().uploadErrorInfo("1", mToken, "", "返回值Json解析异常" + responseBody + e.getMessage(), "");
                    Logger.e(TAG, "返回值Json解析异常:" + responseBody + e.getMessage());
                    eventCallback.onError(2, "返回值Json解析异常" + responseBody + e.getMessage());
                }
                if (response != null) {
                    String encryptResult;
                    encryptResult = response.result;
                    // Keeps the raw text if decryption throws, so the error message then carries
                    // the encrypted value.
                    String result = encryptResult;
                    try {
                        // Decryption happens before the code test, so non-200 replies also reach
                        // onError in decrypted form.
                        result = EncryptUtil.AESDecrypt(encryptResult, mRandomKey);
                        if (response.code == 200) {
                            CheckResponse.Result result1 = mGson.fromJson(result, CheckResponse.Result.class);
                            // Only status 1 counts as passed; any other status reports false.
                            eventCallback.onPassed(result1.status == 1);
                        } else {
                            //调用check接口检测出错上传
                            ErrorInfoUploader.getInstance().uploadErrorInfo("4", mToken, String.valueOf(response.code), response.msg, "");
                            eventCallback.onError(2, result);
                        }
                    } catch (Exception e) {
                        //AES解密异常
                        ErrorInfoUploader.getInstance().uploadErrorInfo("1", mToken, "", "AES解密异常" + result + e.getMessage(), "");
                        Logger.e(TAG, "AES解密异常" + result + e.getMessage());
                        eventCallback.onError(1, "AES解密异常" + result + e.getMessage());
                    }
                }
            }

            @Override
            public void onError(int code, String response) {
                //调用check接口检测出错上传
                ErrorInfoUploader.getInstance().uploadErrorInfo("4", mToken, String.valueOf(code), response, "");
                Logger.e(TAG, "调用check接口检测出错:" + response);
                eventCallback.onPassed(true);
            }
        });
    }

    /**
     * Uploads one failed-action picture. Index 0 uses avatarErrorData, and index n of 1 or more
     * uses errorImageDatas[n-1], so index 2 reads errorImageDatas[1]. It returns silently when the
     * file is missing or mNosConfig is null, such as after a fallback.
     */
    public void uploadImage(final String localPath, int index, final String errorActionTip, Context applicationContext) {
        final File imageFile = new File(localPath);
        if (!imageFile.exists() || mNosConfig == null) {
            return;
        }
        final j wanNOSObject = new j();
        wanNOSObject.b = mNosConfig.bucketName;
        String xToken;
        if (index == 0) {
            GetConfigResponse.AvatarImageData avatarImageData = mNosConfig.avatarErrorData;
            xToken = avatarImageData.xNosToken;
            wanNOSObject.c = avatarImageData.objectName;
        } else {
            GetConfigResponse.ActionImageData actionImageData = mNosConfig.errorImageDatas[index - 1];
            xToken = actionImageData.xNosToken;
            wanNOSObject.c = actionImageData.objectName;
        }
        try {
            Util.uploadImageToNos(applicationContext, wanNOSObject, xToken, localPath, new HttpUtil.ResponseCallBack() {
                @Override
                public void onSuccess(String responseBody) {
                    Logger.d(TAG, "异常动作图片上传成功" + localPath);
                    // The local file is deleted only after a successful upload; the error record
                    // then carries the tip and the object name held in wanNOSObject.c.
                    imageFile.delete();
                    //上传异常图片成功
                    ErrorInfoUploader.getInstance().uploadErrorInfo("8", mToken, "", "", errorActionTip, wanNOSObject.c);
                }

                @Override
                public void onError(int code, String response) {
                    Logger.e(TAG, "异常动作图片上传失败:" + response);
                }
            });
        } catch (c e) {
            Logger.e(TAG, "上传异常动作图片到nos服务器失败:" + e.getMessage());
        } catch (a_2 e) {
            Logger.e(TAG, "上传异常动作图片到nos服务器失败:" + e.getMessage());
        }
    }
}
