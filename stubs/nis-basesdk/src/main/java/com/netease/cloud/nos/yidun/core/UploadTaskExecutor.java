// Stand-in (stubs/nis-basesdk) for the Android SDK's base library, upload SDK and verify/report servers, which can't be had here; see the README.
package com.netease.cloud.nos.yidun.core;

import java.util.concurrent.Future;

/**
 * Stand-in for the upload SDK's task handle (the real SDK can't be had): the running upload.
 */
public class UploadTaskExecutor {
    private final Future<?> task;

    public UploadTaskExecutor(Future<?> task) {
        this.task = task;
    }
}
