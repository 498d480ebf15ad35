/*
 * Ribbon server-list filter that keeps only instances of the caller's own project and environment,
 * then applies the parent zone-preference filtering to what is left. App names in the whitelist
 * bypass the match. When system property nsf.dualmode is "half", the project filter is skipped and
 * the full list goes to the parent. A missing project id or environment returns an empty list
 * without calling the parent.
 */
package com.netease.cloud.nsf.agent.http.base.loadbalancer.filter;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.crossloaderdata.UserAppDataHolder;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netflix.loadbalancer.Server;
import com.netflix.niws.loadbalancer.DiscoveryEnabledServer;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.springframework.cloud.netflix.ribbon.ZonePreferenceServerListFilter;
import org.springframework.util.StringUtils;

public class NsfServiceDiscoveryFilter extends ZonePreferenceServerListFilter {

    private Logger logger = AgentLogFactory.getLogger(NsfServiceDiscoveryFilter.class);

    /**
     * Lookups upper-case the app name, so entries must be stored in upper case to match.
     */
    private static HashSet<String> SERVICE_WHITE_LIST = new HashSet<>();

    @Override
    public List<Server> getFilteredListOfServers(List<Server> origServers) {
        //获取原始实例节点
        logger.debug("orig servers before filter = {}", origServers);
        if ("half".equals(System.getProperty("nsf.dualmode"))) {
            logger.debug("dualmode is enable return origin servers", origServers);
            return super.getFilteredListOfServers(origServers);
        }
        List<Server> projectFilteredServers = new ArrayList<>();
        //获取项目配置信息
        String nsfProjectId = UserAppDataHolder.getServiceInfo(NsfConfigKeys.INFO_NSF_PROJECT_ID);
        String nsfProjectEnv = UserAppDataHolder.getServiceInfo(NsfConfigKeys.INFO_NSF_PROJECT_ENV);

        if (StringUtils.isEmpty(nsfProjectId)) {
            logger.warn("Empty server list return as project id is null or empty ...");
            return projectFilteredServers;
        }
        if (StringUtils.isEmpty(nsfProjectEnv)) {
            logger.warn("Empty server list return as project env is null or empty ...");
            return projectFilteredServers;
        }

        //项目ID过滤-----same.projectId
        //环境过滤-------same.projectEnv
        for (Server server : origServers) {
            //如果服务在white list中则保留
            String serverName = ((DiscoveryEnabledServer) server).getInstanceInfo().getAppName();
            if (SERVICE_WHITE_LIST.contains(serverName.toUpperCase())) {
                projectFilteredServers.add(server);
                continue;
            }
            Map<String, String> meta = ((DiscoveryEnabledServer) server).getInstanceInfo().getMetadata();
            // Both comparisons ignore case, so local project P1 and env Dev match metadata p1 and
            // dev. A missing metadata key yields null, which equalsIgnoreCase treats as no match.
            if (nsfProjectId.equalsIgnoreCase(meta.get("projectId")) && nsfProjectEnv.equalsIgnoreCase(meta.get("projectEnv"))) {
                projectFilteredServers.add(server);
            }
        }

        logger.debug("project filtered servers = {}", projectFilteredServers);

        logger.debug("result auth filtered servers = {}", projectFilteredServers);
        return super.getFilteredListOfServers(projectFilteredServers);
    }
}
