package com.netease.nis.alivedetected;

import com.netease.nis.alivedetected.entity.GetConfigResponse;

/**
 * Callbacks for one detection session. In the shown callbacks, onError gets 1 for decrypt or parse
 * failures, 2 for bad replies, and the transport code otherwise. The HD action list is null when
 * HD images are not needed, and otherwise starts with "0".
 */
public interface DetectListener {
    /**
     * 准备完毕回调
     *
     * @param needCloudCheck 是否需要提交云端检测。
     */
    void onReady(boolean needCloudCheck);

    /**
     * 检测过程中的提示信息
     *
     * @param actionType 当前的动作信息
     * @param message    提示信息
     */
    void onStateTipChanged(ActionType actionType, String message);

    /**
     * 图片提交云端检测完毕
     *
     * @param success 检测是否通过
     */
    void onPassed(boolean success);

    /**
     * 本地动作检测完毕
     */
    void onNativeDetectedPassed();

    /**
     * 异常回调
     *
     * @param errCode  错误码，如1原生错误,2网络异常
     * @param errorMsg 错误提示信息。
     */
    void onError(int errCode, String errorMsg);

    /**
     * 服务初始化成功回调
     *
     * @param token                    返回的token
     * @param actions                  动作指令
     * @param isAsyncUploadPic         是否需要异步上传图片
     * @param isReturnH5View           是否需要提交云端检测
     * @param hdActionImageDataActions 需要高清图片的动作指令
     * @param nosConfig                图片上传配置
     */
    void onGetConfigSuccess(String token, String actions, boolean isAsyncUploadPic, boolean isReturnH5View, String hdActionImageDataActions, GetConfigResponse.NosConfig nosConfig);

}
