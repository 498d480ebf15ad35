/*
 * Builds a constructor call expression from a type, a strict-mode flag and constructor arguments
 * gathered in order. Strict mode starts on. Passing a Map, List or Set class to type turns it off,
 * and the explicit strictMod and nonStrictMod calls override it either way. build requires the
 * type and copies the flag and the built argument bracket into a JavaNewExpression.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaNewExpression;

import java.util.List;
import java.util.Map;
import java.util.Set;

public class JavaNewBuilder implements SourceBuilder<JavaNewExpression> {

    private JavaType type;

    /**
     * Once a collection type clears it, it stays off even if type is called again with another
     * class, until strictMod is called; call strictMod or nonStrictMod after type to force a
     * value.
     */
    private boolean strictMod = true;

    private JavaBracketBuilder bracketBuilder = new JavaBracketBuilder();

    /**
     * 构造类实例表达式使用的类, Map/List/Set 类型关闭严格模式
     * @param type 类型Clz
     * @return this
     */
    public JavaNewBuilder type(Class<?> type) {
        // Subtypes count too: ArrayList.class is assignable to List and so turns strict mode off.
        // A null class fails here with a NullPointerException.
        if (Map.class.isAssignableFrom(type)
                || List.class.isAssignableFrom(type)
                || Set.class.isAssignableFrom(type)) {
            strictMod = false;
        }
        return type(JavaType.create(type));
    }

    /**
     * Passing a JavaType directly leaves the strict flag unchanged.
     */
    public JavaNewBuilder type(JavaType type) {
        this.type = type;
        return this;
    }

    public JavaNewBuilder strictMod() {
        strictMod = true;
        return this;
    }

    public JavaNewBuilder nonStrictMod() {
        strictMod = false;
        return this;
    }

    /**
     * 添加构造函数参数
     * @param value 参数值
     * @return this
     */
    public JavaNewBuilder argument(JavaExpression value) {
        bracketBuilder.expression(value);
        return this;
    }

    /**
     * 构建 new JavaNewExpression
     * @return JavaNewExpression
     */
    @Override
    public JavaNewExpression build() {
        // The type is the only required part; arguments may be empty.
        Objects.requireNotNull(type, JavaSourceBuildException::new, "type == null");
        JavaNewExpression expression = new JavaNewExpression();
        expression.setType(type);
        expression.setStrictMod(strictMod);
        expression.setBracket(bracketBuilder.build());
        return expression;
    }

}
