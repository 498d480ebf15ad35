/*
 * Routes each intercepted call to a reactive or a blocking Hystrix controller, chosen by the
 * method's declared return type. On start it reinstalls the Hystrix plugins so that only the
 * properties strategy becomes the NSF one. It also subscribes one informer to both the hystrix and
 * the rate-limit configuration sources. That informer copies every received entry into
 * DynamicConfiguration and then passes the same map to the hystrix and rate-limit handlers.
 */
package com.netease.cloud.nsf.agent.aop.plugins.hystrix;

import com.netease.cloud.nsf.agent.aop.DynamicConfiguration;
import com.netease.cloud.nsf.agent.aop.InvocationInfo;
import com.netease.cloud.nsf.agent.aop.NInterceptor;
import com.netease.cloud.nsf.agent.aop.NJoinPoint;
import com.netease.cloud.nsf.agent.aop.NLifecycle;
import com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl.HystrixController;
import com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl.NsfHystrixProperties;
import com.netease.cloud.nsf.agent.aop.plugins.hystrix.impl.ReactiveHystrixController;
import com.netease.cloud.nsf.agent.cachedConfig.dynamic.DynamicConfigHandler;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfConfigInformer;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassLoaderDataManager;
import com.netflix.hystrix.strategy.HystrixPlugins;
import com.netflix.hystrix.strategy.concurrency.HystrixConcurrencyStrategy;
import com.netflix.hystrix.strategy.eventnotifier.HystrixEventNotifier;
import com.netflix.hystrix.strategy.executionhook.HystrixCommandExecutionHook;
import com.netflix.hystrix.strategy.metrics.HystrixMetricsPublisher;

import java.util.Map;

public class NsfHystrixInterceptor implements NInterceptor, NLifecycle {

    /**
     * One controller of each kind is created per interceptor and shared by every call that passes
     * through it.
     */
    HystrixController hystrixController = new HystrixController();

    ReactiveHystrixController reactiveHystrixController = new ReactiveHystrixController();

    @Override
    public Object invoke(NJoinPoint joinPoint, InvocationInfo invocationInfo) throws Throwable {

        // The return type is compared by class name, so no reactor class has to be loaded here.
        // Only an exact Mono return type takes the reactive path; any other type, including Flux,
        // goes to the blocking controller.
        if ("reactor.core.publisher.Mono".equals(invocationInfo.getMethod().getReturnType().getName())) {
            return reactiveHystrixController.invoke(joinPoint, invocationInfo);

        } else {
            return hystrixController.invoke(joinPoint, invocationInfo);
        }

    }

    @Override
    public String name() {
        return "hystrix interceptor";
    }

    @Override
    public void start() {
        // Reset the hystrix plugins, keeping the current ones but replacing the properties strategy with the NSF one

        HystrixEventNotifier eventNotifier = HystrixPlugins.getInstance().getEventNotifier();
        HystrixCommandExecutionHook commandExecutionHook = HystrixPlugins.getInstance().getCommandExecutionHook();
        HystrixConcurrencyStrategy concurrencyStrategy = HystrixPlugins.getInstance().getConcurrencyStrategy();
        HystrixMetricsPublisher metricsPublisher = HystrixPlugins.getInstance().getMetricsPublisher();
        // reset() drops every registered plugin, and Hystrix refuses to register a plugin kind
        // twice. The four plugins read just above are therefore captured first and registered
        // again, and only the properties strategy is replaced.
        HystrixPlugins.reset();
        HystrixPlugins.getInstance().registerMetricsPublisher(metricsPublisher);
        HystrixPlugins.getInstance().registerConcurrencyStrategy(concurrencyStrategy);
        HystrixPlugins.getInstance().registerEventNotifier(eventNotifier);
        HystrixPlugins.getInstance().registerPropertiesStrategy(new NsfHystrixProperties());
        HystrixPlugins.getInstance().registerCommandExecutionHook(commandExecutionHook);


        // Entries are written into DynamicConfiguration before either handler runs, so both
        // handlers are called only after the new values are in place.
        NsfConfigInformer dynamicInformer = new NsfConfigInformer() {
            private DynamicConfiguration dynamicConfiguration = DynamicConfiguration.getInstance();
            @Override
            public void receivedConfig(Map<String, String> configMap) {
                for (Map.Entry<String, String> entry : configMap.entrySet()) {
                    dynamicConfiguration.addProperty(entry.getKey(), entry.getValue());
                }
                DynamicConfigHandler.handleHystrixConfigs(configMap);
                DynamicConfigHandler.handleRatelimitConfigs(configMap);
            }
        };
        // Both keys share one informer, so a map from either source goes through both the hystrix
        // handler and the rate-limit handler.
        NsfCrossClassLoaderDataManager.subscribe(NsfConfigKeys.NSF_HYSTRIX, dynamicInformer);
        NsfCrossClassLoaderDataManager.subscribe(NsfConfigKeys.NSF_RATELIMIT, dynamicInformer);

    }

    /**
     * Does nothing: the subscriptions and the plugin registrations made in start stay in place.
     */
    @Override
    public void stop() {

    }
}
