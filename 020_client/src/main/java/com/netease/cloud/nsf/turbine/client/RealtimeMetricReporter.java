/*
 * Every 500 ms, if the registered MetricInfo reports an update within the last 30 seconds,
 * serializes the realtime metric sources and posts them to each realtime target plus urlPath.
 * start creates the Timer thread that does this, and stop cancels it. Exceptions from a run are
 * logged so that later runs still happen. The class also sets up a static scheduled executor with
 * one thread, whose daemon threads come from MetricsThreadFactory.
 */
package com.netease.cloud.nsf.turbine.client;

import com.netease.cloud.nsf.turbine.atom.LogFactoryWrap;
import com.netease.cloud.nsf.turbine.atom.MetricRegistries;
import com.netease.cloud.nsf.turbine.atom.interfaces.MetricInfo;
import com.netease.cloud.nsf.turbine.common.ThrottleLogger;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

import org.slf4j.Logger;

/**
 * Report realtime metrics to dashboard.
 */
public class RealtimeMetricReporter extends AbstractMetricReporter{

    /**
     * Used as the freshness window for the last update time, in milliseconds.
     */
    private static final int DASHBOARD_CONNECT_TIMEOUT = 30000;
    private static final ScheduledExecutorService m_executorService;

    static {
        m_executorService = Executors.newScheduledThreadPool(1, new MetricsThreadFactory());
    }

    /**
     * This static logger is passed to the superclass, so l and logger refer to the same logger.
     */
    protected static Logger logger = LogFactoryWrap.getLogger(RealtimeMetricReporter.class);
    private final HttpClientManager client;
    private Timer timer = null;
    private final String urlPath;

    public RealtimeMetricReporter(String urlPath) {
        super(logger, "DASHBOARD: ");
        // Request results for dashboard posts go through a throttled logger created with 20000L.
        this.client = new HttpClientManager(new ThrottleLogger(logger, "DASHBOARD: %s", 20000L, true));
        this.urlPath = urlPath;
    }

    public void start() {
        timer = new Timer("realtime-metric-reporter");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                try {
                    report();
                } catch (Exception e) {
                    // A TimerTask that throws would cancel the whole Timer, so every exception is
                    // caught here and logged.
                    logger.error("error while reporting metrics.", e);
                }
            }
        }, 0, 500);
        logger.info("realtime metric reporter starts.");
    }


    public void stop() {
        l.info("realtime metric stopped.");
        timer.cancel();
    }

    private void report() {
        final MetricInfo info = MetricRegistries.getMetricInfo();
        // Example: with a last update at 10000, a run at 39999 gives 29999 and reports, while a
        // run at 40000 does not.
        if (System.currentTimeMillis() - info.getLastUpdateTime() < DASHBOARD_CONNECT_TIMEOUT) {
            List<String> urls = info.getRealtimeTargets();
            for (String url : urls) {
                // getData runs once per URL, so each target receives a separately serialized body.
                client.report(url + urlPath, getData(), MetricRegistries.getMetricInfo().getMetricReportParams());
            }
        }
    }

    protected byte[] getData() {
        return getData(MetricRegistries.getRealtimeMetricSources());
    }

    static class MetricsThreadFactory implements ThreadFactory {
        private static final ThreadGroup threadGroup = new ThreadGroup("NsfMetrics");
        private final AtomicLong threadNumber = new AtomicLong(1);

        @Override
        public Thread newThread(Runnable r) {
            // Threads are named NsfMetrics-1, NsfMetrics-2 and so on.
            final Thread thread = new Thread(threadGroup, r, threadGroup.getName() + "-" + threadNumber.getAndIncrement());
            // Daemon threads do not keep the JVM alive.
            thread.setDaemon(true);
            // A new thread inherits the priority of the thread that creates it, so the priority is
            // reset to normal.
            if (thread.getPriority() != Thread.NORM_PRIORITY) {
                thread.setPriority(Thread.NORM_PRIORITY);
            }
            return thread;
        }
    }

}
