/*
 * Adapts RawFile to JavaFile by fixing the .java extension and keeping the package name.
 */
package com.netease.cloud.nasl.source.lang.java;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.RawFile;

public class JavaRawFile extends RawFile implements JavaFile {

    private String packageName;

    public JavaRawFile(com.netease.cloud.nasl.source.application.catalog.Package pkg, String className) {
        this(pkg.getName(), className);
    }

    public JavaRawFile(String packageName, String className) {
        super(className, JavaFile.EXTENSION, packageName);
        // A blank package name leaves the field null, so getFullName returns just the class name.
        if (Objects.isNotBlank(packageName)) {
            this.packageName = packageName;
        }
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }
}
