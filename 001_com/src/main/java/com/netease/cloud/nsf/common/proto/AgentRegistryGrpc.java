/*
 * Declares the client and server bindings for a gRPC service named registry.AgentRegistry with
 * five unary calls, each taking its own protobuf request type and answering with an
 * AgentCommonResponse. Method descriptors are built lazily under double-checked locking on the
 * class monitor and cached in volatile fields, and the deprecated METHOD_* constants force that
 * build while the class initializes. Clients wrap a Channel in a callback, blocking or future
 * stub, and all three send calls through those same cached descriptors. On the server, a subclass
 * of AgentRegistryImplBase overrides the calls it supports, and bindService routes each incoming
 * call through MethodHandlers by an integer method id.
 */
package com.netease.cloud.nsf.common.proto;

import static io.grpc.MethodDescriptor.generateFullMethodName;
import static io.grpc.stub.ClientCalls.asyncUnaryCall;
import static io.grpc.stub.ClientCalls.blockingUnaryCall;
import static io.grpc.stub.ClientCalls.futureUnaryCall;
import static io.grpc.stub.ServerCalls.asyncUnimplementedUnaryCall;

/**
 * Holder for static descriptors, stub factories and nested types; nothing here keeps per-instance
 * state.
 */
public final class AgentRegistryGrpc {

  /**
   * Private so the holder cannot be instantiated; callers use the static factories and accessors
   * instead.
   */
  private AgentRegistryGrpc() {}

  /**
   * Used as the name of the ServiceDescriptor built in getServiceDescriptor; the method helpers
   * spell the same literal on their own, so a rename has to change both places or the full method
   * names stop matching the service.
   */
  public static final String SERVICE_NAME = "registry.AgentRegistry";

  // Static method descriptors that strictly reflect the proto.
  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  @Deprecated // Use {@link #getRegAgentMethod()} instead. 
  public static final io.grpc.MethodDescriptor<AgentInfo,
      AgentCommonResponse> METHOD_REG_AGENT = getRegAgentMethodHelper();

  /**
   * Cache for the RegAgent descriptor, written only inside the helper while holding the class
   * lock; volatile so an unlocked read sees a fully built descriptor. It has no initializer, so
   * the value stored while METHOD_REG_AGENT initializes just above is kept; adding "= null" here
   * would wipe it and cause a second build.
   */
  private static volatile io.grpc.MethodDescriptor<AgentInfo,
      AgentCommonResponse> getRegAgentMethod;

  /**
   * Public accessor; after the first build every call returns the same cached instance.
   */
  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  public static io.grpc.MethodDescriptor<AgentInfo,
      AgentCommonResponse> getRegAgentMethod() {
    return getRegAgentMethodHelper();
  }

  private static io.grpc.MethodDescriptor<AgentInfo,
      AgentCommonResponse> getRegAgentMethodHelper() {
    // Local copy so the fast path reads the volatile field only once.
    io.grpc.MethodDescriptor<AgentInfo, AgentCommonResponse> getRegAgentMethod;
    // Unlocked check: once the descriptor exists, callers return without taking the class lock.
    if ((getRegAgentMethod = AgentRegistryGrpc.getRegAgentMethod) == null) {
      synchronized (AgentRegistryGrpc.class) {
        // Second check under the lock, because another thread may have built and stored the
        // descriptor while this one waited.
        if ((getRegAgentMethod = AgentRegistryGrpc.getRegAgentMethod) == null) {
          // generateFullMethodName joins service and method with a slash, giving
          // "registry.AgentRegistry/RegAgent"; the marshallers are derived from the default
          // protobuf instances, and the schema supplier lets the method be looked up in the proto
          // file descriptor by the same "RegAgent" name.
          AgentRegistryGrpc.getRegAgentMethod = getRegAgentMethod = 
              io.grpc.MethodDescriptor.<AgentInfo, AgentCommonResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "registry.AgentRegistry", "RegAgent"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AgentInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AgentCommonResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new AgentRegistryMethodDescriptorSupplier("RegAgent"))
                  .build();
          }
        }
     }
     // Either the cached descriptor or the one just built on this thread.
     return getRegAgentMethod;
  }

  /**
   * Like METHOD_REG_AGENT, this constant calls its helper during class initialization, so the
   * OfflineAgent descriptor already exists before any caller asks for it.
   */
  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  @Deprecated // Use {@link #getOfflineAgentMethod()} instead. 
  public static final io.grpc.MethodDescriptor<AgentOfflineRequest,
      AgentCommonResponse> METHOD_OFFLINE_AGENT = getOfflineAgentMethodHelper();

  /**
   * Cache for the OfflineAgent descriptor, following the same volatile double-checked rules as the
   * RegAgent cache, including having no initializer.
   */
  private static volatile io.grpc.MethodDescriptor<AgentOfflineRequest,
      AgentCommonResponse> getOfflineAgentMethod;

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  public static io.grpc.MethodDescriptor<AgentOfflineRequest,
      AgentCommonResponse> getOfflineAgentMethod() {
    return getOfflineAgentMethodHelper();
  }

  private static io.grpc.MethodDescriptor<AgentOfflineRequest,
      AgentCommonResponse> getOfflineAgentMethodHelper() {
    io.grpc.MethodDescriptor<AgentOfflineRequest, AgentCommonResponse> getOfflineAgentMethod;
    // Fast path without locking, identical in shape to the RegAgent helper.
    if ((getOfflineAgentMethod = AgentRegistryGrpc.getOfflineAgentMethod) == null) {
      synchronized (AgentRegistryGrpc.class) {
        // Recheck under the class lock so only one descriptor is ever stored in this field.
        if ((getOfflineAgentMethod = AgentRegistryGrpc.getOfflineAgentMethod) == null) {
          // Unary descriptor with full name "registry.AgentRegistry/OfflineAgent",
          // AgentOfflineRequest in and AgentCommonResponse out.
          AgentRegistryGrpc.getOfflineAgentMethod = getOfflineAgentMethod = 
              io.grpc.MethodDescriptor.<AgentOfflineRequest, AgentCommonResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "registry.AgentRegistry", "OfflineAgent"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AgentOfflineRequest.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AgentCommonResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new AgentRegistryMethodDescriptorSupplier("OfflineAgent"))
                  .build();
          }
        }
     }
     return getOfflineAgentMethod;
  }

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  @Deprecated // Use {@link #getReportServiceInfoMethod()} instead. 
  public static final io.grpc.MethodDescriptor<ServiceInfo,
      AgentCommonResponse> METHOD_REPORT_SERVICE_INFO = getReportServiceInfoMethodHelper();

  /**
   * Cache for the ReportServiceInfo descriptor, filled once by its helper below.
   */
  private static volatile io.grpc.MethodDescriptor<ServiceInfo,
      AgentCommonResponse> getReportServiceInfoMethod;

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  public static io.grpc.MethodDescriptor<ServiceInfo,
      AgentCommonResponse> getReportServiceInfoMethod() {
    return getReportServiceInfoMethodHelper();
  }

  private static io.grpc.MethodDescriptor<ServiceInfo,
      AgentCommonResponse> getReportServiceInfoMethodHelper() {
    io.grpc.MethodDescriptor<ServiceInfo, AgentCommonResponse> getReportServiceInfoMethod;
    // Unlocked read; null only until the first build finishes.
    if ((getReportServiceInfoMethod = AgentRegistryGrpc.getReportServiceInfoMethod) == null) {
      synchronized (AgentRegistryGrpc.class) {
        if ((getReportServiceInfoMethod = AgentRegistryGrpc.getReportServiceInfoMethod) == null) {
          // Unary descriptor "registry.AgentRegistry/ReportServiceInfo" carrying a ServiceInfo
          // request.
          AgentRegistryGrpc.getReportServiceInfoMethod = getReportServiceInfoMethod = 
              io.grpc.MethodDescriptor.<ServiceInfo, AgentCommonResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "registry.AgentRegistry", "ReportServiceInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  ServiceInfo.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AgentCommonResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new AgentRegistryMethodDescriptorSupplier("ReportServiceInfo"))
                  .build();
          }
        }
     }
     return getReportServiceInfoMethod;
  }

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  @Deprecated // Use {@link #getReportCallInfoMethod()} instead. 
  public static final io.grpc.MethodDescriptor<CallList,
      AgentCommonResponse> METHOD_REPORT_CALL_INFO = getReportCallInfoMethodHelper();

  /**
   * Cache for the ReportCallInfo descriptor, filled once by its helper below.
   */
  private static volatile io.grpc.MethodDescriptor<CallList,
      AgentCommonResponse> getReportCallInfoMethod;

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  public static io.grpc.MethodDescriptor<CallList,
      AgentCommonResponse> getReportCallInfoMethod() {
    return getReportCallInfoMethodHelper();
  }

  private static io.grpc.MethodDescriptor<CallList,
      AgentCommonResponse> getReportCallInfoMethodHelper() {
    io.grpc.MethodDescriptor<CallList, AgentCommonResponse> getReportCallInfoMethod;
    if ((getReportCallInfoMethod = AgentRegistryGrpc.getReportCallInfoMethod) == null) {
      synchronized (AgentRegistryGrpc.class) {
        if ((getReportCallInfoMethod = AgentRegistryGrpc.getReportCallInfoMethod) == null) {
          // Unary descriptor "registry.AgentRegistry/ReportCallInfo"; the request is a single
          // CallList message rather than a stream of calls.
          AgentRegistryGrpc.getReportCallInfoMethod = getReportCallInfoMethod = 
              io.grpc.MethodDescriptor.<CallList, AgentCommonResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "registry.AgentRegistry", "ReportCallInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  CallList.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AgentCommonResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new AgentRegistryMethodDescriptorSupplier("ReportCallInfo"))
                  .build();
          }
        }
     }
     return getReportCallInfoMethod;
  }

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  @Deprecated // Use {@link #getReportErrorLogInfoMethod()} instead. 
  public static final io.grpc.MethodDescriptor<LogList,
      AgentCommonResponse> METHOD_REPORT_ERROR_LOG_INFO = getReportErrorLogInfoMethodHelper();

  /**
   * Cache for the ReportErrorLogInfo descriptor, filled once by its helper below.
   */
  private static volatile io.grpc.MethodDescriptor<LogList,
      AgentCommonResponse> getReportErrorLogInfoMethod;

  @io.grpc.ExperimentalApi("https://github.com/grpc/grpc-java/issues/1901")
  public static io.grpc.MethodDescriptor<LogList,
      AgentCommonResponse> getReportErrorLogInfoMethod() {
    return getReportErrorLogInfoMethodHelper();
  }

  private static io.grpc.MethodDescriptor<LogList,
      AgentCommonResponse> getReportErrorLogInfoMethodHelper() {
    io.grpc.MethodDescriptor<LogList, AgentCommonResponse> getReportErrorLogInfoMethod;
    if ((getReportErrorLogInfoMethod = AgentRegistryGrpc.getReportErrorLogInfoMethod) == null) {
      synchronized (AgentRegistryGrpc.class) {
        if ((getReportErrorLogInfoMethod = AgentRegistryGrpc.getReportErrorLogInfoMethod) == null) {
          // Unary descriptor "registry.AgentRegistry/ReportErrorLogInfo"; the request is one
          // LogList message.
          AgentRegistryGrpc.getReportErrorLogInfoMethod = getReportErrorLogInfoMethod = 
              io.grpc.MethodDescriptor.<LogList, AgentCommonResponse>newBuilder()
              .setType(io.grpc.MethodDescriptor.MethodType.UNARY)
              .setFullMethodName(generateFullMethodName(
                  "registry.AgentRegistry", "ReportErrorLogInfo"))
              .setSampledToLocalTracing(true)
              .setRequestMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  LogList.getDefaultInstance()))
              .setResponseMarshaller(io.grpc.protobuf.ProtoUtils.marshaller(
                  AgentCommonResponse.getDefaultInstance()))
                  .setSchemaDescriptor(new AgentRegistryMethodDescriptorSupplier("ReportErrorLogInfo"))
                  .build();
          }
        }
     }
     return getReportErrorLogInfoMethod;
  }

  /**
   * Creates a new async stub that supports all call types for the service
   */
  public static AgentRegistryStub newStub(io.grpc.Channel channel) {
    // Each call wraps the given channel in a new stub with default CallOptions; the channel is
    // shared with the caller, who keeps it open for as long as the stub is used.
    return new AgentRegistryStub(channel);
  }

  /**
   * Creates a new blocking-style stub that supports unary and streaming output calls on the service
   */
  public static AgentRegistryBlockingStub newBlockingStub(
      io.grpc.Channel channel) {
    // Same construction as newStub, but the returned stub's calls block the calling thread.
    return new AgentRegistryBlockingStub(channel);
  }

  /**
   * Creates a new ListenableFuture-style stub that supports unary calls on the service
   */
  public static AgentRegistryFutureStub newFutureStub(
      io.grpc.Channel channel) {
    // Same construction as newStub, but the returned stub's calls return futures.
    return new AgentRegistryFutureStub(channel);
  }

  /**
   * Server-side base: a subclass overrides the calls it handles and registers itself via
   * bindService; any call left unoverridden answers the client with an UNIMPLEMENTED status
   * instead of failing locally.
   */
  public static abstract class AgentRegistryImplBase implements io.grpc.BindableService {

    public void regAgent(AgentInfo request,
        io.grpc.stub.StreamObserver<AgentCommonResponse> responseObserver) {
      // asyncUnimplementedUnaryCall reports UNIMPLEMENTED for this method's full name through the
      // observer, so the client gets a status rather than a hanging call.
      asyncUnimplementedUnaryCall(getRegAgentMethodHelper(), responseObserver);
    }

    public void offlineAgent(AgentOfflineRequest request,
        io.grpc.stub.StreamObserver<AgentCommonResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getOfflineAgentMethodHelper(), responseObserver);
    }

    public void reportServiceInfo(ServiceInfo request,
        io.grpc.stub.StreamObserver<AgentCommonResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getReportServiceInfoMethodHelper(), responseObserver);
    }

    public void reportCallInfo(CallList request,
        io.grpc.stub.StreamObserver<AgentCommonResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getReportCallInfoMethodHelper(), responseObserver);
    }

    public void reportErrorLogInfo(LogList request,
        io.grpc.stub.StreamObserver<AgentCommonResponse> responseObserver) {
      asyncUnimplementedUnaryCall(getReportErrorLogInfoMethodHelper(), responseObserver);
    }

    /**
     * Final so subclasses cannot change the routing; it pairs every descriptor with a
     * MethodHandlers carrying the id that the switch in MethodHandlers.invoke dispatches on.
     */
    @java.lang.Override public final io.grpc.ServerServiceDefinition bindService() {
      // Starts from getServiceDescriptor so the definition uses the same cached descriptors as the
      // stubs; a mismatched id in one of these pairs would hand requests to another handler and
      // fail its request cast.
      return io.grpc.ServerServiceDefinition.builder(getServiceDescriptor())
          .addMethod(
            getRegAgentMethodHelper(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                AgentInfo,
                AgentCommonResponse>(
                  this, METHODID_REG_AGENT)))
          .addMethod(
            getOfflineAgentMethodHelper(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                AgentOfflineRequest,
                AgentCommonResponse>(
                  this, METHODID_OFFLINE_AGENT)))
          .addMethod(
            getReportServiceInfoMethodHelper(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                ServiceInfo,
                AgentCommonResponse>(
                  this, METHODID_REPORT_SERVICE_INFO)))
          .addMethod(
            getReportCallInfoMethodHelper(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                CallList,
                AgentCommonResponse>(
                  this, METHODID_REPORT_CALL_INFO)))
          .addMethod(
            getReportErrorLogInfoMethodHelper(),
            io.grpc.stub.ServerCalls.asyncUnaryCall(
              new MethodHandlers<
                LogList,
                AgentCommonResponse>(
                  this, METHODID_REPORT_ERROR_LOG_INFO)))
          .build();
    }
  }

  /**
   * Callback stub: each call returns at once and the outcome arrives later on the supplied
   * StreamObserver.
   */
  public static final class AgentRegistryStub extends io.grpc.stub.AbstractStub<AgentRegistryStub> {
    private AgentRegistryStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AgentRegistryStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    /**
     * AbstractStub calls this when a with... method derives a copy with changed CallOptions, so
     * copies keep this concrete stub type.
     */
    @java.lang.Override
    protected AgentRegistryStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AgentRegistryStub(channel, callOptions);
    }

    public void regAgent(AgentInfo request,
        io.grpc.stub.StreamObserver<AgentCommonResponse> responseObserver) {
      // newCall creates a fresh ClientCall on every invocation using the stub's current
      // CallOptions; asyncUnaryCall sends the one request and half-closes, and the observer then
      // receives one response and completion, or an error.
      asyncUnaryCall(
          getChannel().newCall(getRegAgentMethodHelper(), getCallOptions()), request, responseObserver);
    }

    public void offlineAgent(AgentOfflineRequest request,
        io.grpc.stub.StreamObserver<AgentCommonResponse> responseObserver) {
      // Same flow as regAgent, bound to the OfflineAgent descriptor.
      asyncUnaryCall(
          getChannel().newCall(getOfflineAgentMethodHelper(), getCallOptions()), request, responseObserver);
    }

    public void reportServiceInfo(ServiceInfo request,
        io.grpc.stub.StreamObserver<AgentCommonResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getReportServiceInfoMethodHelper(), getCallOptions()), request, responseObserver);
    }

    public void reportCallInfo(CallList request,
        io.grpc.stub.StreamObserver<AgentCommonResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getReportCallInfoMethodHelper(), getCallOptions()), request, responseObserver);
    }

    public void reportErrorLogInfo(LogList request,
        io.grpc.stub.StreamObserver<AgentCommonResponse> responseObserver) {
      asyncUnaryCall(
          getChannel().newCall(getReportErrorLogInfoMethodHelper(), getCallOptions()), request, responseObserver);
    }
  }

  /**
   * Blocking stub: each call waits for the single response on the calling thread.
   */
  public static final class AgentRegistryBlockingStub extends io.grpc.stub.AbstractStub<AgentRegistryBlockingStub> {
    private AgentRegistryBlockingStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AgentRegistryBlockingStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AgentRegistryBlockingStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AgentRegistryBlockingStub(channel, callOptions);
    }

    public AgentCommonResponse regAgent(AgentInfo request) {
      // blockingUnaryCall returns the response, or throws a StatusRuntimeException when the call
      // ends with a non-OK status.
      return blockingUnaryCall(
          getChannel(), getRegAgentMethodHelper(), getCallOptions(), request);
    }

    public AgentCommonResponse offlineAgent(AgentOfflineRequest request) {
      return blockingUnaryCall(
          getChannel(), getOfflineAgentMethodHelper(), getCallOptions(), request);
    }

    public AgentCommonResponse reportServiceInfo(ServiceInfo request) {
      return blockingUnaryCall(
          getChannel(), getReportServiceInfoMethodHelper(), getCallOptions(), request);
    }

    public AgentCommonResponse reportCallInfo(CallList request) {
      return blockingUnaryCall(
          getChannel(), getReportCallInfoMethodHelper(), getCallOptions(), request);
    }

    public AgentCommonResponse reportErrorLogInfo(LogList request) {
      return blockingUnaryCall(
          getChannel(), getReportErrorLogInfoMethodHelper(), getCallOptions(), request);
    }
  }

  /**
   * Future stub: each call returns immediately with a ListenableFuture for the single response.
   */
  public static final class AgentRegistryFutureStub extends io.grpc.stub.AbstractStub<AgentRegistryFutureStub> {
    private AgentRegistryFutureStub(io.grpc.Channel channel) {
      super(channel);
    }

    private AgentRegistryFutureStub(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      super(channel, callOptions);
    }

    @java.lang.Override
    protected AgentRegistryFutureStub build(io.grpc.Channel channel,
        io.grpc.CallOptions callOptions) {
      return new AgentRegistryFutureStub(channel, callOptions);
    }

    public com.netease.cloud.thirdparty.com.google.common.util.concurrent.ListenableFuture<AgentCommonResponse> regAgent(
        AgentInfo request) {
      // The future completes with the response, or fails with the call's status exception when the
      // server or transport reports an error.
      return futureUnaryCall(
          getChannel().newCall(getRegAgentMethodHelper(), getCallOptions()), request);
    }

    public com.netease.cloud.thirdparty.com.google.common.util.concurrent.ListenableFuture<AgentCommonResponse> offlineAgent(
        AgentOfflineRequest request) {
      return futureUnaryCall(
          getChannel().newCall(getOfflineAgentMethodHelper(), getCallOptions()), request);
    }

    public com.netease.cloud.thirdparty.com.google.common.util.concurrent.ListenableFuture<AgentCommonResponse> reportServiceInfo(
        ServiceInfo request) {
      return futureUnaryCall(
          getChannel().newCall(getReportServiceInfoMethodHelper(), getCallOptions()), request);
    }

    public com.netease.cloud.thirdparty.com.google.common.util.concurrent.ListenableFuture<AgentCommonResponse> reportCallInfo(
        CallList request) {
      return futureUnaryCall(
          getChannel().newCall(getReportCallInfoMethodHelper(), getCallOptions()), request);
    }

    public com.netease.cloud.thirdparty.com.google.common.util.concurrent.ListenableFuture<AgentCommonResponse> reportErrorLogInfo(
        LogList request) {
      return futureUnaryCall(
          getChannel().newCall(getReportErrorLogInfoMethodHelper(), getCallOptions()), request);
    }
  }

  /**
   * Ids are compile-time constants, so they work as case labels in MethodHandlers although
   * declared after their first use; they must stay distinct, since bindService and both invoke
   * methods agree on them.
   */
  private static final int METHODID_REG_AGENT = 0;
  private static final int METHODID_OFFLINE_AGENT = 1;
  private static final int METHODID_REPORT_SERVICE_INFO = 2;
  private static final int METHODID_REPORT_CALL_INFO = 3;
  private static final int METHODID_REPORT_ERROR_LOG_INFO = 4;

  /**
   * Implements all four ServerCalls handler interfaces so one type fits every ServerCalls factory;
   * bindService passes it only to asyncUnaryCall, so the unary invoke is the path that runs.
   */
  private static final class MethodHandlers<Req, Resp> implements
      io.grpc.stub.ServerCalls.UnaryMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ServerStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.ClientStreamingMethod<Req, Resp>,
      io.grpc.stub.ServerCalls.BidiStreamingMethod<Req, Resp> {
    /**
     * Service whose overridden methods receive the dispatched calls.
     */
    private final AgentRegistryImplBase serviceImpl;
    /**
     * Selects the branch in invoke; set from one of the METHODID constants in bindService.
     */
    private final int methodId;

    MethodHandlers(AgentRegistryImplBase serviceImpl, int methodId) {
      this.serviceImpl = serviceImpl;
      this.methodId = methodId;
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public void invoke(Req request, io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        case METHODID_REG_AGENT:
          serviceImpl.regAgent((AgentInfo) request,
              (io.grpc.stub.StreamObserver<AgentCommonResponse>) responseObserver);
          break;
        case METHODID_OFFLINE_AGENT:
          serviceImpl.offlineAgent((AgentOfflineRequest) request,
              (io.grpc.stub.StreamObserver<AgentCommonResponse>) responseObserver);
          break;
        case METHODID_REPORT_SERVICE_INFO:
          serviceImpl.reportServiceInfo((ServiceInfo) request,
              (io.grpc.stub.StreamObserver<AgentCommonResponse>) responseObserver);
          break;
        case METHODID_REPORT_CALL_INFO:
          serviceImpl.reportCallInfo((CallList) request,
              (io.grpc.stub.StreamObserver<AgentCommonResponse>) responseObserver);
          break;
        case METHODID_REPORT_ERROR_LOG_INFO:
          serviceImpl.reportErrorLogInfo((LogList) request,
              (io.grpc.stub.StreamObserver<AgentCommonResponse>) responseObserver);
          break;
        default:
          // Unreachable for ids 0 to 4; any other id means the pairing in bindService and the
          // constants disagree.
          throw new AssertionError();
      }
    }

    @java.lang.Override
    @java.lang.SuppressWarnings("unchecked")
    public io.grpc.stub.StreamObserver<Req> invoke(
        io.grpc.stub.StreamObserver<Resp> responseObserver) {
      switch (methodId) {
        default:
          throw new AssertionError();
      }
    }
  }

  /**
   * Shared base that ties the service to the protobuf file descriptor returned by
   * AgentRegistryProto.getDescriptor().
   */
  private static abstract class AgentRegistryBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoFileDescriptorSupplier, io.grpc.protobuf.ProtoServiceDescriptorSupplier {
    AgentRegistryBaseDescriptorSupplier() {}

    @java.lang.Override
    public com.google.protobuf.Descriptors.FileDescriptor getFileDescriptor() {
      return AgentRegistryProto.getDescriptor();
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.ServiceDescriptor getServiceDescriptor() {
      // findServiceByName takes the short name within the file, so this uses "AgentRegistry" and
      // not SERVICE_NAME, which carries the package prefix.
      return getFileDescriptor().findServiceByName("AgentRegistry");
    }
  }

  /**
   * Attached to the ServiceDescriptor as its schema; it adds nothing to the base lookups.
   */
  private static final class AgentRegistryFileDescriptorSupplier
      extends AgentRegistryBaseDescriptorSupplier {
    AgentRegistryFileDescriptorSupplier() {}
  }

  /**
   * Attached to each method descriptor so that method can be found in the proto schema by name.
   */
  private static final class AgentRegistryMethodDescriptorSupplier
      extends AgentRegistryBaseDescriptorSupplier
      implements io.grpc.protobuf.ProtoMethodDescriptorSupplier {
    /**
     * Short method name such as "RegAgent", matched against the proto definition.
     */
    private final String methodName;

    AgentRegistryMethodDescriptorSupplier(String methodName) {
      this.methodName = methodName;
    }

    @java.lang.Override
    public com.google.protobuf.Descriptors.MethodDescriptor getMethodDescriptor() {
      // findMethodByName returns null when the service has no method by that name, so the names
      // passed in the helpers must match the proto exactly.
      return getServiceDescriptor().findMethodByName(methodName);
    }
  }

  /**
   * Cached gRPC service descriptor, built once under the same class lock as the method
   * descriptors.
   */
  private static volatile io.grpc.ServiceDescriptor serviceDescriptor;

  public static io.grpc.ServiceDescriptor getServiceDescriptor() {
    // Reads the volatile field once; the lock is taken only while it is still null.
    io.grpc.ServiceDescriptor result = serviceDescriptor;
    if (result == null) {
      synchronized (AgentRegistryGrpc.class) {
        result = serviceDescriptor;
        if (result == null) {
          // Calls the method helpers while holding the class monitor; they lock the same monitor
          // again, which works because Java monitors are reentrant for the owning thread.
          serviceDescriptor = result = io.grpc.ServiceDescriptor.newBuilder(SERVICE_NAME)
              .setSchemaDescriptor(new AgentRegistryFileDescriptorSupplier())
              .addMethod(getRegAgentMethodHelper())
              .addMethod(getOfflineAgentMethodHelper())
              .addMethod(getReportServiceInfoMethodHelper())
              .addMethod(getReportCallInfoMethodHelper())
              .addMethod(getReportErrorLogInfoMethodHelper())
              .build();
        }
      }
    }
    // Later callers get this same instance, which bindService also uses.
    return result;
  }
}
