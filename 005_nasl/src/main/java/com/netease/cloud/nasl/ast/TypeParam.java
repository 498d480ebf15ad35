/*
 * Represents a type parameter as a Type node with a name, a separate display name, and a list of
 * strings, an inferred flag and a Long. Since Type extends Pattern, it also accepts pattern
 * visitors. Each of its three accept overloads passes it to visitTypeParam and returns the
 * visitor's result.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;

import java.util.List;

/**
 * 泛型参数
 */

public class TypeParam implements Type
{
    /**
     * The name and the display name are stored separately; nothing here derives one from the
     * other, so setting one leaves the other unchanged.
     */
    private String name;

    private String displayName;

    private List<String> composedBy;

    /**
     * A boxed Boolean that stays null until its setter runs.
     */
    private Boolean inferred;

    private Long changedTime;

    public TypeParam()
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

    public String getDisplayName()
    {
        return this.displayName;
    }

    public void setDisplayName(String displayName)
    {
        this.displayName = displayName;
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
    public Boolean getInferred()
    {
        return this.inferred;
    }

    public void setInferred(Boolean inferred)
    {
        this.inferred = inferred;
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
    public <T> T accept(TypeVisitor<T> visitor)
    {
        return visitor.visitTypeParam(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor)
    {
        return visitor.visitTypeParam(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor)
    {
        return visitor.visitTypeParam(this);
    }
}
