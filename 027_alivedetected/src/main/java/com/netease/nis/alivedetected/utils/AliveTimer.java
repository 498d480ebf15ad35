/*
 * Reports whether sampling is on and more than timeInterval milliseconds have passed since
 * startTime.
 */
package com.netease.nis.alivedetected.utils;

public class AliveTimer {
    public static boolean needSample = false;
    public static long timeInterval;
    public static long startTime;

    public static boolean isCollection() {
        if (needSample) {
            return System.currentTimeMillis() > startTime + timeInterval;
        } else {
            return false;
        }
    }
}
