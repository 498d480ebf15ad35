/*
 * Describes a trigger event by its name and callBackLogic, plus composedBy and changedTime, all
 * plain fields that read null until set. TriggerEventVisitor and BaseNodeVisitor callers each
 * reach visitMsgTriggerEvent through their own accept overload and receive its result.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.TriggerEventVisitor;

import java.util.List;

/**
 * Trigger event; every accept overload calls visitMsgTriggerEvent.
 */
public class MsgTriggerEvent implements TriggerEvent {

    private String name;

    /**
     * The callback is held as a Type node, and nothing here checks that it is set.
     */
    private Type callBackLogic;

    private List<String> composedBy;

    private Long changedTime;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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
    public Long getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(Long changedTime) {
        this.changedTime = changedTime;
    }

    @Override
    public <T> T accept(TriggerEventVisitor<T> visitor) {
        return visitor.visitMsgTriggerEvent(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitMsgTriggerEvent(this);
    }
}
