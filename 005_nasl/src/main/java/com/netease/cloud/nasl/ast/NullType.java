/*
 * Represents the null type as a primitive type carrying composedBy, inferred and changedTime
 * metadata. Every accept overload calls visitNullType, covering primitive-type, type, pattern and
 * base-node visitors.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.PrimitiveTypeVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;

import java.util.List;

/**
 * Unlike IntegerType, it does not implement ValueType, so a ValueTypeVisitor cannot dispatch to
 * it.
 */
public class NullType implements PrimitiveType {
    private List<String> composedBy;

    /**
     * Boxed Boolean that may be null.
     */
    private Boolean inferred;

    private Long changedTime;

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
    public <T> T accept(PrimitiveTypeVisitor<T> visitor) {
        return visitor.visitNullType(this);
    }

    @Override
    public <T> T accept(TypeVisitor<T> visitor) {
        return visitor.visitNullType(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitNullType(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitNullType(this);
    }
}
