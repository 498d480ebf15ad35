/*
 * Static AES helpers: aesEncrypt turns a UTF-8 string into Base64 ciphertext, and aesDecrypt
 * reverses it. Both use the UTF-8 bytes of the given key string directly as the AES key, in ECB
 * mode with PKCS5 padding.
 */
package com.netease.cloud.nuims.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * @description : AES加密工具类
 **/
public class EncryptUtil {

    public static final String ALGORITHM = "AES";
    public static final String CIPHER_MODE_ECB = "AES/ECB/PKCS5Padding";

    private EncryptUtil() {}

    public final static String CHARSET = StandardCharsets.UTF_8.toString();

    /**
     * AES 加密操作
     *
     * @param message 加密内容
     * @param key 秘钥
     * @return 密文Base64后的字符串
     * @throws Exception Exception
     */
    public static String aesEncrypt(String message, String key) throws Exception {
        byte[] content = message.getBytes(CHARSET);
        // The key bytes are not hashed or padded, so the key string must encode to 16, 24 or 32
        // bytes or init throws.
        byte[] keyByte = key.getBytes(CHARSET);

        SecretKeySpec keySpec = new SecretKeySpec(keyByte, ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_MODE_ECB);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        byte[] data = cipher.doFinal(content);

        return Base64.encodeBase64String(data);
    }

    /**
     * AES 解密操作
     * @param messageBase64 密文
     * @param key 秘钥
     * @return 解密后的内容
     * @throws Exception Exception
     */
    public static String aesDecrypt(String messageBase64, String key) throws Exception {

        // 如果已经明文
        byte[] messageByte = Base64.decodeBase64(messageBase64);
        // Input that Base64-decodes to no bytes is handed back unchanged instead of being
        // decrypted.
        if (messageByte.length == 0) {
            return messageBase64;
        }

        byte[] keyByte = key.getBytes(CHARSET);
        SecretKeySpec keySpec = new SecretKeySpec(keyByte, ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_MODE_ECB);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        // Throws if the decoded ciphertext length is not a multiple of 16 bytes or if the padding
        // is invalid after decryption.
        byte[] content = cipher.doFinal(messageByte);

        return new String(content, CHARSET);
    }
}
