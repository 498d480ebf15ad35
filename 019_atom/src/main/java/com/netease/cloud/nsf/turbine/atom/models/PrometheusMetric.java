/*
 * Base Prometheus definitions from which EnumRawMetric builds its sample rows. A definition's type
 * decides which label or suffix variants are derived. The part of the name before the first ':'
 * ("method" or "request") selects the common label group appended later. Every entry here has help
 * "test". The labelNames arrays are public, and EnumRawMetric shares them, by reference, in every
 * variant that adds no label.
 */
package com.netease.cloud.nsf.turbine.atom.models;

/**
 * Prometheus指标定义: 类型, 名称, label名称与help
 */
public enum PrometheusMetric {

    /**
     * SUMMARY entries turn into quantile, _count and _sum rows. Only the quantile row gains a
     * "quantile" label.
     */
    METHOD_SUMMARY(Type.SUMMARY, "method:method:duration_quantile", new String[]{Labels.clazz, Labels.method}, "test"),
    METHOD_SUMMARY_BY_CLASS(Type.SUMMARY, "method:class:duration_quantile", new String[]{Labels.clazz}, "test"),
    /**
     * A HISTOGRAM with no own labels: its bucket row carries only "le", plus the common labels
     * added later.
     */
    METHOD_BUCKET_BY_INSTANCE(Type.HISTOGRAM, "method:instance:duration", new String[]{}, "test"),
    METHOD_COUNT(Type.COUNTER, "method:method:count", new String[]{Labels.clazz, Labels.method, Labels.type}, "test"),
    METHOD_DURATION(Type.COUNTER, "method:method:duration", new String[]{Labels.clazz, Labels.method, Labels.type}, "test"),

    /**
     * The "request" prefix maps to the same common label group as "method".
     */
    HTTP_REQUEST_DURATION(Type.SUMMARY, "request:ti:duration_quantile", new String[] {Labels.target_service, Labels.target_instance}, "test"),
    HTTP_REQUEST_DURATION_BY_TARGET_SERVICE(Type.SUMMARY, "request:ts:duration_quantile", new String[] {Labels.target_service}, "test"),
    HTTP_REQUEST_DURATION_BY_INSTANCE(Type.HISTOGRAM, "request:instance:duration", new String[]{}, "test"),
    /**
     * Counters add no label or suffix, so their row name and labels match this definition exactly.
     */
    HTTP_REQUEST_TOTAL(Type.COUNTER, "request:ti:count", new String[] {Labels.target_service, Labels.target_instance, Labels.code, Labels.need_retry},
            "test"),
    HTTP_REQUEST_DURATION_TOTAL(Type.COUNTER, "request:ti:duration", new String[] {Labels.target_service, Labels.target_instance, Labels.code, Labels.need_retry},
            "test"),

    METHOD_COUNT_BY_INSTANCE(Type.COUNTER, "method:instance:count", new String[]{Labels.type}, "test"),
    METHOD_DURATION_BY_INSTANCE(Type.COUNTER, "method:instance:duration_total", new String[]{Labels.type}, "test")
    ;

    /**
     * Only SUMMARY and HISTOGRAM change how EnumRawMetric derives names and labels. COUNTER and
     * the other types keep the base form.
     */
    public enum Type {
        COUNTER, GAUGE, SUMMARY, HISTOGRAM, UNTYPED;
    }
    public final Type type;
    public final String name;
    public final String[] labelNames;
    public final String help;

    PrometheusMetric(Type type, String name, String[] labelNames, String help) {
        this.type = type;
        this.name = name;
        this.labelNames = labelNames;
        this.help = help;
    }

    /**
     * The field name clazz stands for the label "class", since class is a Java keyword and cannot
     * be an identifier.
     */
    static class Labels {
        static final String clazz = "class";
        static final String method = "method";
        static final String type = "type";
        static final String target_service = "target_service";
        static final String target_instance = "target_instance";
        static final String code = "code";
        static final String need_retry = "need_retry";
    }
}
