/*
 * Auth failure variant signalling that the account is disabled.
 */
package com.netease.cloud.nuims.auth.api.exception;

public class AuthDisabledAccountException extends AuthException {
    public AuthDisabledAccountException(String message) {
        super(message);
    }
}
