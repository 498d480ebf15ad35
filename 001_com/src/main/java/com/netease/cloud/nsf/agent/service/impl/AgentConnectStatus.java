package com.netease.cloud.nsf.agent.service.impl;

public enum AgentConnectStatus {
    INIT,
    //正在注册
    REGISTERING,
    //同步Config, 完成初步注册
    SYNC_CONFIG,
    //Agent正常运行中
    WORKING,
    //出现异常 如果休眠恢复
    FAILBACK,
    //退出
    EXIT
}
