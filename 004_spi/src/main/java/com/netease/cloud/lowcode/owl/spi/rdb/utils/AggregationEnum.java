/*
 * Maps aggregation function names to constants, each with an alias name. Lookup by name falls back
 * to UNKNOWN.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.utils;

public enum AggregationEnum {

    AVG("avg", "average"),

    COUNT("count", "count"),

    COUNT_DISTINCT("countDistinct", "countDistinct"),

    MAX("max", "maximum"),

    MIN("min", "minimum"),

    SUM("sum", "summary"),

    UNKNOWN("unknown", "unknown");

    private final String aggregation;

    private final String alias;

    AggregationEnum(String aggregation, String alias) {
        this.aggregation = aggregation;
        this.alias = alias;
    }

    public String getAggregation() {
        return aggregation;
    }

    public String getAlias() {
        return alias;
    }

    /**
     * Matching is exact and case-sensitive. "countDistinct" gives COUNT_DISTINCT, but "COUNT"
     * gives UNKNOWN, and so does null, since equals never matches null.
     */
    public static AggregationEnum getAggregationEnum(String aggregation) {
        for (AggregationEnum aggregationEnum : values()) {
            if (aggregationEnum.getAggregation().equals(aggregation)) {
                return aggregationEnum;
            }
        }

        return UNKNOWN;
    }
}
