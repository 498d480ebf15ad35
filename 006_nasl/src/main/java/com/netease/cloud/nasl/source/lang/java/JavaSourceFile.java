/*
 * Base for Java files generated from a model. The package is fixed at construction, and
 * getSourceCode renders through toJavaCode into a fresh builder on each call.
 */
package com.netease.cloud.nasl.source.lang.java;

import com.kxindot.goblin.Classes;
import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.SourceFile;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaStandardCodeBuilder;

public abstract class JavaSourceFile extends SourceFile
        implements JavaSource<JavaCodeBuilder>, JavaFile {

    private String packageName;

    public JavaSourceFile(String packageName, String className) {
        super(className, JavaFile.EXTENSION);
        // For a blank package, packageName stays null and the relative directory keeps its
        // default; otherwise a package such as "com.a" is turned into a directory path through
        // Classes.toPathPattern.
        if (Objects.isNotBlank(packageName)) {
            this.packageName = packageName;
            this.relativeDirectory = Classes.toPathPattern(packageName);
        }
    }

    @Override
    public String getPackageName() {
        return this.packageName;
    }

    @Override
    public String getSourceCode() {
        return getSourceCode(0);
    }

    @Override
    public String getSourceCode(int indent) {
        JavaCodeBuilder builder = new JavaStandardCodeBuilder();
        toJavaCode(builder, indent);
        return builder.toString();
    }
}
