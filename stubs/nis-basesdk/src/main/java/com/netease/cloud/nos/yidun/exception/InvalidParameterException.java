// Stand-in (stubs/nis-basesdk) for the Android SDK's base library, upload SDK and verify/report servers, which can't be had here; see the README.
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
