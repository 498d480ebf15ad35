/*
 * Groups a named library of Logic nodes and view components under a target Kind (PC or H5) and a
 * FrameworkKind (VUE2 or REACT). Like the other nodes here, it is a mutable set of fields with
 * getters and setters and no validation. Base-node visitors enter through visitFrontendLibrary.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class FrontendLibrary implements BaseNode {
	private String name;

	private Kind kind;

	private FrameworkKind frameworkKind;

	private List<Logic> logics;

	/**
	 * Typed as AbstractViewComponent, so entries may be any subtype of it; visitors dispatch on
	 * each entry's runtime type.
	 */
	private List<AbstractViewComponent> viewComponents;

	private List<String> composedBy;

	private Long changedTime;


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Kind getKind() {
		return kind;
	}

	public void setKind(Kind kind) {
		this.kind = kind;
	}

	public FrameworkKind getFrameworkKind() {
		return frameworkKind;
	}

	public void setFrameworkKind(FrameworkKind frameworkKind) {
		this.frameworkKind = frameworkKind;
	}

	public List<Logic> getLogics() {
		return logics;
	}

	public void setLogics(List<Logic> logics) {
		this.logics = logics;
	}

	public List<AbstractViewComponent> getViewComponents() {
		return viewComponents;
	}

	public void setViewComponents(List<AbstractViewComponent> viewComponents) {
		this.viewComponents = viewComponents;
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
		return visitor.visitFrontendLibrary(this);
	}

    /**
     * A separate enum from Frontend.Kind, even though the constants match; comparing the two needs
     * value() or name(), because == between different enum types does not compile.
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
     * value() gives the lowercase string, e.g. VUE2 gives vue2 and REACT gives react.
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
