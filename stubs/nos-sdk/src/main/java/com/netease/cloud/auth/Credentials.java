package com.netease.cloud.auth;

/** STAND-IN for the object-storage SDK's credentials type: an access key and a secret key. */
public interface Credentials {

    String getAccessKeyId();

    String getSecretKey();
}
