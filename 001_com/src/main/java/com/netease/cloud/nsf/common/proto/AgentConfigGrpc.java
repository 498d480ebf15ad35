/*
 * Binds the config.AgentConfig service to gRPC; its single RPC, SyncConfiguration, streams
 * AgentConfigInfo messages in both directions. The method and service descriptors are each built
 * lazily once and cached in volatile fields. Client stubs open calls on a Channel with that method
 * descriptor. A server subclasses AgentConfigImplBase, whose bindService routes incoming calls
 * through MethodHandlers by numeric method id. The blocking and future stubs carry only
 * constructors and build, so streaming calls go through the async stub.
 */
package com.netease.cloud.nsf.common.proto;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncBidiStreamingCall;
import static io.grpc.stub.ServerCalls.asyncBidiStreamingCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedStreamingCall;

public final class AgentConfigGrpc {

    private AgentConfigGrpc() {}

    /**
     * Must match the service name passed to generateFullMethodName below, which gives the full
     * method name config.AgentConfig/SyncConfiguration.
     */
    public static final String SERVICE_NAME = "config.AgentConfig";

    // Static method descriptors that strictly reflect the proto.
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
    @Deprecated // Use {@link #getSyncConfigurationMethod()} instead.
    public static final io.grpc.MethodDescriptor<AgentConfigInfo,
            AgentConfigInfo> METHOD_SYNC_CONFIGURATION = getSyncConfigurationMethodHelper();

    /**
     * Cache for the SyncConfiguration descriptor. It has no initializer, so the value stored while
     * the static METHOD_SYNC_CONFIGURATION field is initialized above is kept.
     */
    private static volatile io.grpc.MethodDescriptor<AgentConfigInfo,
            AgentConfigInfo> getSyncConfigurationMethod;

    /**
     * Public accessor for the cached descriptor; the deprecated constant above holds the same
     * object.
     */
    @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
    public static io.grpc.MethodDescriptor<AgentConfigInfo,
            AgentConfigInfo> getSyncConfigurationMethod() {
        return getSyncConfigurationMethodHelper();
    }

    /**
     * Double-checked locking: the volatile field is read once into a local. Only when that is null
     * is the field read again and the descriptor built under the class lock, so concurrent first
     * callers share one descriptor.
     */
    private static io.grpc.MethodDescriptor<AgentConfigInfo,
            AgentConfigInfo> getSyncConfigurationMethodHelper() {
        io.grpc.MethodDescriptor<AgentConfigInfo, AgentConfigInfo> getSyncConfigurationMethod;
        if ((getSyncConfigurationMethod = AgentConfigGrpc.getSyncConfigurationMethod) == null) {
            synchronized (AgentConfigGrpc.class) {
                if ((getSyncConfigurationMethod = AgentConfigGrpc.getSyncConfigurationMethod) == null) {
                    // Requests and responses both use marshallers built from the AgentConfigInfo
                    // default instance, and the schema supplier looks up the proto method
                    // descriptor by name when asked.
                    AgentConfigGrpc.getSyncConfigurationMethod = getSyncConfigurationMethod =
                            io.grpc.MethodDescriptor.<AgentConfigInfo, AgentConfigInfo>newBuilder()
                                    .setType(io.grpc.MethodDescriptor.MethodType.BIDI_STREAMING)
                                    .setFullMethodName(generateFullMethodName(
                                            "config.AgentConfig", "SyncConfiguration"))
                                    .setSampledToLocalTracing(true)
                                    .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            AgentConfigInfo.getDefaultInstance()))
                                    .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                                            AgentConfigInfo.getDefaultInstance()))
                                    .setSchemaDescriptor(new AgentConfigMethodDescriptorSupplier("SyncConfiguration"))
                                    .build();
                }
            }
        }
        return getSyncConfigurationMethod;
    }

    /**
     * Creates a new async stub that supports all call types for the service
     */
    public static AgentConfigStub newStub(io.grpc.Channel channel) {
        // The async stub is the only one here that exposes syncConfiguration.
        return new AgentConfigStub(channel);
    }

    /**
     * Creates a new blocking-style stub that supports unary and streaming output calls on the service
     */
    public static AgentConfigBlockingStub newBlockingStub(
            io.grpc.Channel channel) {
        return new AgentConfigBlockingStub(channel);
    }

    /**
     * Creates a new ListenableFuture-style stub that supports unary calls on the service
     */
    public static AgentConfigFutureStub newFutureStub(
            io.grpc.Channel channel) {
        return new AgentConfigFutureStub(channel);
    }

    /**
     * Server base class: override syncConfiguration to handle a stream; the default replies with
     * an UNIMPLEMENTED status.
     */
    public static abstract class AgentConfigImplBase implements io.grpc.BindableService {

        /**
         * <pre>
         * 双向流式 RPC：Agent 第一次请求时会服务端会返回全量配置；随后服务端如果配置变化，会下发增量更新。
         * 我们的服务端为非阻塞服务端，使用 GRPC 的异步处理框架，所以传入的回调函数以 StreamObserver的形式出现。
         * </pre>
         */
        public io.grpc.stub.StreamObserver<AgentConfigInfo> syncConfiguration(
                io.grpc.stub.StreamObserver<AgentConfigInfo> responseObserver) {
            return asyncUnimplementedStreamingCall(getSyncConfigurationMethodHelper(), responseObserver);
        }

        /**
         * Final, so the routing cannot be changed: the SyncConfiguration descriptor is bound to a
         * bidi-streaming handler that dispatches on METHODID_SYNC_CONFIGURATION back to this
         * instance.
         */
        @Override public final io.grpc.ServerServiceDefinition bindService() {
            return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
                    .addMethod(
                            getSyncConfigurationMethodHelper(),
                            asyncBidiStreamingCall(
                                    new MethodHandlers<
                                            AgentConfigInfo,
                                            AgentConfigInfo>(
                                            this, METHODID_SYNC_CONFIGURATION)))
                    .build();
        }
    }

    public static final class AgentConfigStub extends io.grpc.stub.AbstractStub<AgentConfigStub> {
        private AgentConfigStub(io.grpc.Channel channel) {
            super(channel);
        }

        private AgentConfigStub(io.grpc.Channel channel,
                                io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        /**
         * AbstractStub calls this to make copies with changed CallOptions, for example from
         * withDeadline.
         */
        @Override
        protected AgentConfigStub build(io.grpc.Channel channel,
                                        io.grpc.CallOptions callOptions) {
            return new AgentConfigStub(channel, callOptions);
        }

        /**
         * <pre>
         * 双向流式 RPC：Agent 第一次请求时会服务端会返回全量配置；随后服务端如果配置变化，会下发增量更新。
         * 我们的服务端为非阻塞服务端，使用 GRPC 的异步处理框架，所以传入的回调函数以 StreamObserver的形式出现。
         * </pre>
         */
        public io.grpc.stub.StreamObserver<AgentConfigInfo> syncConfiguration(
                io.grpc.stub.StreamObserver<AgentConfigInfo> responseObserver) {
            // Starts the call right away and returns the observer the caller writes requests to;
            // server messages, completion and errors arrive on responseObserver.
            return asyncBidiStreamingCall(
                    getChannel().newCall(getSyncConfigurationMethodHelper(), getCallOptions()), responseObserver);
        }
    }

    /**
     * Has no call methods: the only service method streams requests, which a blocking stub cannot
     * offer.
     */
    public static final class AgentConfigBlockingStub extends io.grpc.stub.AbstractStub<AgentConfigBlockingStub> {
        private AgentConfigBlockingStub(io.grpc.Channel channel) {
            super(channel);
        }

        private AgentConfigBlockingStub(io.grpc.Channel channel,
                                        io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected AgentConfigBlockingStub build(io.grpc.Channel channel,
                                                io.grpc.CallOptions callOptions) {
            return new AgentConfigBlockingStub(channel, callOptions);
        }
    }

    /**
     * Has no call methods either, since future stubs cover only unary calls.
     */
    public static final class AgentConfigFutureStub extends io.grpc.stub.AbstractStub<AgentConfigFutureStub> {
        private AgentConfigFutureStub(io.grpc.Channel channel) {
            super(channel);
        }

        private AgentConfigFutureStub(io.grpc.Channel channel,
                                      io.grpc.CallOptions callOptions) {
            super(channel, callOptions);
        }

        @Override
        protected AgentConfigFutureStub build(io.grpc.Channel channel,
                                              io.grpc.CallOptions callOptions) {
            return new AgentConfigFutureStub(channel, callOptions);
        }
    }

    /**
     * Index that MethodHandlers uses to pick the service method; it must equal the case label in
     * the switch below.
     */
    private static final int METHODID_SYNC_CONFIGURATION = 0;

    /**
     * One handler type implements every server call shape, but only the invoke that returns a
     * request observer has a case, so any call reaching the single-request invoke throws
     * AssertionError.
     */
    private static final class MethodHandlers<Req, Resp> implements
            io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
            io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
        private final AgentConfigImplBase serviceImpl;
        private final int methodId;

        MethodHandlers(AgentConfigImplBase serviceImpl, int methodId) {
            this.serviceImpl = serviceImpl;
            this.methodId = methodId;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
            switch (methodId) {
                default:
                    throw new AssertionError();
            }
        }

        @Override
        @SuppressWarnings("unchecked")
        public io.grpc.stub.StreamObserver<Req> invoke(
                io.grpc.stub.StreamObserver<Resp> responseObserver) {
            switch (methodId) {
                case METHODID_SYNC_CONFIGURATION:
                    // The unchecked casts hold because bindService creates this handler with
                    // AgentConfigInfo for both type parameters.
                    return (io.grpc.stub.StreamObserver<Req>) serviceImpl.syncConfiguration(
                            (io.grpc.stub.StreamObserver<AgentConfigInfo>) responseObserver);
                default:
                    throw new AssertionError();
            }
        }
    }

    /**
     * Supplies the proto descriptors from AgentConfigProto and looks up the service by its short
     * name AgentConfig within that file.
     */
    private static abstract class AgentConfigBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
        AgentConfigBaseDescriptorSupplier() {}

        @Override
        public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
            return AgentConfigProto.getDescriptor();
        }

        @Override
        public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
            return getFileDescriptor().findServiceByName("AgentConfig");
        }
    }

    private static final class AgentConfigFileDescriptorSupplier
            extends AgentConfigBaseDescriptorSupplier {
        AgentConfigFileDescriptorSupplier() {}
    }

    /**
     * Adds method lookup by name and serves as the schema descriptor of the SyncConfiguration
     * method.
     */
    private static final class AgentConfigMethodDescriptorSupplier
            extends AgentConfigBaseDescriptorSupplier
            implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
        private final String methodName;

        AgentConfigMethodDescriptorSupplier(String methodName) {
            this.methodName = methodName;
        }

        @Override
        public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
            // Resolves on each call, through the file and service descriptors, to the method named
            // at construction.
            return getServiceDescriptor().findMethodByName(methodName);
        }
    }

    /**
     * Lazily built service descriptor, cached with the same double-checked locking as the method
     * descriptor.
     */
    private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

    public static io.grpc.ServiceDescriptor getServiceDescriptor() {
        io.grpc.ServiceDescriptor result = serviceDescriptor;
        if (result == null) {
            synchronized (AgentConfigGrpc.class) {
                result = serviceDescriptor;
                if (result == null) {
                    // Lists the single SyncConfiguration method under SERVICE_NAME; bindService
                    // builds its definition from this descriptor.
                    serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
                            .setSchemaDescriptor(new AgentConfigFileDescriptorSupplier())
                            .addMethod(getSyncConfigurationMethodHelper())
                            .build();
                }
            }
        }
        return result;
    }
}
