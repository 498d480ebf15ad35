package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaBlock;

public class JavaBlockBuilder extends AbstractBlockBuilder<JavaBlockBuilder, JavaBlock> {
    @Override
    public JavaBlock build() {
        // Returns the block held in the inherited state, or a fresh empty JavaBlock when none was
        // created.
        return Objects.isNull(block) ? new JavaBlock() : block;
    }
}
