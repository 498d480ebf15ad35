package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBracket;

public class JavaBracketBuilder extends AbstractBracketBuilder<JavaBracketBuilder, JavaBracket> {
    @Override
    public JavaBracket build() {
        // Returns the bracket held in the inherited state, or a fresh empty JavaBracket when no
        // expression created one.
        return Objects.isNull(bracket) ? new JavaBracket() : bracket;
    }
}
