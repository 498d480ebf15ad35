/*
 * Registers a RootNInterceptor bean, started and stopped with the context through its init and
 * destroy methods, and an advisor wrapping each method annotated @NsfPointCut. The advice packs
 * method, arguments and target into an InvocationInfo. It hands that, with a join point whose
 * proceed continues the Spring invocation, to the root's interceptor.
 */
package com.netease.cloud.nsf.agent.aop.spring;

import com.netease.cloud.nsf.agent.aop.InvocationInfo;
import com.netease.cloud.nsf.agent.aop.NJoinPoint;
import com.netease.cloud.nsf.agent.aop.RootNInterceptor;

import org.aopalliance.intercept.MethodInterceptor;
import org.aopalliance.intercept.MethodInvocation;
import org.springframework.aop.Advisor;
import org.springframework.aop.support.DefaultPointcutAdvisor;
import org.springframework.aop.support.annotation.AnnotationMatchingPointcut;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

/**
 * Imported by @EnableNsfAop: every bean method marked @NsfPointCut runs through the agent's
 * interceptor chain (rate limit, Hystrix, metric, fallback), which starts and stops with the context.
 */
@Configuration
public class NsfAopSpringConfiguration {

    @Bean(initMethod = "start", destroyMethod = "stop")
    public RootNInterceptor nsfRootInterceptor() {
        return new RootNInterceptor();
    }

    @Bean
    public Advisor nsfPointCutAdvisor(final RootNInterceptor nsfRootInterceptor) {
        MethodInterceptor advice = new MethodInterceptor() {
            @Override
            public Object invoke(final MethodInvocation invocation) throws Throwable {
                InvocationInfo info = new InvocationInfo(invocation.getMethod(), invocation.getArguments(), invocation.getThis());
                // getInterceptor is asked on each call rather than kept, so whatever interceptor
                // the root holds at call time is used.
                return nsfRootInterceptor.getInterceptor().invoke(new NJoinPoint() {
                    @Override
                    public Object proceed() throws Throwable {
                        return invocation.proceed();
                    }
                }, info);
            }
        };
        // forMethodAnnotation matches on the method's annotation, not the class's.
        return new DefaultPointcutAdvisor(AnnotationMatchingPointcut.forMethodAnnotation(NsfPointCut.class), advice);
    }
}
