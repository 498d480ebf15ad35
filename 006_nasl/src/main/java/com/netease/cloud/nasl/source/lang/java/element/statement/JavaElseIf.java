/*
 * Models an else-if clause as a bracketed condition and a body block. Both are defaulted to shared
 * empty instances until the setters replace them.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBracket;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;

public class JavaElseIf extends JavaStatement {
    
    private JavaBracket condition;
    private JavaBlock block;
    
    public JavaElseIf() {
        this(null);
    }
    
    public JavaElseIf(JavaBracket condition) {
        // A null condition becomes the shared empty bracket, while the setter stores null as
        // given.
        this.condition = Objects.isNull(condition) ? JavaBracket.EMPTY_BRACKET : condition;
        this.block = JavaBlock.EMPTY_BLOCK;
    }
    
    /**
     * Returns the bracket under its wider JavaExpression type, though the setter accepts only a
     * JavaBracket.
     */
    public JavaExpression getCondition() {
        return condition;
    }
    
    public JavaBlock getBlock() {
        return block;
    }
    
    public void setCondition(JavaBracket condition) {
        this.condition = condition;
    }
    
    public void setBlock(JavaBlock block) {
        this.block = block;
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
