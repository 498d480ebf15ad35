package com.netease.cloud.nuims.auth.common.enums;

/**
 * 解密方式枚举
 **/
public enum DecodeEnum {

    /**
     * 采用Base64解密,Base64编/解码器虽然不是加密算法，但经常有人用他们来加密解密。这种方式无异于明文传输。
     */
    BASE64,

    /**
     * AES对称加密算法
     */
    AES;
}
