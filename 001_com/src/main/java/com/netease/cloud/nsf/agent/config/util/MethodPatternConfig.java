/*
 * One method-selection rule together with its plugin switches. An optional regex is tested against
 * method names by match(), or against annotation type names by matchAnnotation(), and is combined
 * with a modifier bit mask. compile(parent) must run first: it builds the Pattern and the mask,
 * and takes the parent's modifier text when this rule has none. Enable flags and string maps hold
 * the fault-tolerance, retry and rate-limiter settings.
 */
package com.netease.cloud.nsf.agent.config.util;

import com.netease.cloud.nsf.agent.config.GlobalConfigManager;
import com.netease.cloud.nsf.agent.util.AbstractModifierUtil;
import com.netease.cloud.nsf.agent.util.StringUtils;

import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javassist.CtMethod;
import javassist.Modifier;
import javassist.bytecode.AnnotationsAttribute;
import javassist.bytecode.MethodInfo;
import javassist.bytecode.annotation.Annotation;

public class MethodPatternConfig {
  //方法名pattern
  public Pattern pattern;
  //方法名pattern字符串
  private String patternText;

  //方法修饰符文本信息
  private String methodModifierText;

  /**
   * Mask tested against method modifiers. It stays Modifier.PUBLIC until compile() recomputes it,
   * possibly from the parent's text.
   */
  private int methodModifier = Modifier.PUBLIC;

  private boolean faultToleranceEnable = false;
  private HashMap<String, String> faultToleranceConfig;

  private boolean retryToleranceEnable = false;
  private HashMap<String, String> retryToleranceConfig;

  private boolean rateLimiterEnable = false;
  private HashMap<String, String> rateLimiterConfig;

  public MethodPatternConfig() {
  }

  public MethodPatternConfig(String patternText, String methodModifierText) {
    this.patternText = patternText;
    this.methodModifierText = methodModifierText;
  }

  public String getPatternText() {
    return patternText;
  }

  public void setPatternText(String patternText) {
    this.patternText = patternText;
  }

  public String getMethodModifierText() {
    return methodModifierText;
  }

  public void setMethodModifierText(String methodModifierText) {
    this.methodModifierText = methodModifierText;
  }

  public boolean isFaultToleranceEnable() {
    // While GlobalConfigManager.FORCE_SET is true, this getter and the other two enable getters
    // report true whatever was set.
    if (GlobalConfigManager.FORCE_SET) {
      return true;
    }
    return faultToleranceEnable;
  }

  public void setFaultToleranceEnable(boolean faultToleranceEnable) {
    this.faultToleranceEnable = faultToleranceEnable;
  }

  public boolean isRateLimiterEnable() {
    if (GlobalConfigManager.FORCE_SET) {
      return true;
    }
    return rateLimiterEnable;
  }

  public void setRateLimiterEnable(boolean rateLimiterEnable) {
    this.rateLimiterEnable = rateLimiterEnable;
  }

  public boolean isRetryToleranceEnable() {
    if (GlobalConfigManager.FORCE_SET) {
      return true;
    }
    return retryToleranceEnable;
  }

  public void setRetryToleranceEnable(boolean retryToleranceEnable) {
    this.retryToleranceEnable = retryToleranceEnable;
  }


  /**
   * The maps are returned as held, not copied, and may be null.
   */
  public HashMap<String, String> getFaultToleranceConfig() {
    return faultToleranceConfig;
  }

  public HashMap<String, String> getRetryToleranceConfig() {
    return retryToleranceConfig;
  }

  public HashMap<String, String> getRateLimiterConfig() {
    return rateLimiterConfig;
  }

  //编译方法插件配置
  public void compile(String parentMethodModifier) {
    // A blank patternText, as judged by StringUtils.isBlank, leaves pattern null. An invalid regex
    // throws PatternSyntaxException to the caller.
    if (!StringUtils.isBlank(patternText)) {
      pattern = Pattern.compile(patternText);
    }


    // The inherited text is written into the field, so a later compile with a different parent
    // keeps the text that was resolved first.
    if (StringUtils.isBlank(methodModifierText)) {
      methodModifierText = parentMethodModifier;
    }

    initMethodModifier();
  }

  private void initMethodModifier() {
    this.methodModifier = AbstractModifierUtil.computeModifierVal(methodModifierText,
        Modifier.PUBLIC);
  }

  /**
   * For example, pattern get.* with mask PUBLIC accepts a public getName but rejects a private
   * getName and a public fetchName, because the regex must match the whole name.
   */
  public boolean match(CtMethod method) {
    //如果pattern为空，则只按方法修饰符匹配
    if (null == pattern) {
      return nullPattern(method);
    } else {
      return doMatch(method);
    }
  }

  private boolean nullPattern(CtMethod method) {
    int mod = method.getModifiers();
    return (mod & this.methodModifier) != 0;
  }

  private boolean doMatch(CtMethod method) {
    Matcher m = pattern.matcher(method.getName());

    //方法具备匹配指定的方法修饰符
    int mod = method.getModifiers();

    if ((mod & this.methodModifier) != 0 && m.matches()) {
      return true;
    } else {
      return false;
    }
  }

  /**
   * The modifier check comes first; after that, a null pattern accepts every such method.
   * Otherwise only RuntimeVisibleAnnotations are scanned, so annotations without runtime retention
   * are never seen. The regex must match the fully qualified type name, so use .*Traced rather
   * than Traced for com.example.Traced.
   */
  public boolean matchAnnotation(CtMethod method) {
    MethodInfo methodinfo = method.getMethodInfo();
    int mod = method.getModifiers();
    if ((mod & this.methodModifier) == 0) {
      return false;
    }

    if (null == pattern) {
      return true;
    }

    AnnotationsAttribute annotationsattr = (AnnotationsAttribute) methodinfo
        .getAttribute("RuntimeVisibleAnnotations");
    // Methods with no runtime-visible annotations fall through to false.
    if (annotationsattr != null) {
      Annotation[] annotations = annotationsattr.getAnnotations();
      if (annotations != null) {
        for (Annotation an : annotations) {
          Matcher m = pattern.matcher(an.getTypeName());
          if (m.matches()) {
            return true;
          }
        }
      }
    }
    return false;
  }
}
