package com.netease.cloud.nasl.source.framework.spring;

/**
 * Spring Service.
 *
 */
public class SpringService extends SpringBean {

    /**
     * Initialize a service bean with package name and simple class name.
     *
     * @param packageName   java package name
     * @param className     java class simple name
     */
    public SpringService(String packageName,String className) {
        // No extra state; the inner-class flag keeps the JavaClass default.
        super(packageName,className);
    }
}
