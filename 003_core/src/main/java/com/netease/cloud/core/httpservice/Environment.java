/*
 * Maps an environment name to the host and URL scheme used for requests. Both lookups compare the
 * argument against the same seven names with equals. Each returns null for any other name and
 * throws NullPointerException on a null argument. The three public regions use HTTPS, and the
 * other four known names use plain HTTP.
 */
package com.netease.cloud.core.httpservice;

public class Environment {

	// environment
	public static String LIANTIAO = "liantiao";
	public static String CI = "ci";
	public static String YANLIAN = "yanlian";
	
	public static String CN_EAST_1 = "cn-east-1";
	public static String CN_EAST_2 = "cn-east-2";
	public static String CN_NORTH_1 = "cn-north-1";
	
	public static String PRIVATE = "private";

	// service host
	private static String HOST_LIANTIAO = "open-integration.example";
	private static String HOST_CI = "open-test.example";
	private static String HOST_YANLIAN = "open-staging.example";
	
	private static String HOST_CN_EAST_1 = "open.cn-east-1.163yun.com";
	private static String HOST_CN_NORTH_1 = "open.cn-north-1.163yun.com";
	private static String HOST_CN_EAST_2 = "open.cn-east-2.163yun.com";
	
	private static String HOST_PRIVATE="open.private-cloud.example";

	// service protocol
	private static String HTTP = "http";
	private static String HTTPS = "https";

	/**
	 * Names are matched case-sensitively, so CN-EAST-1 returns null.
	 */
	public static String getHost(String environment) {
		
		if(environment.equals(LIANTIAO)){
			return HOST_LIANTIAO;
		}
		else if(environment.equals(CI)){
			return HOST_CI;
		}
		else if(environment.equals(YANLIAN)){
			return HOST_YANLIAN;
		}
		
		else if(environment.equals(CN_EAST_1)){
			return HOST_CN_EAST_1;
		}
		else if(environment.equals(CN_EAST_2)){
			return HOST_CN_EAST_2;
		}
		else if(environment.equals(CN_NORTH_1)){
			return HOST_CN_NORTH_1;
		}
		
		else if(environment.equals(PRIVATE)){
			return HOST_PRIVATE;
		}
		
		return null;
	}

	/**
	 * Give this the same name as getHost so that scheme and host agree; for example, cn-north-1
	 * yields https and private yields http.
	 */
	public static String getHttpProtocol(String environment) {
		
		if(environment.equals(LIANTIAO)){
			return HTTP;
		}
		else if(environment.equals(CI)){
			return HTTP;
		}
		else if(environment.equals(YANLIAN)){
			return HTTP;
		}
		
		else if(environment.equals(CN_EAST_1)){
			return HTTPS;
		}
		else if(environment.equals(CN_EAST_2)){
			return HTTPS;
		}
		else if(environment.equals(CN_NORTH_1)){
			return HTTPS;
		}
		
		else if(environment.equals(PRIVATE)){
			return HTTP;
		}
		return null;
	}
}
