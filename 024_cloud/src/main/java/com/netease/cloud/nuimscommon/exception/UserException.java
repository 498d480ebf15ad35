/*
 * Checked exception carrying only a message; callers must declare or catch it.
 */
package com.netease.cloud.nuimscommon.exception;

/**
 * ユーザー異常
 */
public class UserException extends Exception{
    public UserException(String errorMessage){
        super(errorMessage);
    }
}
