/*
 * Extends AbstractInterface with a map of example strings keyed by ExampleMap, plus an
 * ImportedInterfaceVisitor entry point.
 */
package com.netease.cloud.nasl.ast;

import com.netease.cloud.nasl.util.Value;
import com.netease.cloud.nasl.visitor.ImportedInterfaceVisitor;

import java.util.Map;

public interface ImportedInterface extends AbstractInterface {
	Map<ExampleMap, String> getExampleMap();

	<T> T accept(ImportedInterfaceVisitor<T> visitor);

    /**
     * The keys for getExampleMap(). Their value() strings are requestBody and responseBody.
     */
    enum ExampleMap implements Value<String> {
        REQUESTBODY("requestBody"),
        RESPONSEBODY("responseBody"),
;

		private String value;

		ExampleMap(String value){
			this.value = value;
		}

		@Override
		public String value() {
			return this.value;
		}
    }
}
