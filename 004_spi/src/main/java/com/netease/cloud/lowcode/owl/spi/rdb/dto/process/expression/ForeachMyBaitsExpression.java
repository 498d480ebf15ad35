/*
 * Expression for a MyBatis foreach element with collection, item and separator attributes; the
 * constructor fixes its type to foreach.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.process.expression;

import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description foreach标签
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class ForeachMyBaitsExpression extends MybatisExpression {

    private String collection;

    private String item;

    private String separator;

    public ForeachMyBaitsExpression() {
        super("foreach");
    }

    /**
     * Builds the opening tag by concatenation: collection list, item item and separator , give
     * <foreach collection="list" item="item" separator=",">, and an unset field prints as null.
     */
    public String getStartTag() {
        return "<foreach collection=\"" + collection + "\" item=\"" + item + "\" separator=\"" + separator + "\">";
    }

    public String getEndTag() {
        return "</foreach>";
    }
}
