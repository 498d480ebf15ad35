/*
 * Models a destination node whose link is an Expression node, not a fixed string. It carries the
 * data that the Destination getters require: anchor, description, position, title, fold state,
 * target and breakpoint. Each field is set on its own through a setter with no validation, so any
 * of them may be null until set. Four accept overloads let destination, statement, logic-item and
 * base-node visitors walk it, and each one calls visitExternalDestination on the visitor it is
 * given.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.DestinationVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.StatementVisitor;

import java.util.List;

public class ExternalDestination implements Destination {
	/**
	 * Kept as an unevaluated Expression tree; nothing in this class resolves it, so visitors must
	 * walk it to get a result.
	 */
	private Expression link;

	private List<String> composedBy;

	private Anchor anchor;

	private String description;

	private Point position;

	private Long changedTime;

	private String title;

	private Boolean folded;

	private Destination.Target target;

	/**
	 * Stored by reference as given; a null value is allowed and passed back unchanged by
	 * getBreakpoint().
	 */
	private Breakpoint breakpoint;


	public Expression getLink() {
		return link;
	}

	public void setLink(Expression link) {
		this.link = link;
	}

	@Override
	public List<String> getComposedBy() {
		return composedBy;
	}

	public void setComposedBy(List<String> composedBy) {
		this.composedBy = composedBy;
	}

	@Override
	public Anchor getAnchor() {
		return anchor;
	}

	public void setAnchor(Anchor anchor) {
		this.anchor = anchor;
	}

	@Override
	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	@Override
	public Point getPosition() {
		return position;
	}

	public void setPosition(Point position) {
		this.position = position;
	}

	@Override
	public Long getChangedTime() {
		return changedTime;
	}

	public void setChangedTime(Long changedTime) {
		this.changedTime = changedTime;
	}

	@Override
	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public Boolean getFolded() {
		return folded;
	}

	public void setFolded(Boolean folded) {
		this.folded = folded;
	}

	@Override
	public Destination.Target getTarget() {
		return target;
	}

	public void setTarget(Destination.Target target) {
		this.target = target;
	}

	@Override
	public Breakpoint getBreakpoint() {
		return breakpoint;
	}

	public void setBreakpoint(Breakpoint breakpoint) {
		this.breakpoint = breakpoint;
	}

	/**
	 * The static type of the visitor argument picks the overload. All four route to the same
	 * method name, so a visitor that implements several of these interfaces sees this node through
	 * one method.
	 */
	@Override
	public <T> T accept(DestinationVisitor<T> visitor) {
		return visitor.visitExternalDestination(this);
	}

	@Override
	public <T> T accept(StatementVisitor<T> visitor) {
		return visitor.visitExternalDestination(this);
	}

	@Override
	public <T> T accept(LogicItemVisitor<T> visitor) {
		return visitor.visitExternalDestination(this);
	}

	@Override
	public <T> T accept(BaseNodeVisitor<T> visitor) {
		return visitor.visitExternalDestination(this);
	}
}
