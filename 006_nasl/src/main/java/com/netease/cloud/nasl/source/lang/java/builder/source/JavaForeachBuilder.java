/*
 * Builds an enhanced for loop. The loop variable's name and type, the expression being iterated
 * and the body block inherited from AbstractBlockBuilder are combined into a JavaForeach.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaBlock;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaForeach;
import com.netease.cloud.nasl.source.util.JavaBuilder;

public class JavaForeachBuilder extends AbstractBlockBuilder<JavaForeachBuilder, JavaForeach> {

    private String name;
    private JavaType type;

    private JavaExpression iterator;

    /**
     * The Class overload converts the type through JavaType.of; calling item again replaces both
     * the name and the type.
     */
    public JavaForeachBuilder item(String name, Class<?> type) {
        return item(name, JavaType.of(type));
    }

    public JavaForeachBuilder item(String name, JavaType type) {
        this.name = name;
        this.type = type;
        return this;
    }


    public JavaForeachBuilder iterator(JavaExpression iterator) {
        this.iterator = iterator;
        return this;
    }

    @Override
    public JavaForeach build() {
        // Item name, type and iterator are all required, and the first missing one throws
        // JavaSourceBuildException before anything is built.
        Objects.requireNotBlank(name, JavaSourceBuildException::new, "item name can't be null or blank");
        Objects.requireNotNull(type, JavaSourceBuildException::new, "item type can't be null");
        Objects.requireNotNull(iterator, JavaSourceBuildException::new, "iterator == null");

        JavaForeach foreach = new JavaForeach();

        // A loop without statements still gets an empty body block.
        if (Objects.isNull(block)) {
            block = new JavaBlock(0);
        }

        // The loop variable is declared without an initial value.
        foreach.setItem(JavaBuilder.declareVariable(name, type));

        foreach.setIterator(iterator);

        foreach.setStatement(block);

        return foreach;
    }


}
