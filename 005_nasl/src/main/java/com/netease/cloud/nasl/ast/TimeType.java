/*
 * Models the time type as a primitive type node with the same three fields as StringType: a list
 * of strings, an inferred flag and a Long. It implements PrimitiveType only and defines no accept
 * for a ValueTypeVisitor. Each of its four accept overloads forwards to visitTimeType and returns
 * the visitor's result.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.PrimitiveTypeVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;

import java.util.List;

/**
 * 时间类型：发生的时刻。
 */

public class TimeType implements PrimitiveType
{
    private List<String> composedBy;

    /**
     * Null until set; code that reads it must tell an unset flag apart from false.
     */
    private Boolean inferred;

    private Long changedTime;

    public TimeType()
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
    public <T> T accept(PrimitiveTypeVisitor<T> visitor)
    {
        return visitor.visitTimeType(this);
    }

    @Override
    public <T> T accept(TypeVisitor<T> visitor)
    {
        return visitor.visitTimeType(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor)
    {
        return visitor.visitTimeType(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor)
    {
        return visitor.visitTimeType(this);
    }
}
