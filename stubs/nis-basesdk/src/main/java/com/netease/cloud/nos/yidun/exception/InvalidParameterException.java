package com.netease.cloud.nos.yidun.exception;

/**
 * Stand-in for the upload SDK (the real one can't be had): an upload asked for with a missing file, bucket,
 * object name or token.
 */
public class InvalidParameterException extends RuntimeException {
    public InvalidParameterException(String message) {
        super(message);
    }
}
