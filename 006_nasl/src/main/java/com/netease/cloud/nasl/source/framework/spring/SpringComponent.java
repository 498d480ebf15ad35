package com.netease.cloud.nasl.source.framework.spring;

/**
 * Spring Component.
 *
 */
public class SpringComponent extends SpringBean {

    /**
     * Initialize a component with package name and simple class name.
     *
     * @param packageName   java package name
     * @param className     java class simple name
     */
    public SpringComponent(String packageName,String className) {
        // No extra state; the inner-class flag keeps the JavaClass default.
        super(packageName,className);
    }
}
