/*
 * Checked base error that the other auth exceptions here extend.
 */
package com.netease.cloud.nuims.auth.api.exception;

public class AuthException extends Exception {
    public AuthException(String message) {
        super(message);
    }
}
