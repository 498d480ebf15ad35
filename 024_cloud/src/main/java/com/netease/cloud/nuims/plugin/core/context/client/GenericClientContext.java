/*
 * Gives plugins HTTP GET and POST calls by handing each call unchanged to the OKHttpTemplate
 * supplied at construction. The class adds no logic of its own, so request building, response
 * reading and failure behaviour all come from that template.
 */
package com.netease.cloud.nuims.plugin.core.context.client;

import com.netease.cloud.nuims.plugin.api.context.client.ClientContext;
import com.netease.cloud.nuims.utils.OKHttpTemplate;

import java.util.Map;

/**
 * 客户端扩展插件上下文
 * 通过OKHttpTemplate实现
 */
public class GenericClientContext implements ClientContext {

    private OKHttpTemplate okHttpTemplate;

    /**
     * The template is stored as given and shared with the creator; every method below dereferences
     * it, so a null template fails on the first call.
     */
    public GenericClientContext(OKHttpTemplate okHttpTemplate) {
        this.okHttpTemplate = okHttpTemplate;
    }


    @Override
    public String doGet(String url) {

        return okHttpTemplate.doGet(url);
    }

    @Override
    public String doGet(String url, Map<String, String> params, Map<String, String> headers) {

        return okHttpTemplate.doGet(url, params, headers);
    }

    @Override
    public String doPost(String url, Map<String, String> params, Map<String, String> headers) {

        return okHttpTemplate.doPost(url, params, headers);
    }

    @Override
    public String doPost(String url, Map<String, String> params) {

        return okHttpTemplate.doPost(url, params);
    }

    @Override
    public String doPostJson(String url, String params) {

        return okHttpTemplate.doPostJson(url, params);
    }

    @Override
    public String doPostJson(String url, String params, Map<String, String> headers) {

        return okHttpTemplate.doPostJson(url, params, headers);
    }
}
