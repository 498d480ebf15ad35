/*
 * Carries a list of comment lines and a multiple flag, both set by setters and null or false until
 * then; the node is handed to JavaCodeBuilder.add for rendering.
 */
package com.netease.cloud.nasl.source.lang.java.element.expression;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;

import java.util.List;

public class JavaComment extends JavaExpression {
    private boolean multiple;
    private List<String> comments;

    public boolean isMultiple() {
        return multiple;
    }

    public List<String> getComments() {
        return comments;
    }

    public void setMultiple(boolean multiple) {
        this.multiple = multiple;
    }

    public void setComments(List<String> comments) {
        this.comments = comments;
    }

    @Override
    public void toJavaCode(JavaCodeBuilder builder, int indent) {
        builder.add(this, indent);
    }
}
