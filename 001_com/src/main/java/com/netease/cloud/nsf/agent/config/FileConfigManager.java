/*
 * Keeps an agent's agent id and project id in a properties file under the agent home and loads the
 * local NSF settings from system properties. init must run before load, because it sets the static
 * file reference that the read path checks. Without it, load finds no ids. Each save first re-runs
 * the file setup, then takes an exclusive file lock, rewrites the whole file and releases the
 * lock. Reads take a shared lock. Keys are the unique id plus a suffix, so several agents can
 * share one file.
 */
package com.netease.cloud.nsf.agent.config;

import com.netease.cloud.nsf.agent.config.beans.NsfPropertyBean;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;
import java.nio.channels.FileChannel;
import java.nio.channels.FileLock;
import java.util.HashMap;
import java.util.Properties;

import org.slf4j.Logger;

public class FileConfigManager {

    private static Logger logger = AgentLogFactory.getLogger(FileConfigManager.class);

    /**
     * Static, so it is shared by every instance and set by whichever instance last ran the file
     * setup.
     */
    private static File nsfTmpFile;

    private ClassLoader savedAppClassloader;
    private String savedUniqueId;
    private String savedAgentHome;

    private String savedNsfAgentId;
    private String savedNsfProjectId;
    private NsfPropertyBean savedNsfPropertyBean;

    /**
     * Bounds the lock retry loops: the check allows 12 attempts, each followed by a 50 ms sleep,
     * so about 600 ms at most.
     */
    private static final int MAX_WAIT_TIMES = 10;

    private static final String QIYU_RPC_TAG = System.getProperty("rpc.tag");
    /**
     * Built once at class load from the system property, so it does not change if the property is
     * set later.
     */
    private static final String DEFAULT_TMP_FILE_NAME = System.getProperty("nsf.application.name") + "_nsf-agent-ids.properties";
    private static final String AGENT_ID_SUFFIX = "-agent-id";
    private static final String PROJECT_ID_SUFFIX = "-project-id";

    /**
     * When the rpc.tag system property is non-empty, it is appended to the unique id, so tagged
     * and untagged agents use separate keys. For example, unique id "svc" with tag "gray" gives
     * the keys "svc-gray-agent-id" and "svc-gray-project-id".
     */
    FileConfigManager(ClassLoader appClassLoader, String uniqueId, String agentHome) {

        this.savedAppClassloader = appClassLoader;
        this.savedUniqueId = uniqueId;

        if (!StringUtils.isEmpty(QIYU_RPC_TAG)) {
            savedUniqueId = uniqueId + "-" + QIYU_RPC_TAG;
        }

        this.savedAgentHome = agentHome;
    }

    public boolean init() {
        return initAgentIdsFile();
    }

    /**
     * Keys missing from the file leave the ids null. The result reports only whether a local
     * config bean was read, not whether any id was found.
     */
    public boolean load() {
        HashMap<String,String> savedProperty = readSavedProperty(savedUniqueId + AGENT_ID_SUFFIX, savedUniqueId + PROJECT_ID_SUFFIX);

        this.savedNsfAgentId = savedProperty.get(savedUniqueId + AGENT_ID_SUFFIX);
        logger.debug("Read agentId = " + this.savedNsfAgentId);
        this.savedNsfProjectId = savedProperty.get(savedUniqueId + PROJECT_ID_SUFFIX);
        logger.debug("Read projectId = " + this.savedNsfProjectId);
        this.savedNsfPropertyBean = readLocalPropertyConfig();
        logger.debug("Read nsf local config = " + this.savedNsfPropertyBean);
        return this.savedNsfPropertyBean != null;
    }


    private boolean initAgentIdsFile() {
        String servicename = System.getProperty("nsf.application.name");
        // The application name is placed twice in the path, once here and once inside
        // DEFAULT_TMP_FILE_NAME, so app "demo" gives agentHome/demo_demo_nsf-agent-ids.properties.
        String checkFilePath = savedAgentHome + File.separator + servicename + "_" + DEFAULT_TMP_FILE_NAME;
        File tmpIdFile = new File(checkFilePath);

        // If the path exists as a directory, createNewFile returns false, so setup fails and
        // reports an error.
        if (!tmpIdFile.exists() || tmpIdFile.isDirectory()) {
            try {
                boolean create = tmpIdFile.createNewFile();
                if (create) {
                    nsfTmpFile = tmpIdFile;
                } else {
                    logger.error("Error creating " + DEFAULT_TMP_FILE_NAME + " in " + checkFilePath);
                    return false;
                }
            } catch (IOException e) {
                logger.error("Error creating " + DEFAULT_TMP_FILE_NAME + " in " + checkFilePath);
                logger.error(e.getMessage());
                e.printStackTrace();
                return false;
            }
        } else {
            nsfTmpFile = new File(tmpIdFile.getPath());
        }
        return true;

    }

    /**
     * Returns null when there is no file, when the lock cannot be obtained within the retries, or
     * when reading throws. Callers treat null as "no saved values".
     */
    private Properties readProperties() {

        if (nsfTmpFile == null)
            return null;
        if (!nsfTmpFile.exists() || nsfTmpFile.isDirectory())
            return null;

        FileInputStream fis = null;
        FileLock lock = null;
        Properties resProperties = null;
        try {
            fis = new FileInputStream(nsfTmpFile.getPath());
            FileChannel channel = fis.getChannel();
            int waitCount = 0;
            do {
                // The lock is shared (third argument true) because the channel from a
                // FileInputStream is read-only, and an exclusive lock on it would fail. Shared
                // locks let concurrent readers proceed but wait out a writer's exclusive lock.
                lock = channel.tryLock(0, Long.MAX_VALUE, true);
                Thread.sleep(50);
            } while (waitCount++ <= MAX_WAIT_TIMES && null == lock);

            if (lock != null) {
                resProperties = new Properties();
                resProperties.load(fis);
            }
        } catch (Exception e) {
            logger.error(e.getMessage());
        } finally {
            if (lock != null)
                try {
                    lock.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (fis != null)
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return resProperties;
    }

    /**
     * Copies only the requested keys that are present, so the returned map never contains null
     * values for missing keys.
     */
    private HashMap<String,String> readSavedProperty(String... properties) {

        Properties prop = readProperties();

        HashMap<String, String> savedProperties = new HashMap<String, String>();
        for (String property : properties) {
            if (prop != null && prop.containsKey(property)) {
                savedProperties.put(property, prop.getProperty(property));
            }
        }

        return savedProperties;
    }

    public boolean saveAgentId(String agentId){
        return saveProperty(savedUniqueId + AGENT_ID_SUFFIX, agentId);
    }

    public boolean saveProjectId(String projectId) {
        return saveProperty(savedUniqueId + PROJECT_ID_SUFFIX, projectId);
    }

    /**
     * Read-modify-write under an exclusive lock. Other keys already in the file are kept, and only
     * the given key is replaced. The method is synchronized because the file lock only excludes
     * other processes; within one JVM, overlapping locks on the same file throw instead of
     * waiting.
     */
    public synchronized boolean saveProperty(String property, String value){

        // Re-running the setup recreates the file if it was deleted since init.
        if (!initAgentIdsFile())
            return false;


        InputStream is = null;
        OutputStream os = null;
        FileLock lock = null;
        boolean idSaved = false;

        try {
            RandomAccessFile raf = new RandomAccessFile(nsfTmpFile, "rw");
            is = Channels.newInputStream(raf.getChannel());
            os = Channels.newOutputStream(raf.getChannel());
            FileChannel channel = raf.getChannel();
            int waitCount = 0;
            do {
                lock = channel.tryLock();
                Thread.sleep(50);
            } while (waitCount++ <= MAX_WAIT_TIMES && null == lock);

            if (lock != null) {
                Properties properties = new Properties();
                properties.load(is);
                properties.setProperty(property, value);
                // Loading left the position at the end of the file. Truncating to zero also moves
                // the position back to 0, so store rewrites from the start instead of appending
                // after stale bytes.
                raf.setLength(0); //clear before writing
                properties.store(os, null);
                idSaved = true;
            }
        } catch (InterruptedException | IOException e) {
            e.printStackTrace();
            idSaved = false;
        } finally {
            if (lock != null)
                try {
                    lock.release();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (is != null)
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            if (os != null)
                try {
                    os.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return idSaved;
    }

    /**
     * Reads from JVM system properties, not from the ids file. It returns null when no
     * NsfPropertyBean field found a matching property.
     */
    private NsfPropertyBean readLocalPropertyConfig() {

        PropertiesReader srd = new PropertiesReader();
        NsfPropertyBean systemNsfProperty = srd.readProperty(NsfPropertyBean.class);
        logger.debug("Read config successfully !");
        return systemNsfProperty;

    }

    public String getSavedNsfAgentId() {
        return savedNsfAgentId;
    }

    public String getSavedNsfProjectId() {
        return savedNsfProjectId;
    }

    public NsfPropertyBean getSavedNsfPropertyBean() {
        return savedNsfPropertyBean;
    }

}
