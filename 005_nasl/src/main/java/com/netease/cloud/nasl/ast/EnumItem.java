/*
 * Holds one enumeration item as a mutable AST node: a string value, a StaticString title, and the
 * composedBy list and changedTime stamp that BaseNode declares, all reached through plain getters
 * and setters. Visitors reach it by double dispatch through accept.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class EnumItem implements BaseNode {
	private String value;

	private StaticString title;

	private List<String> composedBy;

	private Long changedTime;


	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public StaticString getTitle() {
		return title;
	}

	public void setTitle(StaticString title) {
		this.title = title;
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
	public <T> T accept(BaseNodeVisitor<T> visitor) {
		return visitor.visitEnumItem(this);
	}
}
