/*
 * Models a query expression as separate clause nodes: select, from, where, group by, having, order
 * by and limit, each stored in its own field with plain getters and setters. Besides the where and
 * having expressions, it keeps wherePlayground and havingPlayground lists, which are held apart
 * from the clause they sit next to. Four accept overloads route expression, logic item, base node
 * and pattern visitors to visitCallQueryComponent. It implements Expression only, so unlike the
 * call nodes it has no call or statement visitor entry. Every field may be null until set.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ExpressionVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;

import java.util.List;

public class CallQueryComponent implements Expression {

    private QuerySelectExpression select;

    private QueryFromExpression from;

    /**
     * A single Expression that may be null. Nothing here checks it against from or select.
     */
    private Expression where;

    /**
     * Kept separately from where. Setting one never changes the other, and the two may disagree.
     */
    private List<Expression> wherePlayground;

    /**
     * A list of grouping nodes, stored by reference in the order given. The class does not require
     * having to be null when this list is empty.
     */
    private List<QueryGroupByExpression> groupBy;

    private Expression having;

    private List<Expression> havingPlayground;

    /**
     * Order-by entries keep the order of the list passed to setOrderBy. The list is not copied, so
     * the caller's later edits show here.
     */
    private List<QueryOrderByExpression> orderBy;

    /**
     * A single limit node, or null when none is set. This class does not validate its contents.
     */
    private QueryLimitExpression limit;

    /**
     * A plain string that is not parsed or compared anywhere in this class.
     */
    private String ideVersion;

    private List<String> composedBy;

    private String description;

    private Point position;

    private Long changedTime;

    private Type type;

    private String title;

    private Boolean folded;

    private LogicItem.Breakpoint breakpoint;

    public QuerySelectExpression getSelect() {
        return select;
    }

    public void setSelect(QuerySelectExpression select) {
        this.select = select;
    }

    public QueryFromExpression getFrom() {
        return from;
    }

    public void setFrom(QueryFromExpression from) {
        this.from = from;
    }

    public Expression getWhere() {
        return where;
    }

    public void setWhere(Expression where) {
        this.where = where;
    }

    public List<Expression> getWherePlayground() {
        return wherePlayground;
    }

    public void setWherePlayground(List<Expression> wherePlayground) {
        this.wherePlayground = wherePlayground;
    }

    public List<QueryGroupByExpression> getGroupBy() {
        return groupBy;
    }

    public void setGroupBy(List<QueryGroupByExpression> groupBy) {
        this.groupBy = groupBy;
    }

    public Expression getHaving() {
        return having;
    }

    public void setHaving(Expression having) {
        this.having = having;
    }

    public List<Expression> getHavingPlayground() {
        return havingPlayground;
    }

    public void setHavingPlayground(List<Expression> havingPlayground) {
        this.havingPlayground = havingPlayground;
    }

    public List<QueryOrderByExpression> getOrderBy() {
        return orderBy;
    }

    public void setOrderBy(List<QueryOrderByExpression> orderBy) {
        this.orderBy = orderBy;
    }

    public QueryLimitExpression getLimit() {
        return limit;
    }

    public void setLimit(QueryLimitExpression limit) {
        this.limit = limit;
    }

    public String getIdeVersion() {
        return ideVersion;
    }

    public void setIdeVersion(String ideVersion) {
        this.ideVersion = ideVersion;
    }

    @Override
    public List<String> getComposedBy() {
        return composedBy;
    }

    public void setComposedBy(List<String> composedBy) {
        this.composedBy = composedBy;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public Point getPosition() {
        return position;
    }

    public void setPosition(Point position) {
        this.position = position;
    }

    @Override
    public Long getChangedTime() {
        return changedTime;
    }

    public void setChangedTime(Long changedTime) {
        this.changedTime = changedTime;
    }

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
    public Boolean getFolded() {
        return folded;
    }

    public void setFolded(Boolean folded) {
        this.folded = folded;
    }

    @Override
    public LogicItem.Breakpoint getBreakpoint() {
        return breakpoint;
    }

    public void setBreakpoint(LogicItem.Breakpoint breakpoint) {
        this.breakpoint = breakpoint;
    }

    /**
     * Each overload returns whatever visitCallQueryComponent yields for the visitor's static type.
     */
    @Override
    public <T> T accept(ExpressionVisitor<T> visitor) {
        return visitor.visitCallQueryComponent(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitCallQueryComponent(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitCallQueryComponent(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitCallQueryComponent(this);
    }

}
