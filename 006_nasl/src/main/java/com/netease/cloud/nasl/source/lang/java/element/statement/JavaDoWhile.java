/*
 * Models a do-while loop whose condition is fixed at construction and whose body is filled by
 * adding statements.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;

public class JavaDoWhile extends JavaStatement {
    
    private final JavaExpression condition;
    private final JavaBlock block;
    
    /**
     * A null condition fails here. The body is a new JavaBlock for each loop rather than the
     * shared empty block, so addStatement appends to this loop's own list.
     */
    public JavaDoWhile(JavaExpression condition) {
        this.condition = Objects.requireNotNull(condition, "condition == null");
        this.block = new JavaBlock();
    }
    
    public JavaExpression getCondition() {
        return condition;
    }
    
    public JavaBlock getBlock() {
        return block;
    }
    
    public void addStatement(JavaStatement... statements) {
        this.block.addStatement(statements);
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
