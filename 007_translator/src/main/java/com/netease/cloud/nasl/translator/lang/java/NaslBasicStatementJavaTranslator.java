/*
 * Specialises statement translation for Java. Most visits narrow their result to JavaStatement,
 * while visitJavaLogic yields a whole JavaFile. A final override fixes the host language to JAVA.
 * Every body returns null and is marked @NodeAbstractMethod, so a concrete subclass must override
 * the visits for the statement nodes it meets.
 */
package com.netease.cloud.nasl.translator.lang.java;

import com.netease.cloud.nasl.ast.Assignment;
import com.netease.cloud.nasl.ast.BackendVariable;
import com.netease.cloud.nasl.ast.BatchAssignment;
import com.netease.cloud.nasl.ast.Block;
import com.netease.cloud.nasl.ast.Comment;
import com.netease.cloud.nasl.ast.Constant;
import com.netease.cloud.nasl.ast.End;
import com.netease.cloud.nasl.ast.ForEach;
import com.netease.cloud.nasl.ast.If;
import com.netease.cloud.nasl.ast.JavaLogic;
import com.netease.cloud.nasl.ast.Match;
import com.netease.cloud.nasl.ast.Return;
import com.netease.cloud.nasl.ast.Switch;
import com.netease.cloud.nasl.ast.Variable;
import com.netease.cloud.nasl.ast.While;
import com.netease.cloud.nasl.context.HostLanguage;
import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.application.JavaApplication;
import com.netease.cloud.nasl.source.lang.java.JavaFile;
import com.netease.cloud.nasl.source.lang.java.element.statement.JavaStatement;
import com.netease.cloud.nasl.translator.NodeAbstractMethod;
import com.netease.cloud.nasl.translator.domain.basic.NaslBasicStatementTranslator;

public abstract class NaslBasicStatementJavaTranslator
    extends NaslBasicStatementTranslator<Source, JavaApplication> {

    @Override
    public final HostLanguage getHostLanguage() {
        return HostLanguage.JAVA;
    }

    /**
     * Variable, backend variable and constant declarations are each typed to yield one
     * JavaStatement.
     */
    @NodeAbstractMethod
    @Override
    public JavaStatement visitVariable(Variable node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaStatement visitReturn(Return node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaStatement visitBackendVariable(BackendVariable node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaStatement visitConstant(Constant node) {
        return null;
    }

    /**
     * End also yields a JavaStatement; what it emits is left to the overriding subclass.
     */
    @NodeAbstractMethod
    @Override
    public JavaStatement visitEnd(End node) {
        return null;
    }

    /**
     * If, switch, for-each and while each return exactly one JavaStatement, so an override that
     * needs several statements has to return them combined into one.
     */
    @NodeAbstractMethod
    @Override
    public JavaStatement visitIf(If node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaStatement visitSwitch(Switch node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaStatement visitForEach(ForEach node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaStatement visitWhile(While node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaStatement visitAssignment(Assignment node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaStatement visitBatchAssignment(BatchAssignment node) {
        return null;
    }

    /**
     * Comments are visited as statements too, so they can be kept in the generated code.
     */
    @NodeAbstractMethod
    @Override
    public JavaStatement visitComment(Comment node) {
        return null;
    }

    @NodeAbstractMethod
    @Override
    public JavaStatement visitBlock(Block node) {
        return null;
    }

    /**
     * Returns a JavaFile rather than a statement, so a JavaLogic node yields a whole file.
     */
    @NodeAbstractMethod
    @Override
    public JavaFile visitJavaLogic(JavaLogic node) {
        return null;
    }

    /**
     * Match is accepted here as a statement, whereas the data-query domain throws on it.
     */
    @NodeAbstractMethod
    @Override
    public JavaStatement visitMatch(Match node) {
        return null;
    }
}
