/*
 * Describes a slot node with a name, title, description, an empty-background choice from a fixed
 * set, an advanced flag, a Param of slot properties, and a list of strings and a Long. Every field
 * starts null and changes only through its setter, with no checks. Traversal goes through accept,
 * which calls visitSlot on the visitor and returns its result.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class Slot implements BaseNode
{
    private String name;

    private String title;

    private String description;

    /**
     * Null when unset; otherwise one of the five EmptyBackground constants.
     */
    private EmptyBackground emptyBackground;

    /**
     * A boxed Boolean, so it has three states: true, false and null when never set. Code that
     * unboxes it must check for null first.
     */
    private Boolean advanced;

    private Param slotProps;

    private List<String> composedBy;

    private Long changedTime;

    public Slot()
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

    public String getTitle()
    {
        return this.title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    public EmptyBackground getEmptyBackground()
    {
        return this.emptyBackground;
    }

    public void setEmptyBackground(EmptyBackground emptyBackground)
    {
        this.emptyBackground = emptyBackground;
    }

    public Boolean getAdvanced()
    {
        return this.advanced;
    }

    public void setAdvanced(Boolean advanced)
    {
        this.advanced = advanced;
    }

    public Param getSlotProps()
    {
        return this.slotProps;
    }

    public void setSlotProps(Param slotProps)
    {
        this.slotProps = slotProps;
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
        return visitor.visitSlot(this);
    }

    /**
     * Each constant carries a string, read through value(), that differs from the constant name.
     * For example, ADDANY gives "addAny" and DRAGENTITYHERE gives "dragEntityHere", so name() and
     * value() cannot be swapped.
     */
    public enum EmptyBackground implements Value<String>
    {
        ADDANY("addAny"),
        IMAGE("image"),
        ADDSUB("addSub"),
        ADDSUBLARGE("addSubLarge"),
        DRAGENTITYHERE("dragEntityHere");

        private String value;

        EmptyBackground(String value)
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
