/*
 * Represents a condition made of BinaryExpression items under a Quantifier, ALL or ANY. Its two
 * accept overloads make it reachable as both a base node and a Condition. The class only stores
 * these parts; nothing here evaluates the items or applies the quantifier.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.ConditionVisitor;

import java.util.List;

public class FlowCondition implements BaseNode, Condition {
	private Quantifier quantifier;

	/**
	 * Typed as BinaryExpression, so only that node type fits. The list is stored by reference,
	 * with no copy, so later edits to the caller's list show through getItems().
	 */
	private List<BinaryExpression> items;

	private List<String> composedBy;

	private Long changedTime;


	public Quantifier getQuantifier() {
		return quantifier;
	}

	public void setQuantifier(Quantifier quantifier) {
		this.quantifier = quantifier;
	}

	public List<BinaryExpression> getItems() {
		return items;
	}

	public void setItems(List<BinaryExpression> items) {
		this.items = items;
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
		return visitor.visitFlowCondition(this);
	}

	@Override
	public <T> T accept(ConditionVisitor<T> visitor) {
		return visitor.visitFlowCondition(this);
	}

	/**
	 * value() gives the lowercase form: ALL gives all and ANY gives any.
	 */
	public enum Quantifier implements Value<String> {
		ALL("all"),
		ANY("any"),
;

		private String value;

		Quantifier(String value){
			this.value = value;
		}

		@Override
		public String value() {
			return this.value;
		}
	}
}
