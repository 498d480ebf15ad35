/*
 * Sums values over a time window. Each put rolls the buckets and adds the value to every bucket,
 * so the oldest bucket, which get returns, carries the total since that bucket was created.
 */
package com.netease.cloud.nsf.agent.util.rolling;

/**
 * 简单的实现的滑动数据窗口
 *
 */
public class SimpleIncreaseRollingWindow extends AbstractRollingWindow<Double, Double> {

    /**
     * 初始化，根据窗口大小配置
     *
     * @param timeInMilliseconds 窗口大小
     * @param bucketSizeInMs     每个格子的窗口大小
     */
    public SimpleIncreaseRollingWindow(int bucketSizeInMs, int timeInMilliseconds) {
        super(bucketSizeInMs, timeInMilliseconds);
    }

    @Override
    protected Double initData() {
        return (double) 0;
    }

    private void increase(Double num) {

        long Now = System.currentTimeMillis();
        int offset = (int) ((Now - refreshTime) / bucketSize);
        this.rolling(offset);

        for (int i = 0; i < bucketNum; i++) {
            datas.set(i, datas.get(i) + num);
        }
    }

    @Override
    protected void putCalculate(Double args) {
        this.increase(args);
    }

    /**
     * 获取指定下标的格子中的信息
     *
     * @param index 格子索引
     * @return 格子
     */
    public Double get(int index) {
        // Index 0 is the newest bucket; this read neither rolls the window nor takes the lock.
        return datas.get(index);
    }
}
