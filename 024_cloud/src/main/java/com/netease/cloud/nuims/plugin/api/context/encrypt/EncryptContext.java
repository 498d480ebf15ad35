/*
 * Encoding and hashing for plugins; aes and md5 may throw checked exceptions.
 */
package com.netease.cloud.nuims.plugin.api.context.encrypt;

public interface EncryptContext {

    String base64(String content);

    String aes(String content, String key) throws Exception;

    String md5(String content) throws Exception;
}
