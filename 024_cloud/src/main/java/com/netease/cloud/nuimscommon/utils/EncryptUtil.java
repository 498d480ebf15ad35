/*
 * Encrypts a string with AES in ECB mode with PKCS5 padding and returns the ciphertext as Base64
 * text, and decrypts such text back to a string. Both methods turn the text and the key into UTF-8
 * bytes, so the same key string must be used in both directions.
 */
package com.netease.cloud.nuimscommon.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.apache.commons.codec.binary.Base64;

/**
 * 暗号化ユーティリティ
 */
public class EncryptUtil {

    private EncryptUtil() {
    }

    public static final String ALGORITHM = "AES";
    /**
     * 暗号化模式
     */
    public static final String CIPHER_MODE_ECB = "AES/ECB/PKCS5Padding";

    /**
     * 暗号化、復号するキーの文字セット
     */
    public static final String CHARSET = StandardCharsets.UTF_8.toString();

    /**
     * AES暗号化 と　Base64変更
     *
     * @param message    暗号化する文字列
     * @param key        解読キー
     * @return 暗号化Base64
     * @throws Exception 暗号化Exception
     */
    public static String aesEncrypt(String message, String key) throws Exception{
        byte[] content = message.getBytes(CHARSET);
        // The key's UTF-8 bytes are used directly as the AES key, so init throws unless they total
        // 16, 24 or 32 bytes.
        byte[] keyByte = key.getBytes(CHARSET);
        SecretKeySpec keySpec = new SecretKeySpec(keyByte, ALGORITHM);
        Cipher cipher =Cipher.getInstance(CIPHER_MODE_ECB);
        cipher.init(Cipher.ENCRYPT_MODE, keySpec);
        // PKCS5 padding rounds the output up to the next 16-byte block: a 5-byte message gives 16
        // bytes, and a 16-byte message gives 32.
        byte[] data = cipher.doFinal(content);
        return Base64.encodeBase64String(data);
    }


    /**
     * AES復号 と Base64復号
     *
     * @param messageBase64 前端暗号化されたBase64 文字列
     * @param key     解決キー
     * @return 復号した文字列
     * @throws Exception 復号Exception
     */
    public static String aesDecrypt(String messageBase64, String key) throws Exception {
        byte[] messageByte = Base64.decodeBase64(messageBase64);
        // Input that decodes to no bytes, such as an empty string, is returned as given instead of
        // being decrypted.
        if (messageByte.length == 0) {
            return messageBase64;
        }
        byte[] keyByte = key.getBytes(CHARSET);
        SecretKeySpec keySpec = new SecretKeySpec(keyByte, ALGORITHM);
        Cipher cipher = Cipher.getInstance(CIPHER_MODE_ECB);
        cipher.init(Cipher.DECRYPT_MODE, keySpec);
        // doFinal throws if the ciphertext length is not a multiple of 16 bytes.
        byte[] content = cipher.doFinal(messageByte);
        return new String(content, CHARSET);
    }

}
