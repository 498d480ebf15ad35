/*
 * Setter node with only the shared list and time; as a BaseSetter it can go to a BaseSetterVisitor
 * or a BaseNodeVisitor, and both accept overloads call visitEnumSelectSetter.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.BaseSetterVisitor;

import java.util.List;

/**
 * Setter of a component property; every accept overload calls visitEnumSelectSetter.
 */
public class EnumSelectSetter implements BaseSetter {

    private List<String> composedBy;

    private Long changedTime;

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
     * The overload used is fixed at compile time by the visitor's declared type; the result of
     * type T is returned as the visitor gives it.
     */
    @Override
    public <T> T accept(BaseSetterVisitor<T> visitor) {
        return visitor.visitEnumSelectSetter(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitEnumSelectSetter(this);
    }
}
