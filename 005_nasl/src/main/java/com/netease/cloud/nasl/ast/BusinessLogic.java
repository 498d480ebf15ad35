/*
 * Models a logic unit that can be annotated. It holds the unit's signature, its variables, its
 * statement body and a separate playground list of logic items. The getters return the stored
 * lists as they are, so callers read and edit the node's own lists. Three accept overloads let
 * logic, annotatable and plain-node visitors each reach visitBusinessLogic. Every field is null
 * until its setter is called, so readers must handle an unset list as well as an empty one.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AnnotatableVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.LogicVisitor;

import java.util.List;

/**
 * Logic node: name, type parameters, parameters, returns, variables and body; every accept
 * overload calls visitBusinessLogic.
 */
public class BusinessLogic implements Logic {

    private String name;

    private String title;

    private String description;

    private List<TypeParam> typeParams;

    private List<Param> params;

    /**
     * A list, so a logic may hold more than one Return; both null and an empty list are possible.
     */
    private List<Return> returns;

    private List<Variable> variables;

    /**
     * Statement list of the logic body, separate from playground, which takes any LogicItem rather
     * than only statements.
     */
    private List<Statement> body;

    private List<LogicItem> playground;

    private List<ApplyAnnotation> applyAnnotations;

    private List<String> composedBy;

    private Long changedTime;

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    /**
     * Stores the caller's list by reference; no copy, order or duplicate check is made.
     */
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
     * Three overloads, one per visitor interface; all pass this object to visitBusinessLogic and
     * return its result unchanged.
     */
    @Override
    public <T> T accept(LogicVisitor<T> visitor) {
        return visitor.visitBusinessLogic(this);
    }

    @Override
    public <T> T accept(AnnotatableVisitor<T> visitor) {
        return visitor.visitBusinessLogic(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitBusinessLogic(this);
    }
}
