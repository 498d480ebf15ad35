/*
 * Plain holder for one service instance. The constructor stores its four arguments as given, and
 * there are getters but no setters.
 */
package com.netease.cloud.nsf.agent.core.model;

import java.util.Map;

/**
 * Endpoint模型：包含实例标签、服务名、地址以及对应的原始对象（prototype）
 */
public class Endpoint {

    private Map<String, String> labels;

    private String service;

    private String address;

    private Object prototype;

    /**
     * The arguments come in the order labels, address, service, prototype, which is not the field
     * order, so swapping the two strings still compiles.
     */
    public Endpoint(Map<String, String> labels, String address, String service, Object prototype) {
        this.labels = labels;
        this.service = service;
        this.address = address;
        this.prototype = prototype;
    }

    public Map<String, String> getLabels() {
        return labels;
    }

    public String getService() {
        return service;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Gets prototype.
     *
     * @return the prototype
     */
    public Object getPrototype() {
        return prototype;
    }
}
