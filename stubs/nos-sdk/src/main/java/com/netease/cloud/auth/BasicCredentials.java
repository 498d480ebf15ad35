package com.netease.cloud.auth;

/** STAND-IN for the object-storage SDK's fixed access key / secret key pair. */
public class BasicCredentials implements Credentials {
    private final String accessKey;
    private final String secretKey;

    public BasicCredentials(String accessKey, String secretKey) {
        this.accessKey = accessKey;
        this.secretKey = secretKey;
    }

    public String getAccessKeyId() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }
}
