/*
 * Models an if statement with its bracketed condition, then-block, list of else-if clauses and
 * optional esle, all handed to the builder overload for this type. The constructors default only
 * the condition and the block, to the shared empty bracket and the shared empty block. The else-if
 * list and esle stay null until set.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBracket;

import java.util.List;

public class JavaIf extends JavaStatement {

    private JavaBracket condition;
    private JavaBlock block;
    private List<JavaElseIf> elseIfs;
    private JavaElse esle;

    public JavaIf() {
        this(null);
    }

    /**
     * A null condition becomes the shared empty bracket, which the no-argument constructor relies
     * on.
     */
    public JavaIf(JavaBracket condition) {
        this.condition = Objects.isNull(condition) ? JavaBracket.EMPTY_BRACKET : condition;
        this.block = JavaBlock.EMPTY_BLOCK;
    }

    public JavaBracket getCondition() {
        return condition;
    }

    public JavaBlock getBlock() {
        return block;
    }

    public List<JavaElseIf> getElseIfs() {
        return elseIfs;
    }

    public JavaElse getEsle() {
        return esle;
    }

    public void setCondition(JavaBracket condition) {
        this.condition = condition;
    }

    public void setBlock(JavaBlock block) {
        this.block = block;
    }

    public void setElseIfs(List<JavaElseIf> elseIfs) {
        this.elseIfs = elseIfs;
    }

    public void setEsle(JavaElse esle) {
        this.esle = esle;
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
