package com.netease.cloud.services.nos.model;

/** STAND-IN for the object-storage SDK's progress event: the bytes sent since the last event. */
public class ProgressEvent {
    private final long bytesTransfered;

    public ProgressEvent(long bytesTransfered) {
        this.bytesTransfered = bytesTransfered;
    }

    public long getBytesTransfered() {
        return bytesTransfered;
    }
}
