/*
 * Models a MyBatis #{} parameter placeholder and renders it as text from a variable name plus an
 * optional jdbcType or typeHandler.
 */
package com.netease.cloud.lowcode.owl.spi.rdb.dto.process.expression;

import com.netease.cloud.lowcode.owl.spi.rdb.utils.PluginUtils;
import lombok.Data;
import lombok.EqualsAndHashCode;

/**
 * @Description #{}表达式
 */
@Data
@EqualsAndHashCode(callSuper = false)
public class OctothorpeMyBaitsExpression extends MybatisExpression {

    /**
     * 变量引用
     */
    private String variableName;

    /**
     * jdbcType类型
     */
    private String jdbcType;

    /**
     * 类型处理器
     */
    private String typeHandler;

    public OctothorpeMyBaitsExpression() {
        // Passes "octothorpe" to the parent constructor as this expression's kind.
        super("octothorpe");
    }

    public OctothorpeMyBaitsExpression(String variableName, String jdbcType, String typeHandler) {
        this();
        this.variableName = variableName;
        this.jdbcType = jdbcType;
        this.typeHandler = typeHandler;
    }

    /**
     * 获取表达式字符串
     *
     * @return {@link String}
     */
    public String getOctothorpe() {
        StringBuilder sb = new StringBuilder("#{");
        sb.append(this.variableName);
        // jdbcType takes precedence, so the two are never both written; typeHandler is appended
        // only when PluginUtils.isEmpty reports jdbcType empty. Example: variableName "item.id"
        // with jdbcType "BIGINT" gives "#{item.id,jdbcType=BIGINT}", and with only typeHandler "H"
        // it gives "#{item.id,typeHandler=H}".
        if (!PluginUtils.isEmpty(this.jdbcType)) {
            sb.append(",jdbcType=").append(this.jdbcType);
        } else if (!PluginUtils.isEmpty(this.typeHandler)) {
            sb.append(",typeHandler=").append(this.typeHandler);
        }
        sb.append("}");

        return sb.toString();
    }
}
