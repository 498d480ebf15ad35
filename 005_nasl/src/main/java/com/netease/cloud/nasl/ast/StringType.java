/*
 * Models the string type as a node that is both a value type and a primitive type. It keeps only a
 * list of strings, an inferred flag and a Long. The interfaces it implements call for five accept
 * overloads, one for each visitor family. Each overload calls visitStringType on the given visitor
 * and returns its result, so every family ends at the same method name.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.PrimitiveTypeVisitor;
import com.netease.cloud.nasl.visitor.TypeVisitor;
import com.netease.cloud.nasl.visitor.ValueTypeVisitor;

import java.util.List;

/**
 * 文本类型：文本或字符串。
 */

public class StringType implements ValueType, PrimitiveType
{
    private List<String> composedBy;

    /**
     * A boxed Boolean: null means the flag was never set, which is a different state from false.
     */
    private Boolean inferred;

    private Long changedTime;

    public StringType()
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
    public <T> T accept(ValueTypeVisitor<T> visitor)
    {
        return visitor.visitStringType(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor)
    {
        return visitor.visitStringType(this);
    }

    @Override
    public <T> T accept(PrimitiveTypeVisitor<T> visitor)
    {
        return visitor.visitStringType(this);
    }

    @Override
    public <T> T accept(TypeVisitor<T> visitor)
    {
        return visitor.visitStringType(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor)
    {
        return visitor.visitStringType(this);
    }
}
