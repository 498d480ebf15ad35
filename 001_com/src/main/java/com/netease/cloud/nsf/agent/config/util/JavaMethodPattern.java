/*
 * Keeps an ordered list of JavaMethodPatternItem entries and returns the first one whose
 * class-name regex matches a given class. Each item must be compiled before it is matched.
 */
package com.netease.cloud.nsf.agent.config.util;

import java.util.List;

public class JavaMethodPattern {

  //列表模式
  private List<JavaMethodPatternItem> patternItemList;

  public JavaMethodPattern(List<JavaMethodPatternItem> patternItemList) {
    this.patternItemList = patternItemList;
  }

  public List<JavaMethodPatternItem> getPatternItemList() {
    return patternItemList;
  }

  public void setPatternItemList(List<JavaMethodPatternItem> patternItemList) {
    this.patternItemList = patternItemList;
  }

  /**
   * 根据className获取匹配的配置项
   *
   * @param className Java类全限定名
   * @return 匹配到的配置项，否则null
   */
  public JavaMethodPatternItem classNameMatch(String className) {
    // 将类名中的斜杠转换为点
    className = className.replaceAll("/", ".");
    if (patternItemList.isEmpty()) {
      return null;
    }
    // List order decides: the first item whose regex matches the whole dotted name wins. For
    // example, com/foo/Bar is converted to com.foo.Bar before matching, and later items are not
    // tried once one matches.
    for (JavaMethodPatternItem item : patternItemList) {
      //针对每一项，跟ClassPattern pattern匹配
      if (item.classMatch(className)) {
        return item;
      }
    }
    return null;
  }

}
