/*
 * Collects comment lines and a single-versus-multiple flag into a JavaComment.
 */
package com.netease.cloud.nasl.source.lang.java.builder.source;

import com.kxindot.goblin.Objects;
import com.netease.cloud.nasl.source.common.SourceBuilder;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaComment;

import java.util.List;

public class JavaCommentBuilder implements SourceBuilder<JavaComment> {

    private boolean multiple;
    private List<String> comments;

    public JavaCommentBuilder multiple(boolean multiple) {
        this.multiple = multiple;
        return this;
    }

    /**
     * Null input is ignored; other values are stored as strings in the order they are added.
     */
    public JavaCommentBuilder comment(CharSequence comment) {
        if (Objects.isNull(comment)) {
            return this;
        }
        if (Objects.isNull(comments)) {
            comments = Objects.newArrayList();
        }
        comments.add(comment.toString());
        return this;
    }

    @Override
    public JavaComment build() {
        // If no comment was added, comments is still null and is passed on as null.
        JavaComment comment = new JavaComment();
        comment.setMultiple(multiple);
        comment.setComments(comments);
        return comment;
    }

}
