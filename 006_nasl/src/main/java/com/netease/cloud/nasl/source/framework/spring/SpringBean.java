package com.netease.cloud.nasl.source.framework.spring;

import com.netease.cloud.nasl.source.lang.java.JavaClass;

/**
 * Spring Bean.
 *
 */
public abstract class SpringBean extends JavaClass {

    /**
     * Initialize a bean with package name,simple class name and inner class flag.
     *
     * @param packageName   java package name
     * @param className     java class simple name
     * @param innerClass    whether the class is an inner class
     */
    public SpringBean(String packageName,String className, boolean innerClass) {
        // Passes all three values to JavaClass unchanged; this type adds no state.
        super(packageName,className, innerClass);
    }

    /**
     * Initialize a bean with package name and simple class name.
     *
     * @param packageName   java package name
     * @param className     java class simple name
     */
    public SpringBean(String packageName,String className) {
        // Uses the two-argument JavaClass constructor, so the inner-class flag keeps the JavaClass
        // default.
        super(packageName,className);
    }
}
