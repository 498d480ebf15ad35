package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatement;

/**
 * 表达式
 *
 * <p>
 *
 * <pre>
 *      表达式可以是常量, 标识符, 也可以是另外一个表达式的组合。
 *      例子: (x &gt; 0)
 *          包含两个表达式：
 * 		    - 常量表达式 0
 * 		    - 标识符表达式 x
 * 	    两个表达式被比较运算符 &gt; 结合。表达式通常情况产生一个值，但并不总是如此。有另外一种不返回值的表达式。
 * 	    例如 a = 1.所有的代码实际都是由表达式的语句组成的。
 * </pre>
 */
public abstract class JavaExpression extends JavaStatement {
}
