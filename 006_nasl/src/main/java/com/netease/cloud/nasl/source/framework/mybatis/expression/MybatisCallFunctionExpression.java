/*
 * Renders a MyBatis `${...}` expression that calls a static method in OGNL's `@Class@method(args)`
 * form, passing the stored variable names as comma-joined arguments. The text is built only from
 * the three fields, so anything appended through the inherited builder is not part of the output.
 */
package com.netease.cloud.nasl.source.framework.mybatis.expression;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class MybatisCallFunctionExpression  extends  MybatisSqlExpression{
    private String functionClass;

    private String functionName;

    private List<String> variableNames;

    public MybatisCallFunctionExpression(String functionClass, String functionName, String... variableNames){
        this.functionClass = functionClass;
        this.functionName = functionName;
        // Copies the arguments into a new ArrayList so the list returned by getVariableNames can
        // grow; with no names given, getSql renders empty parentheses.
        this.variableNames = new ArrayList<>();
        this.variableNames.addAll(Arrays.asList(variableNames));
    }

    public List<String> getVariableNames() {
        return variableNames;
    }

    @Override
    public String getSql() {
        // ${@FunctionClass@functionName(v1,v2)}
        return String.format("${@%s@%s(%s)}", functionClass, functionName, StringUtils.join(variableNames, ","));
    }
}
