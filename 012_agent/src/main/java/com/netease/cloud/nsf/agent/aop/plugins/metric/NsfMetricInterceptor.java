/*
 * Times each intercepted method call and records it through MetricStats with an outcome label
 * taken from the exception thrown or signalled. When the class loads, it subscribes
 * MetricReportConfig to turbine config and registers two metric sources. One exports every
 * Prometheus sample in the default registry, and the other exports MetricStats' realtime dashboard
 * snapshot. The interceptor also supplies a lifecycle that starts and stops the periodic and
 * realtime reporters. If the subscription throws NoClassDefFoundError, INSTANCE stays null and no
 * sources are registered.
 */
package com.netease.cloud.nsf.agent.aop.plugins.metric;

import com.netease.cloud.nsf.agent.aop.ComposedNLifecycle;
import com.netease.cloud.nsf.agent.aop.InvocationInfo;
import com.netease.cloud.nsf.agent.aop.LifeCycleFactory;
import com.netease.cloud.nsf.agent.aop.NInterceptor;
import com.netease.cloud.nsf.agent.aop.NJoinPoint;
import com.netease.cloud.nsf.agent.aop.NLifecycle;
import com.netease.cloud.nsf.agent.aop.exception.NsfRuntimeException;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassLoaderDataManager;
import com.netease.cloud.nsf.turbine.atom.MetricRegistries;
import com.netease.cloud.nsf.turbine.atom.interfaces.MetricSource;
import com.netease.cloud.nsf.turbine.atom.interfaces.WriteSampleCallback;
import com.netease.cloud.nsf.turbine.atom.models.EnumRawMetric;
import com.netease.cloud.nsf.turbine.client.MetricReporter;
import com.netease.cloud.nsf.turbine.client.RealtimeMetricReporter;

import io.prometheus.client.Collector;
import io.prometheus.client.CollectorRegistry;

import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import reactor.core.publisher.Mono;

public class NsfMetricInterceptor implements NInterceptor, LifeCycleFactory {

    private static final String METHOD_CALL_TYPE_SUCCESS = "success";

    private MetricReporter reporter = new MetricReporter("/uploadMetricInBytes", 60000, 30000);

    private RealtimeMetricReporter realtimeReporter = new RealtimeMetricReporter("/uploadDashboardData");
    /**
     * Null when the static setup below could not subscribe.
     */
    public static NsfMetricInterceptor INSTANCE;

    static {
        boolean success = false;
        try {
            // Referencing MetricReportConfig.INSTANCE loads that class, which registers it as the
            // MetricInfo source.
            NsfCrossClassLoaderDataManager.subscribe(NsfConfigKeys.NSF_TURBINE, MetricReportConfig.INSTANCE);
            success = true;
        } catch (NoClassDefFoundError e) {
            System.out.println("Metric module is not inited in not in agent.");
        }
        if (!success) {
            INSTANCE = null;
        } else {
            // The instance is created before the sources are registered, so INSTANCE is set
            // whenever they exist.
            INSTANCE = new NsfMetricInterceptor();
            initMetricSources();
        }
    }

    @Override
    public NLifecycle getLifeCycle() {
        // Each call returns a new composed lifecycle, but both parts act on this instance's two
        // reporter fields.
        return new ComposedNLifecycle(new NLifecycle() {
            @Override
            public String name() {
                return "MetricReporter";
            }

            @Override
            public void start() {
                reporter.start();
            }

            @Override
            public void stop() {
                reporter.stop();
            }
        }, new NLifecycle() {
            @Override
            public String name() {
                return "RealtimeMetricReporter";
            }

            @Override
            public void start() {
                realtimeReporter.start();
            }

            @Override
            public void stop() {
                realtimeReporter.stop();
            }
        });
    }

    private NsfMetricInterceptor() {
    }

    private static void initMetricSources() {
        MetricRegistries.registerMetricSource(new MetricSource() {
            @Override
            public void export(WriteSampleCallback callback) {
                CollectorRegistry registry = CollectorRegistry.defaultRegistry;
                // Walks every metric family in the default registry, including each collector
                // MetricStats registered. Each sample is written with the EnumRawMetric found by
                // its name, its label values and its value.
                for (Enumeration<Collector.MetricFamilySamples> mfss = registry.metricFamilySamples(); mfss.hasMoreElements(); ) {
                    Collector.MetricFamilySamples mfs = mfss.nextElement();
                    for (Collector.MetricFamilySamples.Sample sample : mfs.samples) {
                        callback.write(EnumRawMetric.findByName(sample.name), sample.labelValues, sample.value);
                    }
                }
            }
        });

        MetricRegistries.registerRealtimeMetricSource(new MetricSource() {
            private List<String> getLabelValues(String key) {
                // Needed because "".split yields one empty string, which would otherwise become a
                // single empty label; the host entry keyed "" therefore gets no labels.
                if (key.isEmpty()) {
                    return Collections.emptyList();
                }
                // "Foo|bar|timeout" becomes [Foo, bar, timeout].
                return Arrays.asList(key.split("\\|"));
            }

            @Override
            public void export(WriteSampleCallback callback) {
                // Takes a fresh snapshot on each export.
                Map<EnumRawMetric, Map<String, Double>> data = MetricStats.readDashboardData();
                for (Map.Entry<EnumRawMetric, Map<String, Double>> entry : data.entrySet()) {
                    EnumRawMetric metric = entry.getKey();
                    for (Map.Entry<String, Double> labelAndData : entry.getValue().entrySet()) {
                        callback.write(metric, getLabelValues(labelAndData.getKey()), labelAndData.getValue());
                    }
                }
            }
        });
    }

    @Override
    public Object invoke(NJoinPoint joinPoint, InvocationInfo invocationInfo) throws Throwable {
        // Start time shared by both paths. nanoTime is monotonic, so the difference is a valid
        // elapsed duration.
        long start = System.nanoTime();

        // hybrid resolution: for Mono return type, manipulate metric on Mono onError signal
        if ("reactor.core.publisher.Mono".equals(invocationInfo.getMethod().getReturnType().getName())) {
            // proceed runs immediately, so a throw from proceed itself propagates without being
            // recorded.
            return ((Mono) joinPoint.proceed()).onErrorResume(Exception.class, new Function<Exception, Mono>() {
                @Override
                public Mono apply(Exception e) {
                    // This initial value is always replaced by one of the branches below.
                    String errorLabel = METHOD_CALL_TYPE_SUCCESS;
                    if (e instanceof NsfRuntimeException) {
                        NsfRuntimeException.Type exType = ((NsfRuntimeException) e).getType();
                        // Uses the same type-to-label mapping as the synchronous path below, so
                        // both switches must be changed together when a type is added.
                        switch (exType) {
                            case NSF_RATE_LIMITED:
                                errorLabel = "rate_limited";
                                break;
                            case HYSTRIX_REJECTED_THREAD_EXECUTION:
                            case HYSTRIX_REJECTED_SEMAPHORE_EXECUTION:
                            case HYSTRIX_REJECTED_SEMAPHORE_FALLBACK:
                                errorLabel = "thread_rejected";
                                break;
                            case HYSTRIX_TIMEOUT:
                                errorLabel = "timeout";
                                break;
                            case HYSTRIX_SHORTCIRCUIT:
                                errorLabel = "short_circuited";
                                break;
                            case NSF_FALLBACK:
                                errorLabel = "normal_exception";
                                break;
                            default:
                                errorLabel = "hystrix_other";
                        }
                    } else {
                        errorLabel = "normal_exception";
                    }
                    MetricStats.recordMethodCall(invocationInfo.getClassName(), invocationInfo.getMethodName(),
                            System.nanoTime() - start, errorLabel, invocationInfo.getConfigClassName());

                    // Re-emits the original error, so subscribers still see the failure and only
                    // the metric is added.
                    return Mono.error(e);
                }
            });
        }

        // Stays "success" unless a catch below changes it. A Throwable that is not an Exception
        // passes both catches and is recorded as success.
        String typeLabel = METHOD_CALL_TYPE_SUCCESS;
        try {
            return joinPoint.proceed();
        } catch (NsfRuntimeException nre) {
            NsfRuntimeException.Type exType = nre.getType();
            switch (exType) {
                case NSF_RATE_LIMITED:
                    typeLabel = "rate_limited";
                    break;
                case HYSTRIX_REJECTED_THREAD_EXECUTION:
                case HYSTRIX_REJECTED_SEMAPHORE_EXECUTION:
                case HYSTRIX_REJECTED_SEMAPHORE_FALLBACK:
                    typeLabel = "thread_rejected";
                    break;
                case HYSTRIX_TIMEOUT:
                    typeLabel = "timeout";
                    break;
                case HYSTRIX_SHORTCIRCUIT:
                    typeLabel = "short_circuited";
                    break;
                case NSF_FALLBACK:
                    typeLabel = "normal_exception";
                    break;
                default:
                    typeLabel = "hystrix_other";
            }
            // Rethrown unchanged after the label is set.
            throw nre;
        } catch (Exception e) {
            typeLabel = "normal_exception";
            throw e;
        } finally {
            // Records exactly one call per invocation, whether proceed returned or threw, using
            // whatever label the catches set.
            MetricStats.recordMethodCall(invocationInfo.getClassName(), invocationInfo.getMethodName(),
                    System.nanoTime() - start, typeLabel, invocationInfo.getConfigClassName());
        }
    }
}
