/*
 * A setter node that holds no data beyond a list of strings and a Long. Its two accept methods
 * pass the node to visitSwitchSetter, on either a setter visitor or a general node visitor, and
 * return that call's result.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.BaseSetterVisitor;

import java.util.List;

/**
 * Switch类组件组件属性字段表达式
*/
public class SwitchSetter implements BaseSetter
{
    private List<String> composedBy;

    private Long changedTime;

    public SwitchSetter()
    {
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
    public <T> T accept(BaseSetterVisitor<T> visitor)
    {
        return visitor.visitSwitchSetter(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor)
    {
        return visitor.visitSwitchSetter(this);
    }

}
