/*
 * Logs the outcome of an error-report request.
 */
package com.netease.nis.alivedetected.report;

import com.netease.nis.basesdk.HttpUtil;
import com.netease.nis.basesdk.Logger;

public class ErrorReportCallback implements HttpUtil.ResponseCallBack {

    /**
     * The reporter argument is accepted but not stored.
     */
    public ErrorReportCallback(ErrorReporter reporter) {
    }

    @Override
    public void onSuccess(String response) {
        Logger.d("error report success:" + response);
    }

    @Override
    public void onError(int code, String response) {
        Logger.d("error report failed:" + response);
    }
}
