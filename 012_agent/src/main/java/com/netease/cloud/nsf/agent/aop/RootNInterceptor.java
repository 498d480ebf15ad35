/*
 * Folds a list of interceptors into one nested interceptor and gathers their lifecycles into a
 * single ComposedNLifecycle. Each later interceptor wraps everything built before it, so the last
 * one in the list runs outermost and the first sits next to the real call. start and stop are
 * delegated to the composed lifecycle, which starts in list order and stops in reverse.
 */
package com.netease.cloud.nsf.agent.aop;

import com.netease.cloud.nsf.agent.aop.factory.NInterceptorFactory;

import java.util.ArrayList;
import java.util.List;

public class RootNInterceptor implements  NLifecycle {

    private NInterceptor compInterceptor = null;
    private NLifecycle compNLifecycle;

    public RootNInterceptor() {
        this(NInterceptorFactory.getInstance().getInterceptors());
    }

    public RootNInterceptor(List<NInterceptor> interceptors) {
        ArrayList<NLifecycle> lifecycles = new ArrayList<NLifecycle>();
        for(final NInterceptor next : interceptors) {
            // For the list [A, B, C], the result is C; C's proceed runs B, B's proceed runs A, and
            // A's proceed runs the original join point.
            if(compInterceptor == null) {
                compInterceptor = next;
            } else {
                // Snapshot of the chain so far, needed because the field itself is reassigned on
                // the next line.
                final NInterceptor inner = compInterceptor;
                compInterceptor = new NInterceptor() {
                    @Override
                    public Object invoke(final NJoinPoint joinPoint, final InvocationInfo invocationInfo) throws Throwable {
                        final NJoinPoint innerJoinPoint = new NJoinPoint() {
                            @Override
                            public Object proceed() throws Throwable {
                                return inner.invoke(joinPoint, invocationInfo);
                            }
                        };
                        return next.invoke(innerJoinPoint, invocationInfo);
                    }
                };
            }
            if(next instanceof NLifecycle) {
                lifecycles.add((NLifecycle)next);
            } else if(next instanceof LifeCycleFactory) {
                lifecycles.add(((LifeCycleFactory)next).getLifeCycle());
            }
        }
        compNLifecycle = new ComposedNLifecycle(lifecycles);
    }

    /**
     * Null when the interceptor list was empty.
     */
    public NInterceptor getInterceptor() {
        return compInterceptor;
    }


    @Override
    public String name() {
        return compNLifecycle.name();
    }

    @Override
    public void start() {
        compNLifecycle.start();
    }

    @Override
    public void stop() {
        compNLifecycle.stop();
    }
}
