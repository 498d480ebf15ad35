/*
 * Specialises basic expression translation for Java, so each visit produces a JavaExpression for a
 * JavaApplication target. The boolean, string, numeric and null literal visits narrow their return
 * to JavaLiteral, so callers get a literal node back for those four. Every body here returns null
 * and is marked @NodeAbstractMethod, so a concrete subclass must override the visits for nodes its
 * input can hold. Unlike the data-query translator, no node kind is rejected by throwing here. The
 * host language is fixed to JAVA by a final override.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.Abort;
import com.netease.cloud.nasl.ast.AnonymousFunction;
import com.netease.cloud.nasl.ast.Argument;
import com.netease.cloud.nasl.ast.BinaryExpression;
import com.netease.cloud.nasl.ast.BooleanLiteral;
import com.netease.cloud.nasl.ast.DefaultValue;
import com.netease.cloud.nasl.ast.Identifier;
import com.netease.cloud.nasl.ast.MemberExpression;
import com.netease.cloud.nasl.ast.New;
import com.netease.cloud.nasl.ast.NewComposite;
import com.netease.cloud.nasl.ast.NewList;
import com.netease.cloud.nasl.ast.NewMap;
import com.netease.cloud.nasl.ast.NullLiteral;
import com.netease.cloud.nasl.ast.NumericLiteral;
import com.netease.cloud.nasl.ast.Param;
import com.netease.cloud.nasl.ast.StringInterpolation;
import com.netease.cloud.nasl.ast.StringLiteral;
import com.netease.cloud.nasl.ast.UnaryExpression;
import com.netease.cloud.nasl.ast.Unparsed;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaExpression;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaLiteral;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.domain.basic.NaslBasicExpressionTranslator;

public abstract class NaslBasicExpressionJavaTranslator
    extends NaslBasicExpressionTranslator<JavaExpression, JavaApplication> {

    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    /**
     * Narrowed to JavaLiteral, a covariant return that Java permits on an override.
     */
    @Override
    @NodeAbstractMethod
    public JavaLiteral visitBooleanLiteral(BooleanLiteral node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaLiteral visitStringLiteral(StringLiteral node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaLiteral visitNumericLiteral(NumericLiteral node) {
        return null;
    }

    /**
     * Null is handled as a literal here, whereas the data-query domain throws on it.
     */
    @Override
    @NodeAbstractMethod
    public JavaLiteral visitNullLiteral(NullLiteral node) {
        return null;
    }

    /**
     * Anonymous functions, abort and arguments are accepted in this domain and return null until
     * overridden.
     */
    @Override
    @NodeAbstractMethod
    public JavaExpression visitAnonymousFunction(AnonymousFunction node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaExpression visitAbort(Abort node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaExpression visitArgument(Argument node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaExpression visitIdentifier(Identifier node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaExpression visitStringInterpolation(StringInterpolation node) {
        return null;
    }

    /**
     * Binary, unary and member expressions each return a single JavaExpression built from the
     * node.
     */
    @Override
    @NodeAbstractMethod
    public JavaExpression visitBinaryExpression(BinaryExpression node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaExpression visitUnaryExpression(UnaryExpression node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaExpression visitMemberExpression(MemberExpression node) {
        return null;
    }

    /**
     * The construction visits return the general JavaExpression, not a literal.
     */
    @Override
    @NodeAbstractMethod
    public JavaExpression visitNew(New node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaExpression visitNewComposite(NewComposite node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaExpression visitNewList(NewList node) {
        return null;
    }

    @Override
    @NodeAbstractMethod
    public JavaExpression visitNewMap(NewMap node) {
        return null;
    }

    @NodeAbstractMethod
    public JavaExpression visitParam_2(Param node) {
        return null;
    }

    @NodeAbstractMethod
    public JavaExpression visitDefaultValue_2(DefaultValue node) {
        return null;
    }

    /**
     * Unparsed nodes are accepted here and return null unless overridden, while the data-query
     * translator throws on them.
     */
    @Override
    @NodeAbstractMethod
    public JavaExpression visitUnparsed(Unparsed node) {
        return null;
    }
}
