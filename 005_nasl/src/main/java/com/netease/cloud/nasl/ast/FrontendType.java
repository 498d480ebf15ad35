/*
 * Groups the frontends and business components of one frontend type, together with a list of
 * Module dependencies, a FrameworkKind and a componentPanelSetting string. Its name is itself an
 * enum with the same PC and H5 constants as its Kind, so two fields can name the type, and nothing
 * here keeps them equal. Fields are set independently through setters with no checks. Base-node
 * visitors enter through visitFrontendType.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class FrontendType implements BaseNode {
	/**
	 * Typed as the nested Name enum rather than a String, so it can hold only PC, H5 or null.
	 */
	private Name name;

	private Kind kind;

	private List<Frontend> frontends;

	private List<BusinessComponent> businessComponents;

	private List<Module> componentDependencies;

	private FrameworkKind frameworkKind;

	/**
	 * Kept as a raw String; this class does no parsing or format check on it.
	 */
	private String componentPanelSetting;

	private List<String> composedBy;

	private Long changedTime;


	public Name getName() {
		return name;
	}

	public void setName(Name name) {
		this.name = name;
	}

	public Kind getKind() {
		return kind;
	}

	public void setKind(Kind kind) {
		this.kind = kind;
	}

	public List<Frontend> getFrontends() {
		return frontends;
	}

	public void setFrontends(List<Frontend> frontends) {
		this.frontends = frontends;
	}

	public List<BusinessComponent> getBusinessComponents() {
		return businessComponents;
	}

	public void setBusinessComponents(List<BusinessComponent> businessComponents) {
		this.businessComponents = businessComponents;
	}

	public List<Module> getComponentDependencies() {
		return componentDependencies;
	}

	public void setComponentDependencies(List<Module> componentDependencies) {
		this.componentDependencies = componentDependencies;
	}

	public FrameworkKind getFrameworkKind() {
		return frameworkKind;
	}

	public void setFrameworkKind(FrameworkKind frameworkKind) {
		this.frameworkKind = frameworkKind;
	}

	public String getComponentPanelSetting() {
		return componentPanelSetting;
	}

	public void setComponentPanelSetting(String componentPanelSetting) {
		this.componentPanelSetting = componentPanelSetting;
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
		return visitor.visitFrontendType(this);
	}

    /**
     * Name and Kind declare the same constants and values but are distinct types. Setting kind
     * from name means mapping across, e.g. Kind.valueOf(name.name()).
     */
    public enum Name implements Value<String> {
        PC("pc"),
        H5("h5"),
;

		private String value;

		Name(String value){
			this.value = value;
		}

		@Override
		public String value() {
			return this.value;
		}
    }

    /**
     * value() returns pc or h5, the same strings as the Name constants.
     */
    public enum Kind implements Value<String> {
        PC("pc"),
        H5("h5"),
;

		private String value;

		Kind(String value){
			this.value = value;
		}

		@Override
		public String value() {
			return this.value;
		}
    }

    /**
     * Matches FrontendLibrary.FrameworkKind constant for constant but is a distinct type, so
     * converting between the two goes through value() or name().
     */
    public enum FrameworkKind implements Value<String> {
        VUE2("vue2"),
        REACT("react"),
;

		private String value;

		FrameworkKind(String value){
			this.value = value;
		}

		@Override
		public String value() {
			return this.value;
		}
    }
}
