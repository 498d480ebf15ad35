/*
 * Models a braced block of statements on top of the list behaviour it inherits from
 * JavaStatements. It overrides rendering so that the builder's JavaBlock overload is used.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

import java.util.List;

public class JavaBlock extends JavaStatements {
    
    /**
     * Shared as the default body by several statement types, so give a statement its own JavaBlock
     * before adding to it.
     */
    public final static JavaBlock EMPTY_BLOCK = new JavaBlock(Objects.unmodifiableEmptyList());
    
    public JavaBlock() {
        super(10);
    }
    
    public JavaBlock(int capacity) {
        super(capacity);
    }
    
    public JavaBlock(List<JavaStatement> statements) {
        super(statements);
    }
    
    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
    
}
