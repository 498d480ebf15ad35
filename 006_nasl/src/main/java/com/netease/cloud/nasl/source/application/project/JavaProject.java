/*
 * Extends Project with a Java view: lookup of JavaFile sources by package and simple name or by
 * full name, plus get and set access to the build configuration source file.
 */
package com.netease.cloud.nasl.source.application.project;

import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.application.JavaApplicationCatalog;
import com.netease.cloud.nasl.source.application.catalog.Package;
import com.netease.cloud.nasl.source.lang.java.JavaFile;

public interface JavaProject extends Project, JavaApplicationCatalog {

    JavaFile getJavaFile(Package pkg, String name);

    JavaFile getJavaFileWithFullName(String fullName);

    SourceFile getBuildConfiguration();

    void setBuildConfiguration(SourceFile configuration);
}
