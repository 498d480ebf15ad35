/*
 * Sums inputs over a sliding window. Each put rolls the window and adds the value to every bucket,
 * so the tail bucket read by get() holds the total since that bucket was created.
 */
package com.netease.cloud.nsf.agent.aop.plugins.metric.realtime;

/**
 * 滑动窗口的结果就为元素相加的结果
 */
public class SimpleIncreaseRollingWindow extends AbstractRollingWindow<Double, Double> {

    public SimpleIncreaseRollingWindow(int bucketSizeInMs, int timeInMilliseconds) {
        super(bucketSizeInMs, timeInMilliseconds);
    }

    @Override
    protected Double initData() {
        return 0.0;
    }

    @Override
    protected void putCalculate(Double args) {
        increase(args);
    }

    private void increase(Double num) {
        long now = System.currentTimeMillis();
        int offset = (int) ((now - refreshTime) / bucketSize);
        rolling(offset);

        for (int i = 0; i < bucketNum; i++) {
            datas.set(i, datas.get(i) + num);

        }
    }

    /**
     * 获取指定索引的值
     *
     * @param index 索引
     * @return 结果
     */
    public Double get(int index) {
        // Reads a bucket directly, without rolling or locking, and index 0 is the newest bucket.
        return datas.get(index);
    }

}
