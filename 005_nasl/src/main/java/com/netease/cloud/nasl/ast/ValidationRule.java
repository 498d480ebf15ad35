/*
 * Models a validation rule as a Call; the accept overloads required by the interfaces above it
 * make it visitable as an expression, statement, logic item, pattern and node. Besides the call
 * data (callee namespace and name, arguments, type arguments, type and position), it adds an
 * error-message expression. Every field is a plain mutable reference set only by its setter, with
 * no checks or defaults. All six accept overloads forward to visitValidationRule, so every visitor
 * family meets the rule at one method name.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.CallVisitor;
import com.netease.cloud.nasl.visitor.ExpressionVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;
import com.netease.cloud.nasl.visitor.StatementVisitor;

import java.util.List;

/**
 * 验证规则
*/
public class ValidationRule implements Call
{
    /**
     * An Expression rather than a String, so the message can itself be evaluated. It is the only
     * field whose getter overrides nothing from the interfaces.
     */
    private Expression errorMessage;

    private List<Type> typeArguments;

    private String description;

    /**
     * The callee name and calleeNamespace are kept as two separate strings; nothing here joins,
     * checks or defaults them.
     */
    private String calleeName;

    private String title;

    private Type type;

    /**
     * The getter returns this field as LogicItem.Breakpoint, so the field's type must stay
     * assignable to that type or the getter will not compile.
     */
    private Breakpoint breakpoint;

    /**
     * Like folded, a boxed Boolean that stays null until set.
     */
    private Boolean shortcut;

    private List<String> composedBy;

    private String calleeNamespace;

    /**
     * Held as given; null and an empty list are distinct states that the node does not normalise.
     */
    private List<Argument> arguments;

    private Point position;

    private Long changedTime;

    private Boolean folded;

    public ValidationRule()
    {
    }

    public Expression getErrorMessage()
    {
        return this.errorMessage;
    }

    public void setErrorMessage(Expression errorMessage)
    {
        this.errorMessage = errorMessage;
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
    public String getDescription()
    {
        return this.description;
    }

    public void setDescription(String description)
    {
        this.description = description;
    }

    @Override
    public String getCalleeName()
    {
        return this.calleeName;
    }

    public void setCalleeName(String calleeName)
    {
        this.calleeName = calleeName;
    }

    @Override
    public String getTitle()
    {
        return this.title;
    }

    public void setTitle(String title)
    {
        this.title = title;
    }

    @Override
    public Type getType()
    {
        return this.type;
    }

    public void setType(Type type)
    {
        this.type = type;
    }

    @Override
    public LogicItem.Breakpoint getBreakpoint()
    {
        return this.breakpoint;
    }

    public void setBreakpoint(Breakpoint breakpoint)
    {
        this.breakpoint = breakpoint;
    }

    @Override
    public Boolean getShortcut()
    {
        return this.shortcut;
    }

    public void setShortcut(Boolean shortcut)
    {
        this.shortcut = shortcut;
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
    public String getCalleeNamespace()
    {
        return this.calleeNamespace;
    }

    public void setCalleeNamespace(String calleeNamespace)
    {
        this.calleeNamespace = calleeNamespace;
    }

    @Override
    public List<Argument> getArguments()
    {
        return this.arguments;
    }

    public void setArguments(List<Argument> arguments)
    {
        this.arguments = arguments;
    }

    @Override
    public Point getPosition()
    {
        return this.position;
    }

    public void setPosition(Point position)
    {
        this.position = position;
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
    public Boolean getFolded()
    {
        return this.folded;
    }

    public void setFolded(Boolean folded)
    {
        this.folded = folded;
    }

    /**
     * Each overload serves one visitor family. All of them return whatever visitValidationRule on
     * that visitor returns, so both the result and any null come from the visitor.
     */
    @Override
    public <T> T accept(CallVisitor<T> visitor)
    {
        return visitor.visitValidationRule(this);
    }

    @Override
    public <T> T accept(StatementVisitor<T> visitor)
    {
        return visitor.visitValidationRule(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor)
    {
        return visitor.visitValidationRule(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor)
    {
        return visitor.visitValidationRule(this);
    }

    @Override
    public <T> T accept(ExpressionVisitor<T> visitor)
    {
        return visitor.visitValidationRule(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor)
    {
        return visitor.visitValidationRule(this);
    }

}
