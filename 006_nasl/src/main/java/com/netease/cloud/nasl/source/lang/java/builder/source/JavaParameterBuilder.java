/*
 * Collects the name, type, final flag and annotations of a method parameter and turns them into a
 * JavaParameter. Setters may be called in any order and the later call of each wins, except
 * annotations, which accumulate. build checks the name and type, then copies every field as is.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.JType;
import com.netease.cloud.nasl.source.lang.java.element.JavaParameterizedType;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaParameter;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaReference;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotation;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaAnnotations;

import java.util.Arrays;

public class JavaParameterBuilder implements SourceBuilder<JavaParameter> {

    /**
     * 参数名
     */
    private String name;

    /**
     * 参数类型
     */
    private JType type;

    /**
     * 参数注解
     */
    private JavaAnnotations annotations;

    /**
     * Off by default; finalEnable and finalDisable set it, and build passes it on as the
     * parameter's final flag.
     */
    private boolean finalEnable;

    /**
     * 参数名
     */
    public JavaParameterBuilder name(String name) {
        // Blank or null names are accepted here and only rejected by build.
        this.name = name;
        return this;
    }

    public JavaParameterBuilder name(JavaReference reference) {
        // Only the reference's name is kept; a null reference fails here with a
        // NullPointerException.
        return name(reference.getName());
    }

    /**
     * 参数类型
     * @param packageName 包名
     * @param className 类名
     */
    public JavaParameterBuilder type(String packageName, String className) {
        return type(JavaType.create(packageName, className));
    }

    /**
     * 参数类型
     * @param fullClassName 完全限定类名
     */
    public JavaParameterBuilder type(String fullClassName) {
        return type(JavaType.create(fullClassName));
    }

    /**
     * 参数类型
     * @param type 类型Clz
     * @return this
     */
    public JavaParameterBuilder type(Class<?> type) {
        return type(JavaType.create(type));
    }

    /**
     * 参数类型
     * @param type 类型Clz
     * @param parameterizedTypes 泛型
     * @return this
     */
    public JavaParameterBuilder type(Class<?> type,
                               Class<?>... parameterizedTypes) {
        return type(JavaType.create(type, parameterizedTypes));
    }

    /**
     * 参数类型
     * @param type 类型Clz
     * @param parameterizedTypes 泛型
     * @return this
     */
    public JavaParameterBuilder type(Class<?> type,
                                     JavaParameterizedType... parameterizedTypes) {
        // Unlike the other class-based overload, this one takes already parameterized types as the
        // generic arguments instead of plain classes.
        return type(JavaType.create(type, parameterizedTypes));
    }

    /**
     * 参数类型
     */
    public JavaParameterBuilder type(JType type) {
        // Takes the general JType, so any JType implementation, not only JavaType, can be the
        // parameter type.
        this.type = type;
        return this;
    }

    /**
     * 参数是final的
     */
    public JavaParameterBuilder finalEnable(){
        this.finalEnable = true;
        return this;
    }

    /**
     * 参数不是final的
     */
    public JavaParameterBuilder finalDisable(){
        this.finalEnable = false;
        return this;
    }

    /**
     * 参数注解
     * @param annotation 注解单个
     * @return 参数
     */
    public JavaParameterBuilder annotation(JavaAnnotation annotation) {
        // Null annotations are skipped silently. The container is only created when the first real
        // annotation arrives, so a parameter with no annotations keeps a null annotations field.
        if(Objects.isNotNull(annotation)) {
            if(Objects.isNull(annotations)) {
                annotations = new JavaAnnotations(3);
            }
            annotations.addAnnotation(annotation);
        }
        return this;
    }

    /**
     * 参数注解
     * @param annotations 注解集合
     */
    public JavaParameterBuilder annotation(JavaAnnotation... annotations) {
        // Each element goes through the single-annotation method, so null entries are skipped the
        // same way; a null array itself fails in Arrays.stream.
        Arrays.stream(annotations).forEach(this::annotation);
        return this;
    }

    /**
     * 构建 JavaParameter
     */
    @Override
    public JavaParameter build() {
        // Both checks throw JavaSourceBuildException, name first; for example, a name of only
        // spaces fails even when the type is set.
        Objects.requireNotBlank(name, JavaSourceBuildException::new, "name can't be null or blank");
        Objects.requireNotNull(type, JavaSourceBuildException::new, "type == null");
        JavaParameter parameter = new JavaParameter();
        parameter.setName(name);
        parameter.setType(type);
        parameter.setFinal(finalEnable);
        // May be null when no annotation was added.
        parameter.setAnnotations(annotations);
        return parameter;
    }

}
