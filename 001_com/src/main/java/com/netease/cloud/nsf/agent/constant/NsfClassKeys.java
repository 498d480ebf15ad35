/*
 * Constant class-name prefixes in slash-separated internal JVM form, plus full internal names of
 * two Spring classes and simple names of class loaders.
 */
package com.netease.cloud.nsf.agent.constant;

public class NsfClassKeys {

    public static String SUN_PRE = "sun/";

    public static String JAVA_PRE = "java/";

    public static String ORG_APACHE = "org/apache/";

    public static String JAVAX = "javax/";

    public static String COM_SUN = "com/sun/";

    public static String ORG_W3C = "org/w3c/";

    public static String ORG_JCP = "org/jcp/";

    public static String INTELLIJ_PRE = "com/intellij/";

    /**
     * A full internal class name rather than a package prefix, unlike the entries above.
     */
    public static String BOOT_FIND_FINISH_CLASS = "org/springframework/boot/SpringApplication";

    /**
     * Simple class names with no package, unlike the slash-form constants.
     */
    public static String SPRING_BOOT_CLASS_LOADER = "LaunchedURLClassLoader";

    public static String SPRING_BOOT_WEB_APP_LOADER = "WebappClassLoader";

    public static String SPRING_BOOT_URL_CLASS_LOADER = "URLClassLoader";

    public static String APP_CLASS_LOADER = "AppClassLoader";

    public static String SPRING_CONTEXT_CLASS = "org/springframework/context/support/AbstractApplicationContext";

}
