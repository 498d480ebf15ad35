/*
 * Builds a try statement: the inherited block is the try body, each Catch call opens a new catch
 * builder kept in order, and Finally opens a finally builder. The nested builders write to the
 * outer builder's catch list and finally field. Their own Catch, Finally and build calls act on
 * the outer builder, so a whole try-catch-finally chain can be written fluently and ended from any
 * builder. build copies only the parts that were set.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaCatch;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaFinally;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaTry;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class JavaTryBuilder extends AbstractBlockBuilder<JavaTryBuilder, JavaTry> {

    /**
     * Created on the first Catch call; its order is the order of the catch clauses in the result.
     */
    private List<JavaCatchBuilder> jcbs;

    private JavaFinallyBuilder jfb;

    /**
     * catch 代码块
     * @return catch builder
     */
    public JavaCatchBuilder Catch() {
        if (Objects.isNull(jcbs)) {
            jcbs = Objects.newArrayList();
        }
        JavaCatchBuilder builder = new JavaCatchBuilder();
        jcbs.add(builder);
        return builder;
    }

    /**
     * finally  代码块
     * @return finally builder
     */
    public JavaFinallyBuilder Finally() {
        // Replaces any earlier finally builder; only the last one is used by build.
        return jfb = new JavaFinallyBuilder();
    }

    /**
     * 构建 try 语句
     * @return try 语句
     */
    @Override
    public JavaTry build() {
        JavaTry jt = new JavaTry();
        // block
        if (Objects.isNotNull(block)) {
            jt.setTryBlock(block);
        }
        // catch
        if (Objects.isNotEmpty(jcbs)) {
            // Each catch builder becomes a JavaCatch; a missing variable name, exception set or
            // body is simply left unset on it.
            List<JavaCatch> list = jcbs.stream().map(e -> {
                JavaCatch c = new JavaCatch();
                if (Objects.isNotNull(e.name)) {
                    c.setVariable(e.name);
                }
                if (Objects.isNotEmpty(e.types)) {
                    // The set is copied into a new list, keeping insertion order.
                    c.setExceptions(Objects.newArrayList(e.types));
                }
                if (Objects.isNotNull(e.block)) {
                    c.setBlock(e.block);
                }
                return c;
            }).collect(Collectors.toList());
            jt.setCatchs(list);
        }
        // finally
        if (Objects.isNotNull(jfb)) {
            // A finally builder that never received a body still yields an empty finally clause.
            JavaFinally jf = Objects.isNull(jfb.block) ? new JavaFinally() : new JavaFinally(jfb.block);
            jt.setFinallyStatement(jf);
        }
        return jt;
    }

    public class JavaCatchBuilder extends AbstractBlockBuilder<JavaCatchBuilder, JavaTry> {

        String name;

        /**
         * A LinkedHashSet, so insertion order is kept and equal types are stored once.
         */
        Set<JavaType> types;

        private JavaCatchBuilder() {
        }

        public JavaCatchBuilder variable(String name) {
            // Blank names are rejected immediately, not at build time.
            this.name = Objects.requireNotBlank(name, "名称不能为空");
            return this;
        }

        public JavaCatchBuilder exception(JavaType exception) {
            if (Objects.isNull(types)) {
                types = new LinkedHashSet<>();
            }
            types.add(exception);
            return this;
        }

        public <T extends Throwable> JavaCatchBuilder exception(Class<T> exception) {
            return exception(JavaType.of(exception));
        }

        /**
         * catch 代码块
         * @return catch builder
         */
        public JavaCatchBuilder Catch() {
            JavaCatchBuilder builder = new JavaCatchBuilder();
            // The list is non-null here, since a catch builder can only exist after the outer
            // Catch has created the list.
            jcbs.add(builder);
            return builder;
        }

        /**
         * finally  代码块
         * @return finally builder
         */
        public JavaFinallyBuilder Finally() {
            jfb = new JavaFinallyBuilder();
            return jfb;
        }

        @Override
        public JavaTry build() {
            // Builds the whole try statement, not only this catch clause.
            return JavaTryBuilder.this.build();
        }
    }

    public class JavaFinallyBuilder extends AbstractBlockBuilder<JavaFinallyBuilder, JavaTry> {

        private JavaFinallyBuilder() {
        }

        /**
         * 构造 try catch finally 代码块
         * @return try 语句
         */
        @Override
        public JavaTry build() {
            // finally builder 无 block 不做繁琐的try 语义检查.
            return JavaTryBuilder.this.build();
        }
    }


}
