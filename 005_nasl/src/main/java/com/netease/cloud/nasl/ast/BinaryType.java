/*
 * Models a primitive type node with no data of its own beyond composedBy, inferred and
 * changedTime. It overrides accept for primitive-type, type, base-node and pattern visitors, and
 * each of the four routes to visitBinaryType.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.PrimitiveTypeVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;

import java.util.List;

/**
 * binary类型
 */
public class BinaryType implements PrimitiveType {

    private List<String> composedBy;

    /**
     * This is a boxed Boolean exposed through the overriding getInferred, so null is a possible
     * third state alongside true and false.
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

    /**
     * Four overloads exist because the node can be reached through four visitor hierarchies. Each
     * one must call visitBinaryType so that every hierarchy sees this node as binary.
     */
    @Override
    public <T> T accept(PrimitiveTypeVisitor<T> visitor) {
        return visitor.visitBinaryType(this);
    }

    @Override
    public <T> T accept(TypeVisitor<T> visitor) {
        return visitor.visitBinaryType(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitBinaryType(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitBinaryType(this);
    }
}
