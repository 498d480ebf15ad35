/*
 * Abstract source of interceptor lists; getInstance returns a new DefaultNInterceptorFactory on
 * every call.
 */
package com.netease.cloud.nsf.agent.aop.factory;

import com.netease.cloud.nsf.agent.aop.NInterceptor;

import java.util.List;

public abstract class NInterceptorFactory {

    public abstract List<NInterceptor> getInterceptors();

    public static NInterceptorFactory getInstance() {
        return new DefaultNInterceptorFactory();
    }

}
