/*
 * Declares seven constants whose lower-case names are also their valueOf keys.
 */
package com.netease.cloud.nsf.agent.config.util;

public enum Method {
  regex,
  startwith,
  endwith,
  equal,

  all,

  rest,
  include,
}
