/*
 * Auth failure variant for an account that cannot be found.
 */
package com.netease.cloud.nuims.auth.api.exception;

public class AuthUnknownAccountException extends AuthException {
    public AuthUnknownAccountException(String message) {
        super(message);
    }
}
