package com.netease.cloud.nuims;

/**
 * 组件扫描的包定位标记类
 **/
public class AuthAutoScan {
}
