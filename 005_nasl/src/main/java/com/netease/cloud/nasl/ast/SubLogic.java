/*
 * Holds a nested logic as a mutable bean. It keeps node metadata such as type, title, position and
 * breakpoint, plus the parts of a logic: name, type parameters, parameters, returns, variables, a
 * statement body, a playground of logic items and applied annotations. Every field has a plain
 * getter and setter that stores and returns the value as given, with no checks and no copying of
 * lists. It implements Condition, Expression and Logic together, so it fits wherever any of these
 * is expected. All seven accept overloads call visitSubLogic with this object and return the
 * visitor's result.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AnnotatableVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ConditionVisitor;
import com.netease.cloud.nasl.visitor.ExpressionVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.LogicVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;

import java.util.List;

/**
 * Usable as a condition, an expression and a logic; every accept overload calls visitSubLogic.
 */
public class SubLogic implements Condition, Expression, Logic {

    /**
     * Declared through the expression side of the class, and null until setType is called.
     */
    private Type type;

    private String title;

    private String description;

    private Boolean folded;

    private Point position;

    private LogicItem.Breakpoint breakpoint;

    private String name;

    /**
     * This list and the other lists below are null until set, so callers that iterate them must
     * check for null first.
     */
    private List<TypeParam> typeParams;

    private List<Param> params;

    private List<Return> returns;

    private List<Variable> variables;

    /**
     * The list keeps the order it was given; nothing here sorts or validates the statements.
     */
    private List<Statement> body;

    /**
     * Typed as LogicItem rather than Statement, so expressions as well as statements fit in it; it
     * is a separate list from body.
     */
    private List<LogicItem> playground;

    private List<ApplyAnnotation> applyAnnotations;

    private List<String> composedBy;

    private Long changedTime;

    @Override
    public Type getType() {
        return type;
    }

    public void setType(Type type) {
        this.type = type;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Boolean getFolded() {
        return folded;
    }

    public void setFolded(Boolean folded) {
        this.folded = folded;
    }

    @Override
    public Point getPosition() {
        return position;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    @Override
    public LogicItem.Breakpoint getBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(LogicItem.Breakpoint breakpoint) {
        this.breakpoint = breakpoint;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public List<TypeParam> getTypeParams() {
        return typeParams;
    }

    public void setTypeParams(List<TypeParam> typeParams) {
        this.typeParams = typeParams;
    }

    @Override
    public List<Param> getParams() {
        return params;
    }

    public void setParams(List<Param> params) {
        this.params = params;
    }

    @Override
    public List<Return> getReturns() {
        return returns;
    }

    public void setReturns(List<Return> returns) {
        this.returns = returns;
    }

    @Override
    public List<Variable> getVariables() {
        return variables;
    }

    public void setVariables(List<Variable> variables) {
        this.variables = variables;
    }

    @Override
    public List<Statement> getBody() {
        return body;
    }

    public void setBody(List<Statement> body) {
        this.body = body;
    }

    @Override
    public List<LogicItem> getPlayground() {
        return playground;
    }

    public void setPlayground(List<LogicItem> playground) {
        this.playground = playground;
    }

    @Override
    public List<ApplyAnnotation> getApplyAnnotations() {
        return applyAnnotations;
    }

    public void setApplyAnnotations(List<ApplyAnnotation> applyAnnotations) {
        this.applyAnnotations = applyAnnotations;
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

    /**
     * Seven overloads exist because the class sits under several visitor families. The compiler
     * picks one from the visitor's static type, and every one ends in the same visitSubLogic call.
     */
    @Override
    public <T> T accept(ConditionVisitor<T> visitor) {
        return visitor.visitSubLogic(this);
    }

    @Override
    public <T> T accept(ExpressionVisitor<T> visitor) {
        return visitor.visitSubLogic(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitSubLogic(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitSubLogic(this);
    }

    @Override
    public <T> T accept(LogicVisitor<T> visitor) {
        return visitor.visitSubLogic(this);
    }

    /**
     * Reached when the visitor's static type is AnnotatableVisitor. SubLogic is the only class
     * here with applyAnnotations and this overload.
     */
    @Override
    public <T> T accept(AnnotatableVisitor<T> visitor) {
        return visitor.visitSubLogic(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitSubLogic(this);
    }
}
