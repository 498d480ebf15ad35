/*
 * Collects logged values and writes at most one info line per throttle window instead of one per
 * call. Each info call buffers its value; once more than throttleTime milliseconds have passed
 * since the last flush, the thread that wins the compare-and-set on lastTime formats the template
 * with either the raw list or a count per distinct value, logs it with any pending throwable and
 * clears the buffer. Values added inside a window wait for a later call to flush them, and the
 * first flush waits a full window from construction.
 */
package com.netease.cloud.nsf.turbine.common;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import org.slf4j.Logger;

public class ThrottleLogger {

    private final boolean stats;
    private Logger logger;

    private final String template;
    private long throttleTime;
    private AtomicLong lastTime = new AtomicLong(System.currentTimeMillis());
    private List<Object> data = new ArrayList<Object>();
    private ReadWriteLock lock = new ReentrantReadWriteLock();
    private Throwable throwable = null;

    public ThrottleLogger(Logger logger, String template, long throttleTime, boolean stats) {
        this.logger = logger;
        this.template = template;
        this.throttleTime = throttleTime;
        this.stats = stats;
    }

    public void info(Object value) {
        lock.readLock().lock();
        try {
            data.add(value);
        } finally {
            lock.readLock().unlock();
        }

        long lt = lastTime.get();
        // The compare-and-set lets only one thread flush per elapsed window; losers just leave
        // their value buffered.
        if (System.currentTimeMillis() - lt > throttleTime && lastTime.compareAndSet(lt, System.currentTimeMillis())) {
            lock.writeLock().lock();
            try {
                // The template receives a single argument, the list text or the counted summary.
                String str = String.format(template, stats ? resolve(data) : data.toString());
                if (throwable == null) {
                    logger.info(str);
                } else {
                    logger.info(str, throwable);
                }
                data.clear();
            } finally {
                // The pending throwable is cleared even if logging throws.
                throwable = null;
                lock.writeLock().unlock();
            }
        }
    }

    /**
     * The throwable attaches to the next flush, which may come many calls later.
     */
    public void info(Object value, Throwable throwable) {
        this.throwable = throwable;
        info(value);
    }

    /**
     * Counts equal values, so [a, b, a] becomes "{a: 2,b: 1,}" in HashMap iteration order,
     * trailing comma included.
     */
    private String resolve(List<Object> values) {
        HashMap<Object, Integer> result = new HashMap<Object, Integer>();
        for (Object value : values) {
            Integer count = result.get(value);
            result.put(value, count == null ? 1 : count + 1);
        }
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<Object, Integer> entry : result.entrySet()) {
            sb.append(entry.getKey()).append(": ").append(entry.getValue()).append(",");
        }
        sb.append("}");
        return sb.toString();
    }
}
