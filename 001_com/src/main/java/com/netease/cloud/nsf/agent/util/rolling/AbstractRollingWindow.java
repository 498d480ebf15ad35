/*
 * Keeps a time-sliced ring of buckets, with the newest pushed at the list head and the oldest at
 * the tail. get and put lock the instance. get, and any subclass put logic, first call rolling
 * with the number of whole bucket periods since refreshTime, and only then read or update the
 * buckets.
 */
package com.netease.cloud.nsf.agent.util.rolling;

import java.util.LinkedList;

/**
 * 基于时间窗口的滑动数据窗口
 *
 */
public abstract class AbstractRollingWindow<T, E> {

    protected LinkedList<T> datas;
    protected int bucketNum;
    protected long bucketSize;
    protected long refreshTime;

    /**
     * 滑动窗口，根据窗口大小等配置而确定
     * @param timeInMilliseconds 窗口大小
     * @param bucketSizeInMs 每个格子的窗口大小
     */
    AbstractRollingWindow(int bucketSizeInMs, int timeInMilliseconds) {
        this.bucketSize = bucketSizeInMs;
        // Integer division: 1000 ms buckets over a 10000 ms window give 10 buckets, and get needs
        // at least one bucket to read.
        this.bucketNum = timeInMilliseconds / bucketSizeInMs;
        refreshData();
        refreshTime = System.currentTimeMillis();
    }

    private void refreshData() {
        datas = new LinkedList<>();
        for (int i = 0; i < bucketNum; i++) {
            datas.push(initData());
        }
    }

    /**
     * 子类需要实现的初始化方法，最好返回一个全新的实例。
     */
    protected abstract T initData();

    /**
     * 刷新一段时间的窗格数据。注意滑动过后，刷新时间也向前一些。
     * @param offset 需刷新的格子数
     */
    protected void rolling(int offset) {
        // The window advances by whole buckets only, so any remainder carries over: 2500 ms
        // elapsed with 1000 ms buckets moves refreshTime by 2000 and drops the two tail buckets.
        refreshTime += offset * bucketSize;

        if (offset > bucketNum){
            refreshData();
            return;
        }

        while (offset > 0) {
            datas.pollLast();
            datas.push(initData());
            offset--;
        }
    }

    /**
     *获取窗口的数据信息
     */
    public T get() {
        synchronized (this) {
            long Now = System.currentTimeMillis();
            int offset = (int) ((Now - refreshTime) / bucketSize);
            rolling(offset);
            // The tail is the oldest bucket still in the window.
            return datas.getLast();
        }
    }

    public void put(E args) {
        synchronized (this) {
            putCalculate(args);
        }
    }

    /**
     * 逻辑语义相关的计算操作
     */
    protected abstract void putCalculate(E args);

}
