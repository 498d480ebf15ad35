/*
 * Renders a MyBatis select XML element: an opening tag naming the statement id and its result
 * mapping, any bind elements, then the SQL body held in a MybatisSqlExpression. The body is built
 * by appending text or Source fragments, with an optional hyper value passed to the expression
 * before each append.
 */
package com.netease.cloud.nasl.source.framework.mybatis.element;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.framework.mybatis.expression.MybatisSqlExpression;
import com.netease.cloud.nasl.source.lang.java.element.JavaType;
import com.netease.cloud.nasl.source.lang.sql.SqlExpression;

import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.CollectionUtils;

public class MybatisSelectElement extends SqlExpression implements MybatisElement {
    private String id;
    private String resultMap;
    private JavaType resultType;
    private List<MybatisBind> binds;
    private MybatisSqlExpression sqlExpression;
    private String hyper;

    public MybatisSelectElement(String id, String resultMap) {
        this.id = id;
        this.resultMap = resultMap;
    }

    public MybatisSelectElement(String id, JavaType resultType) {
        this.id = id;
        this.resultType = resultType;
    }

    /**
     * Copies the map's id and type now; both are set, but getSql writes only the resultMap
     * attribute when that id is non-empty.
     */
    public MybatisSelectElement(String id, MybatisResultMap resultMap) {
        this.id = id;
        this.resultMap = resultMap.getId();
        this.resultType = resultMap.getType();
    }

    public MybatisSelectElement(String id, MybatisResultMap resultMap, String sqlContent) {
        this.id = id;
        this.resultMap = resultMap.getId();
        this.resultType = resultMap.getType();
        this.sqlExpression = new MybatisSqlExpression(sqlContent);
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getContent() {
        return this.getSql();
    }

    public MybatisSqlExpression getSqlExpression() {
        return sqlExpression;
    }

    public void setSqlExpression(MybatisSqlExpression sqlExpression) {
        this.sqlExpression = sqlExpression;
    }

    /**
     * Null binds are ignored; the rest render in insertion order before the SQL body.
     */
    public MybatisSelectElement addBind(MybatisBind bind) {
        if (bind == null) {
            return this;
        }
        if (binds == null) {
            binds = new ArrayList<>();
        }
        binds.add(bind);
        return this;
    }

    public MybatisSelectElement appendSql(Source sqlSource) {
        if (null == this.sqlExpression) {
            this.sqlExpression = new MybatisSqlExpression();
        }

        // The expression returned by hyper(...) receives the fragment, so a stored hyper value
        // applies to every append made after it is set.
        if (null != this.hyper) {
            this.sqlExpression.hyper(hyper).append(sqlSource);
        } else {
            this.sqlExpression.append(sqlSource);
        }

        return this;
    }

    public MybatisSelectElement appendSql(String sql) {
        if (null == this.sqlExpression) {
            this.sqlExpression = new MybatisSqlExpression();
        }

        if (null != this.hyper) {
            this.sqlExpression.hyper(hyper).append(sql);
        } else {
            this.sqlExpression.append(sql);
        }

        return this;
    }

    /**
     * Only stored; it takes effect on the next appendSql call.
     */
    public MybatisSelectElement hyper(String hyper) {
        this.hyper = hyper;
        return this;
    }

    @Override
    public String getSql() {
        StringBuilder sb = new StringBuilder();
        sb.append("<select id=\"").append(this.id).append("\"");

        // A non-empty resultMap wins over resultType, and with neither the tag has no result
        // attribute; id find with map R opens as <select id="find" resultMap="R">.
        if (!StringUtils.isEmpty(resultMap)) {
            sb.append(" resultMap=\"").append(resultMap).append("\">");
        } else if (null != this.resultType) {
            sb.append(" resultType=\"").append(resultType.getFullName()).append("\">");
        } else {
            sb.append(">");
        }
        sb.append("\n");

        if (!CollectionUtils.isEmpty(this.binds)) {
            for (MybatisBind bind : binds) {
                sb.append(bind.getContent());
                sb.append("\n");
            }
        }

        // sqlExpression must come from the content constructor, setSqlExpression or an appendSql
        // call, otherwise this throws NullPointerException.
        sb.append(sqlExpression.getSql());
        sb.append("\n");
        sb.append("</select>");
        return sb.toString();
    }
}
