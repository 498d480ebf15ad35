package com.netease.cloud.nos.yidun.exception;

/**
 * Stand-in for the upload SDK (the real one can't be had): a chunk size outside 4 KiB .. 4 MiB.
 */
public class InvalidChunkSizeException extends RuntimeException {
    public InvalidChunkSizeException(String message) {
        super(message);
    }
}
