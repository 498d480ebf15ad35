/*
 * Handles the reply to a check request and turns the outcome into one DetectListener call, plus an
 * ErrorReporter entry on failure. It parses the JSON envelope and decrypts its result with the
 * session AES key held by ApiRequestBuilder. A decrypted status of 1 maps to onPassed(true), and
 * any other status maps to onPassed(false).
 */
package com.netease.nis.alivedetected;

import com.netease.nis.alivedetected.entity.CheckResponse;
import com.netease.nis.alivedetected.report.ErrorReporter;
import com.netease.nis.basesdk.EncryptUtil;
import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;

/**
 * 调用check接口回调类
 */

public class CheckCallback implements HttpUtil.ResponseCallBack {

    public final DetectListener listener;
    public final ApiRequestBuilder requestParams;

    public CheckCallback(ApiRequestBuilder requestParams, DetectListener listener) {
        this.requestParams = requestParams;
        this.listener = listener;
    }


    @Override
    public void onSuccess(String response) {
        CheckResponse responseEntity = null;
        try {
            responseEntity = requestParams.gson.fromJson(response, CheckResponse.class);
        } catch (Exception e) {
            listener.onError(2, e.toString());
            ErrorReporter.getInstance().reportError("1", requestParams.token, "", "");
        }
        // responseEntity is null both when parsing threw above and when Gson returns null, as it
        // does for an empty body; either way the else branch at the end runs.
        if (responseEntity != null) {
            String encResult = responseEntity.getResult();
            try {
                // The result is decrypted before the code is checked. A non-200 reply therefore
                // hands its decrypted text to onError, and a decryption failure on either path
                // ends in the catch with error code 1.
                String result = EncryptUtil.AESDecrypt(encResult, requestParams.aesKey);
                if (responseEntity.getCode() == 200) {
                    CheckResponse.Result cloudResult = requestParams.gson.fromJson(result, CheckResponse.Result.class);
                    if (cloudResult.getStatus() == 1) {
                        listener.onPassed(true);
                    } else {
                        listener.onPassed(false);
                    }
                } else {
                    listener.onError(2, result);
                    ErrorReporter.getInstance().reportError("4", requestParams.token, String.valueOf(responseEntity.getCode()), "");
                }
            } catch (Exception e) {
                e.printStackTrace();
                listener.onError(1, e.toString());
                ErrorReporter.getInstance().reportError("1", requestParams.token, "", "");
            }
        } else {
            listener.onError(2, response);
            ErrorReporter.getInstance().reportError("4", requestParams.token, "", "");
        }
    }

    @Override
    public void onError(int errCode, String response) {
        listener.onError(errCode, response);
        Logger.e("AliveDetectedHelper", "调用check接口检测出错:" + response);
        ErrorReporter.getInstance().reportError("4", requestParams.token, String.valueOf(errCode), "");
    }
}
