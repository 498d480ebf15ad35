/*
 * Converts Spring Cloud service instances and gRPC subchannels into the agent's Endpoint model and
 * back. It also reads the values that other code stored in CallOptions and subchannel attributes,
 * and builds the dotted method names used for policy lookups. Call-specific request data comes
 * through GrpcCallInfoTransfer, and endpoint labels come from the attribute keys in
 * NsfGrpcConfigKeys.
 */
package com.netease.cloud.nsf.agent.conversion;

import com.netease.cloud.nsf.agent.constant.NsfGrpcConfigKeys;
import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.core.model.Endpoint;

import io.grpc.Attributes;
import io.grpc.CallOptions;
import io.grpc.LoadBalancer;
import io.grpc.MethodDescriptor;

import java.net.SocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.cloud.client.ServiceInstance;

public class GrpcConverter {
    private static Logger logger = LoggerFactory.getLogger(GrpcConverter.class);

    private static Endpoint serviceInstanceToEndpoint(ServiceInstance serviceInstance) {
        return new Endpoint(serviceInstance.getMetadata(),
                serviceInstance.getHost() + ":" + serviceInstance.getMetadata().get("gRPC.port"),
                serviceInstance.getServiceId().toLowerCase()
                , serviceInstance);
    }

    public static List<Endpoint> serverlistToEndpoints(List<ServiceInstance> serviceInstances) {
        List<Endpoint> endpoints = new ArrayList<Endpoint>();
        for (ServiceInstance serviceInstance : serviceInstances) {
            endpoints.add(serviceInstanceToEndpoint(serviceInstance));
        }
        return endpoints;
    }

    /**
     * Builds a CallOption from the request field map reached through the call's uuid option. The
     * map is null when there is no uuid or nothing was recorded, and because the lookup consumes
     * the recorded entries, call this once per call.
     */
    public static CallOption callOptionToCallOption(CallOptions callOptions) {
        // get uuid by callOptions
        Object uuidObj = callOptions.getOption(NsfGrpcConfigKeys.NSF_GRPC_CALL_UUID_KEY);
        Map<String, String> paraMap = null;
        if (uuidObj != null) {
            paraMap = GrpcCallInfoTransfer.getParaMapByCallOptions((String) uuidObj);
        }
        return new CallOption(paraMap, null);
    }
    public static String getGrpcServiceName(CallOptions callOptions) {
        Object methodId = callOptions.getOption(NsfGrpcConfigKeys.NSF_GRPC_CALL_METHOD_KEY);
        // CallOptionConverter stores the full method name here as a String, for example
        // "pkg.Greeter/SayHello"; the result is null when the option is absent.
        return methodId != null ? (String) methodId : null;
    }

    public static String getGrpcServiceVersion(LoadBalancer.Subchannel channel) {
        String defaultVersion = "0.0.1";
        // The result falls back to "0.0.1" whenever the channel, its attributes, the metadata map
        // or its "version" entry is missing.
        if (channel == null || channel.getAttributes() == null) {
            logger.error("channel or attributes is null, return default version,  maybe it's bug");
            return defaultVersion;
        }
        Map<String, String> metaData = channel.getAttributes().get(NsfGrpcConfigKeys.NSF_GRPC_METADATA_KEY);
        String versionKey = "version";
        if (metaData != null && metaData.containsKey(versionKey)) {
            return metaData.get(versionKey);
        }
        return defaultVersion;
    }

    /**
     *
     * @param subchannel
     * @return 返回null，表示不需要做endpoint相关的通知等
     */
    private static List<Endpoint> subChannelToEndpoint(LoadBalancer.Subchannel subchannel) {
        // Without attributes the method returns null; with them, it returns one endpoint for each
        // address in the subchannel's address group.
        Attributes attributes = subchannel.getAttributes();
        List<Endpoint> endpoints = new ArrayList<Endpoint>();
        if (attributes != null) {
            Map<String,String> endPointLabels = new HashMap<>();
			// Config labels are copied first and metadata second, so a metadata entry overwrites a
			// config entry with the same key. requireNonNull throws a NullPointerException if
			// either attribute map is absent.
			endPointLabels.putAll(
					Objects.requireNonNull(attributes.get(NsfGrpcConfigKeys.NSF_GRPC_CONFIG_KEY))
			);
			endPointLabels.putAll(
					Objects.requireNonNull(attributes.get(NsfGrpcConfigKeys.NSF_GRPC_METADATA_KEY))
			);

            // 取出 provider.service.name 字段作为服务名
            String serviceName = endPointLabels.get(NsfGrpcConfigKeys.PROVIDER_SERVICE_NAME);
            // Every endpoint created here shares the same label map, service name and subchannel.
            for (SocketAddress address: (subchannel.getAddresses().getAddresses())) {
                String addrStr = address.toString();
                if (address.toString().startsWith("/")) {
                    addrStr = addrStr.substring(1);
                }
                Endpoint e = new Endpoint(endPointLabels, addrStr, serviceName, subchannel);
                endpoints.add(e);
            }
            return endpoints;
        }
        return null;
    }

    public static List<Endpoint> subChannelListToEndpointList(List<LoadBalancer.Subchannel> list) {
        List<Endpoint> resEndpointList = new ArrayList<>();
        for (LoadBalancer.Subchannel subChannel : list) {
            List<Endpoint> endpointList = subChannelToEndpoint(subChannel);
            if (endpointList != null) {
                resEndpointList.addAll(endpointList);
            }
        }
        // When no endpoint is produced the result is null rather than an empty list, so callers
        // must check for null.
        return resEndpointList.size() == 0 ? null : resEndpointList;
    }

    public static List<LoadBalancer.Subchannel> endPointListToSubchannelList(List<Endpoint> endpointList) {
        List<LoadBalancer.Subchannel> resSubchannelList = new ArrayList<>();
        for (Endpoint e: endpointList) {
            // Each endpoint's prototype must be a LoadBalancer.Subchannel, otherwise the cast
            // throws; endpoints built from subchannels satisfy this.
            resSubchannelList.add((LoadBalancer.Subchannel) e.getPrototype());
        }
        return resSubchannelList;
    }

    public static String methodDescriptorToMethodFullName(MethodDescriptor methodDescriptor){
        // Slashes become dots, so "pkg.Greeter/SayHello" becomes "pkg.Greeter.SayHello".
        String methodName = methodDescriptor.getFullMethodName().replace("/", ".");
        if(methodDescriptor.getSchemaDescriptor() == null) {
            logger.error("SchemaDescriptor is null, return methodName,  maybe it's bug");
            return methodName;
        }
        // The Java package of the schema descriptor's class is prepended; for example, package
        // com.example.grpc gives "com.example.grpc.pkg.Greeter.SayHello".
        String packageName = methodDescriptor.getSchemaDescriptor().getClass().getPackage().getName();
        return packageName + "." + methodName;
    }
}
