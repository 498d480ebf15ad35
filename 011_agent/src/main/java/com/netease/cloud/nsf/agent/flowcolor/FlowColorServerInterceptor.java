/*
 * Copies a gRPC request's color header and the message's field values into a CallOption and passes
 * both to FlowColorInjecter, before the handler sees the message and again before half-close. The
 * wrapped listener keeps the last CallOption built, so the half-close step reuses the fields of
 * the most recent message.
 */
package com.netease.cloud.nsf.agent.flowcolor;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.netease.cloud.nsf.agent.constant.NsfGrpcConfigKeys;
import com.netease.cloud.nsf.agent.core.flowcolor.FlowColorInjecter;
import com.netease.cloud.nsf.agent.core.model.CallOption;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import io.grpc.ForwardingServerCallListener;
import io.grpc.Metadata;
import io.grpc.ServerCall;
import io.grpc.ServerCallHandler;
import io.grpc.ServerInterceptor;

import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;

@Order(Ordered.HIGHEST_PRECEDENCE)
public class FlowColorServerInterceptor implements ServerInterceptor {

    private static final Logger logger = AgentLogFactory.getLogger(FlowColorServerInterceptor.class);

    @Override
    public <ReqT, RespT> ServerCall.Listener<ReqT> interceptCall(final ServerCall<ReqT, RespT> serverCall, final Metadata metadata, final ServerCallHandler<ReqT, RespT> serverCallHandler) {
        // Read once per call; Metadata.get returns null when the header is absent, and that null
        // is passed to every inject call.
        final String colorFlag = metadata.get(NsfGrpcConfigKeys.NSF_GRPC_FLOW_COLOR_HAEDER);
        final ServerCall.Listener<ReqT> listener = serverCallHandler.startCall(serverCall, metadata);
        return new ForwardingServerCallListener.SimpleForwardingServerCallListener<ReqT>(listener) {
            // Starts with no parameters, so onHalfClose still has an option to inject if no
            // message arrived.
            private CallOption callOption = new CallOption(null, null);

            @Override
            public void onMessage(ReqT msg) {
                // Assumes protobuf GeneratedMessageV3 requests; any other message type fails this
                // cast with a ClassCastException.
                Map<Descriptors.FieldDescriptor, Object> fields = ((GeneratedMessageV3) msg).getAllFields();
                Map<String, String> plainParaMap = new HashMap<>();
                for (Map.Entry<Descriptors.FieldDescriptor, Object> entry : fields.entrySet()) {
                    // Keys are full field names, such as "pkg.Req.userId" mapped to "42". Values
                    // are their toString forms.
                    plainParaMap.put(entry.getKey().getFullName(), entry.getValue().toString());
                }
                // Injected per message before delegating.
                callOption = new CallOption(plainParaMap, null);
                FlowColorInjecter.inject(colorFlag, callOption);
                super.onMessage(msg);
            }

            @Override
            public void onHalfClose() {
                // A unary handler runs here, and the executor may run it on another thread than
                // onMessage, so the color is injected again.
                FlowColorInjecter.inject(colorFlag, callOption);
                super.onHalfClose();
            }
        };
    }

}
