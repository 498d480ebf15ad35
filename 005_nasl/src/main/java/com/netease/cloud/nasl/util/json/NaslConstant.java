package com.netease.cloud.nasl.util.json;

/**
 * NASL常量信息
 */
public interface NaslConstant {

	/**
	 * 概念属性名
	 */
	public static final String CONCEPT = "concept";

	/**
	 * NASL节点包名
	 */
	public static final String CONCEPT_PACKAGE_NAME = "com.netease.cloud.nasl.ast";
}
