package com.netease.cloud.services.nos.model;

/** STAND-IN for the object-storage SDK's object metadata: only the content length. */
public class ObjectMetadata {
    private long contentLength = -1;

    public long getContentLength() {
        return contentLength;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }
}
