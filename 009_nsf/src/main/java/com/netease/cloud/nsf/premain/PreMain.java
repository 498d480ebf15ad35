/*
 * Bootstraps the NSF Java agent: premain extracts jars bundled inside the agent jar into a
 * temp-<commit hash> folder beside it, builds a parameter map, and reflectively calls init(Map,
 * Instrumentation) on the Initializer class, then may unpack and start the APM agent. Build
 * metadata comes from marker entries in the agent jar whose names end in suffixes such as
 * .commit_hash or .mode. The static agentJarFolder is set inside init and read afterwards by
 * unTarApm and initApmAgent, so the APM step relies on init having reached that assignment. In
 * release mode extracted files are written only when empty and under a file lock, so processes
 * sharing the folder reuse one copy.
 */
package com.netease.cloud.nsf.premain;

import com.netease.cloud.nsf.premain.config.PremainConfigManager;
import com.netease.cloud.nsf.premain.constant.PremainNsfConfigKey;
import com.netease.cloud.nsf.premain.log.Logger;
import com.netease.cloud.nsf.premain.log.LoggerFactory;
import com.netease.cloud.nsf.premain.util.ApplicationPidUtil;
import com.netease.cloud.nsf.premain.util.StringUtils;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLConnection;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

import org.apache.commons.compress.archivers.tar.TarArchiveEntry;
import org.apache.commons.compress.archivers.tar.TarArchiveInputStream;
import org.apache.commons.compress.compressors.gzip.GzipCompressorInputStream;
import org.apache.commons.io.IOUtils;

public class PreMain {
    private static Logger logger= LoggerFactory.getLogger(PreMain.class);
    /**
     * Loaded through the context class loader when already visible there, otherwise through a
     * separate URLClassLoader built from the extracted jars.
     */
    private final static String INIT_CLASS="com.netease.cloud.nsf.agent.Initializer";
    private static final String APM_AGENT_CLASS="com.netease.napm.agent.NapmAgent";
    private static final String COMPILE_TIME = "compileTime";
    /**
     * The suffix constants serve twice: as file-name endings searched for among the agent jar's
     * entries and as keys of the map returned by getJarCompileTimeAndVersion.
     */
    private static final String AGENT_MODE = ".mode";

    private static final String BRANCH_SUFFIX=".branch";

    protected static final String COMMIT_HASH_SUFFIX=".commit_hash";

    private static final String SPRINGBOOT_VERSION=".springboot";

    private final static String DUBBO_ONLY_FLAG=".dubbo";

    private static final String UNKNOWN = "unknown";

    /**
     * Formatted with the commit hash, so a marker entry abc123.commit_hash gives temp-abc123, and
     * a jar without one gives temp-unknown.
     */
    protected static final String FOLDER_TEMPLATE = "temp-%s";

    private static final String RELEASE = "release";

    /**
     * Assigned in init and read later by the APM steps in premain; remains null if init throws
     * before computing it.
     */
    private static String agentJarFolder;

    /**
     * Command-line launch path, separate from premain; it delegates to ArthasBootstrap.main and
     * only prints any exception.
     */
    public static void main(String[] args) {
        try {
            ArthasBootstrap.main(args);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Agent entry point called by the JVM before the application's main; failures are printed
     * through BootBanner rather than rethrown, so the application still starts.
     */
    public static void premain(String args, Instrumentation inst) {
        logger.debug("NSF Premain Started !!!!");
        try{
            BootBanner.printBanner();
            init(args,inst);
        }catch (Exception e){
            BootBanner.printError(e);
        } finally {
            // Runs whether init succeeded or not, so the logback configuration path that init set
            // is not left in the system properties after agent setup.
            System.clearProperty("logback.configurationFile");
        }
        // A separate try block, so the APM step is attempted even when init failed.
        try {
            if("true".equals(System.getProperty("nsf.apm.enable"))){
                String agentClassPath = PreMain.class.getProtectionDomain().getCodeSource().getLocation().getPath();
                String agentHomePath = new File(agentClassPath).getParentFile().getPath();
                unTarApm(agentHomePath,agentJarFolder);
                initApmAgent(inst, agentHomePath);
            }
        }catch (Exception e) {
            BootBanner.printError(e);
        }
    }

    /**
     * Copies a bundled jar stream into agentHomePath/folder/jarFileName and returns that file; the
     * caller closes the input stream.
     */
    private static File stream2file(String jarFileName, String agentHomePath, InputStream in, String folder, String agentMode) throws IOException {
        File dir=new File(agentHomePath+File.separator+folder);
        if(!dir.exists()){
            dir.mkdir();
        }
        // The agent's own jar name is written as tmp.jar.
        if("nsf-agent.jar".equals(jarFileName)){
            jarFileName="tmp.jar";
        }
        File file =new File(agentHomePath+File.separator+folder+ File.separator +jarFileName);
        if(!file.exists()){
            file.createNewFile();
        }

        // Release builds keep an existing non-empty file because writeFileInLock skips it; any
        // other mode overwrites the file on every start.
        if (RELEASE.equals(agentMode)) {
            writeFileInLock(in, file);
        } else {
            try (FileOutputStream out = new FileOutputStream(file)) {
                IOUtils.copy(in, out);
            }
        }
        return file;
    }

    /**
     * Scans every entry of the jar that holds cl; an entry such as 2.1.0.springboot yields
     * "2.1.0", and when several entries share a suffix the last one in jar order wins.
     */
    protected static Map<String, Object> getJarCompileTimeAndVersion(Class<?> cl) {
        Map<String, Object> info = new HashMap<String, Object>(4);

        String branch = UNKNOWN;
        String commitHash = UNKNOWN;
        String springBootVersion = UNKNOWN;
        String dubboVersion = UNKNOWN;
        String agentMode = UNKNOWN;

        try {
            // For PreMain this gives the resource path of its .class file, whose URL connection
            // shows whether it came from a jar.
            String resourceName = cl.getName().replace('.', '/') + ".class";

            URLConnection connection = Objects.requireNonNull(cl.getClassLoader()
                    .getResource(resourceName)).openConnection();


            // Only a class loaded from a jar yields a JarURLConnection; from a plain directory no
            // markers are read and the build time falls back to now.
            if (connection instanceof JarURLConnection) {
                Enumeration<JarEntry> entries = ((JarURLConnection) connection)
                        .getJarFile().entries();

                while (entries.hasMoreElements()) {
                    String fileName = entries.nextElement().getName();
                    if (fileName.endsWith(BRANCH_SUFFIX)) {
                        branch = fileName.substring(0, fileName.length() - BRANCH_SUFFIX.length());
                    }
                    if (fileName.endsWith(COMMIT_HASH_SUFFIX)) {
                        commitHash = fileName.substring(0, fileName.length() - COMMIT_HASH_SUFFIX.length());
                    }
                    if (fileName.endsWith(SPRINGBOOT_VERSION)) {
                        springBootVersion = fileName.substring(0,fileName.length() - SPRINGBOOT_VERSION.length());
                    }
                    if (fileName.endsWith(DUBBO_ONLY_FLAG)) {
                        dubboVersion = fileName.substring(0,fileName.length() - DUBBO_ONLY_FLAG.length());
                    }
                    if (fileName.endsWith(AGENT_MODE)) {
                        agentMode = fileName.substring(0,fileName.length() - AGENT_MODE.length());
                    }
                }
                // The build time is the timestamp stored on the jar's MANIFEST.MF entry, in epoch
                // milliseconds.
                info.put(COMPILE_TIME, ((JarURLConnection) connection).getJarFile()
                        .getEntry("META-INF/MANIFEST.MF").getTime());
            }else{
                info.put(COMPILE_TIME,System.currentTimeMillis());
            }
        } catch (Exception e) {
            // After an exception COMPILE_TIME may be absent, but the five string keys below are
            // still filled, with "unknown" for anything not found.
            logger.error("read jar file error: {}", e);
        }
        info.put(BRANCH_SUFFIX, branch);
        info.put(COMMIT_HASH_SUFFIX, commitHash);
        info.put(SPRINGBOOT_VERSION, springBootVersion);
        info.put(DUBBO_ONLY_FLAG, dubboVersion);
        info.put(AGENT_MODE, agentMode);
        return info;
    }

    /**
     * Returns null rather than throwing when the context class loader cannot find the Initializer.
     */
    private static Class<?> getInitClass(){
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        Class<?> initClass = null;
        try{
            initClass = classLoader.loadClass(INIT_CLASS);
        }catch (ClassNotFoundException classNotFoundException) {
        }
        return initClass;
    }
    private static void init(String agentArgs, Instrumentation inst) throws InvocationTargetException, NoSuchMethodException, IllegalAccessException, InstantiationException, ClassNotFoundException {
        ClassLoader classLoader=ClassLoader.getSystemClassLoader();
        // Paths from the code source URL keep %20 for spaces; toCleanPath turns them back so File
        // can resolve them.
        String agentClassPath = toCleanPath(PreMain.class.getProtectionDomain().getCodeSource().getLocation().getPath());
        File agentHomeFile = new File(agentClassPath).getParentFile();
        String agentHomePath = toCleanPath(agentHomeFile.getPath());
        // Sets LOG_DIR to agentHomePath/logs.
        System.setProperty("LOG_DIR",agentHomePath+File.separator+"logs");

        Map<String, Object> jarInfo = getJarCompileTimeAndVersion(PreMain.class);
        logger.info("NSF agent branch = " + jarInfo.get(BRANCH_SUFFIX));
        logger.info("NSF agent commit = " + jarInfo.get(COMMIT_HASH_SUFFIX));
        String springBootVersion = (String)jarInfo.get(SPRINGBOOT_VERSION);
        String dubboOnlyFlag = (String)jarInfo.get(DUBBO_ONLY_FLAG);
        String commimtHash = (String)jarInfo.get(COMMIT_HASH_SUFFIX);
        String agentMode = (String) jarInfo.get(AGENT_MODE);

        // A null argument means the -javaagent option had no "=args" part.
        if (agentArgs == null) {
            logger.warn("Missing args for javaagent, using default 'nsf' as the nsf unique id ...");
            agentArgs = "nsf";
        }
        PremainConfigManager manager = new PremainConfigManager(ClassLoader.getSystemClassLoader(),agentArgs,agentHomePath,System.getProperty(PremainNsfConfigKey.NSF_CONFIG_FILE));
        manager.handleNsfConfig();

        Map<String, Set<String>> insideJars = InsideJarDependencies.getDependencies();
        Set<String> userDeps = insideJars.get(PremainNsfConfigKey.USER_DEP);
        Set<String> agentOnlyDeps = insideJars.get(PremainNsfConfigKey.AGENT_ONLY_DEP);
        Set<String> extraDeps = insideJars.get(PremainNsfConfigKey.EXTRA_DEP);
        // Must be set before the extraction loops, which all write into this folder.
        agentJarFolder = String.format(FOLDER_TEMPLATE, commimtHash);

        ArrayList<URL> urls=new ArrayList<>();
        ArrayList<URL> agentPathUrls = new ArrayList<>();

        // User dependencies go both onto the isolated loader's URLs and into the list later joined
        // into nsf_agent_jars.
        for(String jar: userDeps){
            URL url=getInsideJar(jar,agentHomePath,classLoader,agentJarFolder, agentMode);
            if(url==null){
                logger.warn("can not find jarFile:"+jar);
            }else {
                urls.add(url);
                agentPathUrls.add(url);
            }
        }

        // Agent-only dependencies are extracted and added to the isolated loader's URLs but not
        // reported in nsf_agent_jars.
        for(String jar: agentOnlyDeps){
            URL url=getInsideJar(jar,agentHomePath,classLoader,agentJarFolder, agentMode);
            if(url==null){
                logger.warn("can not find jarFile:"+jar);
            }else {
                urls.add(url);
            }
        }

        // Extra dependencies are only extracted to disk; their URLs are added to no list.
        for(String jar: extraDeps){
            URL url=getInsideJar(jar,agentHomePath,classLoader,agentJarFolder, agentMode);
            if(url==null){
                logger.warn("can not find jarFile:"+jar);
            }
        }

        // Written into the same temp folder, so it relies on that folder existing, which
        // stream2file creates when at least one jar was extracted.
        String tempLogbackPath=getLogback(PremainNsfConfigKey.NSF_LOGGER_LOGGER_PROPERTIES,classLoader,agentHomePath,agentJarFolder);
        if(null!=tempLogbackPath){
            // PID is set only when a log file path was found.
            String pid= ApplicationPidUtil.getPid();
            if(pid!=null) {
                System.setProperty("PID", pid);
            }
            System.setProperty("logback.configurationFile", tempLogbackPath);
        }else {
            logger.error("can not find logback file in agent");
        }

        DateFormat df = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
        Date now = Calendar.getInstance().getTime();
        String agentStartTime = "unknown";
        agentStartTime = df.format(now);
        logger.info("NSF agent start time: " + agentStartTime);
        String agentBuildTime = "unknown";
        // DateFormat.format accepts the Long millisecond value stored under COMPILE_TIME.
        if (jarInfo.get(COMPILE_TIME) != null ){
            agentBuildTime = df.format(jarInfo.get(COMPILE_TIME));
            logger.info("NSF agent build time: " + agentBuildTime);
        }

        HashMap<String, String> parameters = new HashMap<String, String>(10);
        //namespace协议，nsf_agent_args=xxxx*****
        if(agentArgs.indexOf("=") == -1){
            parameters.put("nsf_agent_args", agentArgs);
        }else{
            parameters.put("nsf_agent_args", agentArgs.substring(0, agentArgs.indexOf("=")));
        }
        parameters.put("nsf_agent_home", agentHomePath);
        parameters.put("nsf_agent_jars_dir", agentHomePath + File.separator + agentJarFolder);
        parameters.put("nsf_agent_jars", StringUtils.join(userDeps, ";"));
        parameters.put("nsf_agent_start_time", agentStartTime);
        parameters.put("nsf_agent_build_time", agentBuildTime);
        parameters.put("nsf_agent_branch", (String) jarInfo.get(BRANCH_SUFFIX));
        parameters.put("nsf_agent_commit", (String) jarInfo.get(COMMIT_HASH_SUFFIX));
        parameters.put("nsf_agent_springboot_version", springBootVersion);
        parameters.put("nsf_agent_dubbo_only_flag",dubboOnlyFlag);

        if(!UNKNOWN.equalsIgnoreCase(springBootVersion)){
            logger.info("USING AGENT SPRING BOOT VERSION = " + springBootVersion);
        }
        if(!UNKNOWN.equalsIgnoreCase(dubboOnlyFlag)){
            logger.info("USING AGENT IN DUBBO ONLY FLAG = " + dubboOnlyFlag);
        }
        manager.checkDubboPropertyValid(dubboOnlyFlag);
        //日志判断代码
        handleLogProperties();

        Object main;
        Class<?> initClass=getInitClass();
        // Fallback path: a URLClassLoader whose parent is the top of the system loader chain, so
        // the application's class path is not visible to classes it loads from the extracted jars.
        if(null==initClass){
            ClassLoader extClassLoader = ClassLoader.getSystemClassLoader();
            // Walks up until getParent() returns null, leaving the loader just below the bootstrap
            // loader.
            while (extClassLoader.getParent() != null) {
                extClassLoader=extClassLoader.getParent();
            }
            URLClassLoader jcl = new URLClassLoader(urls.toArray(new URL[urls.size()]), extClassLoader);
            Class clazz = jcl.loadClass(INIT_CLASS);
            main = clazz.newInstance();
        }else {
            main = initClass.newInstance();
        }
        // The Initializer must expose a public init(Map, Instrumentation); the map receives the
        // nsf_agent_* parameters built above.
        Class<?>[] agentInitArgs = new Class<?>[]{Map.class, Instrumentation.class};
        Method initMethod = main.getClass().getMethod("init", agentInitArgs);
        initMethod.invoke(main,parameters,inst);
    }


    private static String getAgentPath(ArrayList<URL> urls){
        StringBuilder stringBuilder = new StringBuilder();
        for(int i=0;i<urls.size();i++){
            stringBuilder.append(urls.get(i).getPath()).append(";");
        }
        return stringBuilder.toString();
    }

    /**
     * Returns a file URL to the extracted copy of a jar found as a resource in the agent jar, or
     * null when the resource is missing or writing fails.
     */
    private static URL getInsideJar(String jarFileName, String agentHomePath, ClassLoader classLoader, String folder, String agentMode) {
        URL insideJarUrl=classLoader.getResource(jarFileName);
        if(insideJarUrl!=null){
            InputStream is=classLoader.getResourceAsStream(jarFileName);
            try {
                return stream2file(jarFileName,agentHomePath,is, folder, agentMode).toURI().toURL();
            } catch (IOException e) {
                e.printStackTrace();
            }finally {
                IOUtils.closeQuietly(is);
            }
        }
        return null;
    }

    /**
     * Copies the logback resource to nsf-agent-logback.xml in the temp folder and returns its
     * path; a missing resource or an IOException yields null.
     */
    private static String getLogback(String logName, ClassLoader classLoader, String agentHomePath, String folder){
        URL logback=classLoader.getResource(logName);
        if(logback!=null){
            InputStream is=classLoader.getResourceAsStream(logName);
            try {
                File file=new File(agentHomePath+File.separator+folder+File.separator+"nsf-agent-logback.xml");
                try(FileOutputStream out=new FileOutputStream(file)) {
                    IOUtils.copy(is,out);
                }
                return file.getPath();
            } catch( IOException e){
                return null;
            }
        }
        return null;
    }

    /**
     * Copies the stream only into a missing or zero-length file; a non-empty file is left
     * untouched and the stream is not read.
     */
    private static void writeFileInLock(InputStream inputStream, File objectFile) throws IOException {
        if (!objectFile.exists()) {
            objectFile.createNewFile();
        }

        // 只写入空文件，并用文件锁避免多进程同时写入
        if (objectFile.length() == 0 ) {

            FileOutputStream out = null;
            FileChannel channel = null;
            FileLock lock = null;

            try {
                out = new FileOutputStream(objectFile);
                channel = out.getChannel();
                // Blocks until any other process holding a lock on this file releases it.
                lock = channel.lock();
                // Checked again after acquiring the lock, since another process may have filled
                // the file while this one waited.
                if (objectFile.length() == 0) {
                    IOUtils.copy(inputStream, out);
                }
            } catch (Exception e) {
                // Errors while copying are printed, not thrown, so the caller may get back an
                // empty or partly written file.
                e.printStackTrace();
            } finally {
                // The lock is released before its channel and stream are closed.
                if (lock != null) {
                    lock.release();
                }
                if (channel != null) {
                    channel.close();
                }
                if (out != null)
                IOUtils.closeQuietly(out);
            }
        }
    }

    /**
     * 将 apm.tar.gz 解压到 agent 临时目录中。
     */
    private static void unTarApm(String agentHomePath, String folder) throws IOException {
        // Nothing is done unless the archive was extracted earlier as a bundled dependency into
        // the same temp folder.
        File originFile = new File(agentHomePath + File.separator + folder+File.separator+"apm.tar.gz");
        if (!originFile.exists()) {
            return;
        }

        // Strips the last extension, so apm.tar.gz becomes apm.tar, stored next to the archive.
        String tarFileName = originFile.getName().substring(0,originFile.getName().lastIndexOf("."));
        File tar = new File(agentHomePath + File.separator + folder + File.separator +tarFileName);
        GzipCompressorInputStream gcis = new GzipCompressorInputStream(new BufferedInputStream(new FileInputStream(originFile)));

        // The decompressed tar is written through the lock too, so an apm.tar that already has
        // content is kept as is.
        writeFileInLock(gcis,tar);
        IOUtils.closeQuietly(gcis);

        String parentPath = tar.getParent();

        TarArchiveInputStream tais = new TarArchiveInputStream(new FileInputStream(tar));
        TarArchiveEntry tarArchiveEntry = null;
        while((tarArchiveEntry = tais.getNextTarEntry())!=null){
            String name = tarArchiveEntry.getName();
            // An entry named ./napm-java-agent/a.jar becomes /napm-java-agent/a.jar, which is then
            // appended directly to parentPath.
            if (name.startsWith(".")) {
                name = name.substring(1, name.length());
            }
            if(tarArchiveEntry.isDirectory()){
                File tarFile = new File(parentPath+name);
                tarFile.mkdir();
                continue;
            }
            File tarFile = new File(parentPath+name);
            // The tar stream is positioned at this entry's data, so copying from it writes just
            // this entry's content.
            writeFileInLock(tais,tarFile);
        }
        IOUtils.closeQuietly(tais);
    }

    /**
     * Looks for napm-java-rewriter.jar in the agent home first, then inside the napm-java-agent
     * directory unpacked by unTarApm, and skips APM startup with a warning if neither exists.
     */
    private static void initApmAgent(Instrumentation inst, String agentHomePath) throws ClassNotFoundException,
            NoSuchMethodException, IllegalAccessException, InvocationTargetException, IOException {
        File file = new File(agentHomePath+"/napm-java-rewriter.jar");
        if(!file.exists()) {
            file = new File(agentHomePath +"/"+agentJarFolder+"/napm-java-agent/napm-java-rewriter.jar");
            if (!file.exists()) {
                logger.warn("napm-java-rewriter.jar doesn't exists, so skip load apm agent ...");
                return;
            }
        }
        JarFile jarFile = new JarFile(file);
        // The jar is added to the system class loader's search path so the class lookup by name
        // that follows can find NapmAgent.
        inst.appendToSystemClassLoaderSearch(jarFile);
        Class classToLoad = Class.forName(APM_AGENT_CLASS);
        Method method = classToLoad.getMethod("start", String.class, Instrumentation.class);
        // start is static, so the receiver is null, and it receives a null argument string plus
        // the JVM's Instrumentation.
        method.invoke(null, null, inst);
    }

    /**
     * Only decodes %20; other percent escapes stay as they are, and null is returned unchanged.
     */
    private static String toCleanPath(String path) {
        if (path != null) {
            return path.replaceAll("%20", " ");
        }
        return null;
    }

    /**
     * nsf.log.mode=all or nsf.log.mode=nsf 需要 nsf.log.path不为空,不然切换为user模式
     */
    private static void handleLogProperties() {
        String mode = System.getProperty(PremainNsfConfigKey.NSF_LOG_MODE);
        if(PremainNsfConfigKey.LOG_ALL_MODE.equals(mode) || PremainNsfConfigKey.LOG_NSF_MODE.equals(mode)){
            String path = System.getProperty(PremainNsfConfigKey.NSF_LOG_PATH);
            if(path == null || path.length() ==0){
                logger.error("nsf.log.path is empty, log mode change to  ==> user");
                // Falls back to user mode by rewriting the system property, which init reads after
                // this call when it calls the Initializer.
                System.setProperty(PremainNsfConfigKey.NSF_LOG_MODE, PremainNsfConfigKey.LOG_USER_MODE);
            }
        }
    }
}
