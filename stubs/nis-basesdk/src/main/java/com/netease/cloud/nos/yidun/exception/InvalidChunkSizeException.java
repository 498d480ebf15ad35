// Stand-in (stubs/nis-basesdk) for the Android SDK's base library, upload SDK and verify/report servers, which can't be had here; see the README.
package com.netease.cloud.nos.yidun.exception;

/**
 * Stand-in for the upload SDK (the real one can't be had): a chunk size outside 4 KiB .. 4 MiB.
 */
public class InvalidChunkSizeException extends RuntimeException {
    public InvalidChunkSizeException(String message) {
        super(message);
    }
}
