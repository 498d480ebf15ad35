/*
 * Models a finally clause as its body block, handed to the builder overload for this type when
 * rendered.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

public class JavaFinally extends JavaStatement {
    
    private JavaBlock block;
    
    public JavaFinally() {
        this(null);
    }
    
    /**
     * Substitutes the shared empty block for null; setBlock stores its argument unchanged.
     */
    public JavaFinally(JavaBlock block) {
        this.block = Objects.isNull(block) ? JavaBlock.EMPTY_BLOCK : block;
    }
    
    public JavaBlock getBlock() {
        return block;
    }
    
    public void setBlock(JavaBlock block) {
        this.block = block;
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
