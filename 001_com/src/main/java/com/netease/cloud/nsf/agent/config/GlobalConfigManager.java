/*
 * Holds the agent's configuration as static state and turns it into JVM system properties for the
 * host application. Startup calls initBasicParas, setTargetAppClassLoader and setStartParas, then
 * loadFileConfig, which loads the .yml file through FileConfigManager and parses global,
 * method-pattern and service-relation settings. When the NSF server is enabled, loadFileConfig
 * also creates the ConfigSyncServiceImpl that handleAppPreStart, handleAppPostStart and
 * handleAppPreDestroy drive. Values pushed later arrive through saveServiceInfo, saveAgentId and
 * related setters, which overwrite properties and republish shared maps to the application class
 * loader via NsfCrossClassLoaderDataManager. Instrumented classes and interfaces accumulate in one
 * synchronized list.
 */
package com.netease.cloud.nsf.agent.config;

import com.netease.cloud.nsf.agent.config.beans.NsfClassPatternNode;
import com.netease.cloud.nsf.agent.config.beans.NsfPropertyBean;
import com.netease.cloud.nsf.agent.config.beans.NsfServiceNode;
import com.netease.cloud.nsf.agent.config.beans.NsfTagNode;
import com.netease.cloud.nsf.agent.config.beans.NsfVersionNode;
import com.netease.cloud.nsf.agent.config.util.JavaMethodPatternItem;
import com.netease.cloud.nsf.agent.config.util.MethodPatternConfig;
import com.netease.cloud.nsf.agent.config.util.NsfMethodConfigPattern;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.crossloaderdata.NsfCrossClassLoaderDataManager;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.meta.AuthorityEnum;
import com.netease.cloud.nsf.agent.meta.NsfAgentInfo;
import com.netease.cloud.nsf.agent.service.impl.ConfigSyncServiceImpl;
import com.netease.cloud.nsf.agent.transformer.TransformerResult;
import com.netease.cloud.nsf.agent.util.StringUtils;
import com.netease.cloud.nsf.common.proto.ClassInfo;
import com.netease.cloud.nsf.common.proto.MethodInfo;
import com.netease.cloud.thirdparty.com.google.common.util.concurrent.ThreadFactoryBuilder;

import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ThreadFactory;

import org.slf4j.Logger;

import static com.netease.cloud.nsf.agent.config.ConfigUpdater.setSystemProp;
import static com.netease.cloud.nsf.agent.config.ConfigUpdater.setSystemPropIfAbsent;
import static com.netease.cloud.nsf.agent.constant.NsfConfigKeys.*;

/**
 * 所有的扩展配置项放到这里
 */
public class GlobalConfigManager {

    private static final  String SPRING_BOOT_V1 = "1";

    /**
     * Compared with the dubbo flag passed to initBasicParas; only this exact value switches the
     * agent into dubbo-only mode.
     */
    private static final String DUBBO_ONLY_FLAG = "1";

    /**
     * agent的唯一标识
     */
    private static String agentUniqueId;

    /**
     * 启动参数
     */
    private static Map<String,Object> startParas;

    /**
     * agent的数据存储目录
     */
    private static String agentHomePath;

    /**
     * agent的启动jar包
     */
    private static String nsfAgentJars;

    /**
     * agent的运行目录
     */
    private static String agentJarsDir;

    /**
     * agent的临时目录
     */
    private static String agentTempDirPath;

    private static String agentId;

    public static String getAgentJars(){
        return nsfAgentJars;
    }

    public static String getAgentTempDirPath() {
        return agentTempDirPath;
    }

    public static String getAgentJarsDir() {
        return agentJarsDir;
    }

    public static String getAgentId() {
        return agentId;
    }

    private static String containerNameSpace = "";
    private static String podName = "";
    private static String clusterId = "";
    private static String cicdEnv ="";


    private static String agentBranch;
    private static String agentCommit;

    /**
     * The two spellings of the spring.cloud.client IP property; ipAddressProperty picks which one
     * is placed into every eureka.instance.instanceId template built below.
     */
    public static final String SPRING_V1_IP_FMT = "ipAddress";
    public static final String SPRING_V2_IP_FMT = "ip-address";
    public static String ipAddressProperty = SPRING_V2_IP_FMT;

    /**
     * Once set to true by initBasicParas it is never reset, and it suppresses all eureka.*
     * registry, tag, offline and project-id properties.
     */
    private static Boolean dubboOnly = false;

    public static boolean FORCE_SET = true;

    private static Logger logger = AgentLogFactory.getLogger(GlobalConfigManager.class);

    /**
     * SpringBootApplication class name
     */
    private static String springBootClassName = null;

    /**
     * 磁盘文件配置
     */
    private static FileConfigManager fileConfigManager;

    /**
     * grpc client
     */
    private static ConfigSyncServiceImpl configSyncService = null;

    /**
     * 客户端埋点到nsfserver的信息
     */
    private static List<ClassInfo> managedClassInfoList = Collections.synchronizedList(new ArrayList<ClassInfo>());



    /**
     * 客户端传过来的app之间关系
     */
    private static HashMap<String, String> addressServiceMap= new HashMap<>();
    /**
     * Service name to version, filled from the relations.versions section and shared with the
     * application class loader.
     */
    private static HashMap<String, String> serviceVersionMap = new HashMap<>();

    /**
     * 客户端传过来的注册在nsf上的appId
     */
    private static HashMap<String, String> serviceInfoMap = new HashMap<>();

    /**
     * 客户端传过来的方法埋点
     */
    private static NsfMethodConfigPattern nsfMethodConfig = null;

    private static ClassLoader targetAppClassLoader;

    private static boolean debugMode = false;

    private static String rootClass;

    private static boolean testMode;

    /**
     * One extra sync service per simulated instance, created only when the nsf.test property is
     * "true"; each is started on its own thread in handleAppPreStart.
     */
    private static List<ConfigSyncServiceImpl> agentTestServices = new ArrayList<>();

    public static void setSpringBootClassName(String springBootClassName) {
        GlobalConfigManager.springBootClassName = springBootClassName;
    }

    /**
     * Reads the boot class property once and caches it, converting dots to slashes so it matches
     * internal class names, e.g. "com.demo.App" becomes "com/demo/App". An absent property yields
     * "", and because "" is non-null it is cached too, so later property changes are not seen.
     */
    public static String getBootClass(){
        if (null == rootClass){
            rootClass =
                    System.getProperty(NsfConfigKeys.NSF_CONFIG_BOOT_CLASS) != null ? System.getProperty(NsfConfigKeys.NSF_CONFIG_BOOT_CLASS):"";
            rootClass = rootClass.replace('.','/');
        }
        return rootClass;
    }

    public static String getSpringBootClassName() {
        return springBootClassName;
    }

    /**
     * Reads from the bean saved by loadFileConfig, so it needs a successful load first.
     */
    public static String getType(){
        NsfPropertyBean nsfPropertyBean = fileConfigManager.getSavedNsfPropertyBean();
        return nsfPropertyBean.nsf.type;
    }

    /**
     * The catch turns a missing nsf or registry section, or a null enable flag being unboxed, into
     * false.
     */
    public static boolean isDiscoveryEnable() {
        NsfPropertyBean nsfPropertyBean = fileConfigManager.getSavedNsfPropertyBean();
        boolean res = false;
        try {
            res = nsfPropertyBean.nsf.registry.enable;
        } catch (NullPointerException e) {

        }
        return res;
    }

    /**
     * Same pattern as isDiscoveryEnable: any missing level of nsf.server.enable counts as
     * disabled.
     */
    public static boolean isNsfServerEnable() {
        NsfPropertyBean nsfPropertyBean = fileConfigManager.getSavedNsfPropertyBean();
        boolean res = false;
        try {
            res = nsfPropertyBean.nsf.server.enable;
        } catch (NullPointerException e) {
            // do nothing
        }
        return res;
    }


    public static boolean isAlwaysEnable() {
        return true;
    }



    /**
     * Returns the live map, so callers see and can alter the values later written by
     * saveServiceInfo and setProjectIdForEureka.
     */
    public static HashMap<String, String> getServiceInfoMap() {
        return serviceInfoMap;
    }

    public static NsfMethodConfigPattern getNsfMethodConfig() {
        return nsfMethodConfig;
    }

    /**
     * 外部入口，从配置文件读，需要刷新此函数
     */
    private static boolean parseFileConfig(FileConfigManager fileConfigManager){


        // Must be assigned before the parse steps and before any getter that reads the saved bean;
        // this is the only place the field is set.
        GlobalConfigManager.fileConfigManager = fileConfigManager;

        // Global settings run first so the application name and related system properties exist
        // before the method and relation settings are applied.
        parseGlobalConfig(GlobalConfigManager.fileConfigManager.getSavedNsfPropertyBean());

        parseMethodConfig(GlobalConfigManager.fileConfigManager.getSavedNsfPropertyBean());

        parseRelationConfig(GlobalConfigManager.fileConfigManager.getSavedNsfPropertyBean());

        // Always returns true; failures inside the parse steps are logged or swallowed rather than
        // reported here.
        return true;
    }

    /**
     * Copies file settings into system properties with setSystemPropIfAbsent, so a value already
     * given on the command line wins over the file. The local name, version and zone are
     * remembered for the registry metadata set later in the same call.
     */
    private static void parseGlobalConfig(NsfPropertyBean cfgBean){
        if (cfgBean.nsf != null){
            String configAppName = null;
            String configAppVersion = null;
            String configAppZone = null;
            if (cfgBean.nsf.application!=null){
                if (cfgBean.nsf.application.name!=null){
                    configAppName = cfgBean.nsf.application.name;
                    // setSystemPropIfAbsent returns the value that ends up stored, so an existing
                    // application-name property overrides the file, and spring.application.name is
                    // then forced to match it.
                    String savedAppName = ConfigUpdater.setSystemPropIfAbsent(CONF_NSF_APPLICATION_NAME, configAppName);
                    ConfigUpdater.setSystemProp("spring.application.name",savedAppName);
                }

                if (cfgBean.nsf.application.version!=null){
                    configAppVersion = cfgBean.nsf.application.version;
                    ConfigUpdater.setSystemPropIfAbsent(CONF_NSF_APPLICATION_VERSION, configAppVersion);
                }

                if (cfgBean.nsf.application.desc!=null){
                    ConfigUpdater.setSystemPropIfAbsent(CONF_NSF_APPLICATION_DESC, cfgBean.nsf.application.desc);
                }

                if (cfgBean.nsf.application.zone!=null){
                    configAppZone = cfgBean.nsf.application.zone;
                    ConfigUpdater.setSystemPropIfAbsent(CONF_NSF_APPLICATION_ZONE, cfgBean.nsf.application.zone);
                }

                if (cfgBean.nsf.application.projectCode!=null){
                    ConfigUpdater.setSystemPropIfAbsent(CONF_NSF_APPLICATION_PROJECT_CODE, cfgBean.nsf.application.projectCode);
                    ConfigUpdater.setSystemPropIfAbsent(NSF_EUREKA_MATA_DATA_KEY+"projectCode", cfgBean.nsf.application.projectCode);
                    // For grpc services the instance id ends with the original web and grpc ports;
                    // for others it ends with server.port. The ${...} placeholders are left for
                    // the application's property resolver to expand.
                    if("grpc".equalsIgnoreCase(cfgBean.nsf.type)){
                        ConfigUpdater.setSystemPropIfAbsent("eureka.instance.instanceId", "${eureka.instance.metadataMap.projectCode}:${spring.application.name}:${spring.cloud.client."+ipAddressProperty+"}:${"+ NSF_ORIG_WEB_PORT + "}:${" + NSF_ORIG_GRPC_PORT + "}");
                    }else {
                        ConfigUpdater.setSystemPropIfAbsent("eureka.instance.instanceId", "${eureka.instance.metadataMap.projectCode}:${spring.application.name}:${spring.cloud.client."+ipAddressProperty+"}:${server.port}");
                    }
                }

                if (cfgBean.nsf.application.projectEnv!=null){
                    ConfigUpdater.setSystemPropIfAbsent(CONF_NSF_APPLICATION_PROJECT_ENV, cfgBean.nsf.application.projectEnv);
                    ConfigUpdater.setSystemPropIfAbsent(NSF_EUREKA_MATA_DATA_KEY+"projectEnv", cfgBean.nsf.application.projectEnv);
                }

            }
            // Registry and tag properties are skipped entirely in dubbo-only mode.
            if (!dubboOnly){
                // Requires enable to be explicitly true; a null flag is treated as disabled
                // without unboxing.
                if (cfgBean.nsf.registry != null && cfgBean.nsf.registry.enable!=null &&cfgBean.nsf.registry.enable == true){
                    String serviceUrls = cfgBean.nsf.registry.address;
                    ConfigUpdater.setSystemPropIfAbsent("eureka.instance.preferIpAddress",Boolean.toString(true));
                    if (serviceUrls != null){
                        ConfigUpdater.setSystemPropIfAbsent("eureka.client.serviceUrl.defaultZone",serviceUrls);
                        if (configAppName != null){
                            // The cluster metadata is the upper-cased application name, e.g.
                            // "order-svc" becomes "ORDER-SVC"; it, the version and the zone are
                            // set only when a registry address is present.
                            ConfigUpdater.setSystemPropIfAbsent(NSF_EUREKA_MATA_DATA_KEY+"cluster", configAppName.toUpperCase());
                        }
                        if (configAppVersion != null){
                            ConfigUpdater.setSystemPropIfAbsent(NSF_EUREKA_MATA_DATA_KEY+"version", configAppVersion);
                        }
                        if (configAppZone != null){
                            ConfigUpdater.setSystemPropIfAbsent(NSF_EUREKA_MATA_DATA_KEY+"zone", configAppZone);
                        }
                    }
                }

                if (cfgBean.nsf.application!=null && cfgBean.nsf.application.tags != null){
                   // Each tag becomes its own metadata property, e.g. key "env" and value "test"
                   // give eureka.instance.metadataMap.tag-env=test.
                   for(NsfTagNode tn: cfgBean.nsf.application.tags){
                       ConfigUpdater.setSystemPropIfAbsent("eureka.instance.metadataMap.tag-"+tn.key,tn.value);
                   }
                }
            }

            if (cfgBean.nsf.authority != null){
                if (cfgBean.nsf.authority.accessKey != null){
                    ConfigUpdater.setSystemPropIfAbsent(NSF_AUTHORITY_PROJECT_AK,cfgBean.nsf.authority.accessKey);
                }
                if (cfgBean.nsf.authority.secretKey != null){
                    ConfigUpdater.setSystemPropIfAbsent(NSF_AUTHORITY_PROJECT_SK,cfgBean.nsf.authority.secretKey);
                }

                if (cfgBean.nsf.authority.server != null){
                    ConfigUpdater.setSystemPropIfAbsent(NSF_AUTHORITY_URL,cfgBean.nsf.authority.server);
                }

                if (cfgBean.nsf.authority.retry != null){
                    // retry is converted to text with String.valueOf before being stored as a
                    // property.
                    ConfigUpdater.setSystemPropIfAbsent(NSF_AUTHORITY_RETRY,String.valueOf(cfgBean.nsf.authority.retry));
                }
            }
        }
    }

    /**
     * Builds the address-to-service and service-to-version maps from the relations section and
     * publishes each one to the application class loader, so setTargetAppClassLoader must have
     * been called first. Entries missing either side are skipped.
     */
    private static void parseRelationConfig(NsfPropertyBean configBean) {
        // parse from local config
        if(configBean.nsf.relations != null && configBean.nsf.relations.services != null){
            for (NsfServiceNode patternNode : configBean.nsf.relations.services) {
                if(patternNode.address != null && patternNode.service != null){
                    String address = patternNode.address.replace("http://","").replace("https://","");
                    String service = patternNode.service.replace("http://","").replace("https://","");
                    addressServiceMap.put(address,service);
                }
            }

            // The whole accumulated map is republished, including entries from earlier calls.
            NsfCrossClassLoaderDataManager.setAddressServiceMap(getTargetAppClassLoader(),addressServiceMap);
        }

        if(configBean.nsf.relations != null && configBean.nsf.relations.versions != null){
            for (NsfVersionNode patternNode : configBean.nsf.relations.versions) {
                if(patternNode.service != null && patternNode.version != null){
                    String service = patternNode.service;
                    String version = patternNode.version;
                    serviceVersionMap.put(service,version);
                }
            }

            NsfCrossClassLoaderDataManager.setServiceVersionMap(getTargetAppClassLoader(),serviceVersionMap);
        }
    }

    /**
     * Turns each class pattern node into a JavaMethodPatternItem with method-name and annotation
     * pattern lists, keeping only items whose compile() returns true. nsfMethodConfig is replaced
     * on every call, with an empty pattern list when nothing is configured.
     */
    private static void parseMethodConfig(NsfPropertyBean configBean){
        List<JavaMethodPatternItem> patternList = new ArrayList<JavaMethodPatternItem>();


        try {

            if((configBean.nsf == null) ||  (configBean.nsf.manager == null) || (configBean.nsf.manager.patterns)==null ){
                logger.info("NSF method patterns not set ...");
            }else {
                ArrayList<NsfClassPatternNode> classPatternNodes = configBean.nsf.manager.patterns;

                for (NsfClassPatternNode cpNode : classPatternNodes) {
                    JavaMethodPatternItem itemPatten = new JavaMethodPatternItem();

                    String className = cpNode.className;
                    String modifier = cpNode.modifier;

                    // An invalid class-level modifier is only logged: the item is still built with
                    // its class name, just without modifier text.
                    if (!isValidMethodModifier(modifier)) {
                        logger.error("classNamePattern methodModifier is Illegal [" + modifier + "]");
                    } else {
                        itemPatten.setMethodModifierText(modifier);
                    }
                    itemPatten.setClassNamePattern(className);

                    List<MethodPatternConfig> mpl = new ArrayList<MethodPatternConfig>();
                    List<MethodPatternConfig> apl = new ArrayList<MethodPatternConfig>();
                    itemPatten.setMethodPatternConfigList(mpl);
                    itemPatten.setAnnotationMethodPatternConfigList(apl);

                    if(cpNode.methods != null) {
                        for(int j=0; j< cpNode.methods.size();j++){
                            String methodModifier = cpNode.methods.get(j).modifier;
                            // An invalid method-level modifier is replaced by "", which
                            // isValidMethodModifier treats as valid blank input.
                            if (!isValidMethodModifier(methodModifier)) {
                                logger.error("methodPattern methodModifier is Illegal [" + methodModifier + "]");
                                methodModifier = "";
                            }

                            String methodName = cpNode.methods.get(j).name;
                            MethodPatternConfig methodPatternConfig = new MethodPatternConfig(methodName, methodModifier);
                            mpl.add(methodPatternConfig);

                        }
                    }

                    if(cpNode.annotations != null) {
                        for(int j=0; j< cpNode.annotations.size();j++){
                            String methodModifier = cpNode.annotations.get(j).modifier;
                            if (!isValidMethodModifier(methodModifier)) {
                                logger.error("methodPattern methodModifier is Illegal [" + methodModifier + "]");
                                methodModifier = "";
                            }

                            String methodName = cpNode.annotations.get(j).name;
                            MethodPatternConfig methodPatternConfig = new MethodPatternConfig(methodName, methodModifier);
                            apl.add(methodPatternConfig);

                        }
                    }

                    // Items that fail to compile are dropped without a log message here.
                    if (itemPatten.compile()) {
                        patternList.add(itemPatten);
                    }
                }
            }
        } catch (NullPointerException npe) {
            logger.error("Error in parseMethodConfig ... ");
        }

        nsfMethodConfig = new NsfMethodConfigPattern(patternList);

    }

    public static ClassLoader getTargetAppClassLoader() {
        return targetAppClassLoader;
    }

    public static void setTargetAppClassLoader(ClassLoader classLoader) {
        GlobalConfigManager.targetAppClassLoader = classLoader;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void setDebugMode(boolean debugMode) {
        GlobalConfigManager.debugMode = debugMode;
    }

    /**
     * Blank input is accepted. Otherwise only the whole string is trimmed before splitting on
     * commas, so "public,private" passes but "public, private" fails because " private" keeps its
     * leading space.
     */
    private static boolean isValidMethodModifier(String scope) {
        if(StringUtils.isBlank(scope)){
            return true;
        }
        scope = scope.trim();
        String[] arr = scope.split(",");
        for(String s : arr){
            if(!"public".equals(s) && !"private".equals(s) && !"protected".equals(s)){
                return false;
            }
        }
        return true;
    }

    /**
     * When the access-permission property is empty, the result follows the disable property being
     * exactly "true"; otherwise it is true only when the value equals the SERVICE_AUTHORITY_CLOSE
     * type.
     */
    public static boolean isAuthorityAccessPermission() {
        String enableString = System.getProperty(NSF_AUTHORITY_ACCESS_PERMISSION);
        if(StringUtils.isEmpty(enableString)) {
            return "true".equals(System.getProperty(NSF_AUTHORITY_DISABLE));
        }
        return AuthorityEnum.SERVICE_AUTHORITY_CLOSE.getType().equals(enableString);
    }

    /**
     * With no switch property, authority is on unless the disable property is "true"; with a
     * switch value, only the exact lowercase "true" enables it, so "TRUE" gives false.
     */
    public static boolean isAuthorityEnable() {
        String authEnable = System.getProperty(NSF_AUTHORITY_SWITCH);
        if(StringUtils.isEmpty(authEnable)) {
            return !"true".equals(System.getProperty(NSF_AUTHORITY_DISABLE));
        }
        return Boolean.TRUE.toString().equals(authEnable);
    }

    public static boolean isPriorityRouterOpen() {
        String enableString = System.getProperty(NSF_ZONE_ROUTER_SWITCH);
        // Only the exact string "1" opens the zone router; a missing property or any other value
        // keeps it closed.
        return "1".equals(enableString);
    }


    private static void setConfigSyncService(ConfigSyncServiceImpl service){
        configSyncService = service;
    }

    /**
     * Records one ClassInfo per transformed class that has at least one instrumented method;
     * classes with no methods are not recorded.
     */
    public static void collectTransformer(TransformerResult transformerResult) {
        String className = transformerResult.getClassName();
        String packageName = transformerResult.getPackageName();


        ClassInfo.Builder cBuilder ;
        MethodInfo.Builder mBuilder ;

        if (transformerResult.getMethodNames().size() > 0){
            cBuilder = ClassInfo.newBuilder();
            cBuilder.setPackege(packageName);
            cBuilder.setName(className);

            for(int i=0; i< transformerResult.getMethodNames().size();i++) {
                mBuilder = MethodInfo.newBuilder();
                mBuilder.setName(transformerResult.getMethodNames().get(i));
                cBuilder.addMethodInfo(mBuilder.build());
            }
            managedClassInfoList.add(cBuilder.build());
        }
    }

    /**
     * The "nsf-consumer" and "nsf-provider" entries hold semicolon-separated interface names, and
     * each name is itself a key whose value lists that interface's methods. For "a.B;c.D;" split
     * drops the trailing empty piece, giving a.B and c.D; empty middle pieces are skipped by the
     * check below.
     */
    public static void getCallInfoFromNsfServerGlobalConfigMap(){
// 消费者
        String consumerInterfaceStr = NsfServerGlobalConfigMap.get("nsf-consumer");
        if(consumerInterfaceStr != null && !"".equals(consumerInterfaceStr)){
            String [] consumerInterfaceList = consumerInterfaceStr.split(";");
            for(String consumerInterface: consumerInterfaceList){
                if(!"".equals(consumerInterface)){
                    String methods = NsfServerGlobalConfigMap.get(consumerInterface);
                    setInterfaceList(consumerInterface,methods,true);
                }
            }
        }
//生产者
        String providerInterfaceStr = NsfServerGlobalConfigMap.get("nsf-provider");
        if(providerInterfaceStr != null && !"".equals(providerInterfaceStr)){
            String [] providerInterfaceList = providerInterfaceStr.split(";");
            for(String providerInterface: providerInterfaceList){
                if(!"".equals(providerInterface)){
                    String methods = NsfServerGlobalConfigMap.get(providerInterface);
                    setInterfaceList(providerInterface,methods,false);
                }
            }
        }
    }

    /**
     * Adds one ClassInfo per interface with dubbo flag 1 for consumers and 2 for providers. A null
     * or empty method string still adds the interface, just with no methods; methods are split on
     * commas without trimming.
     */
    private static void setInterfaceList(String interfaceStr,String methods,boolean consumerflag){
        if (!"".equals(interfaceStr)){
            ClassInfo.Builder cBuilder = null;
            MethodInfo.Builder mBuilder = null;
            cBuilder = ClassInfo.newBuilder();
            if(consumerflag){
                cBuilder.setDubboFlag(1);
            }else{
                cBuilder.setDubboFlag(2);
            }
            cBuilder.setName(interfaceStr);
            if(methods != null && !"".equals(methods)) {
                String[] ms = methods.split(",");
                for (String methodName : ms) {
                    mBuilder = MethodInfo.newBuilder();
                    mBuilder.setName(methodName);
                    cBuilder.addMethodInfo(mBuilder.build());
                }
            }
            managedClassInfoList.add(cBuilder.build());

        }
    }

    public static List<ClassInfo> getManagedClassInfoList(){
        return managedClassInfoList;
    }

    /**
     * Only logs each collected class and its methods at debug level, and only once a sync service
     * has been created by loadFileConfig.
     */
    public static void reportManagedInfo(){
        // report interface and methods
        if (configSyncService != null) {
            for (ClassInfo classInfo : managedClassInfoList) {
                logger.debug("Report class to server: " + classInfo.getName());
                for (int j = 0; j < classInfo.getMethodInfoList().size(); j++) {
                    MethodInfo methodInfo = classInfo.getMethodInfoList().get(j);
                    logger.debug("Report method to server: " + methodInfo.getName());
                }
            }
        }
    }

    /**
     * The first server contact runs on a new named thread so application startup does not wait for
     * it. The condition reads nsf.server.enable straight from the saved bean, so loadFileConfig
     * must have succeeded first.
     */
    public static void handleAppPreStart(){
        if(configSyncService != null && fileConfigManager.getSavedNsfPropertyBean().nsf.server.enable){
            // 使用新线程来完成，第一次和服务器连接
            ThreadFactory tf = new ThreadFactoryBuilder().setNameFormat("nsf-agent-grpc-thread-%d").build();
            Runnable startRunnable = new Runnable() {
                @Override
                public void run() {
                    configSyncService.handleAppPreStart();
                }
            };
            tf.newThread(startRunnable).start();

            // In test mode each simulated service gets its own thread from the same factory;
            // exceptions are printed rather than rethrown so one failure does not stop the others.
            if(agentTestServices.size() > 0 ){
                logger.info("########################  start agent test thread  #####################");
                for ( final ConfigSyncServiceImpl agentTestService: agentTestServices ) {

                    // 使用新线程来完成，第一次和服务器连接
                    final ConfigSyncServiceImpl agentTestItem = agentTestService;
                    Runnable agentTestRunnable = new Runnable() {
                        @Override
                        public void run() {
                            try{
                                agentTestItem.agentTestStart();
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                    };
                    tf.newThread(agentTestRunnable).start();
                }
            }
        }
    }

    public static void handleAppPostStart(){
        if(configSyncService != null){
            // Runtime agent info is published to the application class loader before the sync
            // service is told the application has started.
            NsfCrossClassLoaderDataManager.updateRuntimeInfo(targetAppClassLoader, configSyncService.getAgentInfo());
            configSyncService.handleAppPostStart();
        }
    }

    public static void handleAppPreDestroy(){
        if(configSyncService != null){
            configSyncService.handleAppPreDestroy();
        }
    }

    /**
     * The in-memory id is set before persisting, so getAgentId returns the new value even when
     * writing it to the file fails.
     */
    public static void saveAgentId(String agentId) {
        GlobalConfigManager.agentId = agentId;
        if(!fileConfigManager.saveAgentId(agentId)){
            logger.error("Error saving agentId = " + agentId);
            return;
        }
        logger.debug("Successfully saved agentId = " + agentId);
    }

    /**
     * Applies project and service identity received from the server. Unlike the file parsing,
     * setSystemProp overwrites existing values. Values are stored both in serviceInfoMap and as
     * system properties, and the map is then republished to the application class loader.
     */
    public static void saveServiceInfo(String serviceType, String projectId, String projectCode, long serviceId, long serviceGroupId, String serviceGroupName, String instanceName,
                                       String serviceAK, String serviceSK, String isAuthentication, String projectEnv){
        // save project info as system properties
        setSystemProp(NSF_ORIG_PROJECT_ID, projectId);
        setSystemProp(NSF_ORIG_PROJECT_CODE, projectCode);
        setSystemProp(NSF_ORIG_PROJECT_ENV, projectEnv);

        // Eureka project metadata and the instance id are rewritten only when both project id and
        // code are non-blank, and only for the "http" and "grpc" service types, matched
        // case-insensitively.
        if(!StringUtils.isBlank(projectId) && !StringUtils.isBlank(projectCode)){
            fileConfigManager.saveProjectId(projectId);
            if("http".equalsIgnoreCase(serviceType)){
                setSystemProp("eureka.instance.metadataMap.projectId", projectId);
                setSystemProp("eureka.instance.metadataMap.projectCode", projectCode);
                setSystemProp("eureka.instance.metadataMap.projectEnv", projectEnv);
                setSystemProp("eureka.instance.instanceId", "${eureka.instance.metadataMap.projectCode}:${spring.application.name}:${spring.cloud.client."+ipAddressProperty+"}:${server.port}");
            }else if("grpc".equalsIgnoreCase(serviceType)){
                setSystemProp("eureka.instance.metadataMap.projectId",projectId);
                setSystemProp("eureka.instance.metadataMap.projectCode",projectCode);
                setSystemProp("eureka.instance.metadataMap.projectEnv",projectEnv);
                // The grpc template here refers to the port keys with the metadata-map prefix,
                // whereas parseGlobalConfig refers to the bare port keys.
                setSystemProp("eureka.instance.instanceId", "${eureka.instance.metadataMap.projectCode}:${spring.application.name}:${spring.cloud.client."+ipAddressProperty+"}:${"+ NSF_EUREKA_MATA_DATA_KEY + NSF_ORIG_WEB_PORT +
                        "}:${" + NSF_EUREKA_MATA_DATA_KEY + NSF_ORIG_GRPC_PORT + "}");
            }
        }

        // This sets the switch that isAuthorityEnable reads first, so after this call that method
        // follows the server's value.
        setSystemProp(NSF_AUTHORITY_SWITCH,isAuthentication);

        serviceInfoMap.put(INFO_NSF_PROJECT_ID, projectId);
        serviceInfoMap.put(INFO_NSF_PROJECT_CODE, projectCode);
        serviceInfoMap.put(INFO_NSF_PROJECT_ENV, projectEnv);
        serviceInfoMap.put(INFO_NSF_SERVICE_ID, String.valueOf(serviceId));
        serviceInfoMap.put(NSF_AUTHORITY_SERVICE_AK, serviceAK);
        serviceInfoMap.put(NSF_AUTHORITY_SERVICE_SK, serviceSK);
        serviceInfoMap.put(INFO_NSF_SERVICE_GROUP_ID, String.valueOf(serviceGroupId));
        serviceInfoMap.put(INFO_NSF_SERVICE_GROUP_NAME, serviceGroupName);
        serviceInfoMap.put(INFO_NSF_INSTANCE_NAME, instanceName);

        setSystemProp(INFO_NSF_PROJECT_ID, projectId);
        setSystemProp(INFO_NSF_SERVICE_ID, String.valueOf(serviceId));
        setSystemProp(NSF_AUTHORITY_SERVICE_AK, serviceAK);
        setSystemProp(NSF_AUTHORITY_SERVICE_SK, serviceSK);
        setSystemProp(INFO_NSF_SERVICE_GROUP_ID, String.valueOf(serviceGroupId));
        setSystemProp(INFO_NSF_SERVICE_GROUP_NAME, serviceGroupName);
        setSystemProp(INFO_NSF_INSTANCE_NAME, instanceName);

        NsfCrossClassLoaderDataManager.setServiceInfoMap(getTargetAppClassLoader(), serviceInfoMap);
    }

    /**
     * Blank values are ignored, and dubbo-only mode skips the eureka offline metadata entirely.
     */
    public static void saveOfflineInfo(String visible){
        if(StringUtils.isBlank(visible))
            return;
        if(!dubboOnly)
            setSystemProp("eureka.instance.metadataMap." + SERVICE_OFFLINE_SWTICH, visible);
    }

    /**
     * Needs both id and code to be non-blank. In dubbo-only mode the eureka properties are
     * skipped, but the shared map is still updated and republished.
     */
    public static void setProjectIdForEureka(String projectId, String projectCode, String projectEnv) {
        if(!StringUtils.isBlank(projectId) && !StringUtils.isBlank(projectCode)){
            if(!dubboOnly){
                setSystemProp("eureka.instance.metadataMap.projectId",projectId);
                setSystemProp("eureka.instance.metadataMap.projectCode",projectCode);
                setSystemProp("eureka.instance.instanceId", "${eureka.instance.metadataMap.projectCode}:${spring.application.name}:${spring.cloud.client."+ipAddressProperty+"}:${server.port}");
            }
            serviceInfoMap.put(INFO_NSF_PROJECT_ID, projectId);
            serviceInfoMap.put(INFO_NSF_PROJECT_CODE, projectCode);
            serviceInfoMap.put(INFO_NSF_PROJECT_ENV, projectEnv);
            NsfCrossClassLoaderDataManager.setServiceInfoMap(getTargetAppClassLoader(), serviceInfoMap);
        }
    }

    public static void initBasicParas(String agentUniqueId, String agentHomePath,
                                      String nsfAgentJars, String nsfAgentJarsDir,
                                      String agentTempDirPath, String nsfAgentBranch,String nsfAgentCommit,
                                      String nsfAgentBootVersion,String nsfAgentDubboFlag) {
        GlobalConfigManager.agentUniqueId = agentUniqueId;
        GlobalConfigManager.agentHomePath = agentHomePath;
        GlobalConfigManager.nsfAgentJars = nsfAgentJars;
        GlobalConfigManager.agentJarsDir = nsfAgentJarsDir;
        GlobalConfigManager.agentTempDirPath = agentTempDirPath;
        agentBranch = nsfAgentBranch;
        agentCommit = nsfAgentCommit;

        // Only the exact flag "1" enables dubbo-only mode; any other value, including null, leaves
        // the current setting unchanged.
        if(DUBBO_ONLY_FLAG.equals(nsfAgentDubboFlag))
            dubboOnly = true;

        // Container details come from environment variables; any that are absent leave the
        // empty-string defaults.
        Map<String, String> envMap = System.getenv();
        for (Map.Entry<String, String> entry: envMap.entrySet()){
            if("SKIFF_NAMESPACE".equals(entry.getKey()))
                containerNameSpace = entry.getValue();
            if("HOSTNAME".equals(entry.getKey()))
                podName = entry.getValue();
            if("SKIFF_CLUSTER_ID".equals(entry.getKey()))
                clusterId = entry.getValue();
            if("SKIFF_ENV".equals(entry.getKey()))
                cicdEnv = entry.getValue();
        }
    }

    /**
     * Order matters: init failure is only warned, but a load failure returns before
     * parseFileConfig, leaving fileConfigManager unassigned for the getters that read it. A
     * MalformedURLException in agent info also returns early, skipping updateStartupConfig.
     */
    public static void loadFileConfig(){
        FileConfigManager fileConfigManager = new FileConfigManager(targetAppClassLoader, agentUniqueId, agentHomePath);

        // prepare file and folder
        if (!fileConfigManager.init()) {
            logger.warn("NSF file config init failed, please check if file exist ...");
        }
        if (!fileConfigManager.load()) {
            logger.error("NSF file config load failed, please check .yml file format ...");
            return;
        }

        boolean success= parseFileConfig(fileConfigManager);
        if(!success) {
            logger.error("Failed to init ConfigManager, transformer start failed!");
            return;
        }

        // When discovery is disabled in a non-dubbo setup, Spring Cloud auto-registration is
        // turned off unless the property was already given.
        if(!dubboOnly && !isDiscoveryEnable())
            setSystemPropIfAbsent("spring.cloud.service-registry.auto-registration.enabled", Boolean.toString(false));

        if(isNsfServerEnable()) {
            logger.debug("[NSF Server] in Enabled ...");
            // retrieve static info
            NsfAgentInfo agentInfo = new NsfAgentInfo();
            try {
                agentInfo.initFromFileConfig(fileConfigManager);
                agentInfo.setContainerInfo();
                agentInfo.setGitBranch(agentBranch);
                agentInfo.setGitCommit(agentCommit);
            } catch (MalformedURLException e) {
                e.printStackTrace();
                logger.error("NSF server URL is not acceptable, Please check ...");
                return;
            }

            // Overwrites the property so Netty, used by the grpc client, may try reflective
            // access; it is set before the sync service is constructed.
            setSystemProp("io.netty.tryReflectionSetAccessible", Boolean.toString(true));

            ConfigSyncServiceImpl configSyncService = new ConfigSyncServiceImpl(agentInfo);
            setConfigSyncService(configSyncService);

            // Runs after the real service is created, so test services copy the fully initialised
            // agent info.
            agentPerformanceTest(agentInfo);
        } else {
            logger.info("NSF server is not enabled ... ");
        }

        // Runs last, after all file-driven properties are set, using the map given to
        // setStartParas.
        ConfigUpdater.updateStartupConfig(startParas);
    }

    /**
     * Active only when nsf.test is exactly "true". Counts default to 5 instances and 10 services;
     * a missing or non-numeric property makes parseInt throw, which keeps the default. The
     * defaults create 10 × 5 = 50 test services, added to a list that is never cleared.
     */
    private static void agentPerformanceTest(NsfAgentInfo agentInfo){
        testMode = "true".equals(System.getProperty("nsf.test"));
        if(testMode){
            int instanceNum = 5;
            int serviceNum = 10;
            try {
               instanceNum = Integer.parseInt(System.getProperty("nsf.test.instanceNum"));
            } catch (Exception e){
                //ignore
            }
            try {
                serviceNum = Integer.parseInt(System.getProperty("nsf.test.serviceNum"));
            } catch (Exception e){
                //ignore
            }

            for(int i=0; i < serviceNum; i++) {
                for(int j=0; j < instanceNum; j++) {
                    NsfAgentInfo info = new NsfAgentInfo();
                    copyAgentInfo(agentInfo, info, i, j);
                    ConfigSyncServiceImpl configSyncService = new ConfigSyncServiceImpl(info);
                    agentTestServices.add(configSyncService);
                }
            }
        }
    }

    /**
     * Copies connection and identity fields but gives each copy its own names: for app "demo",
     * service index 2 and instance index 3, the app name becomes "demo-2" and the instance id
     * "instanceId:3".
     */
    private static void copyAgentInfo(NsfAgentInfo source, NsfAgentInfo target, int serviceIndex, int instanceIndex) {
        target.setServerHost(source.getServerHost());
        target.setServerPort(source.getServerPort());
        target.setInstanceId("instanceId:" + instanceIndex);
        target.setAppName(source.getAppName() + "-" + serviceIndex);
        target.setServiceType(source.getServiceType());
        target.setAppPort(source.getAppPort());
        target.setProjectCode(source.getProjectCode());
        target.setProjectEnv(source.getProjectEnv());
        target.setAccessKey(source.getAccessKey());
        target.setSecretKey(source.getSecretKey());
        target.setAppVer(source.getAppVer());
        target.setAppZone(source.getAppZone());
        target.setGitBranch(source.getGitBranch());
        target.setGitCommit(source.getGitCommit());
    }

    /**
     * Reads nsf.httpclient.enable from the saved bean without null guards, so a successful
     * loadFileConfig and a present httpclient section are needed first.
     */
    public static boolean isHttpClientEnable() {
        return fileConfigManager.getSavedNsfPropertyBean().nsf.httpclient.enable;
    }

    public static String getContainerNameSpace() {
        return containerNameSpace;
    }

    public static String getPodName() {
        return podName;
    }

    public static String getClusterId() {
        return clusterId;
    }

    public static String getCicdEnv() {
        return cicdEnv;
    }

    public static void setStartParas(Map<String, Object> startParas) {
        GlobalConfigManager.startParas = startParas;
    }

    public static Map<String, Object> getStartParas() {
        return startParas;
    }
}
