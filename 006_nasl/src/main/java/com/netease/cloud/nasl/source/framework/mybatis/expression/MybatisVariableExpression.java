/*
 * Renders a single MyBatis parameter reference, by default as #{name}, or as the bare name when
 * the prefix is empty. The Source constructor takes the name from a SqlSource's SQL, a
 * JavaSource's code, or by reading any other Source's stream; a null source leaves the name null.
 * getSql ignores the inherited builder.
 */
package com.netease.cloud.nasl.source.framework.mybatis.expression;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.JavaSource;
import com.netease.cloud.nasl.source.lang.sql.SqlSource;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

import org.apache.commons.lang3.StringUtils;
import org.springframework.util.StreamUtils;

/**
* Mybatis Sql中的变量表达式
*
*/
public class MybatisVariableExpression extends MybatisSqlExpression {

    private String variableName;

    /**
     * "#" gives a MyBatis bound parameter, while "$" gives direct text substitution.
     */
    private String prefix = "#";

    public MybatisVariableExpression(String variableName) {
        this.variableName = variableName;
    }

    public MybatisVariableExpression(Source variableNameSource) {
        if (variableNameSource instanceof SqlSource) {
            this.variableName = ((SqlSource) variableNameSource).getSql();
        } else if (variableNameSource instanceof JavaSource) {
            this.variableName = ((JavaSource) variableNameSource).getSourceCode(0);
        } else if (null != variableNameSource) {
            try (InputStream inputStream = variableNameSource.getSourceStream()) {
                // Reads the stream with the platform default charset, so the result can differ
                // between machines; an IOException is rethrown wrapped in
                // JavaSourceBuildException.
                this.variableName = StreamUtils.copyToString(inputStream, Charset.defaultCharset());
            } catch (IOException e) {
                throw new JavaSourceBuildException(e);
            }

        }
    }

    /**
     * prefix : "#"、"$"
     */
    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }

    public String getVariableName() {
        return variableName;
    }

    @Override
    public String getSql() {
        // A null or empty prefix yields the bare name; prefix "$" with name "id" yields "${id}".
        if (StringUtils.isEmpty(prefix)) {
            return variableName;
        }

        return prefix + "{" + variableName + "}";
    }
}
