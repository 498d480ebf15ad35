/*
 * Holds the parameter side and body of a lambda for subclasses to fill in. build() runs both
 * through overridable checks and requires a non-null lambdaType() before placing all three in a
 * new JavaLambda.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLambda;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatement;

public abstract class AbstractLambdaBuilder implements SourceBuilder<JavaLambda> {

    protected JavaExpression left;
    protected JavaStatement right;

    @Override
    public JavaLambda build() {
        JavaLambda lambda = new JavaLambda();
        lambda.setLeft(checkLeft(left));
        lambda.setRight(checkRight(right));
        lambda.setType(Objects.requireNotNull(lambdaType(), JavaSourceBuildException::new, "lambdaType == null"));
        return lambda;
    }

    /**
     * The default rule throws JavaSourceBuildException on null; subclasses can override this check
     * or checkRight to change what counts as valid.
     */
    protected JavaExpression checkLeft(JavaExpression left) {
        return Objects.requireNotNull(left, JavaSourceBuildException::new, "left == null");
    }

    protected JavaStatement checkRight(JavaStatement right) {
        return Objects.requireNotNull(right, JavaSourceBuildException::new, "right == null");
    }

    /**
     * Must not return null, since build() throws JavaSourceBuildException in that case.
     */
    protected abstract JavaLambda.JavaLambdaType lambdaType();

}
