package com.netease.nis.alivedetected;

/**
 * ClassName:DetectedListener
 * Function: 回调接口
 */
public interface DetectedListener {
    /**
     * 初始化完成后的回调
     * @param isSuccessful  初始化是否成功
     */
    void onReady(boolean isSuccessful);

    /**
     * 消息提示
     * @param actionType  动作类型
     * @param stateTip  提示信息
     */
    void onStateTipChanged(ActionType actionType,String stateTip);

    /**
     * 通过
     * @param token 本次检测的token
     */
    void onPassed(boolean passed,String token);

    /**
     * 检测结果云端验证中
     */
    void onCheck();

    /**
     * 错误
     * @param error_code    错误码
     * @param error     错误描述
     */
    void onError(int error_code, String error,String token);

    /** 超时回调 */
    void onOverTime();

    /** 活体检测的动作列表  */
    void onActionCommands(ActionType[] actionCommands);
}
