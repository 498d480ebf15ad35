/*
 * Models a union as a type constructor whose member types are kept in typeArguments, along with a
 * list of strings, an inferred flag and a Long. Its four accept overloads cover the type
 * constructor, type, node and pattern visitors. Each forwards to visitUnionType and returns the
 * visitor's result.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.TypeConstructorVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;

import java.util.List;

/**
 * 关联数据模型类型
*/
public class UnionType implements TypeConstructor
{
    /**
     * The setter stores the list reference as given, and the getter returns it, so edits on either
     * side show up in the node. Null and an empty list are both possible, and nothing here tells
     * them apart.
     */
    private List<Type> typeArguments;

    private List<String> composedBy;

    /**
     * A boxed Boolean; null when never set.
     */
    private Boolean inferred;

    private Long changedTime;

    public UnionType()
    {
    }

    @Override
    public List<Type> getTypeArguments()
    {
        return this.typeArguments;
    }

    public void setTypeArguments(List<Type> typeArguments)
    {
        this.typeArguments = typeArguments;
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
    public <T> T accept(TypeConstructorVisitor<T> visitor)
    {
        return visitor.visitUnionType(this);
    }

    @Override
    public <T> T accept(TypeVisitor<T> visitor)
    {
        return visitor.visitUnionType(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor)
    {
        return visitor.visitUnionType(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor)
    {
        return visitor.visitUnionType(this);
    }
}
