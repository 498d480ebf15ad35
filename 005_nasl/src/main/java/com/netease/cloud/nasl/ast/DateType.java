/*
 * Primitive date type node that has the same three fields as the date-time node but dispatches to
 * visitDateType. Primitive-type, type, base-node and pattern visitors each have an accept
 * overload.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.PrimitiveTypeVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;

import java.util.List;

public class DateType implements PrimitiveType {

    private List<String> composedBy;

    /**
     * Nullable Boolean returned exactly as set. A caller that unboxes it has to handle null
     * itself.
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
     * Each overload calls visitDateType with this node, so adding a new visitor kind needs a
     * matching overload here.
     */
    @Override
    public <T> T accept(PrimitiveTypeVisitor<T> visitor) {
        return visitor.visitDateType(this);
    }

    @Override
    public <T> T accept(TypeVisitor<T> visitor) {
        return visitor.visitDateType(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitDateType(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitDateType(this);
    }

}
