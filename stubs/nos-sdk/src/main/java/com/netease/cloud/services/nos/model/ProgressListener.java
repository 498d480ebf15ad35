package com.netease.cloud.services.nos.model;

/** STAND-IN for the object-storage SDK's transfer progress callback. */
public interface ProgressListener {

    void progressChanged(ProgressEvent progressEvent);
}
