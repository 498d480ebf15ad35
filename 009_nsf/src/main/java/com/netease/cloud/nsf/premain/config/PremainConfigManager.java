/*
 * Builds the agent's startup configuration and publishes it as JVM system properties.
 * handleNsfConfig drives the flow. It reads environment variables into one bean and the first
 * config file found (explicit path, agent home, class loader resources, then default names) into
 * another. When nsf.version is "2.0" it pulls a boot config over HTTP, falling back to a
 * per-service JSON cache under the agent home. It then merges in defaults, validates and
 * normalises addresses, rebuilds the tag list, and walks the bean reflectively into
 * System.setProperty. The finder methods share the located file through instance and static
 * fields, so they must run before the two readers.
 */
package com.netease.cloud.nsf.premain.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.stream.JsonReader;
import com.netease.cloud.nsf.agent.config.Combiner;
import com.netease.cloud.nsf.agent.config.ConfigException;
import com.netease.cloud.nsf.agent.config.PropertiesReader;
import com.netease.cloud.nsf.agent.config.PropertyReader;
import com.netease.cloud.nsf.agent.config.PropertyReaderFactory;
import com.netease.cloud.nsf.agent.config.beans.NsfApolloConfig;
import com.netease.cloud.nsf.agent.config.beans.NsfApolloNamespace;
import com.netease.cloud.nsf.agent.config.beans.NsfApplicationNode;
import com.netease.cloud.nsf.agent.config.beans.NsfAuthorityNode;
import com.netease.cloud.nsf.agent.config.beans.NsfBootConfig;
import com.netease.cloud.nsf.agent.config.beans.NsfPropertyBean;
import com.netease.cloud.nsf.agent.config.beans.NsfRegistryNode;
import com.netease.cloud.nsf.agent.config.beans.NsfRootNode;
import com.netease.cloud.nsf.agent.config.beans.NsfServerNode;
import com.netease.cloud.nsf.agent.config.beans.NsfTagNode;
import com.netease.cloud.nsf.agent.config.beans.NsfTunnelNode;
import com.netease.cloud.nsf.premain.PreMain;
import com.netease.cloud.nsf.premain.log.Logger;
import com.netease.cloud.nsf.premain.log.LoggerFactory;
import com.netease.cloud.nsf.premain.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.commons.io.IOUtils;

public class PremainConfigManager {

    /**
     * Only the exact string "1" switches on the dubbo-only checks in checkDubboPropertyValid; any
     * other value, including null, leaves system properties untouched.
     */
    private static final String DUBBO_ONLY_FLAG = "1";

    private final String DUBBO_TYPE = "dubbo";
    private final String CONF_KEY_NSF_TYPE = "nsf.type";
    private final String CONF_KEY_NSF_BOOT = "nsf.boot";

    /**
     * Name of the system property that gives a folder under the classpath where the named and
     * default config resources are looked up.
     */
    private static final String CLASSPATH_PREFIX = "nsf.classpath.relative.path";

    private static Logger logger = LoggerFactory.getLogger(PreMain.class);

    private static final String springbootJarPrefix = "BOOT-INF/classes/";

    /**
     * Evaluated once at class load. With -Dnsf.classpath.relative.path=cfg this is "cfg/", so
     * resources are looked up as "cfg/orders.yml"; with the property absent the prefix is empty.
     */
    private static String userPrefix = System.getProperty(CLASSPATH_PREFIX) == null ? "" : System.getProperty(CLASSPATH_PREFIX) + "/";

    /**
     * Static and set by whichever finder succeeds, so every instance and any other code reading it
     * sees the last located file. For resources it is built from URL.getFile() and is used for its
     * path (reader selection), not opened directly.
     */
    public static File nsfPropertyFile;

    /**
     * Set only when the config comes from a class loader resource; it is then opened through a URL
     * connection instead of as a file.
     */
    public static URL configFileUrl;

    private ClassLoader savedAppClassloader;
    private String savedUniqueId;
    private String savedAgentHome;
    /**
     * True when the file was found through the class loader. Both readers use it to choose between
     * configFileUrl.openConnection() and a FileInputStream on nsfPropertyFile.
     */
    private Boolean nsfPropertyFileInsideJar = false;
    private String propertiesPath;
    /**
     * Explicit classpath resource name taken from the part of the unique id after "="; stays null
     * when the id has no "=".
     */
    private String classpathFile;


    private static final String HTTP_PROTOCOL = "http://";
    private static final String HTTPS_PROTOCOL = "https://";
    private static final String GRPC_PROTOCOL = "grpc://";
    private static final String WS_PROTOCOL = "ws://";

    /**
     * mergeBootConfig contacts the server only when nsf.version equals this string exactly; any
     * other value, including null, keeps purely local configuration.
     */
    private static final String SERVER_PROPERTY_VERSION = "2.0";

    private final String bootConfUrl = "%s%sapi/bootconfig?Action=GetEnvConfig&Version=2018-05-31&ServiceName=%s&AccessKey=%s&SecretKey=%s&ProjectCode=%s&ProjectEnv=%s";


    // order is high-->low
    private static final String[] FILE_TYPE = {".yaml", ".yml", ".properties"};
    /**
     * Fallback resource names tried only after every explicit location fails, in this order; they
     * are looked up on the classpath only, never in the agent home.
     */
    private static final String[] DEFAULT_FILE_NAME = {"nsf.yml", "application.properties"};

    /**
     * The agent home and properties path are stored as given; the finders later build file paths
     * from them.
     */
    public PremainConfigManager(ClassLoader appClassLoader, String uniqueId, String agentHome, String propertiesPath) {
        this.savedAppClassloader = appClassLoader;
        // Splits on the first "=" only. "orders=conf/orders.yml" gives the id "orders" and the
        // classpath file "conf/orders.yml"; a plain "orders" leaves classpathFile null. A null
        // uniqueId throws here.
        if (uniqueId.contains("=")) {
            this.savedUniqueId = uniqueId.substring(0, uniqueId.indexOf("="));
            this.classpathFile = uniqueId.substring(uniqueId.indexOf("=") + 1);
        } else {
            this.savedUniqueId = uniqueId;
        }
        this.savedAgentHome = agentHome;
        this.propertiesPath = propertiesPath;
    }



    /**
     * Highest-priority source. The path must name an existing regular file whose name ends in
     * .yaml, .yml or .properties; a directory or another extension falls through to the next
     * finder.
     */
    private boolean findFileInPropFilePath() {
        if (propertiesPath == null || propertiesPath.length() == 0) return false;
        File file = new File(propertiesPath);
        if(file.exists() && !file.isDirectory()){
            for (String supportFileType : FILE_TYPE) {
                if(file.getName().endsWith(supportFileType)){
                    this.nsfPropertyFile = file;
                    logger.debug("found config file in property path, path=" + propertiesPath);
                    return true;
                }
            }
        }

        return false;

    }
    /**
     * Tries <agentHome>/<uniqueId> with each extension in FILE_TYPE order. With home "/opt/agent"
     * and id "orders", "/opt/agent/orders.yaml" beats "/opt/agent/orders.yml", which beats
     * "/opt/agent/orders.properties".
     */
    private boolean findFileInAgentHome() {

        for (String supportFileType : FILE_TYPE) {
            String checkFilePath = this.savedAgentHome + File.separator + this.savedUniqueId + supportFileType;
            File fileInHome = new File(checkFilePath);
            if (fileInHome.exists() && !fileInHome.isDirectory()) {
                nsfPropertyFile = fileInHome;
                logger.debug("found config file in agent home file=" + nsfPropertyFile.toString());
                return true;
            }
        }
        return false;
    }

    /**
     * Class loader lookup. Each name is tried as given and then under "BOOT-INF/classes/", so both
     * plain jars and Spring Boot fat jars are covered.
     */
    private boolean findFileInResource() {

        // first try classpathFile name if specified
        if (classpathFile != null) {
            // The explicit classpath name is used as is, without userPrefix or an extension check,
            // and takes precedence over the id-based names below.
            URL fileInResUrl = savedAppClassloader.getResource(classpathFile);
            if (fileInResUrl == null) {
                fileInResUrl = savedAppClassloader.getResource(springbootJarPrefix + classpathFile);
            }

            if(fileInResUrl != null) {
                this.configFileUrl = fileInResUrl;
                this.nsfPropertyFile = new File(fileInResUrl.getFile());
                nsfPropertyFileInsideJar = true;
                return true;
            }
        }

        for (String supportFileType : FILE_TYPE) {
            // With prefix "cfg/" and id "orders" the candidates are "cfg/orders.yaml", then
            // "BOOT-INF/classes/cfg/orders.yaml", before moving on to ".yml".
            URL fileInResUrl = savedAppClassloader.getResource(userPrefix + this.savedUniqueId + supportFileType);
            if (fileInResUrl == null) {
                fileInResUrl = savedAppClassloader.getResource(springbootJarPrefix + userPrefix + this.savedUniqueId + supportFileType);
            }
            if (fileInResUrl != null) {
                this.configFileUrl = fileInResUrl;
                this.nsfPropertyFile = new File(fileInResUrl.getFile());
                nsfPropertyFileInsideJar = true;
                logger.debug("found config file in resource, url=" + configFileUrl.toString());
                return true;
            }
        }
        return false;
    }


    /**
     * Last resort. nsf.yml is preferred over application.properties, and each is again tried under
     * userPrefix and then the Spring Boot classes folder.
     */
    private boolean findDefaultFile(){

        for(String defaultFile : DEFAULT_FILE_NAME){
            URL defaultInResUrl = savedAppClassloader.getResource(userPrefix + defaultFile);
            if (defaultInResUrl == null) {
                defaultInResUrl = savedAppClassloader.getResource(springbootJarPrefix + userPrefix + defaultFile);
            }
            if (defaultInResUrl != null) {
                this.configFileUrl = defaultInResUrl;
                this.nsfPropertyFile = new File(defaultInResUrl.getFile());
                nsfPropertyFileInsideJar = true;
                logger.debug("using default file inside jar, url=" + configFileUrl.toString());
                return true;
            }
        }
        return false;

    }

    /**
     * Public entry point and the only caller of the private pipeline. Environment values and file
     * values are merged first; remote boot config and defaults come next; validation and tag
     * clean-up follow; publication to system properties comes last. systemBean is the bean carried
     * through every step.
     */
    public void handleNsfConfig() {
        NsfPropertyBean systemBean = getFromSystemEnv();
        NsfPropertyBean readBean = readPropertyConfig();
        // A missing or unreadable file is not fatal here. An empty bean lets environment variables
        // and remote config alone drive the setup; checkConfig later stops startup if no
        // application name results.
        if(readBean == null) {
            logger.warn("no file based config found, using system env or remote config ...");
            readBean = new NsfPropertyBean();
        }

        // Combiner.Merge is called with systemBean first, and systemBean is the object used
        // afterwards, so the combined values are read from it.
        Combiner.Merge(systemBean, readBean);

        // A log level already given on the command line is kept; only when it is absent is the
        // merged level copied, before doSend publishes anything else.
        if (!System.getProperties().containsKey(Logger.NSF_LOG_LEVEL)) {
            if (systemBean.nsf.log != null && !StringUtils.isEmpty(systemBean.nsf.log.level)) {
                System.setProperty(Logger.NSF_LOG_LEVEL, systemBean.nsf.log.level);
            }
        }

        if(readBean.nsf != null && readBean.nsf.application != null) {
            if(readBean.nsf.application.tags != null){
                // File tags are appended to the environment tags rather than replacing them, so
                // duplicate keys can appear here; deduplicateTag resolves them later.
                systemBean.nsf.application.tags.addAll(readBean.nsf.application.tags);
            }
            String envCode = systemBean.nsf.application.envCode;
            if(!StringUtils.isBlank(envCode)){
                // A non-blank envCode (from SKIFF_BASICENV or NSF_ENVCODE) overrides projectEnv,
                // which is sent as ProjectEnv in the boot config request.
                systemBean.nsf.application.projectEnv = envCode;
            }
        }

        systemBean = mergeBootConfig(systemBean);

        // Defaults come from the application's class loader and are merged in after remote config,
        // so they only feed the bean through the same Combiner call used above.
        NsfPropertyBean propertyBean = NsfPropertyBean.getDefault(savedAppClassloader);
        Combiner.Merge(systemBean,propertyBean);

        checkConfig(systemBean);
        deduplicateTag(systemBean);

        // The empty prefix makes top-level public fields become root property names, e.g. the
        // field nsf becomes "nsf" and its children "nsf.application.name".
        doSend("",systemBean);

    }

    /**
     * Recursive reflective walk. An ArrayList adds "[i]" to the prefix, e.g.
     * "nsf.application.tags[0].key". A value whose class is in a java.* package is a leaf and
     * becomes a system property. Any other object recurses into its public fields joined with ".".
     * Nulls are skipped, so unset fields publish nothing.
     */
    private <T> void doSend(String prefix, T data){

        if(data == null){
            return;
        } else if(data.getClass().isAssignableFrom(ArrayList.class)){
            ArrayList list_data = (ArrayList)data;
            for(int i=0; i < list_data.size();++i){
                doSend(prefix + "[" + i + "]", list_data.get(i));
            }
        } else if(data.getClass().getName().startsWith("java.")){
            // An existing non-empty system property wins, so -D options on the command line
            // override everything computed here; only empty or missing keys are filled.
            if(StringUtils.isEmpty(System.getProperty(prefix))){
                System.setProperty(prefix, data.toString());
                logger.debug(prefix + "  -> " + data.toString());
            }else{
                logger.debug(prefix + " (has value) -> " + System.getProperty(prefix));
            }
        } else {
            Field[] fields = data.getClass().getFields();

            for (Field field : fields) {
                try {
                    if(prefix.equals("")){
                        doSend(prefix + field.getName(), field.get(data));
                    } else {
                        doSend(prefix + "." + field.getName(), field.get(data));
                    }
                } catch (IllegalAccessException e) {
                    // An inaccessible field is reported and skipped; the walk continues with the
                    // remaining fields.
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     *  locate the config file to handle config
     *  it searches the property path, the agent home, the classpath resources
     *  and finally the default file names
     *
     * @return return true if it successfully located an available config file,
     * otherwise return false
     */
    private boolean initAgentYmlFile() {
        // Short-circuit order matters: the first finder to succeed sets nsfPropertyFile,
        // configFileUrl and the inside-jar flag, and later finders never run to overwrite them.
        return findFileInPropFilePath() || findFileInAgentHome() || findFileInResource() || findDefaultFile();
    }


    /**
     * Read property from the located config file, merged with system properties
     * @return the merged property bean, or null if no file or reader is available
     */
    private NsfPropertyBean readPropertyConfig() {
        if(!initAgentYmlFile()) {
            logger.error("can not find properties file");
            return null;
        }

        // External settings are read in a separate pass over a freshly opened stream, because the
        // stream below is consumed by readProperty.
        readExternalConf();

        InputStream is = null;
        try {
            if (nsfPropertyFileInsideJar) {
                is = this.configFileUrl.openConnection().getInputStream();
            } else {
                is = new FileInputStream(nsfPropertyFile);
            }

            PropertyReaderFactory factory = new PropertyReaderFactory();
            // The reader is chosen from the located path, so a resource's extension decides the
            // format. When the factory returns null the method returns null and the caller falls
            // back to an empty bean.
            PropertyReader rd = factory.getReader(nsfPropertyFile.getPath());
            if(null == rd) {
                return null;
            }
            NsfPropertyBean fileProp = rd.readProperty(NsfPropertyBean.class, is);
            PropertiesReader srd = new PropertiesReader();
            // System properties are parsed into a second bean and passed as the first argument to
            // Combiner.Merge with the file bean, and the merged bean is returned.
            NsfPropertyBean systemProp = srd.readProperty(NsfPropertyBean.class);
            return Combiner.Merge(systemProp, fileProp);

        } catch (IOException e) {
            // Any I/O failure is reported and turned into a null result, which handleNsfConfig
            // treats like a missing file.
            e.printStackTrace();
            return null;
        } finally {
            if (is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Mirrors the opening and reader selection in readPropertyConfig but hands the stream to
     * readExternalProperty and discards the result. A missing reader or an I/O error just ends the
     * method.
     */
    private void readExternalConf(){
        InputStream is = null;
        try {
            if (nsfPropertyFileInsideJar) {
                is = this.configFileUrl.openConnection().getInputStream();
            } else {
                is = new FileInputStream(nsfPropertyFile);
            }

            PropertyReaderFactory factory = new PropertyReaderFactory();
            PropertyReader rd = factory.getReader(nsfPropertyFile.getPath());
            if(null == rd) {
                return;
            }
            rd.readExternalProperty(is);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null){
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * Builds a bean from fixed environment variable names; empty values are ignored. The authority
     * node and tag list are always created, so later code can read nsf.application.tags and
     * nsf.authority without null checks for the environment side.
     */
    private NsfPropertyBean getFromSystemEnv(){
        Map<String, String> envMap = System.getenv();
        Iterator it = envMap.entrySet().iterator();
        NsfRootNode nsfRootNode = new NsfRootNode();
        NsfApplicationNode nsfApplicationNode = new NsfApplicationNode();
        NsfAuthorityNode nsfAuthorityNode = new NsfAuthorityNode();
        ArrayList<NsfTagNode> tags = new ArrayList<NsfTagNode>();

        while(it.hasNext()){
            Map.Entry<String,String> entry = (Map.Entry<String, String>) it.next();

            // SKIFF_SERVICEVERSION assigns unconditionally while NSF_SERVICEVERSION only fills an
            // empty version, so the SKIFF value wins whatever order System.getenv iterates in.
            // SKIFF_BASICENV and NSF_ENVCODE follow the same rule.
            if((entry.getKey()).equals("SKIFF_SERVICEVERSION") && !StringUtils.isEmpty(entry.getValue())){
                nsfApplicationNode.version = entry.getValue();
            }
            if((entry.getKey()).equals("SKIFF_BASICENV") && !StringUtils.isEmpty(entry.getValue())){
                nsfApplicationNode.envCode = entry.getValue();
            }
            if((entry.getKey()).equals("NSF_TYPE") && !StringUtils.isEmpty(entry.getValue())){
                nsfRootNode.type = entry.getValue();
            }
            if((entry.getKey()).equals("NSF_BOOT") && !StringUtils.isEmpty(entry.getValue())){
                nsfRootNode.boot = entry.getValue();
            }
            if((entry.getKey()).equals("NSF_VERSION") && !StringUtils.isEmpty(entry.getValue())){
                nsfRootNode.version = entry.getValue();
            }
            if((entry.getKey()).equals("NSF_SERVER") && !StringUtils.isEmpty(entry.getValue())){
                nsfRootNode.nsfServer = entry.getValue();
            }
            if((entry.getKey()).equals("NSF_SERVICENAME") && !StringUtils.isEmpty(entry.getValue())){
                nsfApplicationNode.name = entry.getValue();
            }
            if(nsfApplicationNode.version == null && (entry.getKey()).equals("NSF_SERVICEVERSION") && !StringUtils.isEmpty(entry.getValue())){
                nsfApplicationNode.version = entry.getValue();
            }
            if((entry.getKey()).equals("NSF_APPLICATION_ZONE") && !StringUtils.isEmpty(entry.getValue())){
                nsfApplicationNode.zone = entry.getValue();
            }
            if((entry.getKey()).equals("NSF_APPLICATION_PROJECTCODE") && !StringUtils.isEmpty(entry.getValue())){
                nsfApplicationNode.projectCode = entry.getValue();
            }
            if(nsfApplicationNode.envCode == null && (entry.getKey()).equals("NSF_ENVCODE") && !StringUtils.isEmpty(entry.getValue())){
                nsfApplicationNode.envCode = entry.getValue();
            }
            if((entry.getKey()).equals("NSF_AUTHORITY_ACCESSKEY") && !StringUtils.isEmpty(entry.getValue())){
                nsfAuthorityNode.accessKey = entry.getValue();
            }
            if((entry.getKey()).equals("NSF_AUTHORITY_SECRETKEY") && !StringUtils.isEmpty(entry.getValue())){
                nsfAuthorityNode.secretKey = entry.getValue();
            }
            // The rest of the variable name becomes the tag key: NSF_APPLICATION_TAGS_color=red
            // yields the tag ("color", "red").
            if(entry.getKey().startsWith("NSF_APPLICATION_TAGS_") && !StringUtils.isEmpty(entry.getValue())){
                tags.add(new NsfTagNode(entry.getKey().replaceFirst("NSF_APPLICATION_TAGS_",""),entry.getValue()));
            }
            if((entry.getKey()).equals("NSF_APPLICATION_GROUP") && !StringUtils.isEmpty(entry.getValue())){
                // The group is stored both as a field and as a "group" tag; deduplicateTag later
                // keeps a single "group" tag built from the field.
                nsfApplicationNode.group = entry.getValue();
                tags.add(new NsfTagNode("group", entry.getValue()));
            }
        }

        nsfApplicationNode.tags = tags;
        nsfRootNode.application = nsfApplicationNode;
        nsfRootNode.authority = nsfAuthorityNode;
        NsfPropertyBean nsfPropertyBean = new NsfPropertyBean();
        nsfPropertyBean.nsf = nsfRootNode;
        return nsfPropertyBean;
    }


    /**
     * Returns the same bean it was given, enriched in place. Without an application node, with a
     * version other than "2.0", or with a blank nsfServer, it returns unchanged and no request is
     * made.
     */
    private NsfPropertyBean mergeBootConfig(NsfPropertyBean localProperty)  {

        if(localProperty.nsf != null && localProperty.nsf.application != null) {

            if (!SERVER_PROPERTY_VERSION.equals(localProperty.nsf.version)) {
                return localProperty;
            }

            if(StringUtils.isBlank(localProperty.nsf.nsfServer)){
                logger.error("nsf.nsfServer can not be empty, check you configuration");
                return localProperty;
            }

            // Returns null when the service name is blank or when the request fails and no cached
            // JSON exists; the bean is then left as the local config made it.
            NsfBootConfig nsfBootConfig = getBootConfigFromServer(localProperty);
            if (nsfBootConfig != null) {
                NsfRegistryNode registryNode = new NsfRegistryNode();
                // Registry and gRPC enable flags are copied unconditionally, while addresses are
                // set only when the server supplies a non-blank value.
                registryNode.setEnable(nsfBootConfig.Config.Registry.enable);
                if (!StringUtils.isBlank(nsfBootConfig.Config.Registry.address)) {
                    registryNode.setAddress(nsfBootConfig.Config.Registry.address);
                }

                NsfServerNode serverNode = new NsfServerNode();
                serverNode.setEnable(nsfBootConfig.Config.Grpc.enable);
                if (!StringUtils.isBlank(nsfBootConfig.Config.Grpc.port)) {
                    try {
                        URL url = new URL(localProperty.nsf.nsfServer);
                        serverNode.setAddress(String.format("grpc://%s:%s", url.getHost(), nsfBootConfig.Config.Grpc.port));
                    } catch (MalformedURLException e) {
                        logger.error("parse error! check you config nsf.configServer : " + localProperty.nsf.nsfServer);
                    }
                }

                NsfAuthorityNode authorityNode = new NsfAuthorityNode();
                // Authority is switched on whenever a boot config is obtained, whatever the local
                // setting was.
                authorityNode.enable = true;
                authorityNode.setServer(nsfBootConfig.Config.Authority.address);

                NsfRootNode nsfRootNode = new NsfRootNode();
                nsfRootNode.setServer(serverNode);
                nsfRootNode.setRegistry(registryNode);
                nsfRootNode.setAuthority(authorityNode);
                nsfRootNode.setConfig(getApolloConfig(nsfBootConfig, localProperty));

                if(nsfBootConfig.Config.Tunnel != null){
                    NsfTunnelNode tunnelNode = new NsfTunnelNode();
                    tunnelNode.address = nsfBootConfig.Config.Tunnel.address;
                    nsfRootNode.setTunnel(tunnelNode);
                }

                // The server-derived nodes are combined into the local root node through
                // Combiner.Merge.
                Combiner.Merge(localProperty.nsf, nsfRootNode);
            }
        }
        return localProperty;
    }

    private NsfBootConfig getBootConfigFromServer(NsfPropertyBean localProperty)    {
        // Dereferences nsf and nsf.application without null checks, relying on mergeBootConfig
        // having checked both. A blank name skips the request entirely.
        if (localProperty == null || StringUtils.isBlank(localProperty.nsf.application.name)) {
            return null;
        }
        String ak = "";
        String sk = "";
        if(localProperty.nsf.authority != null){
            ak = StringUtils.safeGet(localProperty.nsf.authority.accessKey);
            sk = StringUtils.safeGet(localProperty.nsf.authority.secretKey);
        }
        String applicationName = StringUtils.safeGet(localProperty.nsf.application.name);
        String projectCode = StringUtils.safeGet(localProperty.nsf.application.projectCode);
        String projectEnv = StringUtils.safeGet(localProperty.nsf.application.projectEnv);

        if (!localProperty.nsf.nsfServer.startsWith(HTTP_PROTOCOL)
                && !localProperty.nsf.nsfServer.startsWith(HTTPS_PROTOCOL)) {
            localProperty.nsf.nsfServer = HTTP_PROTOCOL + localProperty.nsf.nsfServer;
        }

        String separator = "/";
        if (localProperty.nsf.nsfServer.endsWith("/")) {
            separator = "";
        }

        String urlStr = String.format(bootConfUrl, localProperty.nsf.nsfServer, separator, applicationName, ak, sk, projectCode, projectEnv);

        try {
            logger.info("pulling agent config from server: " + localProperty.nsf.nsfServer);
            URL url = new URL(urlStr);
            HttpURLConnection connection = (HttpURLConnection) url.openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // A non-200 response copies the error body into the log and falls back to the cached
            // file. A null error stream makes IOUtils.copy throw, and the catch below then takes
            // the same fallback.
            if (connection.getResponseCode() != 200) {
                StringWriter writer = new StringWriter();
                IOUtils.copy(connection.getErrorStream(), writer, StandardCharsets.UTF_8.name());
                String err = writer.toString();
                logger.error("get agent boot config form server error: " + err);
                return saveOrReadLocalBootConfig(localProperty, null);
            }

            Gson gson = new Gson();
            NsfBootConfig nsfBootConfig = gson.fromJson(new InputStreamReader(connection.getInputStream()), NsfBootConfig.class);
            // An HTTP 200 whose JSON Code is not "success" is treated like a failure and also
            // falls back to the cache.
            if (!"success".equals(nsfBootConfig.Code)) {
                logger.error("get agent boot config form server error: " + nsfBootConfig.Message);
                return saveOrReadLocalBootConfig(localProperty, null);
            }
            logger.info("remote config pulled successfully !");
            connection.disconnect();
            // A good response is written to the per-service cache file. The return value, always
            // null for a non-null config, is ignored, and the fresh config is returned directly.
            saveOrReadLocalBootConfig(localProperty, nsfBootConfig);
            return nsfBootConfig;
        } catch (Exception e) {
            logger.error("get agent boot config form server error: " + e.getMessage(), e);
            return saveOrReadLocalBootConfig(localProperty, null);
        }
    }

    /**
     * Dual-purpose helper. A null config means "read the cache" and returns its contents or null;
     * a non-null config means "write the cache" and always returns null.
     */
    private NsfBootConfig saveOrReadLocalBootConfig(NsfPropertyBean nsfPropertyBean, NsfBootConfig nsfBootConfig){
        if(nsfBootConfig == null){
            return readFileConf(nsfPropertyBean);
        }else{
            save(nsfPropertyBean, nsfBootConfig);
            return null;
        }

    }

    /**
     * Without an Apollo section the result is an empty NsfApolloConfig rather than null, so the
     * root node always receives a config object.
     */
    private NsfApolloConfig getApolloConfig(NsfBootConfig nsfBootConfig, NsfPropertyBean localProperty) {
        if (nsfBootConfig == null || nsfBootConfig.Config == null || nsfBootConfig.Config.Apollo == null) {
            return new NsfApolloConfig();
        }
        NsfApolloConfig apolloConfig = new NsfApolloConfig();
        apolloConfig.setEnable(nsfBootConfig.Config.Apollo.enable);
        apolloConfig.setEnv(nsfBootConfig.Config.Apollo.env);
        if (nsfBootConfig.Config.Apollo.address.startsWith(HTTP_PROTOCOL)) {
            apolloConfig.setServer(nsfBootConfig.Config.Apollo.address);
        } else {
            apolloConfig.setServer(HTTP_PROTOCOL + nsfBootConfig.Config.Apollo.address);
        }

        if (nsfBootConfig.Config.Apollo.namespaces == null) {
            return apolloConfig;
        }
        // Private namespaces are added first with (false, 1), then public ones with (true, 2),
        // keeping the server's order within each group.
        ArrayList<NsfApolloNamespace> list = new ArrayList<>();
        if(nsfBootConfig.Config.Apollo.namespaces.Private != null) {
            for (String name : nsfBootConfig.Config.Apollo.namespaces.Private) {
                list.add(new NsfApolloNamespace(name, false, 1));
            }
        }
        if(nsfBootConfig.Config.Apollo.namespaces.Public != null) {
            for (String name : nsfBootConfig.Config.Apollo.namespaces.Public) {
                list.add(new NsfApolloNamespace(name, true, 2));
            }
        }
        apolloConfig.setNamespaces(list);

        return apolloConfig;
    }

    /**
     * Validates and normalises the final bean in place. It expects application, server, registry,
     * authority and config nodes to be present, which the merged defaults are relied on to supply.
     */
    private void checkConfig(NsfPropertyBean nsfPropertyBean) {
        if (StringUtils.isEmpty(nsfPropertyBean.nsf.application.name)) {
            logger.error("nsf.application.name is empty , may you don't config it or can not read configuration");
            // Unless -Dnsf.error.stop=false (any case) is set, a missing name ends the JVM with
            // status 1; otherwise a ConfigException is thrown so the caller can decide.
            if(!"false".equalsIgnoreCase(System.getProperty("nsf.error.stop"))) {
                System.exit(1);
            }
            throw new ConfigException("nsf.application.name is empty , may you don't config it or can not read configuration");
        }

        // The gRPC server must be enabled; the same stop-or-throw rule applies as for a missing
        // name.
        if (!nsfPropertyBean.nsf.server.enable) {
            logger.error("nsf.server.enable is false , may you don't config it or can not read configuration");
            if(!"false".equalsIgnoreCase(System.getProperty("nsf.error.stop"))) {
                System.exit(1);
            }
            throw new ConfigException("nsf.server.enable is false , may you don't config it or can not read configuration");
        }

        if (!StringUtils.isEmpty(nsfPropertyBean.nsf.server.address) && !nsfPropertyBean.nsf.server.address.startsWith("grpc://")) {
            nsfPropertyBean.nsf.server.address = "grpc://" + nsfPropertyBean.nsf.server.address;
        }
        if (!StringUtils.isEmpty(nsfPropertyBean.nsf.registry.address)) {
            String[] addresses = nsfPropertyBean.nsf.registry.address.split(",");
            List<String> registries = new ArrayList<>(addresses.length);
            for (String address : addresses) {
                String newAdd = address.trim();
                if (!newAdd.startsWith("http://")) {
                    newAdd = "http://" + newAdd;
                }

                try {
                    URL url = new URL(newAdd);
                    String path = url.getPath();
                    if ("/".equals(path))
                        newAdd = newAdd + "eureka/";
                    else if (StringUtils.isEmpty(path))
                        newAdd = newAdd + "/eureka/";
                } catch (MalformedURLException e) {
                    logger.warn("registry address illegal : " + address);
                }
                registries.add(newAdd);
            }
            nsfPropertyBean.nsf.registry.address = StringUtils.join(registries, ",");
        }

        if(!StringUtils.isEmpty(nsfPropertyBean.nsf.authority.server) && !nsfPropertyBean.nsf.authority.server.startsWith("http://")){
            nsfPropertyBean.nsf.authority.server = "http://" + nsfPropertyBean.nsf.authority.server;
        }
        if(!StringUtils.isEmpty(nsfPropertyBean.nsf.config.server) && !nsfPropertyBean.nsf.config.server.startsWith("http://")){
            nsfPropertyBean.nsf.config.server = "http://" + nsfPropertyBean.nsf.config.server;
        }

        // Tunnel settings are optional, so a missing node or address ends validation here; the
        // normalisation below is skipped.
        if(nsfPropertyBean.nsf.tunnel == null || StringUtils.isEmpty(nsfPropertyBean.nsf.tunnel.address)){
            return;
        }

        if(!nsfPropertyBean.nsf.tunnel.address.startsWith("ws://")){
            nsfPropertyBean.nsf.tunnel.address = "ws://" + nsfPropertyBean.nsf.tunnel.address;
        }
        try {
            URI url = new URI(nsfPropertyBean.nsf.tunnel.address);
            String path = url.getPath();
            if ("/".equals(path))
                nsfPropertyBean.nsf.tunnel.address = nsfPropertyBean.nsf.tunnel.address + "ws";
            else if (StringUtils.isEmpty(path))
                nsfPropertyBean.nsf.tunnel.address = nsfPropertyBean.nsf.tunnel.address + "/ws";
        } catch (URISyntaxException e) {
            logger.warn("tunnel address illegal : " + nsfPropertyBean.nsf.tunnel.address);
        }
    }

    /**
     * Rebuilds the tag list through a map. Among user tags the first occurrence of a key wins.
     * Keys starting with "qingzhou-" in any case are dropped. Then up to three tags are added
     * under the map keys "cicdEnv", "zone" and "group", replacing any user tag stored under the
     * same key. The result follows HashMap order, not input order.
     */
    private void deduplicateTag(NsfPropertyBean nsfPropertyBean){
        List<NsfTagNode> appTags = nsfPropertyBean.nsf.application.tags;
        HashMap<String ,NsfTagNode> tagMap = new HashMap<>();
        if(appTags != null) {
            for (NsfTagNode tag : appTags) {
                if(tagMap.containsKey(tag.key)){
                    logger.warn("multiple tags have same key : " + tag.key);
                    continue;
                }
                if(tag.key != null && tag.key.toLowerCase().startsWith("qingzhou-")){
                    logger.warn("tag key can not start qingzhou [ "  + tag.key + " ] , ignored");
                    continue;
                }
                tagMap.put(tag.key, tag);
            }
        }
        // Read from a system property, not an environment variable, despite the SKIFF naming used
        // in getFromSystemEnv.
        if(System.getProperty("SKIFF_ENV") != null){
            NsfTagNode cicdEnvTag = new NsfTagNode();
            cicdEnvTag.key = "qingzhou-cicdEnv";
            cicdEnvTag.value = System.getProperty("SKIFF_ENV");
            tagMap.put("cicdEnv", cicdEnvTag);
        }

        if(!StringUtils.isEmpty(nsfPropertyBean.nsf.application.zone)){
            NsfTagNode zoneTag = new NsfTagNode();
            zoneTag.key = "qingzhou-zone";
            zoneTag.value = nsfPropertyBean.nsf.application.zone;
            tagMap.put("zone", zoneTag);
        }

        // Ensures exactly one "group" tag whose value matches nsf.application.group, even if
        // environment and file both supplied one.
        if(!StringUtils.isEmpty(nsfPropertyBean.nsf.application.group)){
            NsfTagNode groupTag = new NsfTagNode();
            groupTag.key = "group";
            groupTag.value = nsfPropertyBean.nsf.application.group;
            tagMap.put("group", groupTag);
        }

        nsfPropertyBean.nsf.application.tags = new ArrayList<>(tagMap.values());

    }



    /**
     * Meant to run after handleNsfConfig has published properties. With flag "1" it forces
     * nsf.type to "dubbo" (compared case-insensitively) and only warns when nsf.boot is missing;
     * it never stops startup.
     */
    public void checkDubboPropertyValid(String dubboOnlyFlag) {

        if (DUBBO_ONLY_FLAG.equals(dubboOnlyFlag)) {
            // promise that nsf.type is dubbo
            if (!DUBBO_TYPE.equalsIgnoreCase(System.getProperty(CONF_KEY_NSF_TYPE))) {
                logger.warn("Your agent is DUBBO ONLY version, auto set nsf.type = " + DUBBO_TYPE);
                System.setProperty(CONF_KEY_NSF_TYPE, DUBBO_TYPE);
            }

            // check nsf.boot exists
            if (System.getProperty(CONF_KEY_NSF_BOOT) == null) {
                logger.warn("DUBBO ONLY version need nsf.boot set in config file \u2026");
                logger.warn("CircuitBreaker and RateLimiter will not work properly");
            }
        }

    }


    /**
     * Cache file name suffix; the full path is <agentHome>/<serviceName>-nsf-conf.json, shared by
     * save and readFileConf.
     */
    private static final String CONF_FILE_NAME = "nsf-conf.json";

    //init nsf-conf file
    private File initConfFile(String serviceName) throws IOException {
        // A null service name gives "null-nsf-conf.json". A directory at that path is not
        // replaced, and createNewFile then returns false without an error.
        String checkFilePath = this.savedAgentHome + File.separator + serviceName + "-" + CONF_FILE_NAME;
        File tmpFile = new File(checkFilePath);
        if (!tmpFile.exists() || tmpFile.isDirectory()) {
            tmpFile.createNewFile();
        }
        return tmpFile;
    }

    /**
     * Persists the boot config as pretty-printed JSON so readFileConf can use it when the server
     * is unreachable. Failure to create the file only logs and returns.
     */
    public void save(NsfPropertyBean nsfPropertyBean, NsfBootConfig nsfBootConfig) {
        String serviceName = nsfPropertyBean.nsf.application.name;
        File confFile;
        try {
            confFile = initConfFile(serviceName);
        } catch (IOException e) {
            e.printStackTrace();
            logger.error("save conf to file error", e);
            return;
        }
        InputStream is = null;
        OutputStream os = null;
        FileLock lock = null;

        try {
            // The input stream, output stream and lock all use the channel of this one
            // RandomAccessFile; closing the streams in the finally block is what releases the file
            // handle.
            RandomAccessFile raf = new RandomAccessFile(confFile, "rw");
            is = Channels.newInputStream(raf.getChannel());
            os = Channels.newOutputStream(raf.getChannel());
            FileChannel channel = raf.getChannel();
            int waitCount = 0;
            // Polls tryLock with a 50 ms sleep after each attempt (a successful one included). The
            // post-increment check allows at most 12 attempts, roughly 600 ms, before giving up
            // without writing.
            do {
                lock = channel.tryLock();
                Thread.sleep(50);
            } while (waitCount++ <= 10 && null == lock);
            if (null == lock) {
                return;
            }
            // A new Gson is built with pretty printing, so the cache file is human-readable;
            // readFileConf parses it back with a plain Gson.
            Gson gson = new GsonBuilder().setPrettyPrinting().create();
            String json = gson.toJson(nsfBootConfig);
            byte[] buffer = json.getBytes();
            os.write(buffer, 0, buffer.length);
        } catch (InterruptedException | IOException e) {
            e.printStackTrace();
        } finally {
            // The lock is released before the streams are closed; a release failure is printed and
            // closing still proceeds.
            if (null != lock) {
                try {
                    lock.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (os != null){
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Returns null when the cache file is absent or a directory. Otherwise it parses the whole
     * file into a boot config; an empty file also yields null from Gson.
     */
    public NsfBootConfig readFileConf(NsfPropertyBean nsfPropertyBean) {
        String serviceName = nsfPropertyBean.nsf.application.name;
        NsfBootConfig nsfBootConfig = null;
        String checkFilePath = this.savedAgentHome + File.separator + serviceName + "-" + CONF_FILE_NAME;
        File tmpFile = new File(checkFilePath);
        if (!tmpFile.exists() || tmpFile.isDirectory()) {
            return nsfBootConfig;
        }

        InputStream input = null;
        JsonReader reader = null;
        try {
            input = new FileInputStream(tmpFile);
            reader = new JsonReader(new InputStreamReader(input));
            Gson gson = new Gson();
            // Parse errors are unchecked Gson exceptions and are not caught here; in the fallback
            // path they reach the catch in getBootConfigFromServer's caller chain only if thrown
            // inside its try block.
            nsfBootConfig = gson.fromJson(reader, NsfBootConfig.class);
            return nsfBootConfig;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } finally {
            if (reader != null) {
                try {
                    // Closing the JsonReader also closes the wrapped InputStreamReader and
                    // FileInputStream, so input needs no separate close.
                    reader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
