/*
 * Integration protocol kinds a remote call may use: HTTP, HTTPS or Dubbo.
 */
package com.netease.cloud;

/**
 * 对接协议类型
 */
public enum IntegrationProtocolEnums {
    HTTP,
    HTTPS,
    DUBBO
}
