/*
 * Declares a node type that carries a list of applied annotations and dispatches to an
 * AnnotatableVisitor.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AnnotatableVisitor;

import java.util.List;

public interface Annotatable extends BaseNode {
    List<ApplyAnnotation> getApplyAnnotations();

    <T> T accept(AnnotatableVisitor<T> visitor);
}
