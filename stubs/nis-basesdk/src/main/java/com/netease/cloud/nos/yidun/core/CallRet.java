// Stand-in (stubs/nis-basesdk) for the Android SDK's base library, upload SDK and verify/report servers, which can't be had here; see the README.
package com.netease.cloud.nos.yidun.core;

/**
 * Stand-in for the upload SDK's result (the real SDK can't be had): the caller's file parameter, the upload
 * context, the HTTP status and the server's answer.
 */
public class CallRet {
    private final Object fileParam;
    private final String uploadContext;
    private final int httpCode;
    private final String response;

    public CallRet(Object fileParam, String uploadContext, int httpCode, String response) {
        this.fileParam = fileParam;
        this.uploadContext = uploadContext;
        this.httpCode = httpCode;
        this.response = response;
    }

    public Object getFileParam() {
        return fileParam;
    }

    public String getUploadContext() {
        return uploadContext;
    }

    public int getHttpCode() {
        return httpCode;
    }

    public String getResponse() {
        return response;
    }
}
