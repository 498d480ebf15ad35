/*
 * Per-bucket state for the rank window: value slots sized by the caller, plus a count of recorded
 * calls.
 */
package com.netease.cloud.nsf.agent.util.rolling;

/**
 * 排序
 */
public class DeylayRank {
    public int[] data;
    /**
     * 调用次数
     */
    public int calls;

    public DeylayRank(int bucketDataLength) {
        this.data = new int[bucketDataLength];
    }
}
