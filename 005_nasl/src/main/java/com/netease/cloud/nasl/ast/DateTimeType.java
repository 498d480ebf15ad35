/*
 * Primitive date-time type node whose only fields are composedBy, inferred and changedTime. Its
 * four accept overloads route primitive-type, type, base-node and pattern visitors to
 * visitDateTimeType.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.PrimitiveTypeVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;

import java.util.List;

public class DateTimeType implements PrimitiveType {

    private List<String> composedBy;

    /**
     * Boxed, so null is distinct from false. getInferred satisfies PrimitiveType and returns the
     * stored value without a default.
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
     * The overload is chosen by the visitor's static type. All four overloads return whatever
     * visitDateTimeType yields.
     */
    @Override
    public <T> T accept(PrimitiveTypeVisitor<T> visitor) {
        return visitor.visitDateTimeType(this);
    }

    @Override
    public <T> T accept(TypeVisitor<T> visitor) {
        return visitor.visitDateTimeType(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitDateTimeType(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitDateTimeType(this);
    }

}
