/*
 * Wraps a select call and its matching count call in one expression, along with the queried type.
 * The object itself acts as the select call, so code that treats it as a plain invoke expression
 * sees the select call. Code that knows this type can also reach the count call and the query
 * type.
 */
package com.netease.cloud.nasl.source.framework.mybatis;

import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaInvokeExpression;

/**
 * 查询方法的调用表达式
 * <br>
 *  其中封装了 Select 和count 两种方式的调用语句
 */
public class DataQueryInvokeExpression extends JavaInvokeExpression {
    private JavaInvokeExpression selectInvokeExpression;
    private JavaInvokeExpression countInvokeExpression;
    private JavaType queryType;

    public DataQueryInvokeExpression(JavaInvokeExpression selectInvokeExpression
            , JavaInvokeExpression countInvokeExpression, JavaType queryType) {
        // Takes its left and right parts from the select call, so the select call must be non-null
        // or construction throws.
        super(selectInvokeExpression.getLeft(), selectInvokeExpression.getRight());
        this.selectInvokeExpression = selectInvokeExpression;
        this.countInvokeExpression = countInvokeExpression;
        this.queryType = queryType;
    }

    public JavaInvokeExpression getSelectInvokeExpression() {
        return this.selectInvokeExpression;
    }

    public JavaInvokeExpression getCountInvokeExpression() {
        return this.countInvokeExpression;
    }

    public JavaType getQueryType() {
        return this.queryType;
    }
}
