/*
 * Thrown by NormalAuthService when the supplied password does not match.
 */
package com.netease.cloud.nuims.auth.api.exception;

public class AuthIncorrectCredentialsException extends AuthException {
    public AuthIncorrectCredentialsException(String message) {
        super(message);
    }
}
