/*
 * Holds the string constants COOKIE, HEADER, QUERY, GRPC_PARA and GRPC, each equal to its own
 * field name.
 */
package com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.enums;

public class ParaTypeDef {
    public static String COOKIE     = "COOKIE";
    public static String HEADER     = "HEADER";
    public static String QUERY      = "QUERY";
    public static String GRPC_PARA  = "GRPC_PARA";
    public static String GRPC       = "GRPC";
}
