/*
 * Holds the metadata of one view component as a mutable bean, and lets two kinds of visitor
 * dispatch on it. Every field starts as null and changes only through its own setter. Nothing here
 * checks a value or derives one field from another, so fields such as name and kebabName, or props
 * and readableProps, agree only if whoever fills them makes them agree. Lists are stored and
 * returned by reference, so editing a returned list edits this node.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.AbstractViewComponentVisitor;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class ViewComponentDeclaration implements BaseNode, AbstractViewComponent {

    private String name;

    private String kebabName;

    private String title;

    private String group;

    private String icon;

    private String description;

    private String tsTypeParams;

    private List<PropDeclaration> props;

    private List<PropDeclaration> readableProps;

    private List<EventDeclaration> events;

    private List<SlotDeclaration> slots;

    private List<LogicDeclaration> methods;

    /**
     * Nested declarations of this same type, which makes declarations a tree; nothing here tells a
     * null list apart from an empty one.
     */
    private List<ViewComponentDeclaration> children;

    private List<ViewBlockWithImage> blocks;

    private List<ThemeVariable> themeVariables;

    /**
     * Typed as Object, so this class enforces no structure; a reader must cast it to whatever
     * shape the producer stored.
     */
    private Object i18nMap;

    private List<String> composedBy;

    /**
     * Boxed Long, so it is null until set, and unboxing it without a check throws
     * NullPointerException.
     */
    private Long changedTime;


    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getKebabName() {
        return kebabName;
    }

    public void setKebabName(String kebabName) {
        this.kebabName = kebabName;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGroup() {
        return group;
    }

    public void setGroup(String group) {
        this.group = group;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTsTypeParams() {
        return tsTypeParams;
    }

    public void setTsTypeParams(String tsTypeParams) {
        this.tsTypeParams = tsTypeParams;
    }

    public List<PropDeclaration> getProps() {
        return props;
    }

    public void setProps(List<PropDeclaration> props) {
        this.props = props;
    }

    public List<PropDeclaration> getReadableProps() {
        return readableProps;
    }

    public void setReadableProps(List<PropDeclaration> readableProps) {
        this.readableProps = readableProps;
    }

    public List<EventDeclaration> getEvents() {
        return events;
    }

    public void setEvents(List<EventDeclaration> events) {
        this.events = events;
    }

    public List<SlotDeclaration> getSlots() {
        return slots;
    }

    public void setSlots(List<SlotDeclaration> slots) {
        this.slots = slots;
    }

    public List<LogicDeclaration> getMethods() {
        return methods;
    }

    public void setMethods(List<LogicDeclaration> methods) {
        this.methods = methods;
    }

    public List<ViewComponentDeclaration> getChildren() {
        return children;
    }

    public void setChildren(List<ViewComponentDeclaration> children) {
        this.children = children;
    }

    public List<ViewBlockWithImage> getBlocks() {
        return blocks;
    }

    public void setBlocks(List<ViewBlockWithImage> blocks) {
        this.blocks = blocks;
    }

    public List<ThemeVariable> getThemeVariables() {
        return themeVariables;
    }

    public void setThemeVariables(List<ThemeVariable> themeVariables) {
        this.themeVariables = themeVariables;
    }

    public Object getI18nMap() {
        return i18nMap;
    }

    public void setI18nMap(Object i18nMap) {
        this.i18nMap = i18nMap;
    }

    /**
     * Required by the interface this class implements, so callers that see the node only through
     * that interface can still read this list.
     */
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
     * Double dispatch: the visitor's visitViewComponentDeclaration overload is chosen from this
     * class's static type, and T is whatever that visitor returns.
     */
    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitViewComponentDeclaration(this);
    }

    /**
     * Same callback name for the narrower component visitor, so one node can be handled as a
     * general node or as a view component without casts.
     */
    @Override
    public <T> T accept(AbstractViewComponentVisitor<T> visitor) {
        return visitor.visitViewComponentDeclaration(this);
    }
}
