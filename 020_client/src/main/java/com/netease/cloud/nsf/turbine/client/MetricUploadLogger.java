/*
 * Keeps two in-memory histories of recent uploads, one for dashboard posts and one for metric
 * posts, and records exposes them as maps for display. Each Logger appends every entry to two
 * lists under one lock. Once the newer list exceeds 10 entries, it replaces the readable list and
 * a fresh list is started. Bodies are decoded with MetricSerialization only when the history is
 * read, not when an upload is logged.
 */
package com.netease.cloud.nsf.turbine.client;

import com.netease.cloud.nsf.turbine.common.MetricSerialization;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MetricUploadLogger {

    private static Logger dashboard = new Logger();
    private static Logger metric = new Logger();

    public static void logDashboard(String url, Map<String, String> params, byte[] body) {
        dashboard.log(url, params, body);
    }

    public static void logMetric(String url, Map<String, String> params, byte[] body) {
        metric.log(url, params, body);
    }

    public static class Logger {
        public static class LogEntry {
            public final String url;
            public final Map<String, String> params;
            public final byte[] body;
            /**
             * The timestamp is set when the entry is created, which is the moment log is called.
             */
            public final long timestamp = System.currentTimeMillis();

            public LogEntry(String url, Map<String, String> params, byte[] body) {
                this.url = url;
                this.params = params;
                this.body = body;
            }

            /**
             * Decodes the stored body on every call, and formats the time with Date.toString.
             */
            public Object toSerializable() {
                LinkedHashMap<String, Object> result = new LinkedHashMap<>();
                result.put("url", url);
                result.put("params", params);
                result.put("timestamp", new Date(timestamp).toString());
                result.put("data", MetricSerialization.readSamples(body));
                return result;
            }
        }
        private final Object lock = new Object();
        List<LogEntry> oldEntries = new ArrayList<>();
        List<LogEntry> newEntries = new ArrayList<>();
        /**
         * Each entry goes into both lists. Before the first swap the readable list holds 1 to 10
         * entries. The 11th log swaps it to those 11 entries, it grows to 21, and the next swap
         * cuts it back to the latest 11.
         */
        private void log(String url, Map<String, String> params, byte[] body) {
            synchronized (lock) {
                LogEntry e = new LogEntry(url, params, body);
                oldEntries.add(e);
                newEntries.add(e);
            }
            // A separate lock acquisition, so a reader between the two blocks can see the readable
            // list one entry past 21.
            synchronized (lock) {
                if (newEntries.size() > 10) {
                    oldEntries = newEntries;
                    newEntries = new ArrayList<>();
                }
            }
        }
        /**
         * Entries are converted while the lock is held, so the result reflects a single consistent
         * list.
         */
        public List<Object> toSerializable() {
            ArrayList<Object> result = new ArrayList<>();
            synchronized (lock) {
                for (LogEntry e : oldEntries) {
                    result.add(e.toSerializable());
                }
            }
            return result;
        }
    }

    /**
     * The dashboard history comes first, followed by the metric history.
     */
    public static List<List<Object>> records() {
        return Arrays.asList(dashboard.toSerializable(), metric.toSerializable());
    }
}
