package com.netease.cloud.example.grpc;

import com.google.protobuf.StringValue;

import io.grpc.MethodDescriptor;
import io.grpc.protobuf.ProtoUtils;

/**
 * The demo.Hello service, written out instead of generated: Who answers "name:grpcPort|flow colour" of the
 * instance that serves it; Forward calls Who on service grpc-server and answers what that instance said.
 */
public final class Hello {
    public static final String SERVICE = "demo.Hello";
    public static final MethodDescriptor<StringValue, StringValue> WHO = method("Who");
    public static final MethodDescriptor<StringValue, StringValue> FORWARD = method("Forward");

    private Hello() {
    }

    private static MethodDescriptor<StringValue, StringValue> method(String name) {
        return MethodDescriptor.<StringValue, StringValue>newBuilder()
                .setType(MethodDescriptor.MethodType.UNARY)
                .setFullMethodName(MethodDescriptor.generateFullMethodName(SERVICE, name))
                .setRequestMarshaller(ProtoUtils.marshaller(StringValue.getDefaultInstance()))
                .setResponseMarshaller(ProtoUtils.marshaller(StringValue.getDefaultInstance()))
                .build();
    }
}
