package com.netease.cloud.nasl.source.application.project;

import com.netease.cloud.nasl.source.application.JavaApplicationConfiguration;

/**
 * 标准Java应用工程.
 *
 */
public interface JavaStandardProject extends JavaProject, GAVProject, JavaApplicationConfiguration {}
