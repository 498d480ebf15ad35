/*
 * Binds the data-query translator to Java. Every visit method here returns a JavaExpression,
 * including the ones for type nodes, so a query's components, clauses, literals, operators and
 * type descriptions all map to expressions for a JavaApplication. getHostLanguage is final and
 * reports JAVA. Each visit method returns null and is marked @NodeAbstractMethod, and none of them
 * calls another. A subclass therefore has to override each node kind it expects to meet, because
 * any method left alone hands null to whoever asked for that sub-expression.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.AnonymousStructureType;
import com.netease.cloud.nasl.ast.BinaryExpression;
import com.netease.cloud.nasl.ast.BinaryType;
import com.netease.cloud.nasl.ast.BooleanLiteral;
import com.netease.cloud.nasl.ast.BooleanType;
import com.netease.cloud.nasl.ast.CallQueryComponent;
import com.netease.cloud.nasl.ast.DateTimeType;
import com.netease.cloud.nasl.ast.DateType;
import com.netease.cloud.nasl.ast.DecimalType;
import com.netease.cloud.nasl.ast.FunctionType;
import com.netease.cloud.nasl.ast.Identifier;
import com.netease.cloud.nasl.ast.IntegerType;
import com.netease.cloud.nasl.ast.ListType;
import com.netease.cloud.nasl.ast.MapType;
import com.netease.cloud.nasl.ast.MemberExpression;
import com.netease.cloud.nasl.ast.NullType;
import com.netease.cloud.nasl.ast.NumericLiteral;
import com.netease.cloud.nasl.ast.OqlQueryComponent;
import com.netease.cloud.nasl.ast.Paginate;
import com.netease.cloud.nasl.ast.QueryAggregateExpression;
import com.netease.cloud.nasl.ast.QueryFieldExpression;
import com.netease.cloud.nasl.ast.QueryFromExpression;
import com.netease.cloud.nasl.ast.QueryGroupByExpression;
import com.netease.cloud.nasl.ast.QueryJoinExpression;
import com.netease.cloud.nasl.ast.QueryLimitExpression;
import com.netease.cloud.nasl.ast.QueryOrderByExpression;
import com.netease.cloud.nasl.ast.QuerySelectExpression;
import com.netease.cloud.nasl.ast.ReferenceType;
import com.netease.cloud.nasl.ast.ReferenceTypeConstructor;
import com.netease.cloud.nasl.ast.SqlQueryComponent;
import com.netease.cloud.nasl.ast.StringLiteral;
import com.netease.cloud.nasl.ast.StringType;
import com.netease.cloud.nasl.ast.TimeType;
import com.netease.cloud.nasl.ast.TypeParam;
import com.netease.cloud.nasl.ast.UnaryExpression;
import com.netease.cloud.nasl.ast.UnionType;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.ReferenceBy;
import com.netease.cloud.nasl.translator.domain.Domain;
import com.netease.cloud.nasl.translator.domain.dataQuery.NaslDataQueryTranslator;

public abstract class NaslDataQueryJavaTranslator
        extends NaslDataQueryTranslator<JavaExpression, JavaApplication> {
    /**
     * Final, so a subclass cannot make a data-query translator report any language other than
     * JAVA.
     */
    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    @ReferenceBy(Domain.BASIC)
    @NodeAbstractMethod
    @Override
    public JavaExpression visitCallQueryComponent(CallQueryComponent node) {
        return null;
    }

    @ReferenceBy(Domain.BASIC)
    @NodeAbstractMethod
    @Override
    public JavaExpression visitSqlQueryComponent(SqlQueryComponent node) {
        return null;
    }

    @ReferenceBy(Domain.BASIC)
    @NodeAbstractMethod
    @Override
    public JavaExpression visitOqlQueryComponent(OqlQueryComponent node) {
        return null;
    }

    @ReferenceBy(Domain.BASIC)
    @NodeAbstractMethod
    @Override
    public JavaExpression visitPaginate(Paginate node) {
        return null;
    }

    /**
     * The clause methods (from, join, order by, group by, select, limit, field, aggregate) are
     * separate. Overriding one does not change what the others return.
     */
    @NodeAbstractMethod
    @Override
    public JavaExpression visitQueryFromExpression(QueryFromExpression node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitQueryJoinExpression(QueryJoinExpression node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitQueryOrderByExpression(QueryOrderByExpression node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitQueryGroupByExpression(QueryGroupByExpression node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitQuerySelectExpression(QuerySelectExpression node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitQueryLimitExpression(QueryLimitExpression node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitQueryFieldExpression(QueryFieldExpression node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitQueryAggregateExpression(QueryAggregateExpression node) {
        return null;
    }

    /**
     * Identifier, literal and operator nodes in queries come through this class's own methods, so
     * overriding them here changes only this translator's output.
     */
    @NodeAbstractMethod
    @Override
    public JavaExpression visitIdentifier(Identifier node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitBooleanLiteral(BooleanLiteral node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitStringLiteral(StringLiteral node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitNumericLiteral(NumericLiteral node) {
        return null;
    }

    /**
     * BinaryExpression and UnaryExpression are separate methods. A subclass that overrides only
     * one still gets null for the other operator form.
     */
    @NodeAbstractMethod
    @Override
    public JavaExpression visitBinaryExpression(BinaryExpression node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitUnaryExpression(UnaryExpression node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitMemberExpression(MemberExpression node) {
        return null;
    }

    /**
     * The type methods from here to the end also return a JavaExpression, not a separate type
     * object, so callers receive type descriptions in the same form as value expressions.
     */
    @NodeAbstractMethod
    @Override
    public JavaExpression visitIntegerType(IntegerType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitDecimalType(DecimalType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitStringType(StringType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitBooleanType(BooleanType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitNullType(NullType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitBinaryType(BinaryType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitDateType(DateType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitTimeType(TimeType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitDateTimeType(DateTimeType node) {
        return null;
    }

    /**
     * ReferenceType and ReferenceTypeConstructor are separate methods, and neither calls the
     * other.
     */
    @NodeAbstractMethod
    @Override
    public JavaExpression visitReferenceType(ReferenceType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitAnonymousStructureType(AnonymousStructureType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitReferenceTypeConstructor(ReferenceTypeConstructor node) {
        return null;
    }

    /**
     * ListType, MapType and UnionType are composite types, yet each returns null here without
     * visiting its element or member types. Any traversal of nested types belongs to the
     * overriding subclass.
     */
    @NodeAbstractMethod
    @Override
    public JavaExpression visitListType(ListType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitMapType(MapType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitUnionType(UnionType node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaExpression visitFunctionType(FunctionType node) {
        return null;
    }

    /**
     * TypeParam has its own method, separate from the concrete type methods above, and it also
     * returns null until a subclass overrides it.
     */
    @NodeAbstractMethod
    @Override
    public JavaExpression visitTypeParam(TypeParam node) {
        return null;
    }
}
