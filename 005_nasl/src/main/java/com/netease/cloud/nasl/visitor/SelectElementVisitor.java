/*
 * Visits the two kinds of select element in a query, a plain field or an aggregate, returning T.
 */
package com.netease.cloud.nasl.visitor;

import com.netease.cloud.nasl.ast.QueryAggregateExpression;
import com.netease.cloud.nasl.ast.QueryFieldExpression;

public interface SelectElementVisitor<T> {

    T visitQueryFieldExpression(QueryFieldExpression queryFieldExpression);

    T visitQueryAggregateExpression(QueryAggregateExpression queryAggregateExpression);

}
