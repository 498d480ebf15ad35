/*
 * Registers, through a Spring configuration active only when the net.devh gRPC client library is
 * present, a global client interceptor. The interceptor wraps each call in a DataFlowInfoCall that
 * delays creating the real call. At start it copies the thread's flow colour into a header and a
 * call option. For methods where the client sends one message, it waits for that message,
 * halfClose or cancel, so the request's fields can be added to the call options first. Requests
 * and compression asked for before the real call exists are buffered and replayed in startCall. A
 * per-call UUID option and GrpcCallInfoTransfer's maps tie the real call to its request until it
 * closes.
 */
package com.netease.cloud.nsf.agent.transformer.grpc;

import com.google.protobuf.GeneratedMessageV3;
import com.netease.cloud.nsf.agent.constant.NsfGrpcConfigKeys;
import com.netease.cloud.nsf.agent.conversion.CallOptionConverter;
import com.netease.cloud.nsf.agent.conversion.GrpcCallInfoTransfer;
import com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext;
import com.netease.cloud.nsf.agent.util.StringUtils;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ClientCall;
import io.grpc.ClientInterceptor;
import io.grpc.ForwardingClientCallListener;
import io.grpc.Metadata;
import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.util.UUID;

import net.devh.boot.grpc.client.interceptor.GlobalClientInterceptorConfigurer;

import org.springframework.boot.autoconfigure.condition.ConditionalOnClass;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Registers the client interceptor that hands each call's data to the "nsf" load balancer: the flow colour
 * of the calling thread (header X-NSF-COLOR and a call option), and for calls that send one message the
 * request's fields (the call is started when that message is sent, so the pick can route on them).
 */
@Configuration
@ConditionalOnClass(name = "net.devh.boot.grpc.client.interceptor.GlobalClientInterceptorConfigurer")
public class GrpcDataFlowInfoInterceptorConfiguration {

    @Bean
    public GlobalClientInterceptorConfigurer nsfGlobalClientInterceptorConfigurer() {
        return registry -> registry.addClientInterceptors(new DataFlowInfoClientInterceptor());
    }

    public static class DataFlowInfoClientInterceptor implements ClientInterceptor {
        @Override
        public <ReqT, RespT> ClientCall<ReqT, RespT> interceptCall(MethodDescriptor<ReqT, RespT> method,
                                                                   CallOptions callOptions, Channel next) {
            return new DataFlowInfoCall<>(method, callOptions, next);
        }
    }

    static class DataFlowInfoCall<ReqT, RespT> extends ClientCall<ReqT, RespT> {
        private final MethodDescriptor<ReqT, RespT> method;
        private final Channel next;
        /**
         * A random id per call, used to find this call's entry in GrpcCallInfoTransfer.
         */
        private final String uuid = UUID.randomUUID().toString();
        /**
         * Not final: start adds the colour option before the real call is created.
         */
        private CallOptions callOptions;
        private Listener<RespT> listener;
        private Metadata headers;
        /**
         * Messages requested before the real call exists, summed and replayed in one request after
         * start.
         */
        private int requested;
        /**
         * Null means setMessageCompression was never called, so nothing is replayed.
         */
        private Boolean compression;
        private ClientCall<ReqT, RespT> delegate;

        DataFlowInfoCall(MethodDescriptor<ReqT, RespT> method, CallOptions callOptions, Channel next) {
            this.method = method;
            this.callOptions = callOptions;
            this.next = next;
        }

        @Override
        public void start(Listener<RespT> responseListener, Metadata headers) {
            // The colour is read on the thread that starts the call; a call started on another
            // thread carries that thread's colour.
            String color = GlobalContext.getFlowColor();
            if (!StringUtils.isEmpty(color)) {
                headers.put(NsfGrpcConfigKeys.NSF_GRPC_FLOW_COLOR_HAEDER, color);
                callOptions = callOptions.withOption(NsfGrpcConfigKeys.NSF_GRPC_CALL_FLOW_COLOR, color);
            }
            this.listener = responseListener;
            this.headers = headers;
            // streaming clients may wait for the server before sending: they start at once
            if (!method.getType().clientSendsOneMessage()) {
                startCall(null);
            }
        }

        private void startCall(ReqT request) {
            // Every real call carries the uuid option, with or without request fields.
            CallOptions options = callOptions.withOption(NsfGrpcConfigKeys.NSF_GRPC_CALL_UUID_KEY, uuid);
            // Only protobuf messages get their fields added; a null request (started by halfClose,
            // cancel or a streaming start) skips that step.
            boolean withRequest = request instanceof GeneratedMessageV3;
            if (withRequest) {
                options = CallOptionConverter.addParaFields(next, method, options, request);
            }
            delegate = next.newCall(method, options);
            // Recorded before delegate.start, which is where gRPC begins picking a subchannel for
            // the call.
            GrpcCallInfoTransfer.recordCallOption(uuid, delegate);
            if (withRequest) {
                GrpcCallInfoTransfer.recordCallRequest(delegate, request);
            }
            // A final copy so the close listener removes exactly this call's request entry.
            final ClientCall<ReqT, RespT> call = delegate;
            delegate.start(new ForwardingClientCallListener.SimpleForwardingClientCallListener<RespT>(listener) {
                @Override
                public void onClose(Status status, Metadata trailers) {
                    // entries that no pick consumed (e.g. a channel without the nsf balancer) are dropped
                    GrpcCallInfoTransfer.callUuidToClientCallMap.remove(uuid);
                    GrpcCallInfoTransfer.clientCallToRequestMap.remove(call);
                    super.onClose(status, trailers);
                }
            }, headers);
            // Buffered settings are applied only after start, since a ClientCall accepts request
            // and compression calls only once started.
            if (compression != null) {
                delegate.setMessageCompression(compression);
            }
            if (requested > 0) {
                delegate.request(requested);
            }
        }

        @Override
        public void request(int numMessages) {
            if (delegate == null) {
                requested += numMessages;
            } else {
                delegate.request(numMessages);
            }
        }

        @Override
        public void cancel(String message, Throwable cause) {
            // If start ran but no message came, the real call is created so the listener still
            // gets onClose; if start never ran, there is nothing to cancel.
            if (delegate == null && listener != null) {
                startCall(null);
            }
            if (delegate != null) {
                delegate.cancel(message, cause);
            }
        }

        @Override
        public void halfClose() {
            if (delegate == null) {
                // A half close without any message creates the call with no request fields.
                startCall(null);
            }
            delegate.halfClose();
        }

        @Override
        public void sendMessage(ReqT message) {
            if (delegate == null) {
                // The first message creates the call with that message's fields; later messages go
                // straight to the delegate.
                startCall(message);
            }
            delegate.sendMessage(message);
        }

        @Override
        public boolean isReady() {
            // Reports not ready until the real call has been created.
            return delegate != null && delegate.isReady();
        }

        @Override
        public void setMessageCompression(boolean enabled) {
            if (delegate == null) {
                compression = enabled;
            } else {
                delegate.setMessageCompression(enabled);
            }
        }
    }
}
