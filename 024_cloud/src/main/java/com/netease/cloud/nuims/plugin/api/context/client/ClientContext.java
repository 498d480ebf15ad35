/*
 * HTTP calls for plugins that each return the response body as a string: GET with optional query
 * parameters and headers, form POST and JSON POST.
 */
package com.netease.cloud.nuims.plugin.api.context.client;

import java.util.Map;

public interface ClientContext {

    String doGet(String url);

    String doGet(String url, Map<String, String> params, Map<String, String> headers);

    String doPost(String url, Map<String, String> params, Map<String, String> headers);

    String doPost(String url, Map<String, String> params);

    String doPostJson(String url, String params);

    String doPostJson(String url, String params, Map<String, String> headers);
}
