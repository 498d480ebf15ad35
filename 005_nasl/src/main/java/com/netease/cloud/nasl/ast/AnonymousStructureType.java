/*
 * Models a type node for an unnamed structure, described only by its list of properties. It holds
 * plain mutable state that is filled in through setters. It dispatches itself to type, base-node
 * and pattern visitors, and each of the three calls visitAnonymousStructureType.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;

import java.util.List;

public class AnonymousStructureType implements Type {

    /**
     * This is null until it is set. The getter returns this same list, so changes made through it
     * alter the node.
     */
    private List<StructureProperty> properties;

    private List<String> composedBy;

    /**
     * This is a boxed Boolean, so it can be null as well as true or false, and it must be checked
     * before it is unboxed.
     */
    private Boolean inferred;

    private Long changedTime;

    public List<StructureProperty> getProperties() {
        return properties;
    }

    public void setProperties(List<StructureProperty> properties) {
        this.properties = properties;
    }

    public List<String> getComposedBy() {
        return composedBy;
    }

    public void setComposedBy(List<String> composedBy) {
        this.composedBy = composedBy;
    }

    public Boolean getInferred() {
        return inferred;
    }

    public void setInferred(Boolean inferred) {
        this.inferred = inferred;
    }

    public Long getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(Long changedTime) {
        this.changedTime = changedTime;
    }

    @Override
    public <T> T accept(TypeVisitor<T> visitor) {
        return visitor.visitAnonymousStructureType(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitAnonymousStructureType(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitAnonymousStructureType(this);
    }
}
