// Stand-in (stubs/nis-basesdk) for the Android SDK's base library, upload SDK and verify/report servers, which can't be had here; see the README.
package com.netease.cloud.nos.yidun.core;

import com.netease.cloud.nos.yidun.exception.InvalidChunkSizeException;

/**
 * Stand-in for the upload SDK's settings (the real SDK can't be had): the size of each uploaded chunk.
 */
public class AcceleratorConf {
    private int chunkSize = 128 * 1024;

    public void setChunkSize(int chunkSize) {
        if (chunkSize < 4 * 1024 || chunkSize > 4 * 1024 * 1024) {
            throw new InvalidChunkSizeException("chunk size must be 4 KiB .. 4 MiB: " + chunkSize);
        }
        this.chunkSize = chunkSize;
    }

    public int getChunkSize() {
        return chunkSize;
    }
}
