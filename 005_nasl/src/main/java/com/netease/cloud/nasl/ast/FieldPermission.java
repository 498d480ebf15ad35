/*
 * Describes access to one named property as a tree. Each node pairs a propertyName with a
 * Permission and may hold child FieldPermission nodes, so reading a whole structure means
 * recursing through subFieldPermissions. Base-node visitors reach it through visitFieldPermission.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class FieldPermission implements BaseNode {
	private String propertyName;

	private Permission permission;

	/**
	 * Children have the same type as this node; the list is null until set, so a recursive walker
	 * has to treat null like an empty list to stop.
	 */
	private List<FieldPermission> subFieldPermissions;

	private List<String> composedBy;

	private Long changedTime;


	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public Permission getPermission() {
		return permission;
	}

	public void setPermission(Permission permission) {
		this.permission = permission;
	}

	public List<FieldPermission> getSubFieldPermissions() {
		return subFieldPermissions;
	}

	public void setSubFieldPermissions(List<FieldPermission> subFieldPermissions) {
		this.subFieldPermissions = subFieldPermissions;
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
		return visitor.visitFieldPermission(this);
	}

    /**
     * Each constant carries the string that value() returns, and it can differ from name():
     * READONLY gives readOnly, while name() gives READONLY.
     */
    public enum Permission implements Value<String> {
        HIDDEN("hidden"),
        EDITABLE("editable"),
        READONLY("readOnly"),
;

		private String value;

		Permission(String value){
			this.value = value;
		}

		@Override
		public String value() {
			return this.value;
		}
    }
}
