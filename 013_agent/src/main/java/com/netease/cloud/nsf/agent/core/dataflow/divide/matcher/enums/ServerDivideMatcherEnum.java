/*
 * Maps the divide match type names NAME_LIST, PARA_MOD and WEIGHT to their matcher classes, with
 * static lookups by name that scan every constant in turn.
 */
package com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.enums;

import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.DivideNameListMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.DivideParaModMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.divide.matcher.DivideWeightMatcher;

public class ServerDivideMatcherEnum {
    /**
     * 匹配类型
     */
    public enum MatchType {

        /**
         * 名称列表--根据名称进行匹配
         */
        NAME_LIST("NAME_LIST", DivideNameListMatcher.class),
        /**
         * 参数模数--计算参数模数进行匹配
         */
        PARA_MOD("PARA_MOD", DivideParaModMatcher.class),
        /**
         * 分流权重--直接按权重占比分配流量
         */
        WEIGHT("WEIGHT", DivideWeightMatcher.class);

        /**
         * This is the lookup key compared by the static methods. It equals the constant name here,
         * but lookups read this field, not name().
         */
        String name;
        Class clazz;

        MatchType(String name, Class clz) {
            this.name = name;
            this.clazz = clz;
        }

        /**
         * Returns the matcher class for an exact, case-sensitive name, or null when no constant
         * matches; a null argument also gives null.
         */
        public static Class getClassByName(String name) {
            for (MatchType type : MatchType.values()) {
                if (type.name.equals(name)) {
                    return type.clazz;
                }
            }
            return null;
        }

        public static boolean contains(String name) {
            for (MatchType type : MatchType.values()) {
                if (type.name.equals(name)) {
                    return true;
                }
            }
            return false;
        }
    }
}
