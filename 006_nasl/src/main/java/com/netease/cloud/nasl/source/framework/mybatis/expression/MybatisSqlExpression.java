/*
 * Assembles MyBatis mapper SQL text piece by piece in one StringBuilder, adding a separator only
 * when the text so far does not already end in a space or newline. Each instance wrapper (<if>,
 * <foreach>, <trim>) works in three steps: it appends the opening tag, lets a callback append into
 * this same builder, then appends the closing tag, and that order is what keeps the tags nested.
 * The static choose, when and otherwise helpers instead fill a fresh expression and return it. The
 * test and testNotNull overloads turn sets of variable names into OGNL null checks, and when no
 * names are given they append the content with no condition around it.
 */
package com.netease.cloud.nasl.source.framework.mybatis.expression;

import com.netease.cloud.nasl.source.Source;
import com.netease.cloud.nasl.source.exception.JavaSourceBuildException;
import com.netease.cloud.nasl.source.lang.java.JavaSource;
import com.netease.cloud.nasl.source.lang.sql.SqlExpression;

import java.util.Collection;
import java.util.Collections;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.commons.lang3.StringUtils;

/**
* Mybatis的Sql表达式
*
*/
public class MybatisSqlExpression extends SqlExpression {

    /**
     * Holds all text appended so far; getSql returns it unchanged.
     */
    private StringBuilder sqlBuilder = new StringBuilder();

    /**
     * Separator placed before a new fragment when the builder's last character is neither a space
     * nor a newline; a single space by default.
     */
    private String hyper = " ";

    public MybatisSqlExpression(){}

    public MybatisSqlExpression(String sql){
        append(sql);
    }

    @Override
    public String getSql() {
        return sqlBuilder.toString();
    }

    /**
     * Changes the separator for later appends only; text already in the builder is not touched.
     */
    public MybatisSqlExpression hyper(String hyper){
        this.hyper = hyper;
        return this;
    }

    public MybatisSqlExpression append(String sql) {
        // Null or empty input is skipped, so it never adds a stray separator.
        if (StringUtils.isEmpty(sql)) {
            return this;
        }

        // Only the builder's last character is checked, not the first character of sql. For
        // example, "select *" followed by "from t" gives "select * from t", while a builder ending
        // in "\n" takes the next fragment with no separator.
        if (sqlBuilder.length() == 0) {
            sqlBuilder.append(sql);
        }else if(sqlBuilder.charAt(sqlBuilder.length()-1) == ' '
                || sqlBuilder.charAt(sqlBuilder.length()-1) == '\n'){
            sqlBuilder.append(sql);
        } else {
            sqlBuilder.append(hyper).append(sql);
        }

        return this;
    }

    /**
     * Only a JavaSource adds text, taken from getSourceCode(0); a Source of any other type is
     * ignored.
     */
    public MybatisSqlExpression append(Source source) {
        if(null == source){
            return this;
        }

        if(source instanceof JavaSource && StringUtils.isEmpty(((JavaSource)source).getSourceCode(0))){
            return this;
        }

        if(source instanceof JavaSource){
            append(((JavaSource)source).getSourceCode(0));
        }

        return this;
    }

    public MybatisSqlExpression appendAll(String... sqls){
        if(null == sqls || sqls.length == 0){
            return this;
        }

        for(String sql : sqls){
            append(sql);
        }
        return this;
    }

    public MybatisSqlExpression appendAll(Source... sources){
        if(null == sources || sources.length == 0){
            return this;
        }

        for(Source source : sources){
            append(source);
        }
        return this;
    }

    /**
     * Accepts a raw mix of String and Source elements in iteration order. Any other element type
     * throws JavaSourceBuildException after the earlier elements have already been appended.
     */
    public MybatisSqlExpression appendAll(Collection sources){
        if(null == sources || sources.size() == 0){
            return this;
        }

        for(Object source : sources){
            if(source instanceof String){
                append((String) source);
            }else if(source instanceof Source){
                append((Source) source);
            }else {
                throw new JavaSourceBuildException("不支持的source类型："+source.getClass());
            }
        }
        return this;
    }


    public MybatisSqlExpression test(String condition, String sql){
        return test(condition, self-> self.append(sql));
    }

    public MybatisSqlExpression test(String condition, Source codeSource){
        return test(condition, self-> self.append(codeSource));
    }

    /**
     * @param condition  e.g. a!=null
     */
    public MybatisSqlExpression test(String condition, Consumer<MybatisSqlExpression> function){
        // The condition goes into the test attribute verbatim, followed by a space.
        append("\n<if test=\"" + condition + " \">\n");
        // The callback writes into this builder, so its output lands between the opening and
        // closing tags.
        function.accept(this);
        append("\n</if>");
        return this;
    }

    /**
     * @param notNullVariableNames  指定非空的变量
     * @param nullVariableNames     指定空的变量
     * @param conditionConnector    条件连接词，只能为 "and" 和 "or"
     * @param sql                   sql
     */
    public MybatisSqlExpression test(Set<String> notNullVariableNames, Set<String> nullVariableNames, String conditionConnector, String sql){
        return test(notNullVariableNames, nullVariableNames, conditionConnector, self -> self.append(sql));
    }

    /**
     * @param notNullVariableNames  指定非空的变量
     * @param nullVariableNames     指定空的变量
     * @param conditionConnector    条件连接词，只能为 "and" 和 "or"
     * @param function              function
     */
    public MybatisSqlExpression test(Set<String> notNullVariableNames, Set<String> nullVariableNames, String conditionConnector, Consumer<MybatisSqlExpression> function){
        // When both sets are null or empty, no <if> is written and the callback runs
        // unconditionally.
        if((null != notNullVariableNames && notNullVariableNames.size()>0) || (null != nullVariableNames && nullVariableNames.size()>0)){
            // Replaces a null set with an empty one so the loops below simply run zero times.
            notNullVariableNames = null == notNullVariableNames ? Collections.emptySet() : notNullVariableNames;
            nullVariableNames = null == nullVariableNames ? Collections.emptySet() : nullVariableNames;

            StringBuilder conditionBuilder = new StringBuilder();

            // Local separator, distinct from the field: it is empty before the first term and is
            // the connector before every later term.
            String hyper = "";
            for(String variableName : notNullVariableNames){
                conditionBuilder.append(hyper);

                if("1".equals(variableName)){ // "1" 表示恒真条件
                    conditionBuilder.append("1==1");
                }else {
                    // A dotted name is checked at each level. For example, notNull {"a.b"}, null
                    // {"c"} and connector "and" give "(a!=null and a.b!=null) and c==null".
                    String[] flatVariableNames = flatVariableNames(variableName);
                    if(flatVariableNames.length == 1){
                        conditionBuilder.append(flatVariableNames[0]).append("!=null");
                    }else {
                        String innerHyper = "";
                        conditionBuilder.append("(");
                        for(String flatVariableName : flatVariableNames) {
                            conditionBuilder.append(innerHyper).append(flatVariableName).append("!=null");
                            innerHyper = " and ";
                        }
                        conditionBuilder.append(")");
                    }
                }

                // 非第一次添加
                hyper = " " + conditionConnector + " ";
            }

            // Null checks come after all not-null checks, joined by the same connector with no
            // grouping between the two sets. Order within each set follows the Set's iteration
            // order.
            for(String variableName : nullVariableNames){
                conditionBuilder.append(hyper);

                // For "a.b" this produces "( a==null and a.b==null )", with spaces inside the
                // parentheses, unlike the not-null branch.
                String[] flatVariableNames = flatVariableNames(variableName);
                if(flatVariableNames.length == 1){
                    conditionBuilder.append(flatVariableNames[0]).append("==null");
                }else {
                    String innerHyper = "";
                    conditionBuilder.append("( ");
                    for(String flatVariableName : flatVariableNames) {
                        conditionBuilder.append(innerHyper).append(flatVariableName).append("==null");
                        innerHyper = " and ";
                    }
                    conditionBuilder.append(" )");
                }

                // 非第一次添加
                hyper = " " + conditionConnector + " ";
            }

            return test(conditionBuilder.toString(), function);
        }

        function.accept(this);
        return this;
    }

    /**
     * 只传入 变量名 时，生成 `variableName!=null` 条件表达式
     */
    public MybatisSqlExpression testNotNull(Set<String> variableNames, String sql){
        // Defaults the connector to "and", so every listed variable must be non-null.
        return testNotNull(variableNames, "and", self->self.append(sql));
    }

    /**
     * 只传入 变量名 时，生成 `variableName!=null` 条件表达式
     */
    public MybatisSqlExpression testNotNull(Set<String> variableNames, Source codeSource){
        return testNotNull(variableNames, "and", self->self.append(codeSource));
    }

    /**
     * 只传入 变量名 时，生成 `variableName!=null` 条件表达式
     */
    public MybatisSqlExpression testNotNull(Set<String> variableNames, Consumer<MybatisSqlExpression> function){
        return testNotNull(variableNames, "and", function);
    }

    /**
     * 只传入 变量名 时，生成 `variableName!=null` 条件表达式
     */
    public MybatisSqlExpression testNotNull(Set<String> variableNames, String conditionConnector, Consumer<MybatisSqlExpression> function){
        // With a null or empty set, the content is appended without an <if> wrapper.
        if(null != variableNames && variableNames.size()>0){
            StringBuilder  conditionBuilder = generateTestNotNullCondition(variableNames, conditionConnector);
            return test(conditionBuilder.toString(), function);
        }else {
            function.accept(this);
            return this;
        }
    }

    /**
     * The result always begins with a space, because the first separator is " ". A dotted path
     * segment ending in ".size()" is compared with >0 instead of !=null. For example,
     * "list.size()" splits into [list, list.size()] and gives " ( list!=null and list.size()>0 )".
     * An empty set returns an empty builder.
     */
    public static StringBuilder generateTestNotNullCondition(Set<String> variableNames, String conditionConnector){
        StringBuilder conditionBuilder = new StringBuilder();
        String hyper = " ";
        for(String variableName : variableNames){
            if("1".equals(variableName)){ // "1" 表示恒真条件
                conditionBuilder.append(hyper).append("1==1");
            }else {
                conditionBuilder.append(hyper);
                String[] flatVariableNames = flatVariableNames(variableName);

                if(flatVariableNames.length == 1){
                    conditionBuilder.append(flatVariableNames[0]).append("!=null");
                }else {
                    String innerHyper = "";
                    conditionBuilder.append("( ");
                    for(String flatVariableName : flatVariableNames) {
                        if(flatVariableName.endsWith(".size()")){
                            conditionBuilder.append(innerHyper).append(flatVariableName).append(">0");
                        } else {
                            conditionBuilder.append(innerHyper).append(flatVariableName).append("!=null");
                        }
                        innerHyper = " and ";
                    }
                    conditionBuilder.append(" )");
                }
            }

            // 非第一次添加
            hyper = " " + conditionConnector + " ";
        }

        return conditionBuilder;
    }

    /**
     * Works on a new expression, not on this one. The callback's output is placed between the
     * choose tags, and the result still has to be appended by the caller.
     */
    public static MybatisSqlExpression choose(Consumer<MybatisSqlExpression> function){
        MybatisSqlExpression sqlExpression = new MybatisSqlExpression();
        sqlExpression.append("\n<choose>\n");
        function.accept(sqlExpression);
        sqlExpression.append("\n</choose>");
        return sqlExpression;
    }

    public static MybatisSqlExpression when(StringBuilder condition, Consumer<MybatisSqlExpression> function){
        MybatisSqlExpression sqlExpression = new MybatisSqlExpression();
        // The condition is inserted verbatim; "\n\t" indents the body that the callback appends.
        sqlExpression.append("\n<when test=\"" + condition + " \">\n\t");
        function.accept(sqlExpression);
        sqlExpression.append("\n</when>");
        return sqlExpression;
    }

    public static MybatisSqlExpression otherwise(Consumer<MybatisSqlExpression> function){
        MybatisSqlExpression sqlExpression = new MybatisSqlExpression();
        sqlExpression.append("\n<otherwise>\n\t");
        function.accept(sqlExpression);
        sqlExpression.append("\n</otherwise>");
        return sqlExpression;
    }

    public MybatisSqlExpression foreach(String variableName){
        // Defaults: item "item", index "index", separator ",", wrapped in parentheses, body
        // #{item}. For collection "ids" holding 1, 2 and 3, MyBatis renders "(1,2,3)", which suits
        // an IN list.
        return foreach(variableName, "item", "index", ",", "(", ")", "#{item}");
    }

    public MybatisSqlExpression foreach(String variableName, String sql){
        return foreach(variableName, "item", "index",",", "(", ")", sql);
    }

    public MybatisSqlExpression foreach(String variableName, String item, String index, String separator, String open, String close, String sql){
        return foreach(variableName, item, index, separator, open, close, self->self.append(sql));
    }

    public MybatisSqlExpression foreach(String variableName, String item, String index, String separator, String open, String close, Consumer<MybatisSqlExpression> consumer){
        // Every attribute value is inserted verbatim with no escaping.
        append("\n<foreach item=\"" +item+"\" index=\"" +index+"\" collection=\""+variableName+"\" open=\""+open+"\" separator=\""+separator+"\" close=\""+close+"\">\n");
        consumer.accept(this);
        append("\n</foreach>");
        return this;
    }

    public MybatisSqlExpression trim(String prefix, String suffix, String prefixOverrides, String suffixOverrides, String sql){
        return trim(prefix, suffix, prefixOverrides, suffixOverrides, self->self.append(sql));
    }

    public MybatisSqlExpression trim(String prefix, String suffix, String prefixOverrides, String suffixOverrides, Source codeSource){
        return trim(prefix, suffix, prefixOverrides, suffixOverrides, self->self.append(codeSource));
    }

    public MybatisSqlExpression trim(String prefix, String suffix, String prefixOverrides, String suffixOverrides, Consumer<MybatisSqlExpression> consumer){
        // An empty argument leaves its attribute out entirely. For example, prefix "where" with
        // prefixOverrides "and " gives <trim  prefix="where" prefixOverrides="and ">.
        String prefixStr = StringUtils.isEmpty(prefix) ? "" : " prefix=\"" +prefix+"\"";
        String suffixStr = StringUtils.isEmpty(suffix) ? "" : " suffix=\"" +suffix+"\"";
        String prefixOverridesStr = StringUtils.isEmpty(prefixOverrides) ? "" : " prefixOverrides=\"" +prefixOverrides+"\"";
        String suffixOverridesStr = StringUtils.isEmpty(suffixOverrides)? "" : " suffixOverrides=\"" +suffixOverrides+"\"";
        append("\n<trim " +prefixStr+suffixStr+prefixOverridesStr+suffixOverridesStr+">\n");
        consumer.accept(this);
        append("\n</trim>");
        return this;
    }


    /**
     * 将 a.b.c 拆分为逐级路径 [a, a.b, a.b.c]
     */
    private static String[] flatVariableNames(String variableName) {
        // StringUtils.split drops empty tokens, so "a..b" gives [a, b], and an empty name gives no
        // segments.
        String[] flatVariableNames = StringUtils.split(variableName, ".");
        for (int i = 1; i < flatVariableNames.length; i++) {
            // Each entry becomes the full path up to that level, e.g. [a, b, c] becomes [a, a.b,
            // a.b.c].
            flatVariableNames[i] = flatVariableNames[i - 1] + "." + flatVariableNames[i];
        }

        return flatVariableNames;
    }

}
