/*
 * Receives events from the liveness flow. getConfig delivers the token, action string and upload
 * settings through onGetConfigSuccess, while check reports its verdict through onPassed and
 * problems through onError.
 */
package com.netease.nis.alivedetected;

import com.netease.nis.alivedetected.entity.GetConfigResponse;

public interface IEventCallback {

    void onReady(boolean hasVideoPermission);

    void onStateTipChanged(ActionType type, String tip);

    void onGetConfigSuccess(String token, String actionStr, boolean asyncUpload,
                            boolean hasCloudCheck, String hdActions,
                            GetConfigResponse.NosConfig nosConfig);

    void onNativeDetectedPassed();

    void onError(int errorCode, String errorMsg);

    void onPassed(boolean status);

    void onBackgroundColor(int color);
}
