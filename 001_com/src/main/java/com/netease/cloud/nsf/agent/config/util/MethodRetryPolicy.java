/*
 * Holds three retry settings as raw strings: when to retry, the delay and the maximum count.
 * Nothing here parses or validates them; the constructor stores them in that order.
 */
package com.netease.cloud.nsf.agent.config.util;

public class MethodRetryPolicy {
  private String retryWhen;
  private String retryDelay;
  private String maxRetry;

  public MethodRetryPolicy(String retryWhen, String retryDelay, String maxRetry) {
    this.retryWhen = retryWhen;
    this.retryDelay = retryDelay;
    this.maxRetry = maxRetry;
  }

  public String getRetryWhen() {
    return retryWhen;
  }

  public void setRetryWhen(String retryWhen) {
    this.retryWhen = retryWhen;
  }

  public String getRetryDelay() {
    return retryDelay;
  }

  public void setRetryDelay(String retryDelay) {
    this.retryDelay = retryDelay;
  }

  public String getMaxRetry() {
    return maxRetry;
  }

  public void setMaxRetry(String maxRetry) {
    this.maxRetry = maxRetry;
  }
}
