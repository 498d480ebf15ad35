/*
 * Extends the try statement with a bracketed resource part; the try block defaults to
 * JavaBlock.EMPTY_BLOCK through the inherited no-argument constructor.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBracket;

public class JavaTryResource extends JavaTry {

	private JavaBracket resource;

	public JavaTryResource(){
		this(null);
	}
	public JavaTryResource(JavaBracket resource){
		this.resource = resource;
	}

	public JavaBracket getResource() {
		return resource;
	}

	public void setResource(JavaBracket resource) {
		this.resource = resource;
	}

	/**
	 * Overriding makes the call resolve with this typed as JavaTryResource instead of JavaTry.
	 */
	@Override
	public void toJavaCode(JavaCodeBuilder builder, int indent) {
		builder.add(this, indent);
	}
}
