/*
 * Contract for operators that expose their Java source symbol through value().
 */
package com.netease.cloud.nasl.source.lang.java;

/**
 * 符号属性的操作符接口
 *
 */
public interface Operator {

    String value();
}
