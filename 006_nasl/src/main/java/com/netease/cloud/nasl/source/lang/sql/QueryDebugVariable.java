package com.netease.cloud.nasl.source.lang.sql;

/**
 * A variable of a debug query ({@link QueryDebugSource#getVariables()}); nothing reads its content yet.
 */
public class QueryDebugVariable {
}
