/*
 * Wakes the camera preview's waiting thread once each image upload finishes. A success first
 * advances preview.actionIndex. A failure leaves the index unchanged and forwards the error to the
 * preview's event callback.
 */
package com.netease.nis.alivedetected;

import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;

/**
 * 图片上传回调
 */
public class ImageUploadCallback implements HttpUtil.ResponseCallBack {
    public final String imageName;
    public final NISCameraPreview preview;

    public ImageUploadCallback(NISCameraPreview nisCameraPreview, String imageName) {
        preview = nisCameraPreview;
        this.imageName = imageName;
    }

    @Override
    public void onSuccess(String response) {
        preview.actionIndex.getAndIncrement();
        // notify needs frameLock's monitor to be held, and it wakes only one thread waiting on
        // that lock.
        synchronized (preview.frameLock) {
            preview.frameLock.notify();
        }
        Logger.d("NISCameraPreview", "图片上传成功" + imageName);
    }

    @Override
    public void onError(int errCode, String response) {
        Logger.e("NISCameraPreview", "图片上传失败:" + response);
        synchronized (preview.frameLock) {
            preview.frameLock.notify();
        }
        preview.eventCallback.onError(errCode, response);
    }
}
