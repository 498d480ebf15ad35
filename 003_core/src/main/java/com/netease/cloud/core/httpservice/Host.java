package com.netease.cloud.core.httpservice;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * this class will get a host string by accept the region as the parameter, and
 * it supports cn-east-1, cn-north-1 and cn-east-2
 * 
 */
public class Host {
	static Logger logger = LoggerFactory.getLogger(Host.class);

	private static String CN_EAST_1 = "open.cn-east-1.163yun.com";
	private static String CN_NORTH_1 = "open.cn-north-1.163yun.com";
	private static String CN_EAST_2 = "open.cn-east-2.163yun.com";

	/**
	 * Returns null for any other region after logging it. A null region throws
	 * NullPointerException.
	 */
	public static String getHost(String region) {
		if (region.equals("cn-east-1")) {
			return CN_EAST_1;
		} else if (region.equals("cn-north-1")) {
			return CN_NORTH_1;
		} else if (region.equals("cn-east-2")) {
			return CN_EAST_2;
		} else {
			logger.info("Unsupported region 服务区域不存在");
		}
		return null;
	}

}
