/*
 * Rewrites the application's boot class as it loads so that Spring also imports
 * ApolloDynamicNamespaceConfiguration and NsfConfigRegistrar. transform parses the bytes with
 * Javassist and finds or creates the class's @Import annotation. It appends the two classes to the
 * annotation's value array and returns the new bytecode. classNameMatch picks the target: it
 * accepts a class whose name matches either the Spring Boot class name or the boot class name from
 * GlobalConfigManager.
 */
package com.netease.cloud.nsf.agent.transformer;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.security.ProtectionDomain;

import javassist.ClassPool;
import javassist.CtClass;
import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.ClassFile;
import javassist.bytecode.ConstPool;
import javassist.bytecode.annotation.Annotation;
import javassist.bytecode.annotation.ArrayMemberValue;
import javassist.bytecode.annotation.ClassMemberValue;
import javassist.bytecode.annotation.MemberValue;

public class ApolloConfigurationTransformer implements NoneNamedTransformer {
    @Override
    public TransformerResult transform(ClassLoader loader, String className, Class<?> classBeingRedefined, ProtectionDomain protectionDomain, byte[] classFileBytes, Object extra) throws Exception {
        ClassPool classPool = ClassPool.getDefault();
        InputStream ins = new ByteArrayInputStream(classFileBytes);
        CtClass ctclass = classPool.makeClass(ins);
        ClassFile classFile = ctclass.getClassFile();
        TransformerResult result = new TransformerResult(ctclass);
        // The result is always marked modified; no path returns the class unchanged.
        result.setClassModified(true);
        // Reads the runtime-visible annotations attribute; the code expects the boot class to
        // carry at least one visible annotation.
        AnnotationsAttribute currAnnotations = (AnnotationsAttribute) classFile.getAttribute(AnnotationsAttribute.visibleTag);
        ConstPool constPool = ctclass.getClassFile().getConstPool();
        ClassMemberValue nsfapollocm = new ClassMemberValue("com.netease.cloud.nsf.agent.configuration.ApolloDynamicNamespaceConfiguration", constPool);
        ClassMemberValue nsfapolloregcm = new ClassMemberValue("com.netease.cloud.nsf.agent.configuration.NsfConfigRegistrar", constPool);
        // Reuses an existing @Import so its current imports survive, and builds a fresh one
        // otherwise.
        Annotation ImportAnno = currAnnotations.getAnnotation("org.springframework.context.annotation.Import");
        if (ImportAnno == null) {
            ImportAnno = new Annotation("org.springframework.context.annotation.Import", constPool);
        }

        MemberValue root = ImportAnno.getMemberValue("value");
        if (root == null) {
            // With no value member yet, the array holds just the two agent classes.
            root = new ArrayMemberValue(constPool);
            ((ArrayMemberValue) root).setValue(new MemberValue[]{nsfapollocm,nsfapolloregcm});
            ImportAnno.addMemberValue("value", root);
        } else {
            ArrayMemberValue arrValue = (ArrayMemberValue) root;
            // Copies the existing entries and adds two slots. Example: [A] becomes [A,
            // ApolloDynamicNamespaceConfiguration, NsfConfigRegistrar].
            MemberValue[] ax = new MemberValue[arrValue.getValue().length+2];
            for (int i=0;i<arrValue.getValue().length;i++) {
                ax[i] = arrValue.getValue()[i];
            }
            ax[arrValue.getValue().length] = nsfapollocm;
            ax[arrValue.getValue().length + 1] = nsfapolloregcm;
            arrValue.setValue(ax);
            ImportAnno.addMemberValue("value", arrValue);
        }
        // Javassist's addAnnotation replaces any annotation of the same type, so the class ends up
        // with a single merged @Import.
        currAnnotations.addAnnotation(ImportAnno);
        result.setClassCodeBytes(ctclass.toBytecode());
        // toBytecode freezes the CtClass; defrost lets the same class in the pool be changed again
        // later.
        ctclass.defrost();
        return result;
    }

    @Override
    public Object classNameMatch(String paramString) {
        // Case-insensitive match; returns null, not false, when the name does not match.
        if (paramString.equalsIgnoreCase(GlobalConfigManager.getSpringBootClassName()) ||
                paramString.equalsIgnoreCase(GlobalConfigManager.getBootClass())) {
            return true;
        }
        return null;
    }
}
