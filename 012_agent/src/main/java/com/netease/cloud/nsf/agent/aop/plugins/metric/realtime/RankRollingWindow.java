/*
 * Tracks recent delay samples so percentiles over the window can be read. Each put rolls the
 * window and adds the sample to every bucket, keeping at most 1000 sorted samples per bucket.
 * getPercentile reads the oldest bucket, which has seen the whole window.
 */
package com.netease.cloud.nsf.agent.aop.plugins.metric.realtime;

import java.util.Arrays;

public class RankRollingWindow extends AbstractRollingWindow<DeylayRank, Integer> {

    final private static int bucketDataLength = 1000;

    public RankRollingWindow(int bucketSizeInMs, int timeInMilliseconds) {
        super(bucketSizeInMs, timeInMilliseconds);
    }

    @Override
    protected DeylayRank initData() {
        return new DeylayRank(bucketDataLength);
    }

    @Override
    protected void putCalculate(Integer args) {
        long now = System.currentTimeMillis();
        int offset = (int) ((now - refreshTime) / bucketSize);
        rolling(offset);

        for (int i = 0; i < bucketNum; i++) {
            datas.get(i).calls++;
            int length = datas.get(i).calls > bucketDataLength ?
                    bucketDataLength : datas.get(i).calls;

            // 由于数组元素固定，需要把超出的元素放入最后一个元素，最长1000个元素，通过第一个元素存储，所有超出元素中最大值，实现百分位准确
            if (length == bucketDataLength) {
                datas.get(i).data[0] = datas.get(i).data[0] > args ? datas.get(i).data[0] : args;
            }
            datas.get(i).data[length - 1] = args;

            // Example: samples [5,9] and then 7 give calls 3 and length 3. data[2] becomes 7, and
            // sorting yields [5,7,9].
            Arrays.sort(datas.get(i).data, 0, length);
        }
    }

    public double getPercentile(double percent) {
        int length = Math.min(get().calls, bucketDataLength);
        return computePercentile(percent, get().data, length);
    }

    private int computePercentile(double percent, int[] data, int length) {
        if (length <= 0) {
            return 0;
        }
        if (percent <= 0) {
            return data[0];
        } else if (percent >= 100) {
            return data[length - 1];
        }

        // Example with length 10: 25 gives rank 2.5, which interpolates halfway between data[2]
        // and data[3] and truncates to int. 95 gives rank 9.5, so iHigh is 10 and data[9] is
        // returned.
        double rank = percent / 100.0 * length;
        int iLow = (int) Math.floor(rank);
        int iHigh = (int) Math.ceil(rank);

        assert 0 <= iLow
                && iLow <= rank
                && rank <= iHigh
                && iHigh <= length;
        assert (iHigh - iLow) <= 1;

        if (iHigh >= length) {
            return data[length - 1];
        } else if (iLow == iHigh) {
            return data[iLow];
        } else {
            return (int) (data[iLow] + (rank - iLow) * (data[iHigh] - data[iLow]));
        }
    }
}
