/*
 * Offers plugins Base64 encoding, AES encryption and MD5 hashing of strings, built from Commons
 * Codec and EncryptUtil with no stored state.
 */
package com.netease.cloud.nuims.plugin.core.context.encrypt;

import com.netease.cloud.nuims.plugin.api.context.encrypt.EncryptContext;
import com.netease.cloud.nuims.utils.EncryptUtil;

import java.nio.charset.StandardCharsets;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.digest.DigestUtils;

/**
 * 加解密扩展插件上下文
 */
public class GenericEncryptContext implements EncryptContext {

    @Override
    public String base64(String content) {
        // Only the UTF-8 bytes of the text are encoded, so the result does not depend on the
        // platform charset.
        return Base64.encodeBase64String(content.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public String aes(String content, String key) throws Exception {
        return EncryptUtil.aesEncrypt(content, key);
    }

    @Override
    public String md5(String content) throws Exception {
        // md5Hex hashes the UTF-8 bytes of the text and returns 32 lowercase hexadecimal
        // characters.
        return DigestUtils.md5Hex(content);
    }
}
