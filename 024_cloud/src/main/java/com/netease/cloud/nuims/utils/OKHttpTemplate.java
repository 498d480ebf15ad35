/*
 * Wraps one injected OkHttpClient to send GET, form POST and JSON POST requests and return the
 * response body as a string. Every public overload builds a Request.Builder and goes through
 * execute, which adds headers, runs the call synchronously and closes the response. Null params or
 * headers are skipped, and the body is returned whatever the status code.
 */
package com.netease.cloud.nuims.utils;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * OkHttp 请求模板，返回响应体字符串
 */
public class OKHttpTemplate {

    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    private final OkHttpClient okHttpClient;

    public OKHttpTemplate(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public String doGet(String url) {
        return doGet(url, null, null);
    }

    public String doGet(String url, Map<String, String> params, Map<String, String> headers) {
        // HttpUrl.get throws IllegalArgumentException for a malformed URL; addQueryParameter
        // encodes each name and value.
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        if (params != null) {
            params.forEach(urlBuilder::addQueryParameter);
        }
        return execute(new Request.Builder().url(urlBuilder.build()).get(), headers);
    }

    public String doPost(String url, Map<String, String> params) {
        return doPost(url, params, null);
    }

    public String doPost(String url, Map<String, String> params, Map<String, String> headers) {
        FormBody.Builder form = new FormBody.Builder();
        if (params != null) {
            params.forEach(form::add);
        }
        return execute(new Request.Builder().url(url).post(form.build()), headers);
    }

    public String doPostJson(String url, String json) {
        return doPostJson(url, json, null);
    }

    public String doPostJson(String url, String json, Map<String, String> headers) {
        return execute(new Request.Builder().url(url).post(RequestBody.create(json, JSON)), headers);
    }

    private String execute(Request.Builder request, Map<String, String> headers) {
        if (headers != null) {
            // header replaces any earlier value for the same name.
            headers.forEach(request::header);
        }
        // Closing the response in try-with-resources releases its connection after the body is
        // read.
        try (Response response = okHttpClient.newCall(request.build()).execute()) {
            ResponseBody body = response.body();
            // string() reads the whole body; a missing body gives null.
            return body == null ? null : body.string();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
