/*
 * Holds the shared keys under which the agent attaches data to gRPC subchannel attributes, to
 * per-call CallOptions and to request metadata headers.
 */
package com.netease.cloud.nsf.agent.constant;

import io.grpc.Attributes;
import io.grpc.CallOptions;
import io.grpc.Metadata;

import java.util.Map;

public class NsfGrpcConfigKeys {
    /**
     * This field is not final, so it can be reassigned at runtime; GrpcConverter uses it as the
     * label name whose value becomes the endpoint's service name.
     */
    public static String PROVIDER_SERVICE_NAME = "provider.service.name";

    /**
     * gRPC attribute and option keys match by object identity, not by their debug name, so whoever
     * writes and whoever reads a value must use these same constants.
     */
    public static final Attributes.Key<Map<String, String>> NSF_GRPC_CONFIG_KEY =
            Attributes.Key.create("nsf-config");

    public static final Attributes.Key<Map<String, String>> NSF_GRPC_METADATA_KEY =
            Attributes.Key.create("nsF.grpc.meatdata");

    public static final CallOptions.Key<Object> NSF_GRPC_CALL_METHOD_KEY =
            CallOptions.Key.create("nsf.grpc.call.method");
    public static final CallOptions.Key<Object> NSF_GRPC_CALL_CLASS_KEY =
            CallOptions.Key.create("nsf.grpc.call.class");
    public static final CallOptions.Key<Object> NSF_GRPC_CALL_PACKAGE_KEY =
            CallOptions.Key.create("nsf.grpc.call.package");
    public static final CallOptions.Key<Object> NSF_GRPC_CALL_PARA_KEY =
            CallOptions.Key.create("nsf.grpc.call.para");
    public static final CallOptions.Key<Object> NSF_GRPC_CALL_UUID_KEY =
            CallOptions.Key.create("nsf.grpc.call.uuid");
    public static final CallOptions.Key<String> NSF_GRPC_CALL_FLOW_COLOR =
            CallOptions.Key.create("nsf.grpc.call.flowColor");
    /**
     * Metadata.Key.of with the ASCII marshaller sends the flow-color value as a plain-text header
     * named by NsfConfigKeys.FLOW_COLOR_HEADER.
     */
    public static final Metadata.Key<String> NSF_GRPC_FLOW_COLOR_HAEDER = Metadata.Key.of(NsfConfigKeys.FLOW_COLOR_HEADER,
            Metadata.ASCII_STRING_MARSHALLER);

}
