/*
 * Gathers the three header parts of a classic for loop (index, condition and step) plus the body
 * block from AbstractBlockBuilder, and assembles them into a JavaFor in build().
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaAssignment;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaDeclare;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaBlock;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaFor;
import com.netease.cloud.nasl.source.util.JavaBuilder;

public class JavaForBuilder extends AbstractBlockBuilder<JavaForBuilder, JavaFor> {

    /**
     * Holds either a declaration or an assignment, depending on which index overload ran last;
     * each call overwrites the previous value.
     */
    private JavaExpression index;
    private JavaExpression condition;
    private JavaExpression step;

    public JavaForBuilder index(JavaDeclare index) {
        this.index = index;
        return this;
    }

    public JavaForBuilder index(JavaAssignment index) {
        this.index = index;
        return this;
    }

    /**
     * Builds the declaration through JavaBuilder.declareVariable, so build() later checks that
     * initValue was supplied.
     */
    public JavaForBuilder index(String name, JavaType type, JavaExpression initValue) {
        index = JavaBuilder.declareVariable(name, type, initValue);
        return this;
    }

    /**
     * Condition and step reject null at once with JavaSourceBuildException, whereas the index may
     * stay unset.
     */
    public JavaForBuilder condition(JavaExpression condition) {
        this.condition = (JavaExpression) Objects.requireNotNull(condition, JavaSourceBuildException::new, "condition == null");
        return this;
    }

    public JavaForBuilder step(JavaExpression step) {
        this.step = (JavaExpression) Objects.requireNotNull(step, JavaSourceBuildException::new, "step == null");
        return this;
    }

    @Override
    public JavaFor build() {
        // A declared index must carry an initial value, and a declaration without one throws. When
        // the index is not a declaration, a missing body becomes an empty JavaBlock(0).
        if (Objects.isNotNull(index) && JavaDeclare.class.isInstance(index)) {
            JavaDeclare declare = (JavaDeclare) JavaDeclare.class.cast(index);
            Objects.requireNotNull(declare.getDefaultValue(), JavaSourceBuildException::new, "index not initialized");
        } else if (Objects.isNull(block)) {
            block = new JavaBlock(0);
        }

        JavaFor javaFor = new JavaFor();
        javaFor.setIndex(index);
        javaFor.setCondition(condition);
        javaFor.setStep(step);

        javaFor.setStatement(block);

        return javaFor;
    }

}
