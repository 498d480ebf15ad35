/*
 * Holds the caller-side trigger: its name, the namespace and name of a possible callee, an
 * Identifier for callback logic, and a list of strings and a Long. Every field is a plain mutable
 * reference with no checks. accept sends the node to visitTriggerLauncher.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

/**
 * 异步调用中调用端的触发器，类似软件里面运行按钮
 */
public class TriggerLauncher implements BaseNode
{
    private String name;

    //有可能会被调到的namespace
    private String calleeNamespace;

    //有可能会被调到的方法名称
    private String calleeName;

    /**
     * Typed as Identifier, whereas TriggerEvent.getCallBackLogic returns a Type. This class does
     * not implement TriggerEvent, so the two are not interchangeable.
     */
    private Identifier callBackLogic;

    private List<String> composedBy;

    private Long changedTime;


    public TriggerLauncher()
    {
    }

    public String getName()
    {
        return this.name;
    }

    public void setName(String name)
    {
        this.name = name;
    }

    public String getCalleeNamespace()
    {
        return this.calleeNamespace;
    }

    public void setCalleeNamespace(String calleeNamespace)
    {
        this.calleeNamespace = calleeNamespace;
    }

    public String getCalleeName()
    {
        return this.calleeName;
    }

    public void setCalleeName(String calleeName)
    {
        this.calleeName = calleeName;
    }

    public Identifier getCallBackLogic()
    {
        return this.callBackLogic;
    }

    public void setCallBackLogic(Identifier callBackLogic)
    {
        this.callBackLogic = callBackLogic;
    }

    @Override
    public List<String> getComposedBy()
    {
        return this.composedBy;
    }

    public void setComposedBy(List<String> composedBy)
    {
        this.composedBy = composedBy;
    }

    @Override
    public Long getChangedTime()
    {
        return this.changedTime;
    }

    public void setChangedTime(Long changedTime)
    {
        this.changedTime = changedTime;
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor)
    {
        return visitor.visitTriggerLauncher(this);
    }
}
