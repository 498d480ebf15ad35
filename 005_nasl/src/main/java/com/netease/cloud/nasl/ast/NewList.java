/*
 * Builds a list value from an ordered list of item expressions, extending New. All four accept
 * overloads call visitNewList, so expression, logic-item, pattern and base-node walkers treat it
 * alike.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ExpressionVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.PatternVisitor;

import java.util.List;

public class NewList extends New {
    /**
     * Held by reference; a null or empty list is not rejected here.
     */
    private List<Expression> items;

    public List<Expression> getItems() {
        return items;
    }

    public void setItems(List<Expression> items) {
        this.items = items;
    }

    @Override
    public <T> T accept(ExpressionVisitor<T> visitor) {
        return visitor.visitNewList(this);
    }

    @Override
    public <T> T accept(LogicItemVisitor<T> visitor) {
        return visitor.visitNewList(this);
    }

    @Override
    public <T> T accept(BaseNodeVisitor<T> visitor) {
        return visitor.visitNewList(this);
    }

    @Override
    public <T> T accept(PatternVisitor<T> visitor) {
        return visitor.visitNewList(this);
    }
}
