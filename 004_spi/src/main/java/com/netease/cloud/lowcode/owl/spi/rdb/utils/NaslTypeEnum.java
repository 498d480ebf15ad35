/*
 * Defines the platform's primitive types, each with a code and a Chinese description. It adds a
 * lookup by code and a check for the types whose column default values are dropped.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.utils;

import java.util.Arrays;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

/**
 * @Description naslType元类型定义
 */
public enum NaslTypeEnum {

    /**
     * 整型类型
     */
    INTEGER("Integer","整型"),

    /**
     * 长整型
     */
    LONG("Long", "长整型"),

    /**
     * 小数
     */
    DOUBLE("Double", "小数"),

    /**
     * 精确小数
     */
    DECIMAL("Decimal", "精确小数"),

    /**
     * 字符串
     */
    STRING("String", "字符串"),

    /**
     * 长文本
     */
    TEXT("Text", "长文本"),

    /**
     * bool类型
     */
    BOOLEAN("Boolean", "布尔值"),

    /**
     * 日期
     */
    DATE("Date", "日期"),

    /**
     * 时间
     */
    TIME("Time", "时间"),

    /**
     * 时间日期
     */
    DATETIME("DateTime", "时间日期"),

    /**
     * 二进制
     */
    BINARY("Binary", "二进制类型"),

    /**
     * 枚举
     */
    ENUM("Enum", "枚举");

    /**
     * naslType元类型code
     */
    public final String code;

    /**
     * naslType元类型描述
     */
    public final String desc;

    /**
     * code -> enum map
     */
    private static final Map<String, NaslTypeEnum> map =
            Arrays.stream(values()).collect(Collectors.toMap(naslTypeEnum -> naslTypeEnum.code, Function.identity()));

    NaslTypeEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }

    /**
     * 根据code获取
     *
     * @param code code
     * @return NaslTypeEnum
     */
    public static NaslTypeEnum getByCode(String code) {
        // Reads the map built once at class load. The match is exact and case-sensitive, so
        // "string" or an unknown code returns null. Two constants sharing a code would make toMap
        // throw, and class loading would fail.
        return map.get(code);
    }

    /**
     * 是否是默认值不生效的类型
     *
     * @param code code
     * @return bool 是否
     */
    public static boolean isNoDefaultValueType(String code) {
        // True only for Binary, Enum, Date, Time and DateTime; null or any other code gives false.
        // NaslTypeUtils clears column defaults when this is true.
        return BINARY.code.equals(code) || ENUM.code.equals(code)
                || DATE.code.equals(code) || TIME.code.equals(code)
                || DATETIME.code.equals(code);
    }
}
