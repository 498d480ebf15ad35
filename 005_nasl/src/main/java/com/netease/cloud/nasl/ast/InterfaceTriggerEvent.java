/*
 * Describes a trigger event tied to an AbstractInterface. It holds the interface, a callback type,
 * a name and the shared composedBy and changedTime metadata. Both accept overloads call
 * visitInterfaceTriggerEvent, so trigger-event and base-node walkers handle it alike.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.TriggerEventVisitor;

import java.util.List;

public class InterfaceTriggerEvent implements TriggerEvent {
    /**
     * The getter and setter pass the reference straight through; nothing checks that it has been
     * set.
     */
    private AbstractInterface inter;

    /**
     * Typed as Type and returned unchanged by getCallBackLogic.
     */
    private Type callBackLogic;

    private List<String> composedBy;

    private String name;

    private Long changedTime;

    public AbstractInterface getInter() {
        return inter;
    }

    public void setInter(AbstractInterface inter) {
        this.inter = inter;
    }

    @Override
    public Type getCallBackLogic() {
        return callBackLogic;
    }

    public void setCallBackLogic(Type callBackLogic) {
        this.callBackLogic = callBackLogic;
    }

    @Override
    public List<String> getComposedBy() {
        return composedBy;
    }

    public void setComposedBy(List<String> composedBy) {
        this.composedBy = composedBy;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public Long getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(Long changedTime) {
        this.changedTime = changedTime;
    }

    @Override
    public <T> T accept(TriggerEventVisitor<T> visitor) {
        return visitor.visitInterfaceTriggerEvent(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitInterfaceTriggerEvent(this);
    }
}
