package com.netease.cloud.nsf.agent.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.LoaderClassPath;
import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.ClassFile;
import javassist.bytecode.ConstPool;
import javassist.bytecode.MethodInfo;
import javassist.bytecode.annotation.Annotation;
import javassist.bytecode.annotation.ArrayMemberValue;
import javassist.bytecode.annotation.ClassMemberValue;
import javassist.bytecode.annotation.MemberValue;

/**
 * Helpers for the transformers' javassist work on the default ClassPool.
 */
public class JavassistUtil {

    private static final String IMPORT_ANNOTATION = "org.springframework.context.annotation.Import";

    /**
     * Loaders already appended to the default pool, so each is appended once.
     */
    private static final Map<ClassLoader, Boolean> APPENDED_LOADERS =
            Collections.synchronizedMap(new WeakHashMap<ClassLoader, Boolean>());

    /**
     * True when the class carries the annotation (visible or invisible), given by its full name.
     */
    public static boolean checkContainsAnnotation(ClassFile classFile, String annotationName) {
        for (String tag : new String[] {AnnotationsAttribute.visibleTag, AnnotationsAttribute.invisibleTag}) {
            AnnotationsAttribute attribute = (AnnotationsAttribute) classFile.getAttribute(tag);
            if (attribute != null && attribute.getAnnotation(annotationName) != null) {
                return true;
            }
        }
        return false;
    }

    /**
     * When the default pool can't find the class, the loader is added to its class path.
     */
    public static void addToClassPathIfNotExist(String className, ClassLoader loader) {
        ClassPool pool = ClassPool.getDefault();
        if (loader == null || pool.find(className) != null || APPENDED_LOADERS.containsKey(loader)) {
            return;
        }
        APPENDED_LOADERS.put(loader, Boolean.TRUE);
        pool.appendClassPath(new LoaderClassPath(loader));
    }

    /**
     * Reads the class names out of a method descriptor such as "(Ljava/lang/String;[JI)Ljava/util/List;".
     * Primitive types are left out; an array stands for its element class.
     */
    public static MethodInfor getMethdParameterInfo(String signature) {
        MethodInfor info = new MethodInfor();
        int end = signature.indexOf(')');
        int i = signature.indexOf('(') + 1;
        while (i < end) {
            i = readType(signature, i, info.paramClassList);
        }
        List<String> returnType = new ArrayList<String>();
        readType(signature, end + 1, returnType);
        info.returnClassString = returnType.isEmpty() ? null : returnType.get(0);
        return info;
    }

    /**
     * Reads one type at index i, adds its class name when it is a class, and returns the next index.
     */
    private static int readType(String descriptor, int i, List<String> classNames) {
        while (descriptor.charAt(i) == '[') {
            i++;
        }
        if (descriptor.charAt(i) == 'L') {
            int semicolon = descriptor.indexOf(';', i);
            classNames.add(descriptor.substring(i + 1, semicolon).replace('/', '.'));
            return semicolon + 1;
        }
        return i + 1;
    }

    /**
     * Adds the annotation to the method's visible annotations, replacing one of the same type.
     */
    public static void addAnnotationToMethod(MethodInfo methodInfo, Annotation annotation) {
        AnnotationsAttribute attribute = (AnnotationsAttribute) methodInfo.getAttribute(AnnotationsAttribute.visibleTag);
        if (attribute == null) {
            attribute = new AnnotationsAttribute(methodInfo.getConstPool(), AnnotationsAttribute.visibleTag);
            methodInfo.addAttribute(attribute);
        }
        attribute.addAnnotation(annotation);
    }

    /**
     * Adds the classes to the class's Spring @Import, creating it or extending the classes it
     * already imports.
     */
    public static void addImportAnnotations(CtClass ctClass, List<String> classNames) {
        ClassFile classFile = ctClass.getClassFile();
        ConstPool constPool = classFile.getConstPool();
        AnnotationsAttribute attribute = (AnnotationsAttribute) classFile.getAttribute(AnnotationsAttribute.visibleTag);
        if (attribute == null) {
            attribute = new AnnotationsAttribute(constPool, AnnotationsAttribute.visibleTag);
            classFile.addAttribute(attribute);
        }
        List<MemberValue> values = new ArrayList<MemberValue>();
        Annotation importAnnotation = attribute.getAnnotation(IMPORT_ANNOTATION);
        if (importAnnotation == null) {
            importAnnotation = new Annotation(IMPORT_ANNOTATION, constPool);
        } else {
            ArrayMemberValue old = (ArrayMemberValue) importAnnotation.getMemberValue("value");
            if (old != null && old.getValue() != null) {
                values.addAll(Arrays.asList(old.getValue()));
            }
        }
        for (String className : classNames) {
            values.add(new ClassMemberValue(className, constPool));
        }
        ArrayMemberValue array = new ArrayMemberValue(new ClassMemberValue(constPool), constPool);
        array.setValue(values.toArray(new MemberValue[0]));
        importAnnotation.addMemberValue("value", array);
        attribute.addAnnotation(importAnnotation);
    }

    /**
     * The class names in a method descriptor: parameters in order, and the return class or null
     * for void and primitives.
     */
    public static class MethodInfor {
        private final List<String> paramClassList = new ArrayList<String>();
        private String returnClassString;

        public List<String> getParamClassList() {
            return paramClassList;
        }

        public String getReturnClassString() {
            return returnClassString;
        }
    }
}
