/*
 * Works out how many attempts a gRPC method may make from the retry policy registered under its
 * dotted full name.
 */
package com.netease.cloud.nsf.agent.conversion;

import com.netease.cloud.nsf.agent.core.retry.NsfRetryPolicy;
import com.netease.cloud.nsf.agent.core.retry.RetryManager;

import io.grpc.MethodDescriptor;
import io.grpc.Status;

import java.util.HashSet;
import java.util.Set;

public class RetryPolicyConverter {
    /**
     * Double-brace initialization fills the set with four status codes; the field is final, but
     * the set itself can still be changed.
     */
    public final static Set<Status.Code> retryablecode = new HashSet<Status.Code>() {
        {
            add(Status.Code.UNKNOWN);
            add(Status.Code.OUT_OF_RANGE);
            add(Status.Code.ABORTED);
            add(Status.Code.ALREADY_EXISTS);
        }
    };


    public static int getMaxAttempts(MethodDescriptor method){
        String name = GrpcConverter.methodDescriptorToMethodFullName(method);

        NsfRetryPolicy retryPolicy = RetryManager.getRetryPolicyByMethod(name);
        if (retryPolicy == null || !retryPolicy.enable) {
            return 0;
        }

        // Same and different retries multiply; for example, sameRetry 2 and differentRetry 1 give
        // 3 × 2 = 6. The result is 0 when there is no policy or it is disabled.
        return (retryPolicy.sameRetry + 1) * (retryPolicy.differentRetry + 1);
    }
}
