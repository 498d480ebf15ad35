/*
 * Holds the agent's identity and connection metadata: application name, port, version, zone and
 * tags, instance and container details, server endpoint, access keys and project data. Most values
 * are filled by initFromFileConfig from the saved file configuration, and container values by
 * setContainerInfo from GlobalConfigManager. Setters let other code override single fields, and
 * setAppId splits a combined "name:port" string. Several getters substitute an empty string (or
 * "0" for the port) for unset values, while others return null as stored.
 */
package com.netease.cloud.nsf.agent.meta;

import com.netease.cloud.nsf.agent.config.FileConfigManager;
import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.config.beans.NsfPropertyBean;
import com.netease.cloud.nsf.agent.config.beans.NsfTagNode;
import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.util.GrpcUrlUtil;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.net.MalformedURLException;
import java.util.ArrayList;

public class NsfAgentInfo {

    /**
     * Fallback returned by the null-safe getters so callers get "" instead of null.
     */
    private static final String EMPTY = "";
    private String appName;
    private String appPort;
    private String appVer;
    private String appZone;
    private ArrayList<NsfTagNode> appTags;
    private String instanceId;
    private String instanceIp;
    private String agentId;
    private String serverHost;
    private int serverPort;
    private String accessKey;
    private String secretKey;
    /**
     * Read once from a system property when the object is created; may be null if the property is
     * unset.
     */
    private String serviceType = System.getProperty(NsfConfigKeys.CONF_NSF_APPLICATION_TYPE);
    private String podName;
    private String nsName;
    private String clusterId;
    private String projectId;
    private String projectCode;
    private String projectEnv;
    private String gitBranch;
    private String gitCommit;
    //current eff config
    private String config;

    public NsfAgentInfo() {
        // Maps Spring-style application types to "http": a value containing "springboot" (such as
        // "springboot2") or exactly equal to "mvc", "springmvc" or "spring" becomes "http". Any
        // other value, including null, is left as read, so "dubbo" would stay "dubbo".
        if (serviceType == null ||
                !(serviceType.contains("springboot") || serviceType.equals("mvc") ||
                        serviceType.equals("springmvc") || serviceType.equals("spring"))) {
        } else {
            serviceType = "http";
        }
    }

    /**
     * Copies fields from the saved file configuration; each nested section (application, server,
     * authority) is read only when present, so a missing section leaves its fields at their
     * earlier values. The MalformedURLException comes from parsing the server address.
     */
    public void initFromFileConfig(FileConfigManager fileConfigManager) throws MalformedURLException {
        // 直接读取文件配置
        agentId = fileConfigManager.getSavedNsfAgentId();
        projectId = fileConfigManager.getSavedNsfProjectId();
        // 初始化当前配置
        NsfPropertyBean nsfPropertyBean = fileConfigManager.getSavedNsfPropertyBean();
        config = nsfPropertyBean.beautifyStr();
        if (nsfPropertyBean.nsf != null) {
            if (nsfPropertyBean.nsf.application != null) {
                appName = nsfPropertyBean.nsf.application.name;
                appVer = nsfPropertyBean.nsf.application.version;
                appZone = nsfPropertyBean.nsf.application.zone;
                // Tags are replaced only when the saved list is non-null, so existing tags survive
                // a config without tags.
                if(nsfPropertyBean.nsf.application.tags != null){
                    appTags = nsfPropertyBean.nsf.application.tags;
                }
                projectCode = nsfPropertyBean.nsf.application.projectCode;
                projectEnv = nsfPropertyBean.nsf.application.projectEnv;
                // A non-empty envCode takes precedence over projectEnv; otherwise projectEnv from
                // the config is used.
                if(!StringUtils.isEmpty(nsfPropertyBean.nsf.application.envCode)) {
                    projectEnv = nsfPropertyBean.nsf.application.envCode;
                }else {
                    projectEnv = nsfPropertyBean.nsf.application.projectEnv;
                }
            }
            if (nsfPropertyBean.nsf.server != null) {
                String serverUrl = nsfPropertyBean.nsf.server.address;
                // The server address is split into host and port, e.g. a URL with host h and port
                // 9000 sets serverHost to h and serverPort to 9000.
                GrpcUrlUtil.GrpcUrl grpcUrl = GrpcUrlUtil.parse(serverUrl);
                serverHost = grpcUrl.getHost();
                serverPort = grpcUrl.getPort();
            }
            if (nsfPropertyBean.nsf.authority != null) {
                accessKey = nsfPropertyBean.nsf.authority.accessKey;
                secretKey = nsfPropertyBean.nsf.authority.secretKey;
            }
        }
    }

    /**
     * Independent of initFromFileConfig; callers invoke it separately to pull pod name, namespace
     * and cluster id.
     */
    public void setContainerInfo(){
        // 容器信息
        podName = GlobalConfigManager.getPodName();
        nsName = GlobalConfigManager.getContainerNameSpace();
        clusterId = GlobalConfigManager.getClusterId();
    }


    public String getAppName() {
        return appName == null ? EMPTY : appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppPort() {
        // An unset port reads as "0" rather than null or empty.
        return appPort == null ? "0" : appPort;
    }

    public void setAppPort(String appPort) {
        this.appPort = appPort;
    }

    public String getAppVer() {
        return appVer == null ? EMPTY : appVer;
    }

    public String getAgentId() {
        return agentId == null ? EMPTY : agentId;
    }

    public void setAgentId(String agentId) {
        this.agentId = agentId;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getProjectCode() {
        return projectCode;
    }

    public String getProjectEnv() {
        return projectEnv;
    }

    public void setProjectCode(String projectCode) {
        this.projectCode = projectCode;
    }

    public String getServerHost() {
        return serverHost == null ? EMPTY : serverHost;
    }

    public int getServerPort() {
        return serverPort;
    }

    public String getInstanceId() {
        // A system property, when set, overrides the stored instance id; otherwise the stored
        // value or "" is returned.
        String propInstanceId = System.getProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_ID);
        if(propInstanceId != null){
            return propInstanceId;
        }
        return instanceId == null ? EMPTY : instanceId;
    }

    public void setInstanceId(String instanceId) {
        this.instanceId = instanceId;
    }

    @Deprecated
    public String getsKey() {
        // Always returns an empty string, whatever the object holds.
        return EMPTY;
    }

    public String getInstanceIp() {
        return instanceIp == null ? EMPTY : instanceIp;
    }

    public void setInstanceIp(String instanceIp) {
        this.instanceIp = instanceIp;
    }


    /**
     * Only an id with exactly one colon is applied: "orders:8080" sets name "orders" and port
     * "8080"; "a:b:c" splits into three parts and null is skipped, so both leave name and port
     * unchanged.
     */
    public void setAppId(String appId) {
        String[] appNamePort;
        if (appId != null && (appNamePort = appId.split(":")).length == 2) {
            this.setAppName(appNamePort[0]);
            this.setAppPort(appNamePort[1]);
        }
    }

    public String getAccessKey() {
        return accessKey;
    }

    public String getSecretKey() {
        return secretKey;
    }

    public void setServiceType(String serviceType) { this.serviceType = serviceType; }
    public String getServiceType() { return this.serviceType; }

    public ArrayList<NsfTagNode> getAppTags() { return appTags; }

    public String getPodName() { return podName; }
    public String getNsName() { return nsName; }
    public String getClusterId() { return clusterId; }

    public String getGitBranch() {
        return gitBranch;
    }

    public void setGitBranch(String gitBranch) {
        this.gitBranch = gitBranch;
    }

    public String getGitCommit() {
        return gitCommit;
    }

    public void setGitCommit(String gitCommit) {
        this.gitCommit = gitCommit;
    }

    public String getAppZone() {
        return appZone;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setAppZone(String appZone) {
        this.appZone = appZone;
    }

    public void setAccessKey(String accessKey) {
        this.accessKey = accessKey;
    }

    public void setSecretKey(String secretKey) {
        this.secretKey = secretKey;
    }

    public void setProjectEnv(String projectEnv) {
        this.projectEnv = projectEnv;
    }

    public void setServerHost(String serverHost) {
        this.serverHost = serverHost;
    }

    public void setServerPort(int serverPort) {
        this.serverPort = serverPort;
    }


    public String getConfig() {
        return config;
    }
}
