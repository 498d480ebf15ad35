package com.netease.cloud.nasl.source.framework.spring;

/**
 * Spring Controller.
 *
 */
public class SpringController extends SpringBean {

    /**
     * Initialize a controller bean with package name and simple class name.
     *
     * @param packageName   java package name
     * @param className     java class simple name
     */
    public SpringController(String packageName,String className) {
        // No extra state; the inner-class flag keeps the JavaClass default.
        super(packageName,className);
    }

}
