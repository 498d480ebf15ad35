/*
 * Models the integer type as a node that holds three nullable metadata fields and can be sent to
 * five visitor families. Each accept overload calls the same visitIntegerType method on the
 * visitor it receives. So a walker reaches this node in the same way whether it views it as a
 * value type, a primitive type, a general type, a pattern or a base node.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.PrimitiveTypeVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;
import com.netease.cloud.nasl.visitor.ValueTypeVisitor;

import java.util.List;

/**
 * Implements both ValueType and PrimitiveType, so visitors for either classification can dispatch
 * to it.
 */
public class IntegerType implements ValueType, PrimitiveType {
    private List<String> composedBy;

    /**
     * Boxed Boolean, so it may be null as well as true or false; unboxing it without a check
     * throws on null.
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
    public <T> T accept(ValueTypeVisitor<T> visitor) {
        return visitor.visitIntegerType(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitIntegerType(this);
    }

    @Override
    public <T> T accept(PrimitiveTypeVisitor<T> visitor) {
        return visitor.visitIntegerType(this);
    }

    @Override
    public <T> T accept(TypeVisitor<T> visitor) {
        return visitor.visitIntegerType(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitIntegerType(this);
    }


}
