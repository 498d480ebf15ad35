/*
 * Pairs a concept interface with the concrete AST classes that implement it; DefaultNaslMapper
 * uses those classes as the candidate type ids when reading nodes of that concept.
 */
package com.netease.cloud.nasl.util.json;

import com.kxindot.goblin.Objects;

import java.io.Serializable;
import java.util.Collection;

/**
 * NASL-AST中概念
 */
public class NaslConcept implements Serializable {

	private static final long serialVersionUID = -2345491849253927193L;

	/**
	 * 概念本身
	 */
	private Class<?> concept;

	/**
	 * 该概念下所有具体实现的节点类
	 */
	private Collection<Class<?>> concretes;

	/**
	 * 构造概念
	 * 
	 * @param concept 概念本身
	 * @param concretes 该概念下所有具体实现的节点类
	 */
	public NaslConcept(Class<?> concept, Collection<Class<?>> concretes) {
		this.concept = Objects.requireNotNull(concept, "concept == null");
		// A null concept or an empty concrete list is rejected here. This is why mapper setup
		// fails for an interface with no implementing class.
		this.concretes = Objects.newUnmodifiableList(Objects.requireNotEmpty(concretes, "concretes can't be empty"));
	}

	/**
	 * 获取概念本身
	 * 
	 * @return 概念本身
	 */
	public Class<?> getConcept() {
		return concept;
	}

	/**
	 * 获取该概念下所有具体实现的节点类
	 * 
	 * @return 该概念下所有具体实现的节点类
	 */
	public Collection<Class<?>> getConcretes() {
		return concretes;
	}
}
