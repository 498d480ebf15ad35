/*
 * Turns Dubbo registry URLs, invocations and invokers from the com.alibaba.dubbo API into agent
 * models. UrlToZooKeeperPath builds up the DubboRegisterInfo obtained from NsfDubboRegister, and
 * creates and validates it when none exists yet. shouldUpdate and checkUrl decide when that info's
 * address and registry id are refreshed. The invocation and invoker converters do not touch that
 * state; they build CallOption and Endpoint values.
 */
package com.netease.cloud.nsf.agent.conversion;

import com.alibaba.dubbo.common.URL;
import com.alibaba.dubbo.rpc.Invocation;
import com.alibaba.dubbo.rpc.Invoker;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.core.model.Endpoint;
import com.netease.cloud.nsf.agent.exception.NsfDubboException;
import com.netease.cloud.nsf.agent.register.NsfDubboRegister;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DubboConverter {
    private static final String PROVIDER_PREFIX = "provider";
    private static final String CONSUMER_PREFIX = "consumer";
    private static final String EMPTY = "empty";

    /**
     * Each call appends the URL's service interface to the provider or consumer list, chosen by
     * its side parameter, and records the interface's methods. A new info is built only when
     * NsfDubboRegister returns null, and a name or version that differs from the system properties
     * throws NsfDubboException.
     */
    public static DubboRegisterInfo UrlToZooKeeperPath(URL url, String fullUrl) throws NsfDubboException {
        DubboRegisterInfo info = NsfDubboRegister.getDubboRegisterInfo();
        if (info == null) {
            info = new DubboRegisterInfo();
            String address = url.getAddress();
            if (!StringUtils.isEmpty(address)) {
                info.ip = address.split(":")[0];
            }
            info.applicationName = url.getParameter("application");
            if (!info.applicationName.equals(System.getProperty(NsfConfigKeys.CONF_NSF_APPLICATION_NAME))) {
                throw new NsfDubboException("application name not match config file");
            }
            info.version = url.getParameter("application.version");
            if (info.version == null) {
                // The default must still equal the configured version property, so an unset
                // application.version passes only when that property is "0.0.1".
                info.version = "0.0.1";
            }
            if (!info.version.equals(System.getProperty(NsfConfigKeys.CONF_NSF_APPLICATION_VERSION))) {
                throw new NsfDubboException("application version not match config file");
            }
            info.projectId = url.getParameter("projectID");
            info.projectEnv = url.getParameter("projectEnv");
            // Marks the info as not yet tied to a side, which makes the first shouldUpdate check
            // true.
            info.side = EMPTY;
        }
        if (shouldUpdate(info, url)) {
            String address = url.getAddress();
            if (!StringUtils.isEmpty(address)) {
                info.ip = address.split(":")[0];
            }
            // A URL that fails checkUrl sets the registry id to an empty string instead of keeping
            // the earlier value.
            info.registry_id = checkUrl(url) ? fullUrl : "";
        }
        if (url.getParameter("side").equals(PROVIDER_PREFIX)) {
            info.side = PROVIDER_PREFIX;
            // The list starts empty and each entry gets a leading ";", so adding com.a.Foo and
            // then com.b.Bar gives ";com.a.Foo;com.b.Bar".
            info.providerInterfaceList += ";" + url.getServiceInterface();
        }
        if (url.getParameter("side").equals(CONSUMER_PREFIX)) {
            info.side = CONSUMER_PREFIX;
            info.consumerInterfaceList += ";" + url.getServiceInterface();
        }
        if (url.getParameter("methods") != null) {
            info.methods.put(url.getServiceInterface(), url.getParameter("methods"));
        }
        return info;
    }

    /**
     * check url is correct
     *
     * @param url
     * @return
     */
    private static boolean checkUrl(URL url) {
        String urlstr = url.toString();
        String path = url.getPath();
        if (path == null || "".equals(path)) {
            return false;
        }
        if (!urlstr.startsWith("dubbo://") && !urlstr.startsWith("consumer://")) {
            return false;
        }
        String side = url.getParameter("side");
        return side.equals(PROVIDER_PREFIX) || side.equals(CONSUMER_PREFIX);
    }

    /**
     * update dubboRegistery info or not
     *
     * @param info
     * @param url
     * @return
     */
    private static boolean shouldUpdate(DubboRegisterInfo info, URL url) {
        if (url.getParameter("side") == null) {
            return false;
        }
        // Refreshes while no side is recorded, or when a provider URL follows a consumer one, so a
        // provider's address and registry id replace a consumer's.
        return info.side.equals(EMPTY) || (
                info.side.equals(CONSUMER_PREFIX) && url.getParameter("side").equals(PROVIDER_PREFIX));
    }

    /**
     * Convert invocation to CallOption
     *
     * @param invocation
     * @return
     */
    public static CallOption invocationToRpcCallOption(Invocation invocation) {
        Map<String, String> params = new HashMap<>();
        int count = 0;
        // Arguments are keyed by their position as strings, e.g. arguments (42, "x") become
        // {"0"="42", "1"="x"}.
        for (Object o : invocation.getArguments()) {
            params.put(count + "", o.toString());
            count++;
        }
        return new CallOption(params, null);
    }

    /**
     * Convert dubbo invoker to endpoint
     *
     * @param invoker
     * @param <T>
     * @return
     */
    public static <T> Endpoint invokerToEndpoint(Invoker<T> invoker) {
        try {
            // getMethod finds only public methods, so an invoker without a public getProviderUrl
            // goes to the catch and yields null.
            Method method = invoker.getClass().getMethod("getProviderUrl");
            method.setAccessible(true);
            URL url = (URL) method.invoke(invoker);
            Map<String, String> labels = new HashMap<String, String>(url.getParameters());
            // Add version label
            if (labels.containsKey("application.version")) {
                labels.put("version", labels.get("application.version"));
            } else {
                labels.put("version", "0.0.1");
            }

            return new Endpoint(labels, url.getAddress(), labels.get("application"), invoker);
        } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
            return null;
        }
    }

    /**
     * Convert dubbo invokers to endpoints
     *
     * @param invokers
     * @param <T>
     * @return
     */
    public static <T> List<Endpoint> invokersToEndpoints(List<Invoker<T>> invokers) {
        List<Endpoint> endpoints = new ArrayList<>();
        // Invokers that map to null are skipped, and the rest keep their input order.
        for (Invoker<T> invoker : invokers) {
            Endpoint ep = invokerToEndpoint(invoker);
            if (ep != null) {
                endpoints.add(ep);
            }
        }
        return endpoints;
    }
}
