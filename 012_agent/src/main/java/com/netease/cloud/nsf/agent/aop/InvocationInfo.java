/*
 * Describes one intercepted call, namely the method, its arguments and the target object, and is
 * handed to each NInterceptor in the chain.
 */
package com.netease.cloud.nsf.agent.aop;

import java.lang.reflect.Method;

public class InvocationInfo {

    private Method method;
    private Object[] arguments;
    private Object thisObj;
    private String className;
    private String methodName;
    /**
     * Null until setConfigClassName is called.
     */
    private String configClassName;

    /**
     * thisObj must not be null because its runtime class name is read here; className is the
     * target's actual class, which may differ from the method's declaring class.
     */
    public InvocationInfo(Method method, Object[] arguments, Object thisObj) {
        this.method = method;
        this.arguments = arguments;
        this.thisObj = thisObj;
        this.className = thisObj.getClass().getName();
        this.methodName = method.getName();
    }

    public Method getMethod() {
        return method;
    }

    public Object[] getArguments() {
        return arguments;
    }

    public Object getThis() {
        return thisObj;
    }

    public String getClassName() {
        return className;
    }

    public String getMethodName() {
        return methodName;
    }

    public void setConfigClassName(String configClassName) {
        this.configClassName = configClassName;
    }

    public String getConfigClassName() {
        return configClassName;
    }
}
