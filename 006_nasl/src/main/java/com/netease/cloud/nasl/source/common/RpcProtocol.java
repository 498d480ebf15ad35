package com.netease.cloud.nasl.source.common;

import com.kxindot.goblin.EnumValue;

/**
 * 接口内方法的 RPC 通信协议格式
 */
public enum RpcProtocol implements EnumValue<String> {

    /** HTTP 协议 */
    HTTP("HTTP"),
    /** dubbo 协议 */
    DUBBO("dubbo");

    private String value;

    RpcProtocol(String value) {
        this.value = value;
    }

    /**
     * 获取声明指定值
     *
     * @return {@link String} 值
     */
    @Override
    public String value() {
        // Returns the declared string, so HTTP gives "HTTP" and DUBBO gives lowercase "dubbo".
        return this.value;
    }
}
