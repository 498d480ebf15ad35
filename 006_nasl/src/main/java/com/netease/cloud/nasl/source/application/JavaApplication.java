/*
 * Extends the general application with Java-specific catalog, configuration and property views. It
 * adds lookup of Java files by package and simple name or by full name, a Spring Boot version, and
 * Spring property files, either unqualified or for a given morph.
 */
package com.netease.cloud.nasl.source.application;

import com.netease.cloud.nasl.source.application.catalog.Package;
import com.netease.cloud.nasl.source.framework.spring.SpringPropertyFile;
import com.netease.cloud.nasl.source.lang.java.JavaFile;

public interface JavaApplication extends Application, JavaApplicationCatalog, JavaApplicationConfiguration, JavaApplicationProperties {

    JavaFile getJavaFile(Package pkg, String name);

    JavaFile getJavaFileWithFullName(String fullName);

    String getSpringBootVersion();

    void setSpringBootVersion(String version);

    SpringPropertyFile getSpringProperties();

    SpringPropertyFile getSpringProperties(String morph);
}
