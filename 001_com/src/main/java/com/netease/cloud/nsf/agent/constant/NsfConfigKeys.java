/*
 * Collects the string keys the agent uses: nsf.yml property names, underscore-style names for
 * agent arguments and build info, Hystrix and rate-limiter property templates, Eureka metadata
 * keys, HTTP header names and component names. Several entries are String.format templates with
 * one %s for a command or thread-pool name. For example, HYSTRIX_THREAD_CORESIZE with "orders"
 * yields "hystrix.threadpool.orders.coreSize". Most fields are public static but not final, so
 * they can be reassigned at run time. Only the group from DUBBO_PROTOCOL onward is final.
 */
package com.netease.cloud.nsf.agent.constant;

public class NsfConfigKeys {

    /**
     * A file name rather than a property key, unlike the dotted NSF_YML_ entries that follow.
     */
    public static String NSF_YML_FILE_NAME = "nsf.yml";
    public static String NSF_YML_APP_NAME = "nsf.application.name";
    public static String NSF_YML_APP_VER = "nsf.application.version";
    public static String NSF_YML_APP_DESC = "nsf.application.desc";
    public static String NSF_YML_SERVER_SKEY = "nsf.server.skey";
    public static String NSF_YML_SERVER_ADDR = "nsf.server.address";

    /**
     * Dotted switch keys that share the nsf. prefix with the application and server keys above.
     */
    public static String NSF_YML_SERVER_ENABLE = "nsf.server.enable";
    public static String NSF_YML_REGISTRY_ENABLE = "nsf.registry.enable";
    public static String NSF_YML_METRICS_ENABLE = "nsf.metrics.enable";

    public static String NSF_REGISTER_MARKER = "nsf.register.marker";

    /**
     * A semicolon has no special meaning in a regex, so String.split with this value splits
     * literally, e.g. "debug;x" gives "debug" and "x".
     */
    public static String AGENT_ARGS_SPLIT = ";";
    public static String AGENT_ARGS_DEBUG = "debug";
    /**
     * A lone dot matches any character when used as a regex in String.split, so it must be quoted
     * there. Plain concatenation uses it as is.
     */
    public static String SPLIT = ".";

    /**
     * Underscore-style names, distinct in form from the dotted nsf.yml keys above.
     */
    public static String NSF_PROP_ARGS = "nsf_agent_args";
    public static String NSF_PROP_HOME = "nsf_agent_home";
    public static String NSF_PROP_PATH = "nsf_agent_path";
    public static String NSF_JAR_DIR = "nsf_agent_jars_dir";
    public static String NSF_JAR = "nsf_agent_jars";
    public static String NSF_PROP_BRANCH = "nsf_agent_branch";
    public static String NSF_PROP_COMMIT = "nsf_agent_commit";
    public static String NSF_PROP_SPRINGBOOT_VERSION = "nsf_agent_springboot_version";
    public static String NSF_PROP_DUBBO_ONLY_FLAG = "nsf_agent_dubbo_only_flag";


    /**
     * Dotted keys under nsf.config, plus nsf.boot.
     */
    public static String NSF_CONFIG_DEBUG =  "nsf.config.debug";
    public static String NSF_CONFIG_PROPFILE_PATH =  "nsf.config.propfile";
    public static String NSF_CONFIG_BOOT_CLASS =  "nsf.boot";

    /**
     * Its value "default" is the same segment that appears in the DEFAULT_RATE_LIMIT_ keys below.
     */
    public static String HYSTRIX_DEFAULT = "default";
    /**
     * Prefixes without a trailing dot. CIRCUIT_BREAKER_KEY and HYSTRIX_THREAD_CORESIZE below
     * extend the first two with a name segment and a setting.
     */
    public static String INNER_FAULT_CMD = "hystrix.command";
    public static String INNER_THREAD_CMD = "hystrix.threadpool";
    public static String INNER_LIMITER_CMD = "nsfLimiter.command";

    /**
     * Hyphenated names with the nsf- prefix, a different form from the dotted property keys.
     */
    public static String DEFAULT_SERVICE_NAME = "nsf-default-service";
    public static String DEFAULT_SERVICE_ALL_VERSION = "nsf-all-version";
    public static String DEFAULT_NSF_ROUTER = "nsf-default-router";
    public static String DEFAULT_NSF_DIVIDE = "nsf-default-divide";
    public static String NSF_FAULTTOLERANCE = "nsf-faultTolerance";
    public static String DEFAULT_NSF_COLOR_CHAIN = "nsf-default-color-chain";
    public static String NSF_LOADBALANCER = "nsf-loadbalancer";
    public static String NSF_HYSTRIX = "nsf-hystrix";
    public static String NSF_RATELIMIT = "nsf-ratelimit";
    public static String NSF_TURBINE = "nsf-turbine";
    public static String NSF_REGISTER = "nsf-register";

    /**
     * Switch names written in camel case. OFFLINE_OFF and OFFLINE_ON are the strings "0" and "1",
     * not numbers, so checks against them must compare strings with equals.
     */
    public static String SERVICE_OFFLINE_SWTICH = "serviceOffline";
    public static String INSTANCE_OFFLINE_SWTICH = "instanceOffline";
    public static String OFFLINE_OFF = "0";
    public static String OFFLINE_ON = "1";

    /**
     * Short setting names. NSF_SET's value, nsfSet, is the last segment of DEFAULT_RATE_LIMIT_SET.
     */
    public static String NSF_ENABLE = "nsfEnable";
    public static String NSF_SET = "nsfSet";

    /**
     * "GLOBAL" is upper case, while the rate-limit setting names that follow are camel case.
     */
    public static String NSF_LIMIT_GROUP_KEY_GLOBAL = "GLOBAL";
    /**
     * Each short name, appended to "nsfLimiter.command.default.", gives the matching
     * DEFAULT_RATE_LIMIT_ key. For example, "limit" gives DEFAULT_RATE_LIMIT_LIMIT.
     */
    public static String RATE_LIMIT_LIMIT = "limit";
    public static String RATE_LIMIT_UNIT = "unit";
    public static String RATE_LIMIT_SLOT = "slot";
    public static String RATE_LIMIT_QUEUE_SIZE = "queueSize";
    public static String RATE_LIMIT_TIMEOUTINMILLISECONDS =  "timeoutInMilliseconds";

    /**
     * Fixed keys for the command named "default", so they need no formatting.
     */
    public static String DEFAULT_RATE_LIMIT_LIMIT = "nsfLimiter.command.default.limit";
    public static String DEFAULT_RATE_LIMIT_SLOT = "nsfLimiter.command.default.slot";
    public static String DEFAULT_RATE_LIMIT_UNIT = "nsfLimiter.command.default.unit";
    public static String DEFAULT_RATE_LIMIT_SET = "nsfLimiter.command.default.nsfSet";
    public static String DEFAULT_RATE_LIMIT_QUEUE_SIZE = "nsfLimiter.command.default.queueSize";
    public static String DEFAULT_RATE_LIMIT_TIMEOUTINMILLISECONDS = "nsfLimiter.command.default.timeoutInMilliseconds";

    /**
     * Per-command templates, e.g. String.format(RATE_LIMIT_QUEUE_SIZE_CONF, "orders") gives
     * "nsfLimiter.command.orders.queueSize".
     */
    public static String RATE_LIMIT_QUEUE_SIZE_CONF = "nsfLimiter.command.%s.queueSize";
    public static String RATE_LIMIT_TIMEOUTINMILLISECONDS_CONF =  "nsfLimiter.command.%s.timeoutInMilliseconds";
    public static String RATE_LIMIT_FALLBACK_VALUE =  "nsfLimiter.command.%s.fallbackValue";
    public static String RATE_LIMIT_FALLBACK_TYPE =  "nsfLimiter.command.%s.fallbackType";

    /**
     * Ends in a dot so a metadata name can be appended, e.g. with NSF_ORIG_SERVICE_VERSION it
     * forms "eureka.instance.metadataMap.version".
     */
    public static String NSF_EUREKA_MATA_DATA_KEY = "eureka.instance.metadataMap.";
    public static String NSF_ORIG_SERVICE_VERSION = "version";
    public static String NSF_ORIG_PROJECT_ID = "nsfProjectId";
    public static String NSF_ORIG_PROJECT_CODE = "nsfProjectCode";
    public static String NSF_ORIG_PROJECT_ENV = "nsfProjectEnv";

    /**
     * Camel-case metadata names with the nsf prefix, in the same form as the project entries
     * above.
     */
    public static String NSF_ORIG_GRPC_PORT = "nsfGrpcPort";
    public static String NSF_ORIG_WEB_PORT = "nsfWebPort";
    public static String NSF_ORIG_APP_ID = "nsfAppId";
    public static String NSF_ORIG_INSTANCE_IP = "nsfInstanceIp";
    public static String NSF_ORIG_INSTANCE_ID = "nsfInstanceId";
    public static String NSF_ORIG_APPLICATION_NAME = "nsfApplicationName";
    public static String NSF_ORIG_APPLICATION_PORT = "nsfApplicationPort";

    public static String NSF_DUBBO_SERVICE_PROVIDER = "nsfDubboServiceProvider";
    public static String NSF_DUBBO_SERVICE_CONSUMER = "nsfDubboServiceConsumer";

    public static String NSF_ZOOKEEPER_REGISTRY_URL = "nsfZkRegistryUrl";

    /**
     * Underscore-style info names with the nsf_ prefix.
     */
    public static String INFO_NSF_PROJECT_ID = "nsf_project_id";
    public static String INFO_NSF_PROJECT_CODE = "nsf_project_code";
    public static String INFO_NSF_PROJECT_ENV = "nsf_project_env";
    public static String INFO_NSF_SERVICE_ID = "nsf_service_id";

    public static String NSF_AUTHORITY_SERVICE_AK = "nsf_authority_service_ak";
    public static String NSF_AUTHORITY_SERVICE_SK = "nsf_authority_service_sk";

    public static String INFO_NSF_SERVICE_GROUP_ID = "nsf_service_group_id";
    public static String INFO_NSF_SERVICE_GROUP_NAME = "nsf_service_group_name";

    public static String INFO_NSF_INSTANCE_NAME = "nsf_instance_name";

    /**
     * Same strings as NSF_YML_APP_NAME, NSF_YML_APP_VER and NSF_YML_APP_DESC, so either constant
     * selects the same property.
     */
    public static String CONF_NSF_APPLICATION_NAME = "nsf.application.name";
    public static String CONF_NSF_APPLICATION_VERSION = "nsf.application.version";
    public static String CONF_NSF_APPLICATION_DESC = "nsf.application.desc";
    public static String CONF_NSF_APPLICATION_ZONE = "nsf.application.zone";
    public static String CONF_NSF_APPLICATION_TYPE = "nsf.type";
    public static String CONF_NSF_APPLICATION_PROJECT_CODE = "nsf.application.projectCode";
    public static String CONF_NSF_APPLICATION_PROJECT_ENV = "nsf.application.projectEnv";

    /**
     * The authority group mixes dotted keys such as nsf.authority.accessKey with underscore names
     * such as nsf_authority_access_permission.
     */
    public static String NSF_AUTHORITY = "nsf_authority";
    public static String NSF_AUTHORITY_PROJECT_AK = "nsf.authority.accessKey";
    public static String NSF_AUTHORITY_RETRY = "nsf.authority.retry";
    public static String NSF_AUTHORITY_ACCESS_PERMISSION = "nsf_authority_access_permission";
    public static String NSF_AUTHORITY_SWITCH = "nsf_authority_authentication";
    public static String NSF_AUTHORITY_PROJECT_SK = "nsf.authority.secretKey";
    public static String NSF_AUTHORITY_URL = "nsf.authority.server";
    public static String NSF_AUTHORITY_SERVICE_INFO = "nsf.authority.serviceInfo";
    public static String NSF_ZONE_ROUTER_SWITCH = "zone_router_switch";
    public static String NSF_AUTHORITY_DISABLE = "nsf.authority.disable";

    public static String NSF_ARTHAS_DIAGNOSTIC_SWITCH = "arthas_diagnostic_switch";
    public static String NSF_ARTHAS_TUNNEl_PORT = "arthas_tunnel_port";

    /**
     * HTTP header names are case-insensitive under the HTTP standard, so X-NSF-COLOR and
     * x-nsf-color name the same header.
     */
    public static String AUTHORITY_REQUEST_HEADER = "X-nsf-authentication";
    public static String FLOW_COLOR_HEADER = "X-NSF-COLOR";

    public static String NSF_ENHANCE_HEADER = "X-NSF-ENHANCE";

    /**
     * Each template takes one command name through %s, e.g. String.format(CIRCUIT_BREAKER_KEY,
     * "orders") gives "hystrix.command.orders.circuitBreaker.enabled".
     */
    public static String CIRCUIT_BREAKER_KEY = "hystrix.command.%s.circuitBreaker.enabled";
    public static String HYSTRIX_TIMEOUT_KEY = "hystrix.command.%s.execution.timeout.enabled";
    /**
     * Thread-pool templates take a pool name in place of %s, under the hystrix.threadpool prefix.
     */
    public static String HYSTRIX_MAX_SIZE_ENABLED = "hystrix.threadpool.%s.allowMaximumSizeToDivergeFromCoreSize";
    public static String HYSTRIX_COMMAND_FALLBACK_VALUE = "hystrix.command.%s.circuitBreaker.fallbackValue";
    public static String HYSTRIX_COMMAND_FALLBACK_TYPE = "hystrix.command.%s.circuitBreaker.fallbackType";
    public static String HYSTRIX_THREAD_CORESIZE = "hystrix.threadpool.%s.coreSize";
    public static String HYSTRIX_THREAD_FALLBACK_VALUE = "hystrix.threadpool.%s.fallbackValue";
    public static String HYSTRIX_THREAD_FALLBACK_TYPE = "hystrix.threadpool.%s.fallbackType";

    /**
     * Protocol prefixes that include "://", so a startsWith check against a URL string tests its
     * scheme.
     */
    public static final String DUBBO_PROTOCOL = "dubbo://";

    public static final String CONSUMER_PROTOCOL = "consumer://";

    /**
     * Underscore-style turbine key names.
     */
    public static final String TURBINE_URLS = "turbine_urls";
    public static final String TURBINE_DISCOVERY_URLS = "turbine_discovery_urls";
    public static final String TURBINE_URL_LAST_UPDATETIME = "turbine_last_updatetime";

    /**
     * Ends in "tag-", so a tag name is appended directly, e.g.
     * "eureka.instance.metadataMap.tag-blue".
     */
    public static final String EUREKA_TAG_KEY_PREFIX = "eureka.instance.metadataMap.tag-";

    /**
     * A complete metadata key rather than a prefix.
     */
    public static final String EUREKA_METADATA_ZONE = "eureka.instance.metadataMap.zone";

    /**
     * Hyphenated names with the nsf- prefix, like the component names above.
     */
    public static final String CONSUMER_INTERFACES = "nsf-consumer";
    public static final String PROVIDER_INTERFACES = "nsf-provider";



}
