package com.netease.cloud.nuimscommon.utils;

/**
 * bean copy ユーティリティ
 */
public class BeanCopyUtil {
}
