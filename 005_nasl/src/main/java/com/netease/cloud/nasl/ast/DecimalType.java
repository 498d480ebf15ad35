/*
 * Primitive decimal type node holding only composedBy, inferred and changedTime. Its four accept
 * overloads send primitive-type, type, base-node and pattern visitors to visitDecimalType.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.PrimitiveTypeVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;

import java.util.List;

public class DecimalType implements PrimitiveType {
    private List<String> composedBy;

    /**
     * Boxed, so it can be null as well as true or false. No default is applied when it is read.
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
     * Every overload returns the visitor's visitDecimalType result directly, without changing this
     * node.
     */
    @Override
    public <T> T accept(PrimitiveTypeVisitor<T> visitor) {
        return visitor.visitDecimalType(this);
    }

    @Override
    public <T> T accept(TypeVisitor<T> visitor) {
        return visitor.visitDecimalType(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitDecimalType(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitDecimalType(this);
    }
}
