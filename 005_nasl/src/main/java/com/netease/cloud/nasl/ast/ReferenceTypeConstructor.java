/*
 * Holds a type constructor's list of type arguments together with an inferred flag, composedBy
 * list and changedTime, all null until set. Four accept overloads serve type-constructor, type,
 * pattern and base-node visitors. Each calls visitReferenceTypeConstructor with this node and
 * returns its result, so the visitor decides whether to walk the arguments.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.TypeConstructorVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;

import java.util.List;

/**
 * Type constructor; its arguments are held in typeArguments; every accept overload calls
 * visitReferenceTypeConstructor.
 */
public class ReferenceTypeConstructor implements TypeConstructor {

    /**
     * Null and an empty list stay different states, since nothing here replaces a null with an
     * empty list.
     */
    private List<Type> typeArguments;

    private Boolean inferred;

    private List<String> composedBy;

    private Long changedTime;

    @Override
    public List<Type> getTypeArguments() {
        return typeArguments;
    }

    /**
     * Keeps the given list object, so adding or removing arguments through the caller's reference
     * changes this node.
     */
    public void setTypeArguments(List<Type> typeArguments) {
        this.typeArguments = typeArguments;
    }

    @Override
    public Boolean getInferred() {
        return inferred;
    }

    public void setInferred(Boolean inferred) {
        this.inferred = inferred;
    }

    @Override
    public List<String> getComposedBy() {
        return composedBy;
    }

    public void setComposedBy(List<String> composedBy) {
        this.composedBy = composedBy;
    }

    @Override
    public Long getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(Long changedTime) {
        this.changedTime = changedTime;
    }

    @Override
    public <T> T accept(TypeConstructorVisitor<T> visitor) {
        return visitor.visitReferenceTypeConstructor(this);
    }

    @Override
    public <T> T accept(TypeVisitor<T> visitor) {
        return visitor.visitReferenceTypeConstructor(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitReferenceTypeConstructor(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitReferenceTypeConstructor(this);
    }
}
