/*
 * Carries the outcome of one transform call back to its caller: the class bytes to use, whether
 * the class or its methods were changed, and optional name details. The byte-array constructor
 * wraps the given bytes with both flags false. The CtClass constructor records the simple and
 * package names and leaves the bytes null until setClassCodeBytes is called. isModified reports
 * whether either flag is set.
 */
package com.netease.cloud.nsf.agent.transformer;

import java.util.ArrayList;
import java.util.List;

import javassist.CtClass;

public class TransformerResult {
    private String className;
    private String packageName;

    private boolean classModified;
    private boolean methodModified;
    private List<String> methodNames = new ArrayList<>();

    private byte[] classCodeBytes;

    public TransformerResult(byte[] classFileBuffer){
        this.classCodeBytes = classFileBuffer;
    }

    public TransformerResult(CtClass ctClass) {
        this.className = ctClass.getSimpleName();
        this.packageName = ctClass.getPackageName();
    }

    public Boolean getMethodModified() {
        return methodModified;
    }

    /**
     * The Boolean setters unbox into primitive fields, so passing null throws
     * NullPointerException.
     */
    public void setMethodModified(Boolean methodModified) {
        this.methodModified = methodModified;
    }

    public Boolean getClassModified() {
        return classModified;
    }

    public void setClassModified(Boolean classModified) {
        this.classModified = classModified;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public List<String> getMethodNames() {
        return methodNames;
    }

    public void setMethodNames(List<String> methodNames) {
        this.methodNames = methodNames;
    }

    public byte[] getClassCodeBytes() {
        return classCodeBytes;
    }

    public void setClassCodeBytes(byte[] classCodeBytes) {
        this.classCodeBytes = classCodeBytes;
    }

    public boolean isModified() {
        return this.classModified || this.methodModified;
    }
}
