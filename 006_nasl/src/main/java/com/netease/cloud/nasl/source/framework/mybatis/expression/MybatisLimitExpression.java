/*
 * Adds no members, so it behaves exactly like an empty MybatisSqlExpression.
 */
package com.netease.cloud.nasl.source.framework.mybatis.expression;

public class MybatisLimitExpression extends MybatisSqlExpression{


}
