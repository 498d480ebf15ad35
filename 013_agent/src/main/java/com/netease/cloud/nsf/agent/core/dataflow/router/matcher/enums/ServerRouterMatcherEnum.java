/*
 * Maps the text names of match types and list types in routing rules to a matcher class and to a
 * white or black list flag. MatchType pairs each name with an IServerRouterMatcher implementation,
 * so a caller can look up the class for a rule string. Type pairs each name with a boolean that is
 * true only for WHITE_LIST. Every lookup is a linear scan over values() that compares the stored
 * name with equals, so a null or unknown argument never matches.
 */
package com.netease.cloud.nsf.agent.core.dataflow.router.matcher.enums;

import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.IServerRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.impl.InstanceIdRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.impl.InstanceIpRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.impl.ServiceNameRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.impl.ServiceNameTagRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.impl.ServiceNameVersionRouterMatcher;
import com.netease.cloud.nsf.agent.core.dataflow.router.matcher.impl.TagRouterMatcher;

public interface ServerRouterMatcherEnum {
    enum MatchType {
        SERVICE_NAME_VERSION("SERVICE_NAME_VERSION", ServiceNameVersionRouterMatcher.class),
        INSTANCE_IP("INSTANCE_IP",InstanceIpRouterMatcher.class),
        INSTANCE_NAME("INSTANCE_NAME",InstanceIdRouterMatcher.class),
        SERVICE_NAME("SERVICE_NAME",ServiceNameRouterMatcher.class),
        TAG("TAG",TagRouterMatcher.class),
        SERVICE_NAME_TAG("SERVICE_NAME_TAG", ServiceNameTagRouterMatcher.class);

        String name;
        Class<IServerRouterMatcher> clazz;

         /**
          * Takes a raw Class so each constant can pass its concrete matcher class; INSTANCE_NAME
          * is bound to InstanceIdRouterMatcher.
          */
         MatchType(String name, Class clazz){
            this.name = name;
            this.clazz = clazz;
        }

        /**
         * Returns null when no constant has this name; for example, "INSTANCE_ID" gives null
         * because that constant is named INSTANCE_NAME.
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

    enum Type {
        WHITE_LIST("WHITE_LIST", true),
        BLACK_LIST("BLACK_LIST", false);

        String name;
        boolean flag;

        Type(String name, boolean flag){
            this.name = name;
            this.flag = flag;
        }
        public static boolean contains(String name) {
          for (Type type : Type.values()) {
            if (type.name.equals(name)) {
              return true;
            }
          }
          return false;
        }

        /**
         * An unknown name yields false, the same result as BLACK_LIST, so only contains can tell
         * an invalid name apart from a black list.
         */
        public static boolean getFlag(String name) {
          for (Type type : Type.values()) {
            if (type.name.equals(name)) {
              return type.flag;
            }
          }
          return false;
        }
    }
}
