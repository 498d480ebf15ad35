/*
 * Works out which bundled jars the agent needs from the nsf.* JVM system properties. The static
 * initialiser snapshots every nsf key and its dotted prefixes, registers rules that map a key or
 * key=value condition to a module, and records which jars or other modules each module pulls in.
 * getDependencies returns three sets keyed by PremainNsfConfigKey constants: jars the
 * configuration asks for, agent-only jars and a fixed set of extra files. The snapshot is taken at
 * class initialisation, so presence rules see only nsf keys set before first use, while key=value
 * rules and dual mode read System.getProperty at call time.
 */
package com.netease.cloud.nsf.premain;

import com.netease.cloud.nsf.premain.constant.PremainNsfConfigKey;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InsideJarDependencies {
    /**
     * Values are either jar file names, recognised by a .jar suffix, or module names that are
     * resolved again.
     */
    private static Map<String, List<String>> jarDependencies = new HashMap<>();
    private static Map<String, String> configToModule = new HashMap<>();
    /**
     * Snapshot of nsf keys and their dot-terminated prefixes, used by the presence rules.
     */
    private static Set<String> properties = new HashSet<>();
    private static Set<String> agentOnlyDep = new HashSet<>();
    private static Set<String> extraDep = new HashSet<>();

    static {
        // init system properties
        for (Map.Entry<Object, Object> entry : System.getProperties().entrySet()) {
            // Every key is cast, so a non-String key in the system properties makes class
            // initialisation fail with ClassCastException.
            String key = (String) entry.getKey();
            if (!key.startsWith("nsf") || entry.getValue() == null) {
                continue;
            }
            // and its parent key
            properties.add(key);
            // For nsf.manager.patterns[0].className this adds nsf., nsf.manager.,
            // nsf.manager.patterns[0]. and the key with a trailing dot, next to the bare key added
            // just above.
            String[] splits = key.split("\\.");
            String k = "";
            for (String split : splits) {
                k += (split + ".");
                properties.add(k);
            }
        }

        // map config to modules
        configToModule.put("nsf.manager.patterns[0].className", Modules.AOP);
        // Rules with '=' compare the live property value exactly and case-sensitively, which is
        // why http and HTTP are listed separately.
        configToModule.put("nsf.metric.enable=true", Modules.METRIC);
        configToModule.put("nsf.metric.custom.enable=true", Modules.CUSTOM_METRIC);
        configToModule.put("nsf.config.enable=true", Modules.APOLLO);
        configToModule.put("nsf.type=grpc", Modules.GRPC);
        configToModule.put("nsf.type=dubbo", Modules.DUBBO);
        // getUserDependencies always resolves Modules.ROOT anyway, so these two rules add nothing
        // new to the set.
        configToModule.put("nsf.type=HTTP", Modules.ROOT);
        configToModule.put("nsf.type=http", Modules.ROOT);
        configToModule.put("nsf.type=springboot1", Modules.BOOT1);
        configToModule.put("nsf.type=springboot2", Modules.BOOT2);
        configToModule.put("nsf.type=springboot2.1", Modules.BOOT2_1);
        configToModule.put("nsf.type=springboot2.2", Modules.BOOT2_2);
        configToModule.put("nsf.type=mvc", Modules.MVC);
        configToModule.put("nsf.type=springmvc", Modules.MVC);
        configToModule.put("nsf.type=spring", Modules.MVC);

        // Returned unchanged by every call, whatever the configuration.
        extraDep.add(Jars.APM);
        extraDep.add(Jars.ARTHAS_AGENT);
        extraDep.add(Jars.ARTHAS_BOOT);
        extraDep.add(Jars.ARTHAS_CORE);
        extraDep.add(Jars.ARTHAS_CLIENT);
        extraDep.add(Jars.ARTHAS_SPY);

        extraDep.add(Jars.BOOT1);
        extraDep.add(Jars.BOOT2);
        extraDep.add(Jars.BOOT2_1);
        extraDep.add(Jars.BOOT2_2);
        extraDep.add(Jars.HTPP_DEP);
        extraDep.add(Jars.HTPP_WEBFLUX);
        extraDep.add(Jars.MVC);

        agentOnlyDep.add(Jars.LOGBACK_CLASSIC);
        agentOnlyDep.add(Jars.LOGBACK_CORE);

        // Entries may name other modules: custom-metric resolves through springboot-metric and
        // micrometer to metric and then aop, yielding nsf-agent-aop.jar, the three turbine jars
        // and both nsf-turbine-client-boot jars.
        addDep(Modules.ROOT, Jars.META);
        addDep(Modules.AOP, Jars.AOP, Jars.TURBINE_CLIENT, Jars.TURBINE_COMMON, Jars.TURBINE_ATOM);
        addDep(Modules.METRIC, Modules.AOP, Jars.TURBINE_CLIENT, Jars.TURBINE_COMMON, Jars.TURBINE_ATOM);
        addDep(Modules.CUSTOM_METRIC, Modules.METRIC_1, Modules.METRIC_2);
        addDep(Modules.METRIC_1, Modules.METRIC, Jars.METRIC_1);
        addDep(Modules.METRIC_2, Modules.METRIC, Jars.METRIC_2);
        addDep(Modules.GRPC, Jars.GRPC);
        addDep(Modules.DUBBO, Jars.DUBBO);
        addDep(Modules.APOLLO, Jars.APOLLO);
        addDep(Modules.BOOT1, Jars.HTPP_DEP, Jars.BOOT1);
        addDep(Modules.BOOT2, Jars.HTPP_DEP, Jars.BOOT2);
        addDep(Modules.BOOT2_1, Jars.HTPP_DEP, Jars.BOOT2_1);
        addDep(Modules.BOOT2_2, Jars.HTPP_DEP, Jars.BOOT2_2, Jars.HTPP_WEBFLUX);
        addDep(Modules.MVC, Jars.HTPP_DEP, Jars.MVC);
    }

    private static class Jars {
        private static final String META = "nsf-agent-meta.jar";
        private static final String AOP = "nsf-agent-aop.jar";
        private static final String DUBBO = "nsf-agent-dubbo.jar";
        private static final String METRIC_1 = "nsf-turbine-client-boot1.jar";
        private static final String METRIC_2 = "nsf-turbine-client-boot2.jar";
        private static final String TURBINE_CLIENT = "nsf-turbine-client.jar";
        private static final String TURBINE_COMMON = "nsf-turbine-common.jar";
        private static final String TURBINE_ATOM = "nsf-turbine-atom.jar";
        private static final String GRPC = "nsf-agent-grpc.jar";
        private static final String APOLLO = "nsf-agent-apollo.jar";
        private static final String HTPP_DEP = "nsf-agent-http-dependency.jar";
        private static final String HTPP_WEBFLUX = "nsf-agent-http-webflux.jar";
        private static final String BOOT1 = "nsf-agent-http-1.jar";
        private static final String BOOT2 = "nsf-agent-http-2.jar";
        private static final String BOOT2_1 = "nsf-agent-http-2.1.jar";
        private static final String BOOT2_2 = "nsf-agent-http-2.2.jar";
        private static final String MVC = "nsf-agent-mvc.jar";
        private static final String LOGBACK_CORE = "logback-core.jar";
        private static final String LOGBACK_CLASSIC = "logback-classic.jar";
        private static final String APM = "apm.tar.gz";
        private static final String ARTHAS_AGENT = "arthas-agent.jar";
        private static final String ARTHAS_BOOT = "arthas-boot.jar";
        private static final String ARTHAS_CLIENT = "arthas-client.jar";
        private static final String ARTHAS_CORE = "arthas-core.jar";
        private static final String ARTHAS_SPY = "arthas-spy.jar";
    }

    private static class Modules {
        private static final String CUSTOM_METRIC = "custom-metric";
        private static final String METRIC_1 = "springboot-metric";
        private static final String DUBBO = "dubbo";
        private static final String METRIC_2 = "micrometer";
        private static final String ROOT = "";
        private static final String AOP = "aop";
        private static final String METRIC = "metric";
        private static final String RPC = "rpc";
        private static final String GRPC = "grpc";
        private static final String APOLLO = "apollo";
        private static final String BOOT1 = "boot1";
        private static final String BOOT2 = "boot2";
        private static final String BOOT2_1 = "boot2.1";
        private static final String BOOT2_2 = "boot2.2";
        private static final String MVC = "mvc";
    }

    /**
     * A second call for the same module replaces its earlier list rather than merging with it.
     */
    private static void addDep(String module, String... jars) {
        jarDependencies.put(module, Arrays.asList(jars));
    }

    public static Map<String, Set<String>> getDependencies() {
        Map<String, Set<String>> result = new HashMap<>();
        result.put(PremainNsfConfigKey.USER_DEP, getUserDependencies());
        /**
         * 兼容强制设置type=http的接入方式
         */
        if ("http".equalsIgnoreCase(System.getProperty("nsf.type"))) {
            // These jars stay in extraDep as well, so under type http they appear in two result
            // sets, and the additions persist in the static set for later calls.
            agentOnlyDep.add(Jars.BOOT1);
            agentOnlyDep.add(Jars.HTPP_DEP);
            agentOnlyDep.add(Jars.HTPP_WEBFLUX);
            agentOnlyDep.add(Jars.MVC);
        }

        // The static sets themselves are returned, so a caller that changes them changes what
        // every later call returns.
        result.put(PremainNsfConfigKey.AGENT_ONLY_DEP, agentOnlyDep);
        result.put(PremainNsfConfigKey.EXTRA_DEP, extraDep);
        return result;
    }

    /**
     * Any name without a .jar suffix must have been registered with addDep, otherwise the lookup
     * gives null and the loop throws NullPointerException; module references must not form a cycle
     * or the recursion never ends.
     */
    private static void addIntoDependencies(Set<String> result, String module) {
        if (module.endsWith(".jar")) {
            result.add(module);
            return;
        }
        List<String> jars = jarDependencies.get(module);
        for (String mod : jars) {
            addIntoDependencies(result, mod);
        }
    }

    /**
     * 根据配置得到需要的依赖
     */
    private static Set<String> getUserDependencies() {
        Set<String> userDep = new HashSet<>();
        // The root module, and with it the meta jar, is added under every configuration.
        addIntoDependencies(userDep, Modules.ROOT);

        /**
         * 兼容双模式：双模式下只添加基础依赖
         */
        String dualmode = System.getProperty("nsf.dualmode");
        // Only the exact lowercase value enable turns dual mode on; then no rule is checked and
        // only the meta jar is returned.
        if ("enable".equals(dualmode)) {
            return userDep;
        }

        /*
         * 只有存在某个key并且为某个特定值的value才会添加依赖 或
         * 只有存在某个key的前缀(表示含有属性)才会添加依赖
         */
        for (Map.Entry<String, String> entry : configToModule.entrySet()) {
            String config = entry.getKey();
            boolean flag;
            String[] splits = config.split("=");
            // 如果是前缀匹配，任意匹配即可
            if (splits.length < 2) {
                flag = properties.contains(config);
            } else {
                String value = System.getProperty(splits[0]);
                // Parts after the first '=' are rejoined so a value containing '=' compares whole;
                // for nsf.type=springboot2.1 the property must equal springboot2.1, and
                // springboot2 alone does not match it.
                flag = value != null && value.equals(String.join("=", Arrays.copyOfRange(splits, 1, splits.length)));
            }
            if (flag) {
                addIntoDependencies(userDep, entry.getValue());
            }
        }
        return userDep;
    }


}
