/*
 * One configured rule for choosing classes and methods. It holds a class-name regex, a modifier
 * mask, and two MethodPatternConfig lists, one matched on method names and one on annotations.
 * compile() turns the texts into a Pattern and a mask and compiles every config. After that,
 * classMatch selects classes, and matchMethod or getMethodPatternConfig selects methods within
 * them.
 */
package com.netease.cloud.nsf.agent.config.util;

import com.netease.cloud.nsf.agent.log.AgentLogFactory;
import com.netease.cloud.nsf.agent.util.AbstractModifierUtil;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javassist.CtMethod;
import javassist.Modifier;

import org.slf4j.Logger;

public class JavaMethodPatternItem {
  private static Logger logger = AgentLogFactory.getLogger(JavaMethodPatternItem.class);

  //方法修饰符文本信息
  public static final String publicStr = "public";
  public static final String protectedStr = "protected";
  public static final String privateStr = "private";

  //配置的类名正则表达式
  private String classNamePattern;

  //java方法修饰符信息
  private String methodModifierText;
  /**
   * Bit mask tested against a method's modifiers. It stays Modifier.PUBLIC until compile()
   * recomputes it from methodModifierText.
   */
  private int methodModifier = Modifier.PUBLIC;

  //配置的方法名正则表达式
  private List<MethodPatternConfig> methodPatternConfigList;

  //配置的annotation正则表达式
  private List<MethodPatternConfig> annotationMethodPatternConfigList;

  //类名正则表达式
  private Pattern classNamePatternExe;

  /**
   * Must run before any matching. It returns false at the first stage that fails, and later stages
   * stay uncompiled. A null classNamePattern makes Pattern.compile throw, so it also yields false.
   * Each config receives this item's raw modifier text, so configs without their own modifier text
   * inherit it.
   */
  public boolean compile() {

    //处理类名
    try {

      classNamePatternExe = Pattern.compile(classNamePattern);
      //方法修饰符
      methodModifier = AbstractModifierUtil.computeModifierVal(methodModifierText, Modifier.PUBLIC);

    } catch (Exception e) {
      logger.error("failed to compile classNamePattern:" + classNamePattern, e);
      return false;
    }

    // Throwable is caught so that a bad method regex, or any error inside a config's compile, is
    // logged and reported as false instead of escaping.
    try {
      //编译
      if (null != methodPatternConfigList && !methodPatternConfigList.isEmpty()) {
        for (MethodPatternConfig mc : methodPatternConfigList) {
          mc.compile(methodModifierText);
        }
      }

    } catch (Throwable e) {
      logger.error("failed to compile methodPatternList:" + e.getMessage(), e);
      return false;
    }

    try {
      if (null != annotationMethodPatternConfigList && !annotationMethodPatternConfigList.isEmpty()) {
        for (MethodPatternConfig ac : annotationMethodPatternConfigList) {
          ac.compile(methodModifierText);
        }
      }
    } catch (Throwable e) {
      logger.error("failed to compile methodAnnotation:" + e.getMessage(), e);
      return false;
    }

    return true;
  }

  public String getClassNamePattern() {
    return classNamePattern;
  }

  public void setClassNamePattern(String classNamePattern) {
    this.classNamePattern = classNamePattern;
  }

  /**
   * Uses matches(), so the regex must cover the whole dotted name: com\.foo\..* matches
   * com.foo.Bar but not org.com.foo.Bar.
   */
  boolean classMatch(String className) {
    Matcher m = classNamePatternExe.matcher(className);
    return m.matches();
  }

  /**
   * 判断method是否符合此正则表达式
   *
   * @param method 要判定的Java类方法
   * @return 符合返回true，否则false
   */
  public boolean matchMethod(CtMethod method) {
    // Tried in order, stopping at the first true: the modifier-only rule when both lists are
    // empty, then the name configs, then the annotation configs.
    if (isBothEmptyAndClazzMethodMod(method) || methodPatternMatch(method)
        || annotationPatternMatch(method)) {
      return true;
    }
    return false;
  }

  /**
   * True only when no patterns are configured and the method shares a bit with the mask. For
   * example, mask PUBLIC (1) and a public static method (9) give 9 & 1 = 1, which passes. If the
   * mask has several bits, any one of them is enough.
   */
  private boolean isBothEmptyAndClazzMethodMod(CtMethod method) {
    int mod = method.getModifiers();
    if ((mod & methodModifier) == 0) {
      return false;
    }

    if ((null != methodPatternConfigList && !methodPatternConfigList.isEmpty()) || (null != annotationMethodPatternConfigList
        && !annotationMethodPatternConfigList.isEmpty())) {
      return false;
    }

    return true;
  }

  /**
   * Expects a non-null list; an empty list gives false. Each config applies its own mask and name
   * regex.
   */
  public boolean methodPatternMatch(CtMethod method) {
    for (MethodPatternConfig c : methodPatternConfigList) {
      if (c.match(method)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Each config checks runtime-visible annotation type names. The list must be non-null.
   */
  public boolean annotationPatternMatch(CtMethod method) {
    for (MethodPatternConfig c : annotationMethodPatternConfigList) {
      if (c.matchAnnotation(method)) {
        return true;
      }
    }
    return false;
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("classPattern:").append(this.classNamePattern);
    sb.append("methodPatternList:").append(this.methodPatternConfigList);
    return sb.toString();
  }

  public void setMethodModifierText(String methodModifierText) {
    this.methodModifierText = methodModifierText;
  }

  public void setMethodPatternConfigList(List<MethodPatternConfig> methodPatternConfigList) {
    this.methodPatternConfigList = methodPatternConfigList;
  }

  public void setAnnotationMethodPatternConfigList(
      List<MethodPatternConfig> annotationMethodPatternConfigList) {
    this.annotationMethodPatternConfigList = annotationMethodPatternConfigList;
  }

  /**
   * Searches the method list and then the annotation list, both with match(), and returns the
   * first config that accepts the method, or null. Both lists must be non-null.
   */
  public MethodPatternConfig getMethodPatternConfig(CtMethod method) {
    for (int i = 0; i < methodPatternConfigList.size(); i++) {
      MethodPatternConfig methodPatternConfig = methodPatternConfigList.get(i);
      if (methodPatternConfig.match(method)) {
        return methodPatternConfig;
      }
    }

    for (int i = 0; i < annotationMethodPatternConfigList.size(); i++) {
      MethodPatternConfig methodPatternConfig = annotationMethodPatternConfigList.get(i);
      if (methodPatternConfig.match(method)) {
        return methodPatternConfig;
      }
    }
    return null;
  }
}
