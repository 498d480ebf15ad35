/*
 * Represents the list type constructor, storing its type arguments along with composedBy, inferred
 * and changedTime metadata. Its four accept overloads all call visitListType. So type-constructor,
 * type, pattern and base-node walkers each reach the same handler.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.TypeConstructorVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;

import java.util.List;

/**
 * Implements TypeConstructor; unlike IntegerType, it is not a primitive type.
 */
public class ListType implements TypeConstructor {
    /**
     * Stored and returned by reference, so changes made through the getter show on this node; the
     * class does not check how many arguments the list holds.
     */
    private List<Type> typeArguments;

    private List<String> composedBy;

    /**
     * Boxed Boolean that may be null, true or false.
     */
    private Boolean inferred;

    private Long changedTime;

    @Override
    public List<Type> getTypeArguments() {
        return typeArguments;
    }

    public void setTypeArguments(List<Type> typeArguments) {
        this.typeArguments = typeArguments;
    }

    @Override
    public List<String> getComposedBy() {
        return composedBy;
    }

    public void setComposedBy(List<String> composedBy) {
        this.composedBy = composedBy;
    }

    @Override
    public Boolean getInferred() {
        return inferred;
    }

    public void setInferred(Boolean inferred) {
        this.inferred = inferred;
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
        return visitor.visitListType(this);
    }

    @Override
    public <T> T accept(TypeVisitor<T> visitor) {
        return visitor.visitListType(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitListType(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitListType(this);
    }
}
