/*
 * A BaseSetter node whose only setting is a placeholder string. Besides composedBy and
 * changedTime, it dispatches to visitInputSetter for both setter and base-node visitors.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.BaseSetterVisitor;

import java.util.List;

public class InputSetter implements BaseSetter {
	/**
	 * Stored exactly as given; null and empty strings both pass through, and nothing here tells
	 * them apart.
	 */
	private String placeholder;

	private List<String> composedBy;

	private Long changedTime;


	public String getPlaceholder() {
		return placeholder;
	}

	public void setPlaceholder(String placeholder) {
		this.placeholder = placeholder;
	}

	@Override
	public List<String> getComposedBy() {
		return composedBy;
	}

	public void setComposedBy(List<String> composedBy) {
		this.composedBy = composedBy;
	}

	@Override
	public Long getChangedTime() {
		return changedTime;
	}

	public void setChangedTime(Long changedTime) {
		this.changedTime = changedTime;
	}

	@Override
	public <T> T accept(BaseSetterVisitor<T> visitor) {
		return visitor.visitInputSetter(this);
	}

	@Override
	public <T> T accept(BaseNodeVisitor<T> visitor) {
		return visitor.visitInputSetter(this);
	}
}
