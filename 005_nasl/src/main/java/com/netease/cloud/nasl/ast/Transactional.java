/*
 * Holds a transaction setting: an enabled flag, a propagation choice and an isolation choice, each
 * choice drawn from a fixed enum, plus a list of strings and a Long. The three settings are
 * independent, and nothing here links propagation or isolation to enabled. Code that reads the
 * node must decide what those values mean when enabled is false or null. accept dispatches to
 * visitTransactional.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

/**
 * 数据库事务配置节点。
*/
public class Transactional implements BaseNode
{
    /**
     * A boxed Boolean, so it can be null; unboxing it without a check throws NullPointerException.
     */
    private Boolean enabled;

    private Propagation propagation;

    private Isolation isolation;

    private List<String> composedBy;

    private Long changedTime;

    public Transactional()
    {
    }

    public Boolean getEnabled()
    {
        return this.enabled;
    }

    public void setEnabled(Boolean enabled)
    {
        this.enabled = enabled;
    }

    public Propagation getPropagation()
    {
        return this.propagation;
    }

    public void setPropagation(Propagation propagation)
    {
        this.propagation = propagation;
    }

    public Isolation getIsolation()
    {
        return this.isolation;
    }

    public void setIsolation(Isolation isolation)
    {
        this.isolation = isolation;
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
        return visitor.visitTransactional(this);
    }

    /**
     * Each constant's value is the same text as its name; for example, REQUIRES_NEW gives
     * "REQUIRES_NEW". Here value() and name() agree, unlike in Slot.EmptyBackground.
     */
    public enum Propagation implements Value<String>
    {
        NOT_SUPPORTED("NOT_SUPPORTED"),
        MANDATORY("MANDATORY"),
        SUPPORTS("SUPPORTS"),
        NEVER("NEVER"),
        REQUIRED("REQUIRED"),
        REQUIRES_NEW("REQUIRES_NEW");

        private String value;

        Propagation(String value)
        {
            this.value = value;
        }

        @Override
        public String value()
        {
            return this.value;
        }
    }

    /**
     * Values again match the constant names. DEFAULT is one of the five constants, while a null
     * field is a separate, sixth state.
     */
    public enum Isolation implements Value<String>
    {
        REPEATABLE_READ("REPEATABLE_READ"),
        READ_UNCOMMITTED("READ_UNCOMMITTED"),
        DEFAULT("DEFAULT"),
        READ_COMMITTED("READ_COMMITTED"),
        SERIALIZABLE("SERIALIZABLE");

        private String value;

        Isolation(String value)
        {
            this.value = value;
        }

        @Override
        public String value()
        {
            return this.value;
        }
    }

}
