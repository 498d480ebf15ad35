/*
 * Describes an icon setter: a BaseSetter node that holds a title, a customIconFont string and a
 * hideUploadIcon flag. It dispatches to visitIconSetter for both setter visitors and base-node
 * visitors, so either kind of walk reaches the same method name.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.BaseSetterVisitor;

import java.util.List;

public class IconSetter implements BaseSetter {
	private String title;

	private String customIconFont;

	/**
	 * A Boolean wrapper, so null is possible and differs from false; unboxing it straight into a
	 * boolean would throw.
	 */
	private Boolean hideUploadIcon;

	private List<String> composedBy;

	private Long changedTime;


	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getCustomIconFont() {
		return customIconFont;
	}

	public void setCustomIconFont(String customIconFont) {
		this.customIconFont = customIconFont;
	}

	public Boolean getHideUploadIcon() {
		return hideUploadIcon;
	}

	public void setHideUploadIcon(Boolean hideUploadIcon) {
		this.hideUploadIcon = hideUploadIcon;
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

	/**
	 * Two overloads exist because the node is both a BaseSetter and a BaseNode; the static type of
	 * the visitor decides which one runs.
	 */
	@Override
	public <T> T accept(BaseSetterVisitor<T> visitor) {
		return visitor.visitIconSetter(this);
	}

	@Override
	public <T> T accept(BaseNodeVisitor<T> visitor) {
		return visitor.visitIconSetter(this);
	}
}
