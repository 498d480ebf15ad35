/*
 * Decrypts an AES-encrypted password with a key from lcp.authCenter.security.aesKey, or the
 * annotation's default when that property is unset.
 */
package com.netease.cloud.nuims.auth.domain.limit.security;

import com.netease.cloud.nuims.auth.api.exception.AuthException;
import com.netease.cloud.nuims.utils.EncryptUtil;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * 解密前端以 AES 加密传来的密码
 */
@Component
public class AesPasswordHandler {

    @Value("${lcp.authCenter.security.aesKey:CHANGE_ME_AESKEY}")
    private String aesKey;

    public String decrypt(String password) throws AuthException {
        try {
            return EncryptUtil.aesDecrypt(password, aesKey);
        } catch (Exception e) {
            // Any decryption failure, from bad input or a wrong key, becomes an AuthException with
            // a fixed message.
            throw new AuthException("password decrypt failed");
        }
    }
}
