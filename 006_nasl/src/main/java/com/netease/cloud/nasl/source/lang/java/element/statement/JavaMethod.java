/*
 * Holds the parts of a generated Java method on top of JavaMember: the parameter bracket, body
 * block, type parameters, return type and a single throws type. Every field starts null and is
 * filled through setters, and toJavaCode hands the finished object to the builder for rendering.
 */
package com.netease.cloud.nasl.source.lang.java.element.statement;

import com.netease.cloud.nasl.source.lang.java.builder.code.JavaCodeBuilder;
import com.netease.cloud.nasl.source.lang.java.element.JType;
import com.netease.cloud.nasl.source.lang.java.element.expression.JavaBracket;

import java.util.List;

public class JavaMethod extends JavaMember {

	private JavaBracket bracket;

	private JavaBlock block;

	private List<JType> genericTypes;

	private JType returnType;

	private JType throwsType;

	public JType  getThrowsType(){
		return throwsType;
	}



	public JavaBracket getBracket() {
		return bracket;
	}

	public JavaBlock getBlock() {
		return block;
	}

	public List<JType> getGenericTypes() {
		return genericTypes;
	}

	public JType getReturnType() {
		return returnType;
	}

	public void setThrowsType(JType throwsType) {
		this.throwsType = throwsType;
	}

	public void setBracket(JavaBracket bracket) {
		this.bracket = bracket;
	}

	public void setBlock(JavaBlock block) {
		this.block = block;
	}

	public void setGenericTypes(List<JType> genericTypes) {
		this.genericTypes = genericTypes;
	}

	public void setReturnType(JType returnType) {
		this.returnType = returnType;
	}

	/**
	 * Passing this as a JavaMethod lets the builder's JavaMethod overload be chosen at compile
	 * time.
	 */
	@Override
	public void toJavaCode(JavaCodeBuilder builder, int indent) {
		builder.add(this, indent);
	}

}
