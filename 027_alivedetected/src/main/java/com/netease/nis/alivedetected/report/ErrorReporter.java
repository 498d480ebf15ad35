/*
 * Sends error events for the liveness module as a single GET request. A lazily created singleton
 * holds one mutable ReportInfo. Each reportError call updates a few of its fields, serialises the
 * rest as query parameters plus a JSON value, and fires the request with a callback that only logs
 * the result.
 */
package com.netease.nis.alivedetected.report;

import android.content.Context;
import android.text.TextUtils;

import com.netease.nis.basesdk.HttpUtil;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ErrorReporter {

    public ReportInfo info = new ReportInfo();

    public Context context;

    public static volatile ErrorReporter instance;


    /**
     * Double-checked locking; the volatile field makes the fully constructed instance visible to
     * threads that skip the lock.
     */
    public static ErrorReporter getInstance() {
        if (instance == null) {
            synchronized (ErrorReporter.class) {
                if (instance == null) {
                    instance = new ErrorReporter();
                }
            }
        }
        return instance;
    }

    public void reportError(String nts, String token, String hc, String fa){
        info.timestamp = String.valueOf(System.currentTimeMillis());
        info.type = nts;
        // Token and hardware code are overwritten only when supplied, so earlier values persist
        // across calls. faceCount is replaced every time, even with null.
        if (token != null){
            info.extra.token = token;
        }
        if (!TextUtils.isEmpty(hc)){
            info.extra.hardwareCode = hc;
        }
        info.extra.faceCount = fa;
        String url = "https://reports.example/sn.gif?d=";
        StringBuilder params = new StringBuilder();
        params.append("pid=liveperson");
        // bizId, ip, dns and the model, version and os extras are read but never assigned in this
        // class, so they print as null unless set through the public fields.
        params.append("&bid=" + info.bizId);
        params.append("&nts=" + info.timestamp);
        params.append("&tt=1");
        params.append("&ip=" + info.ip);
        params.append("&dns=" + info.dns);
        params.append("&type=" + info.type);
        params.append("&name=");
        JSONObject jsonObject = new JSONObject();
        String value;
        try {
            jsonObject.put("tk", info.extra.token);
            jsonObject.put("hc", info.extra.hardwareCode);
            jsonObject.put("fa", info.extra.faceCount);
            jsonObject.put("m", info.extra.model);
            jsonObject.put("v", info.extra.version);
            jsonObject.put("os", info.extra.os);
            value = jsonObject.toString();
        } catch (JSONException e) {
            e.printStackTrace();
            value = null;
        }
        params.append("&value=" + URLEncoder.encode(value));
        // The value is already encoded once, and the whole parameter string is encoded again after
        // "d=", so the value ends up encoded twice. Both calls use the single-argument
        // URLEncoder.encode, which uses the platform default charset.
        url += URLEncoder.encode(params.toString());
        HttpUtil.doGetRequestByForm(url, new ErrorReportCallback(this));
    }

    public static class ReportInfo {

        public String bizId;    //业务编号

        public String timestamp;    //时间戳

        public String ip;   //本地IP

        public String dns;

        public String type; //错误类型

        public Extra extra = new Extra();



        public static class Extra{

            public String token;    //token数据

            public String hardwareCode;

            public String faceCount;

            public String model;    //手机型号

            public String version;

            public String os;   //操作系统

        }

    }
}
