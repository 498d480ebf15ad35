/*
 * Holds one bucket's sorted delay samples and its call count.
 */
package com.netease.cloud.nsf.agent.aop.plugins.metric.realtime;

/**
 * 一个时间格内的延时样本及调用次数
 */
public class DeylayRank {
    public int[] data;
    public int calls;

    public DeylayRank(int size) {
        data = new int[size];
    }
}
