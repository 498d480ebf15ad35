/*
 * Catalogue of every metric row that can be written, each with a full sample name, its own label
 * names and a help text. Entries built from a PrometheusMetric derive their name and labels from
 * it. Summaries gain "quantile", histogram buckets gain "le", and the _count/_sum variants add no
 * label. Other entries give their name and labels directly. When each constant is built, init
 * appends a shared label group chosen by the name's prefix before the first ':'. A static map
 * built after all constants exist lets findByName turn a sample name back into its constant.
 */
package com.netease.cloud.nsf.turbine.atom.models;

import com.netease.cloud.nsf.turbine.atom.Constants;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public enum EnumRawMetric implements IRawMetric {

    /**
     * S_METHOD_SUMMARY: SUMMARY type with empty postfix, so the name stays
     * "method:method:duration_quantile" and the labels are class, method, quantile. Its _COUNT
     * sibling becomes "method:method:duration_quantile_count" with class and method only.
     */
    S_METHOD_SUMMARY(PrometheusMetric.METHOD_SUMMARY),
    S_METHOD_SUMMARY_COUNT(PrometheusMetric.METHOD_SUMMARY, "_count"),
    S_METHOD_SUMMARY_SUM(PrometheusMetric.METHOD_SUMMARY, "_sum"),
    S_METHOD_SUMMARY_BY_CLASS(PrometheusMetric.METHOD_SUMMARY_BY_CLASS),
    S_METHOD_SUMMARY_BY_CLASS_COUNT(PrometheusMetric.METHOD_SUMMARY_BY_CLASS, "_count"),
    S_METHOD_SUMMARY_BY_CLASS_SUM(PrometheusMetric.METHOD_SUMMARY_BY_CLASS, "_sum"),
    /**
     * Histogram base entries take "_bucket", so this one becomes "method:instance:duration_bucket"
     * with the single label "le".
     */
    S_METHOD_BUCKET_BY_INSTANCE(PrometheusMetric.METHOD_BUCKET_BY_INSTANCE),
    S_METHOD_BUCKET_BY_INSTANCE_COUNT(PrometheusMetric.METHOD_BUCKET_BY_INSTANCE, "_count"),
    S_METHOD_BUCKET_BY_INSTANCE_SUM(PrometheusMetric.METHOD_BUCKET_BY_INSTANCE, "_sum"),
    S_METHOD_COUNT(PrometheusMetric.METHOD_COUNT),
    S_METHOD_DURATION(PrometheusMetric.METHOD_DURATION),
    S_HTTP_REQUEST_DURATION(PrometheusMetric.HTTP_REQUEST_DURATION),
    S_HTTP_REQUEST_DURATION_COUNT(PrometheusMetric.HTTP_REQUEST_DURATION, "_count"),
    S_HTTP_REQUEST_DURATION_SUM(PrometheusMetric.HTTP_REQUEST_DURATION, "_sum"),
    S_HTTP_REQUEST_DURATION_BY_TARGET_SERVICE(PrometheusMetric.HTTP_REQUEST_DURATION_BY_TARGET_SERVICE),
    S_HTTP_REQUEST_DURATION_BY_TARGET_SERVICE_COUNT(PrometheusMetric.HTTP_REQUEST_DURATION_BY_TARGET_SERVICE, "_count"),
    S_HTTP_REQUEST_DURATION_BY_TARGET_SERVICE_SUM(PrometheusMetric.HTTP_REQUEST_DURATION_BY_TARGET_SERVICE, "_sum"),
    S_HTTP_REQUEST_DURATION_BY_INSTANCE(PrometheusMetric.HTTP_REQUEST_DURATION_BY_INSTANCE),
    S_HTTP_REQUEST_DURATION_BY_INSTANCE_COUNT(PrometheusMetric.HTTP_REQUEST_DURATION_BY_INSTANCE, "_count"),
    S_HTTP_REQUEST_DURATION_BY_INSTANCE_SUM(PrometheusMetric.HTTP_REQUEST_DURATION_BY_INSTANCE, "_sum"),
    S_HTTP_REQUEST_TOTAL(PrometheusMetric.HTTP_REQUEST_TOTAL),
    S_HTTP_REQUEST_DURATION_TOTAL(PrometheusMetric.HTTP_REQUEST_DURATION_TOTAL),

    /**
     * Real-time entries name themselves directly and get help "test". RT_REPORTING_HOST has no own
     * labels, so its allLabels is just the common group.
     */
    RT_METHOD_COUNT("method:count:rt", Const.clazz, Const.method, Constants.type),
    RT_METHOD_DURATION_500("method:duration_500:rt", Const.clazz, Const.method),
    RT_METHOD_DURATION_900("method:duration_900:rt", Const.clazz, Const.method),
    RT_METHOD_DURATION_990("method:duration_990:rt", Const.clazz, Const.method),
    RT_METHOD_DURATION_995("method:duration_995:rt", Const.clazz, Const.method),
    RT_REPORTING_HOST("method:reporting_host:rt"),
    RT_REPORTING_METHOD("method:reporting_method:rt", Const.clazz, Const.method),
    RT_CIRCUIT_BREAK_OPEN("method:circuit_break_open:rt", Const.clazz, Const.method),
    RT_THREAD_INFO("method:thread:rt", Const.pool, Const.field),
    RT_METHOD_DURATION("method:duration_sum:rt", Const.clazz, Const.method),

    S_METHOD_COUNT_BY_INSTANCE(PrometheusMetric.METHOD_COUNT_BY_INSTANCE),
    S_METHOD_DURATION_BY_INSTANCE(PrometheusMetric.METHOD_DURATION_BY_INSTANCE),
    METRIC_SPRING("nsf_metric:spring", Constants.metric_name),
    METRIC_MICROMETER("nsf_metric:micrometer", Constants.metric_name, Constants.metric_type, Constants.labels),

    /**
     * The "gateway" prefix selects the gw and gw_instance labels instead of the epoch/project
     * group.
     */
    GW_REQUEST_COUNT("gateway:api:count", "service", "api", Constants.type),
    GW_REQUEST_DURATION("gateway:api:duration", "service", "api", Constants.type);

    /**
     * Keyed by full name. Unknown names give null, and a repeated name would keep only the later
     * constant.
     */
    private static final Map<String, EnumRawMetric> total;
    static {
        total = new HashMap<>();
        for (EnumRawMetric rawMetric: EnumRawMetric.values()) {
            total.put(rawMetric.name, rawMetric);
        }
    }

    public static EnumRawMetric findByName(String name) {
        return total.get(name);
    }

    static class Labels {
    }

    /**
     * Every constant name must contain ':' and start with a key of NAME_PREFIX_TO_COMMON_LABELS.
     * Without a ':', substring(0, -1) throws. An unknown prefix yields null, and addAll(null)
     * throws. Either way the enum fails to initialise.
     */
    public static class Const {
        public static final List<String> NSF_COMMON_LABELS =
                Arrays.asList("epoch", "project", "group", "service", "version", "agent", "env");
        public static final List<String> GW_COMMON_LABELS =
                Arrays.asList("gw", "gw_instance");
        public static final Map<String, List<String>> NAME_PREFIX_TO_COMMON_LABELS =
                Collections.unmodifiableMap(new HashMap<String, List<String>>() {{
                    put("nsf_metric", NSF_COMMON_LABELS);
                    put("request", NSF_COMMON_LABELS);
                    put("method", NSF_COMMON_LABELS);
                    put("gateway", GW_COMMON_LABELS);
                }});
        static final String _count = "_count";
        static final String _sum = "_sum";
        static final String clazz = "class";
        static final String method = "method";
        static final String field = "field";
        static final String pool = "pool";
    }

    public final String name;
    /**
     * Only the metric-specific labels, in order. For histogram buckets and summaries this includes
     * the added "le" or "quantile".
     */
    public final String[] labelNames;
    public final String help;

    /**
     * Both collections are filled once by init. allLabels keeps order, with own labels first and
     * then common ones. For RT_METHOD_COUNT that gives class, method, type, epoch, project, group,
     * service, version, agent, env. dimensions holds the same names as a set.
     */
    public final Set<String> dimensions = new HashSet<>();
    public final List<String> allLabels = new ArrayList<>();

    /**
     * Reads name and labelNames, so every constructor calls it only after assigning both.
     */
    private void init() {
        allLabels.addAll(Arrays.asList(labelNames));
        List<String> commonLabels = Const.NAME_PREFIX_TO_COMMON_LABELS.get(
                name.substring(0, name.indexOf(':')));
        // 把所有的epoch, project等label都加到allLabels里
        allLabels.addAll(commonLabels);

        dimensions.addAll(allLabels);
    }

    /**
     * Chooses at most one extra label. HISTOGRAM with "_bucket" gets "le", SUMMARY with an empty
     * postfix gets "quantile", and any other combination, such as "_count" or "_sum", keeps the
     * base labels.
     */
    EnumRawMetric(PrometheusMetric prometheusMetric, String postfix) {
        String additionalLabelName = null;
        if (prometheusMetric.type == PrometheusMetric.Type.HISTOGRAM && Constants.PromType._bucket.equals(postfix)) {
            additionalLabelName = Constants.le;
        } else if (prometheusMetric.type == PrometheusMetric.Type.SUMMARY && "".equals(postfix)) {
            additionalLabelName = "quantile";
        }
        this.name = prometheusMetric.name + postfix;
        this.help = prometheusMetric.help;

        if (additionalLabelName != null) {
            // Copying into a longer array leaves the PrometheusMetric's array untouched. The else
            // branch shares that same array object instead.
            this.labelNames = Arrays.copyOf(prometheusMetric.labelNames,
                    prometheusMetric.labelNames.length + 1);
            this.labelNames[this.labelNames.length - 1] = additionalLabelName;
        } else {
            this.labelNames = prometheusMetric.labelNames;
        }

        init();
    }

    /**
     * With no postfix given, histograms default to the bucket row and every other type to the bare
     * name.
     */
    EnumRawMetric(PrometheusMetric prometheusMetric) {
        this(prometheusMetric, prometheusMetric.type == PrometheusMetric.Type.HISTOGRAM ? Constants.PromType._bucket : "");
    }


    EnumRawMetric(String name, String... labelNames) {
        this.name = name;
        this.labelNames = labelNames;
        this.help = "test";

        init();
    }

    @Override
    public List<String> getAllLabels() {
        return this.allLabels;
    }

    @Override
    public Set<String> getDimensions() {
        return this.dimensions;
    }
}
