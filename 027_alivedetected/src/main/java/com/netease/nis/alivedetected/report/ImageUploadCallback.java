/*
 * Logs whether the high-resolution photo upload succeeded or failed.
 */
package com.netease.nis.alivedetected.report;

import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;

public class ImageUploadCallback implements HttpUtil.ResponseCallBack {
    @Override
    public void onSuccess(String response) {
        Logger.d("AliveDetector", "上传高清照成功");
    }

    @Override
    public void onError(int code, String response) {
        Logger.e("AliveDetector", "上传高清照失败:" + response);
    }
}
