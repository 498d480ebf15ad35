/*
 * Keeps a time-based sliding window as a list of buckets. Subclasses supply a fresh bucket through
 * initData() and fold each input into the buckets through putCalculate(). The list and refreshTime
 * are shared, and rolling() must advance them before buckets are read or written. get() and put()
 * both lock on the window object. New buckets are pushed at the head and the oldest sits at the
 * tail, which get() returns.
 */
package com.netease.cloud.nsf.agent.aop.plugins.metric.realtime;

import java.util.LinkedList;

/**
 * 使用链表实现的滑动窗口，通过覆盖initData()和putCalculate()方法 就可以实现不同逻辑的 RollingWindow 窗口可以滚动
 *
 * @param <T> 泛型 put 时进行的计算的输出类型
 * @param <E> 泛型 put 时的输入类型
 */
public abstract class AbstractRollingWindow<T, E> {

    protected long bucketSize;

    protected int bucketNum;

    protected LinkedList<T> datas;

    protected long refreshTime;

    AbstractRollingWindow(int bucketSizeInMs, int timeInMilliseconds) {
        this.bucketSize = bucketSizeInMs;
        // Integer division: 2500 ms of window with 1000 ms buckets gives 2 buckets, while a window
        // shorter than one bucket gives 0, leaving get() no bucket to return.
        this.bucketNum = timeInMilliseconds / bucketSizeInMs;
        refreshData();
        this.refreshTime = System.currentTimeMillis();
    }

    /**
     * 初始化链表
     */
    private void refreshData() {
        datas = new LinkedList<>();
        for (int i = 0; i < bucketNum; i++) {
            datas.push(initData());
        }
    }

    protected abstract T initData();

    /**
     * 时间轮动
     *
     * @param offset 偏移格子数
     */
    protected void rolling(int offset) {
        // The window moves only by whole buckets, so a partial bucket of time carries over:
        // refreshTime 0, now 2500, bucket 1000 gives offset 2 and refreshTime 2000.
        refreshTime += offset * bucketSize;

        // 需要偏移大于格子总数，即窗口超过一个周期没有统计结果，重新初始化链表
        if (offset > bucketNum) {
            refreshData();
        } else {
            while (offset > 0) {
                datas.pollLast();
                datas.push(initData());
                offset--;
            }
        }
    }

    /**
     * 获取窗口结果
     *
     * @return 窗口结果
     */
    public T get() {
        synchronized (this) {
            long now = System.currentTimeMillis();
            int offset = (int) ((now - refreshTime) / bucketSize);
            rolling(offset);
            return datas.getLast();
        }
    }

    public void put(E args) {
        synchronized (this) {
            putCalculate(args);
        }
    }

    protected abstract void putCalculate(E args);

}
