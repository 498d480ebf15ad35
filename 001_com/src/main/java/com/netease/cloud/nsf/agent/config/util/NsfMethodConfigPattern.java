/*
 * Holds an ordered list of JavaMethodPatternItem entries and searches it so that the first match
 * wins. classNameMatch turns a slash-separated class name into dotted form and returns the first
 * item whose classMatch accepts it. getPatternConfig keeps scanning past class matches until an
 * item also returns a non-null method config.
 */
package com.netease.cloud.nsf.agent.config.util;

import java.util.List;

import javassist.CtMethod;

public class NsfMethodConfigPattern {
    private List<JavaMethodPatternItem> patternItemList;

    public NsfMethodConfigPattern(List<JavaMethodPatternItem> patternItemList) {
        this.patternItemList = patternItemList;
    }

    public List<JavaMethodPatternItem> getPatternItemList() {
        return patternItemList;
    }

    public void setPatternItemList(List<JavaMethodPatternItem> patternItemList) {
        this.patternItemList = patternItemList;
    }

    public JavaMethodPatternItem classNameMatch(String className) {
        // 类名格式为com/example/xxx，需要替换"/"为"."
        className = className.replaceAll("/",".");
        // The list must be non-null. An empty list yields null, as does a list where no item
        // matches.
        if (patternItemList.isEmpty()) {
            return null;
        }

        for (JavaMethodPatternItem item : patternItemList) {
            if (item.classMatch(className)) {
                return item;
            }
        }

        return null;
    }

    public MethodPatternConfig getPatternConfig(String className, CtMethod method) {
        // The class name is passed to classMatch as given here, without the slash-to-dot
        // conversion that classNameMatch applies.
        for (int i = 0; i < patternItemList.size(); i++) {
            JavaMethodPatternItem patternItem = patternItemList.get(i);

            if (patternItem.classMatch(className)) {
                MethodPatternConfig methodPatternConfig = patternItem.getMethodPatternConfig(method);
                // A class match alone is not enough. When the matching item has no config for this
                // method, the search moves on to later items, and null comes back only if none has
                // one.
                if(methodPatternConfig != null){
                    return methodPatternConfig;
                }
            }
        }

        return null;
    }
}
