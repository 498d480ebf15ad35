/*
 * Periodically uploads gzip-serialized metric samples to every target listed by the registered
 * MetricInfo. A checker timer, created by start, refreshes the target set every two minutes: it
 * stops the Worker of each removed target and creates one Worker for each new target. Each Worker
 * posts to target plus urlPath every interval milliseconds. All workers share one cached body, so
 * samples are serialized at most once per interval and the same bytes go to every target. main
 * runs a sample setup with one local target and fixed samples until a byte is read from standard
 * input.
 */
package com.netease.cloud.nsf.turbine.client;

import com.netease.cloud.nsf.turbine.atom.LogFactoryWrap;
import com.netease.cloud.nsf.turbine.atom.MetricRegistries;
import com.netease.cloud.nsf.turbine.atom.interfaces.MetricInfo;
import com.netease.cloud.nsf.turbine.atom.interfaces.MetricSource;
import com.netease.cloud.nsf.turbine.atom.interfaces.WriteSampleCallback;
import com.netease.cloud.nsf.turbine.atom.models.EnumRawMetric;
import com.netease.cloud.nsf.turbine.common.ThrottleLogger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.atomic.AtomicLong;

public class MetricReporter extends AbstractMetricReporter {

    private final String urlPath;
    private final ThrottleLogger logger;
    private final HttpClientManager client;
    private final int initDelay;

    /**
     * throttleTime goes to the logger that records each request's result, and initDelay is the
     * delay in milliseconds before the first target check.
     */
    public MetricReporter(String urlPath, int throttleTime, int initDelay) {
        super(LogFactoryWrap.getLogger(MetricReporter.class), "METRIC: ");
        this.logger = new ThrottleLogger(l, LOGGER_HEAD + "%s", throttleTime, true);
        this.urlPath = urlPath;
        this.client = new HttpClientManager(logger);
        this.initDelay = initDelay;
    }

    public void start() {
        l.info("metric reporter starts.");
        startWorkers();
    }

    /**
     * The checker is cancelled before the workers, so that no new worker is created after the
     * loop. Nothing happens if start was never called.
     */
    public void stop() {
        if (workersCheckTimer != null) {
            workersCheckTimer.cancel();
            for (Worker worker : workers.values()) {
                worker.stop();
            }
        }
    }

    /**
     * The report parameters are copied into a new map, then recorded in the metric upload history
     * before posting.
     */
    private void doReport(String target, byte[] body) {
        String url = target + urlPath;
        HashMap<String, String> params = new HashMap<>(MetricRegistries.getMetricInfo().getMetricReportParams());
        MetricUploadLogger.logMetric(target, params, body);
        client.report(url, body, params);
    }

    // Workers
    private Map<String, Worker> workers = new HashMap<String, Worker>();
    private Timer workersCheckTimer;

    private void startWorkers() {
        workersCheckTimer = new Timer("metric-reporter-checker");
        workersCheckTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                // Copied into a new list because removeAll below modifies it.
                List<String> newTargets = new ArrayList<String>(MetricRegistries.getMetricInfo().getTargets());
                Set<String> targetsToDelete = new HashSet<String>(workers.keySet());
                // Leaves the targets that have a worker but are no longer listed.
                targetsToDelete.removeAll(newTargets);
                for (String target : targetsToDelete) {
                    Worker worker = workers.remove(target);
                    if (worker != null) {
                        worker.stop();
                    }
                }
                // Leaves only the listed targets without a worker. Example: with workers {A, B}
                // and targets [B, C], A is stopped, C gets a new worker and B keeps its existing
                // one.
                newTargets.removeAll(workers.keySet());
                for (String target : newTargets) {
                    // The interval is read only when a worker is created, so a changed interval
                    // affects only workers for new targets.
                    workers.put(target, new Worker(target, MetricRegistries.getMetricInfo().getIntervalMillis()));
                }

            }
        }, initDelay, 2 * 60 * 1000);
    }

    /**
     * Time of the last body rebuild. It starts at 0 so that the first run always rebuilds.
     */
    private AtomicLong cachedBodyUpdatedTime = new AtomicLong(0);
    private byte[] cachedBody = null;


    public class Worker {
        private final Timer timer;

        /**
         * Each worker owns a timer thread that reports immediately (delay 0) and then every
         * interval milliseconds.
         */
        public Worker(final String target, final int interval) {
            l.info("metric report thread starts!!! target: " + target);
            timer = new Timer("metric-reporter-" + target);
            timer.schedule(new TimerTask() {

                @Override
                public void run() {
                    try {
                        long last = cachedBodyUpdatedTime.get();
                        long now = System.currentTimeMillis();
                        // The compare-and-set lets only one worker rebuild per interval. Example:
                        // with interval 1000 and last 5000, a worker running at 6001 sets 6001 and
                        // rebuilds; another worker that read the same last loses the CAS and sends
                        // the cached body.
                        if (now > last + interval && cachedBodyUpdatedTime.compareAndSet(last, now)) {
                            cachedBody = getData(MetricRegistries.getMetricSources());
                        }
                        doReport(target, cachedBody);
                    } catch (Exception e) {
                        logger.info("error|" + e.getMessage() + "|" + target, e);
                    }
                }
            }, 0, interval);
        }

        private void stop() {
            timer.cancel();
        }
    }

    /**
     * args[0] is the gateway name, which is used in the report parameters, the sample labels and
     * the upload path.
     */
    public static void main(String[] args) throws IOException {
        final String gwName = args[0];
        MetricRegistries.registerMetricInfo(new MetricInfo() {
            @Override
            public Map<String, String> getMetricReportParams() {
                final HashMap<String, String> ret = new HashMap<>();
                ret.put("gw", gwName);
                ret.put("gw_instance", "i1");
                return ret;
            }

            @Override
            public List<String> getRealtimeTargets() {
                return null;
            }

            @Override
            public List<String> getTargets() {
                return new ArrayList<>(
                        Arrays.asList(
                                "http://localhost:8001"
                        ));
            }

            @Override
            public int getIntervalMillis() {
                return 1000;
            }

            @Override
            public long getLastUpdateTime() {
                return 0;
            }
        });
        MetricRegistries.registerMetricSource(
                new MetricSource() {
                    @Override
                    public void export(WriteSampleCallback callback) {
                        // The sample values are derived from the current time, so each export
                        // produces different numbers.
                        callback.write(EnumRawMetric.GW_REQUEST_COUNT,
                                Arrays.asList(gwName + "|s1", "a1", "traffic_control"),
                                System.currentTimeMillis() / 2);
                        callback.write(EnumRawMetric.GW_REQUEST_DURATION,
                                Arrays.asList(gwName + "|s1", "a1", "traffic_control"),
                                System.currentTimeMillis() / 2);
                        callback.write(EnumRawMetric.GW_REQUEST_COUNT,
                                Arrays.asList(gwName + "|s1", "a1", "success"),
                                System.currentTimeMillis());
                        callback.write(EnumRawMetric.GW_REQUEST_DURATION,
                                Arrays.asList(gwName + "|s1", "a1", "success"),
                                System.currentTimeMillis());
                    }
                }
        );
        // Throttle time 0 and initial delay 0 make the first target check run immediately.
        final MetricReporter reporter = new MetricReporter("/upload/inBytes/gw/" + gwName, 0, 0);
        reporter.start();
        // Blocks until one byte is read from standard input, then stops the reporter.
        System.in.read();
        reporter.stop();
    }
}
