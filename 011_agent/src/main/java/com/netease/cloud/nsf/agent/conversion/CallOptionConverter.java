/*
 * Reads the request's class, package, full gRPC method name and set protobuf fields, and stores
 * them as options on a copy of the call's CallOptions.
 */
package com.netease.cloud.nsf.agent.conversion;

import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessageV3;
import com.netease.cloud.nsf.agent.constant.NsfGrpcConfigKeys;

import io.grpc.CallOptions;
import io.grpc.Channel;
import io.grpc.MethodDescriptor;

import java.util.HashMap;
import java.util.Map;

public class CallOptionConverter {
    public static <ReqT, RespT> CallOptions addParaFields(Channel channel,
                                           MethodDescriptor<ReqT, RespT> method, CallOptions callOptions,
                                           ReqT req) {
        String reqClassName = req.getClass().getName();
        String packageName = req.getClass().getPackage().getName();
        String methodName = method.getFullMethodName();

        // The request must be a protobuf GeneratedMessageV3 or the cast throws ClassCastException;
        // getAllFields returns only the fields that are present on the message.
        Map<Descriptors.FieldDescriptor, Object> fields =
                ((GeneratedMessageV3) req).getAllFields();
        Map<String, String> plainParaMap = new HashMap<>();
        for(Map.Entry<Descriptors.FieldDescriptor, Object> entry: fields.entrySet()) {
            // Keys are the fields' fully qualified names, for example "pkg.Msg.name". Values come
            // from toString, so a repeated field becomes its list's text.
            plainParaMap.put(entry.getKey().getFullName(), entry.getValue().toString());
        }
        // CallOptions is immutable and each withOption returns a new instance, so the result must
        // be reassigned and returned, or the options are lost.
        callOptions = callOptions.withOption(NsfGrpcConfigKeys.NSF_GRPC_CALL_PARA_KEY, plainParaMap)
                .withOption(NsfGrpcConfigKeys.NSF_GRPC_CALL_CLASS_KEY, reqClassName)
                .withOption(NsfGrpcConfigKeys.NSF_GRPC_CALL_PACKAGE_KEY, packageName)
                .withOption(NsfGrpcConfigKeys.NSF_GRPC_CALL_METHOD_KEY, methodName);
        return callOptions;
    }
}
