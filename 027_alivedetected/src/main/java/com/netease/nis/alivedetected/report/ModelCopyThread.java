package com.netease.nis.alivedetected.report;

import android.content.Context;

/**
 * Copies the engine's model files from the app's assets (assetDir) to dest in the background.
 */
public class ModelCopyThread extends Thread {

    public final Context context;
    public final String assetDir;
    public final String dest;

    public ModelCopyThread(Context context, String assetDir, String dest) {
        super("model-copy");
        this.context = context;
        this.assetDir = assetDir;
        this.dest = dest;
    }

    @Override
    public void run() {
        DetectorUtils.copyAssets(context, assetDir, dest);
    }
}
