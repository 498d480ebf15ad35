/*
 * Represents one frontend as an AST node. It holds identity strings (name, title, path), a Kind
 * that is PC or H5, a document title and icon, and child lists of bind events, views and
 * FrontendVariable nodes. Theme, scaling, canvas width and i18n settings sit beside them. Each
 * field is a nullable reference set on its own through a setter, with no defaults and no checks
 * between fields, so consumers must allow for null anywhere. Base-node visitors enter through
 * visitFrontend; whether to descend into views or variables is up to the visitor.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;

import java.util.List;

public class Frontend implements BaseNode {
	private String name;

	private String title;

	/**
	 * Held as the nested Kind enum; value() returns pc or h5, the lowercase form of the constant
	 * name.
	 */
	private Kind kind;

	private String path;

	private String documentTitle;

	private String documentIcon;

	private List<BindEvent> bindEvents;

	/**
	 * Each list setter stores the reference it is given, with no copy, so later changes to the
	 * caller's list show through getViews().
	 */
	private List<View> views;

	private List<FrontendVariable> variables;

	private Theme theme;

	/**
	 * A Boolean wrapper allows three states: true, false and unset null. Unboxing a null into a
	 * primitive boolean throws NullPointerException.
	 */
	private Boolean globalScaleEnabled;

	/**
	 * An Integer wrapper, where null means no width was set. No range check is applied, so zero or
	 * negative values are stored as given.
	 */
	private Integer canvasWidth;

	private I18nInfo i18nInfo;

	private List<String> composedBy;

	private Long changedTime;


	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Kind getKind() {
		return kind;
	}

	public void setKind(Kind kind) {
		this.kind = kind;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getDocumentTitle() {
		return documentTitle;
	}

	public void setDocumentTitle(String documentTitle) {
		this.documentTitle = documentTitle;
	}

	public String getDocumentIcon() {
		return documentIcon;
	}

	public void setDocumentIcon(String documentIcon) {
		this.documentIcon = documentIcon;
	}

	public List<BindEvent> getBindEvents() {
		return bindEvents;
	}

	public void setBindEvents(List<BindEvent> bindEvents) {
		this.bindEvents = bindEvents;
	}

	public List<View> getViews() {
		return views;
	}

	public void setViews(List<View> views) {
		this.views = views;
	}

	public List<FrontendVariable> getVariables() {
		return variables;
	}

	public void setVariables(List<FrontendVariable> variables) {
		this.variables = variables;
	}

	public Theme getTheme() {
		return theme;
	}

	public void setTheme(Theme theme) {
		this.theme = theme;
	}

	public Boolean getGlobalScaleEnabled() {
		return globalScaleEnabled;
	}

	public void setGlobalScaleEnabled(Boolean globalScaleEnabled) {
		this.globalScaleEnabled = globalScaleEnabled;
	}

	public Integer getCanvasWidth() {
		return canvasWidth;
	}

	public void setCanvasWidth(Integer canvasWidth) {
		this.canvasWidth = canvasWidth;
	}

	public I18nInfo getI18nInfo() {
		return i18nInfo;
	}

	public void setI18nInfo(I18nInfo i18nInfo) {
		this.i18nInfo = i18nInfo;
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
		return visitor.visitFrontend(this);
	}

    /**
     * Has the same two constants as FrontendType.Kind and FrontendLibrary.Kind but is a separate
     * type, so values cannot be assigned across without mapping through value() or name().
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
}
