/*
 * Supplies AbstractLambdaBuilder with the pieces of a constructor reference: the class reference
 * on the left, JavaReference.NEW on the right, and the METHOD_REFERENCE lambda type.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.JavaClass;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLambda;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaReference;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatement;

public class JavaLambdaConstructorReferenceBuilder extends AbstractLambdaBuilder{

    /**
     * Both overloads end up storing the type's reference as the left side.
     */
    public JavaLambdaConstructorReferenceBuilder clazz(JavaClass clazz) {
        return clazz(clazz.getType());
    }

    public JavaLambdaConstructorReferenceBuilder clazz(JavaType clazz) {
        this.left = clazz.getReference();
        return this;
    }

    @Override
    protected JavaExpression checkLeft(JavaExpression left) {
        return (JavaExpression) Objects.requireNotNull(left, JavaSourceBuildException::new, "JavaLambda构造器引用,引用类不能为空!");
    }

    @Override
    protected JavaStatement checkRight(JavaStatement left) {
        return JavaReference.NEW;
    }

    @Override
    protected JavaLambda.JavaLambdaType lambdaType() {
        return JavaLambda.JavaLambdaType.METHOD_REFERENCE;
    }
}
