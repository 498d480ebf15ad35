/*
 * Base for builders that gather expressions into a JavaBracket in call order, each call returning
 * this cast to B.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.kxindot.goblin.Throws;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBracket;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;

public abstract class AbstractBracketBuilder<B, T> implements BracketBuilder<B>, SourceBuilder<T> {

    JavaBracket bracket;

    @Override
    public B expression(JavaExpression expression) {
        // The bracket is created before the null check, so even a first call with null leaves
        // bracket set to an empty JavaBracket.
        if (Objects.isNull(bracket)) {
            bracket = new JavaBracket();
        }
        if (Objects.isNull(expression)) {
            Throws.threx(JavaSourceBuildException::new, "expression == null");
        }
        bracket.addExpression(expression);
        return (B) this;
    }


}
