/*
 * Type node with an inferred flag beside the shared list and time; it can be walked as a Type, as
 * a Pattern or as a BaseNode, and each accept overload calls visitFunctionType.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;

import java.util.List;

/**
 * Type node; every accept overload calls visitFunctionType.
 */
public class FunctionType implements Type {

    /**
     * Boxed Boolean: unset leaves it null, so a check like if (getInferred()) throws
     * NullPointerException until a value is set.
     */
    private Boolean inferred;

    private List<String> composedBy;

    private Long changedTime;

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

    /**
     * The result of type T is returned directly from the visitor.
     */
    @Override
    public <T> T accept(TypeVisitor<T> visitor) {
        return visitor.visitFunctionType(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitFunctionType(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitFunctionType(this);
    }
}
