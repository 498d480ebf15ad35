/*
 * Base for builders that collect statements into a JavaBlock; the block is created only when the
 * first non-null statement arrives, so it stays null if none is added.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaBlock;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatement;

public abstract class AbstractBlockBuilder<B, T> implements BlockBuilder<B>, SourceBuilder<T> {

    JavaBlock block;

    @Override
    public B statement(JavaStatement statement) {
        if (Objects.isNotNull(statement)) {
            if (Objects.isNull(block)) {
                this.block = new JavaBlock();
            }
            block.addStatement(statement);
        }
        // Unchecked cast, so subclasses must use their own type as B.
        return (B) this;
    }
}
