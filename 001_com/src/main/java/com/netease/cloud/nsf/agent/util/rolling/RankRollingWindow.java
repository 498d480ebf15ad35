/*
 * Tracks values over a time window in 1000-slot buckets and reports percentiles from the oldest
 * bucket. Each put rolls the window and then records the value into every bucket, so each bucket
 * holds the values seen since it was created.
 */
package com.netease.cloud.nsf.agent.util.rolling;

import java.util.Arrays;

/**
 * 在滑动窗口内，统计 给定key的排序
 *
 */
public class RankRollingWindow extends AbstractRollingWindow<DeylayRank, Integer> {

    private static final int bucketDataLength = 1000;

    /**
     * 用于计算rank(排序) 的滑动窗口
     * 格子中的数据为0-bucketDataLength 的数组的指定宽度的窗口。
     * 调用 getPercentile 方法返回指定百分位的值
     *
     * @param timeInMilliseconds 窗口大小
     * @param bucketSizeInMs     每个格子的窗口大小
     */
    public RankRollingWindow(int bucketSizeInMs, int timeInMilliseconds) {
        super(bucketSizeInMs, timeInMilliseconds);
    }

    @Override
    protected DeylayRank initData() {
        return new DeylayRank(bucketDataLength);
    }

    @Override
    protected void putCalculate(Integer args) {

        long Now = System.currentTimeMillis();
        int offset = (int) ((Now - refreshTime) / bucketSize);
        this.rolling(offset);

        for (int i = 0; i < bucketNum; i++) {
            datas.get(i).calls++;

            // While calls is below 1000, the value fills the next free slot and the first calls
            // slots are re-sorted ascending. Once calls reaches 1000, slot 0 takes the larger of
            // itself and the value, the value overwrites slot 999, and the whole array is sorted.
            int length = datas.get(i).calls > bucketDataLength ? bucketDataLength : datas.get(i).calls;
            if (length == bucketDataLength) {
                datas.get(i).data[0] = datas.get(i).data[0] > args ? datas.get(i).data[0] : args;
            }

            datas.get(i).data[length - 1] = args;
            Arrays.sort(datas.get(i).data, 0, length);
        }
    }

    /**
     * 计算指定范围内的排序值
     * @param percent 范围值 比如90%，95%
     * @return 返回排序之后再percent下的值
     */
    public double getPercentile(double percent) {
        int length = get().calls;
        return (double) computePercentile(percent, get().data, length);
    }

    @SuppressWarnings({"JavaDoc", "SameParameterValue"})
    private int computePercentile(double p, int[] data, int length) {

        if (length <= 0) {
            return 0;
        }

        if (p <= 0.0) return data[0];
        if (p >= 100.0) return data[length - 1];

        // compute parameterized percentile
        final double rank = p / 100 * length;
        final int iLow  = (int) Math.floor(rank);
        final int iHigh = (int) Math.ceil(rank);

        assert(0 <= iLow && iLow <= rank && rank <= iHigh && iHigh <= length);
        assert(iHigh - iLow <= 1);

        double result        = 0.0;
            if (iHigh >= length) {
                // rank beyond the last element: take the highest value
                result = data[length - 1];

            } else if (iLow == iHigh) {
                // exact position
                result = data[iLow];

            } else {

                // linear interpolation between the two neighbouring values
                result = (double) data[iLow] + ((rank - iLow) * (data[iHigh] - data[iLow]));
            }
        // The double result is truncated toward zero before it is returned.
        return (int) result;
    }


}
