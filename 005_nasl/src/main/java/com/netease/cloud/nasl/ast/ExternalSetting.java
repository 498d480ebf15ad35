/*
 * Base node kind that adds an ExternalSettingVisitor entry point.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.ExternalSettingVisitor;

public interface ExternalSetting extends BaseNode {

	<T> T accept(ExternalSettingVisitor<T> visitor);
}
