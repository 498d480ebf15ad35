/*
 * Handles the reply to a config request. On code 200 it decrypts the result with the session AES
 * key, stores the returned token in the shared ApiRequestBuilder, and passes the actions, upload
 * flags, HD action list and upload config to onGetConfigSuccess. Parse failures and non-200 codes
 * go to onError with code 2, transport errors keep their own code, and all of these are reported
 * with type 3. A decryption failure uses code 1 and report type 1.
 */
package com.netease.nis.alivedetected;

import com.netease.nis.alivedetected.entity.GetConfigResponse;
import com.netease.nis.alivedetected.report.ErrorReporter;
import com.netease.nis.basesdk.EncryptUtil;
import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;

/**
 * 获取配置信息回调类
 */
public class GetConfigCallback implements HttpUtil.ResponseCallBack {

    public final DetectListener listener;
    public final ApiRequestBuilder requestParams;

    public GetConfigCallback(ApiRequestBuilder requestParams, DetectListener listener) {
        this.requestParams = requestParams;
        this.listener = listener;
    }


    @Override
    public void onSuccess(String response) {
        GetConfigResponse responseEntity = null;
        try {
            responseEntity = requestParams.gson.fromJson(response, GetConfigResponse.class);
        } catch (Exception e) {
            listener.onError(2, e.toString());
            ErrorReporter.getInstance().reportError("3", requestParams.token, "", "");
        }
        if (responseEntity != null) {
            if (responseEntity.getCode() == 200) {
                String encrypt = responseEntity.getResult();
                String result = null;
                try {
                    result = EncryptUtil.AESDecrypt(encrypt, requestParams.aesKey);
                } catch (Exception e) {
                    e.printStackTrace();
                    listener.onError(1, e.toString());
                    ErrorReporter.getInstance().reportError("1", requestParams.token, "", "");
                    return;
                }
                Logger.d("AliveDetectedHelper", "获取配置文件成功");
                GetConfigResponse.Result resultEntity = requestParams.gson.fromJson(result, GetConfigResponse.Result.class);
                String actions = resultEntity.getActions();
                boolean asyncImage = resultEntity.isAsyncUploadImage();
                boolean needCloudCheck = resultEntity.isNeedCloudCheck();

                boolean needHdImage = resultEntity.isNeedHdImage();
                String hdActions = resultEntity.getHdActions();
                // The HD list is passed on only when needHdImage is set, and it then always starts
                // with "0": "13" becomes "013" and null becomes "0". When needHdImage is false the
                // list is null, even if the server sent actions.
                if (needHdImage) {
                    if (hdActions == null) {
                        hdActions = "0";
                    } else {
                        hdActions = "0" + hdActions;
                    }
                } else {
                    hdActions = null;
                }

                GetConfigResponse.NosConfig nosConfig = resultEntity.getNosConfig();
                // The token is stored before the listener runs, so a check request built inside
                // onGetConfigSuccess already carries it.
                requestParams.token = resultEntity.getToken();
                listener.onGetConfigSuccess(requestParams.token, actions, asyncImage, needCloudCheck, hdActions, nosConfig);
            } else {
                listener.onError(2, response);
                ErrorReporter.getInstance().reportError("3", requestParams.token, "", "");
            }
        } else {
            listener.onError(2, response);
            ErrorReporter.getInstance().reportError("3", requestParams.token, "", "");
        }

    }

    @Override
    public void onError(int errCode, String response) {
        listener.onError(errCode, response);
        Logger.e("AliveDetectedHelper", String.format("获取配置文件失败，错误码:%d,原因:%s", errCode, response));
        ErrorReporter.getInstance().reportError("3", requestParams.token, String.valueOf(errCode), "");
    }
}
