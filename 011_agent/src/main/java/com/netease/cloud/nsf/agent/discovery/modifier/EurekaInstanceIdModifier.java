/*
 * Builds Eureka instance ids of the form "code:service:ip:webPort:grpcPort" in lower case, reading
 * the project code and ports from system properties. setInstanceInfo applies the id to a copied
 * InstanceInfo, and fixInstanceId applies it to the Spring Eureka config bean once a real port is
 * known. Both publish the resulting id back into system properties, so later readers see the
 * latest id. fixInstanceId writes the web port property before building the id, so the id uses the
 * new port.
 */
package com.netease.cloud.nsf.agent.discovery.modifier;

import com.netease.cloud.nsf.agent.constant.NsfConfigKeys;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.transformer.mark.GrpcFishMarker;
import com.netease.cloud.nsf.agent.util.StringUtils;
import com.netflix.appinfo.InstanceInfo;

import org.slf4j.Logger;
import org.springframework.cloud.netflix.eureka.EurekaInstanceConfigBean;
import org.springframework.cloud.netflix.eureka.serviceregistry.EurekaRegistration;

public class EurekaInstanceIdModifier {


    private static Logger logger = AgentLogFactory.getLogger(EurekaInstanceIdModifier.class);


    private static String SPLIT = "=";

    private static String generateInstanceId(String nsfProjectId, String nsfProjectCode, String serviceName, String serviceVersion,  String instanceIp, String serverWebPort, String serverGrpcPort) {
        StringBuilder idBuilder = new StringBuilder();
        if (!StringUtils.isEmpty(nsfProjectCode)){
            idBuilder.append(nsfProjectCode + ":");
        }else{
            logger.warn("missing nsf project code, using empty in instance id");
        }
        // Service name and IP are always appended; a null value appears as the text "null" because
        // of string concatenation.
        idBuilder.append(serviceName + ":" +  instanceIp);
        if (!StringUtils.isEmpty(serverWebPort)){
            idBuilder.append(":" +  serverWebPort);
        }
        if (!StringUtils.isEmpty(serverGrpcPort)){
            idBuilder.append(":" +  serverGrpcPort);
        }


        // Lower-casing makes the ids match regardless of how the service name is cased.
        String resInstanceId = idBuilder.toString().toLowerCase();
        logger.debug("generating instance id = " + resInstanceId);

        return resInstanceId;
    }

    /**
     * Returns a new InstanceInfo built from a copy of the given one, so the argument itself is
     * left unchanged apart from the id on the result.
     */
    public static InstanceInfo setInstanceInfo(InstanceInfo instanceInfo) {
        InstanceInfo.Builder newInstanceInfoBuilder = new InstanceInfo.Builder(instanceInfo);
        String nsfProjectId = System.getProperty(NsfConfigKeys.NSF_ORIG_PROJECT_ID);
        String nsfProjectCode = System.getProperty(NsfConfigKeys.NSF_ORIG_PROJECT_CODE);
        String instanceIp = instanceInfo.getIPAddr();
        String serviceName = instanceInfo.getAppName();
        String serverWebPort = System.getProperty(NsfConfigKeys.NSF_EUREKA_MATA_DATA_KEY + NsfConfigKeys.NSF_ORIG_WEB_PORT);
        String serverGrpcPort = System.getProperty(NsfConfigKeys.NSF_EUREKA_MATA_DATA_KEY + NsfConfigKeys.NSF_ORIG_GRPC_PORT);
        String serverVersion = System.getProperty(NsfConfigKeys.NSF_EUREKA_MATA_DATA_KEY + NsfConfigKeys.NSF_ORIG_SERVICE_VERSION);
        // Falls back to the instance's own port when no web port property is set, so the id always
        // carries a web port.
        if(serverWebPort == null) {
            serverWebPort = String.valueOf(instanceInfo.getPort());
        }
        // generate
        String newInstanceId = generateInstanceId(nsfProjectId, nsfProjectCode, serviceName, serverVersion,   instanceIp, serverWebPort, serverGrpcPort);

        // set
        newInstanceInfoBuilder.setInstanceId(newInstanceId);

        InstanceInfo newInstanceInfo = newInstanceInfoBuilder.build();
        // Publishes the id and IP as system properties so other code in the same JVM can read what
        // was registered.
        System.setProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_ID, newInstanceInfo.getInstanceId());
        System.setProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_IP, newInstanceInfo.getIPAddr());

        // The marker property is set before the GrpcFishMarker is constructed.
        System.setProperty(NsfConfigKeys.NSF_REGISTER_MARKER, "com/netease/cloud/nsf/agent/transformer/mark/GrpcFishMarker");
        new GrpcFishMarker();

        return newInstanceInfo;

    }



    /**
     * Does nothing when port is 0 or negative. Otherwise it regenerates the id from the config
     * bean's IP and app name and writes it onto that same bean.
     */
    public static void fixInstanceId(EurekaRegistration registration, int port) {
        EurekaInstanceConfigBean configBean = (EurekaInstanceConfigBean) registration.getInstanceConfig();
        if (port > 0) {
            System.setProperty(NsfConfigKeys.NSF_EUREKA_MATA_DATA_KEY + NsfConfigKeys.NSF_ORIG_WEB_PORT, String.valueOf(port));
            String nsfProjectId = System.getProperty(NsfConfigKeys.NSF_ORIG_PROJECT_ID);
            String nsfProjectCode = System.getProperty(NsfConfigKeys.NSF_ORIG_PROJECT_CODE);
            String instanceIp = configBean.getIpAddress();
            String serviceName = configBean.getAppname();
            String serverWebPort = System.getProperty(NsfConfigKeys.NSF_EUREKA_MATA_DATA_KEY + NsfConfigKeys.NSF_ORIG_WEB_PORT);
            String serverGrpcPort = System.getProperty(NsfConfigKeys.NSF_EUREKA_MATA_DATA_KEY + NsfConfigKeys.NSF_ORIG_GRPC_PORT);
            String serverVersion = System.getProperty(NsfConfigKeys.NSF_EUREKA_MATA_DATA_KEY + NsfConfigKeys.NSF_ORIG_SERVICE_VERSION);
            // generate
            String newInstanceId = generateInstanceId(nsfProjectId, nsfProjectCode, serviceName, serverVersion,   instanceIp, serverWebPort, serverGrpcPort);

            System.setProperty(NsfConfigKeys.NSF_ORIG_INSTANCE_ID, newInstanceId);

            configBean.setInstanceId(newInstanceId);


        }


    }
}
