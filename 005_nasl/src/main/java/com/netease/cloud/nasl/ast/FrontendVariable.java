/*
 * Adds a nullable localCache flag to Variable. It overrides the statement, logic-item and
 * base-node accept overloads so those visitors reach visitFrontendVariable; any other accept stays
 * as inherited from Variable.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.visitor.BaseNodeVisitor;
import com.netease.cloud.nasl.visitor.LogicItemVisitor;
import com.netease.cloud.nasl.visitor.StatementVisitor;

public class FrontendVariable extends Variable {
	private Boolean localCache;


	public Boolean getLocalCache() {
		return localCache;
	}

	public void setLocalCache(Boolean localCache) {
		this.localCache = localCache;
	}

	@Override
	public <T> T accept(StatementVisitor<T> visitor) {
		return visitor.visitFrontendVariable(this);
	}

	@Override
	public <T> T accept(LogicItemVisitor<T> visitor) {
		return visitor.visitFrontendVariable(this);
	}

	@Override
	public <T> T accept(BaseNodeVisitor<T> visitor) {
		return visitor.visitFrontendVariable(this);
	}
}
