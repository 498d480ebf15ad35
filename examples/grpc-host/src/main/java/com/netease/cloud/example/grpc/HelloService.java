package com.netease.cloud.example.grpc;

import com.google.protobuf.StringValue;

import io.grpc.BindableService;
import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.ServerServiceDefinition;
import io.grpc.stub.ClientCalls;
import io.grpc.stub.ServerCalls;
import io.grpc.stub.StreamObserver;

import java.util.concurrent.TimeUnit;

import net.devh.boot.grpc.client.inject.GrpcClient;
import net.devh.boot.grpc.server.service.GrpcService;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.context.annotation.Profile;

@GrpcService
@Profile("!eureka")
public class HelloService implements BindableService {

    @Value("${spring.application.name}:${grpc.server.port}")
    private String name;

    /**
     * No address is configured for this client, so the name is resolved through service discovery.
     */
    @GrpcClient("grpc-server")
    private Channel backend;

    @Override
    public ServerServiceDefinition bindService() {
        return ServerServiceDefinition.builder(Hello.SERVICE)
                .addMethod(Hello.WHO, ServerCalls.asyncUnaryCall(this::who))
                .addMethod(Hello.FORWARD, ServerCalls.asyncUnaryCall(this::forward))
                .build();
    }

    private void who(StringValue request, StreamObserver<StringValue> response) {
        response.onNext(StringValue.newBuilder().setValue(name + "|" + flowColour()).build());
        response.onCompleted();
    }

    private void forward(StringValue request, StreamObserver<StringValue> response) {
        response.onNext(ClientCalls.blockingUnaryCall(backend, Hello.WHO,
                CallOptions.DEFAULT.withDeadlineAfter(5, TimeUnit.SECONDS), request));
        response.onCompleted();
    }

    /**
     * The flow colour that the agent's server interceptor took from the call, read from the agent's own
     * context class (the agent puts its classes in this application's loader); "none" without the agent.
     */
    private static String flowColour() {
        try {
            return String.valueOf(Class.forName("com.netease.cloud.nsf.agent.core.flowcolor.GlobalContext")
                    .getMethod("getFlowColor").invoke(null));
        } catch (ReflectiveOperationException e) {
            return "none";
        }
    }
}
