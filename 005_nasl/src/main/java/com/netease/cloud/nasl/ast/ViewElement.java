/*
 * Represents one element of a view as a mutable bean, with its tag, static styling, slot placement
 * and binding lists. Elements nest through a children list of the same type, so a view forms a
 * tree of these nodes. Both accept methods send their visitor to a visitViewElement callback for
 * this node. Fields start null, and the setters store references as given, without copies or
 * checks, so a list passed in stays shared with the caller.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AnnotatableVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class ViewElement implements Annotatable {

    private String tag;

    private String refNamespace;

    private String name;

    private String staticClass;

    private String staticStyle;

    private String authDescription;

    /**
     * A plain string; this class does not check it against any slot that a component declares.
     */
    private String slotTarget;

    private String slotScope;

    private List<BindAttribute> bindAttrs;

    private List<BindEvent> bindEvents;

    private List<BindDirective> bindDirectives;

    /**
     * Unlike the other binding lists, this one holds bare strings rather than binding objects, so
     * each entry carries only a name.
     */
    private List<String> bindRoles;

    private List<BindStyle> bindStyles;

    /**
     * Child elements form the subtree under this element; a null list and an empty list are both
     * left as given.
     */
    private List<ViewElement> children;

    private List<String> composedBy;

    /**
     * Exposed through the Annotatable interface's getter, so annotation-aware code can reach it
     * without knowing the concrete type.
     */
    private List<ApplyAnnotation> applyAnnotations;

    /**
     * Boxed Long: it is null until set, so reading it as a primitive needs a null check first.
     */
    private Long changedTime;


    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getRefNamespace() {
        return refNamespace;
    }

    public void setRefNamespace(String refNamespace) {
        this.refNamespace = refNamespace;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getStaticClass() {
        return staticClass;
    }

    public void setStaticClass(String staticClass) {
        this.staticClass = staticClass;
    }

    public String getStaticStyle() {
        return staticStyle;
    }

    public void setStaticStyle(String staticStyle) {
        this.staticStyle = staticStyle;
    }

    public String getAuthDescription() {
        return authDescription;
    }

    public void setAuthDescription(String authDescription) {
        this.authDescription = authDescription;
    }

    public String getSlotTarget() {
        return slotTarget;
    }

    public void setSlotTarget(String slotTarget) {
        this.slotTarget = slotTarget;
    }

    public String getSlotScope() {
        return slotScope;
    }

    public void setSlotScope(String slotScope) {
        this.slotScope = slotScope;
    }

    public List<BindAttribute> getBindAttrs() {
        return bindAttrs;
    }

    public void setBindAttrs(List<BindAttribute> bindAttrs) {
        this.bindAttrs = bindAttrs;
    }

    public List<BindEvent> getBindEvents() {
        return bindEvents;
    }

    public void setBindEvents(List<BindEvent> bindEvents) {
        this.bindEvents = bindEvents;
    }

    public List<BindDirective> getBindDirectives() {
        return bindDirectives;
    }

    public void setBindDirectives(List<BindDirective> bindDirectives) {
        this.bindDirectives = bindDirectives;
    }

    public List<String> getBindRoles() {
        return bindRoles;
    }

    public void setBindRoles(List<String> bindRoles) {
        this.bindRoles = bindRoles;
    }

    public List<BindStyle> getBindStyles() {
        return bindStyles;
    }

    public void setBindStyles(List<BindStyle> bindStyles) {
        this.bindStyles = bindStyles;
    }

    public List<ViewElement> getChildren() {
        return children;
    }

    public void setChildren(List<ViewElement> children) {
        this.children = children;
    }


    @Override
    public List<String> getComposedBy() {
        return composedBy;
    }

    public void setComposedBy(List<String> composedBy) {
        this.composedBy = composedBy;
    }

    @Override
    public List<ApplyAnnotation> getApplyAnnotations() {
        return applyAnnotations;
    }

    public void setApplyAnnotations(List<ApplyAnnotation> applyAnnotations) {
        this.applyAnnotations = applyAnnotations;
    }

    @Override
    public Long getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(Long changedTime) {
        this.changedTime = changedTime;
    }

    /**
     * Routes annotation visitors to visitViewElement, the same callback name the general visitor
     * uses below.
     */
    @Override
    public <T> T accept(AnnotatableVisitor<T> visitor) {
        return visitor.visitViewElement(this);
    }

    /**
     * Routes a general node visitor to its element overload, and the visitor decides what T is.
     */
    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitViewElement(this);
    }
}
