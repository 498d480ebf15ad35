/*
 * A NaslDeserializer variant that reads each node through a TypeDeserializer. The "concept"
 * property chooses the concrete class before binding, and the inherited deserialize still hands
 * the built node to process.
 */
package com.netease.cloud.nasl.util.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.jsontype.TypeDeserializer;
import com.kxindot.goblin.Objects;

import java.io.IOException;

/**
 * NASL节点反序列化器
 */
public class NaslNodeDeserializer extends NaslDeserializer {

	private static final long serialVersionUID = -4239992117713483435L;

	/**
	 * NaslNode概念实现类类型反序列化器
	 */
	private TypeDeserializer typeDeserializer;

	/**
	 * 构造NASL节点反序列化器
	 * 
	 * @param delegatee 被委派的执行反序列的真正的反序列化器实例
	 * @param typeDeserializer NaslNode概念实现类类型反序列化器
	 */
	public NaslNodeDeserializer(JsonDeserializer<?> delegatee, TypeDeserializer typeDeserializer) {
		// Without a parser, the inherited process step does nothing, so no processor is ever
		// applied.
		this(delegatee, typeDeserializer, null);
	}

	/**
	 * 构造NASL节点反序列化器
	 * 
	 * @param delegatee 被委派的执行反序列的真正的反序列化器实例
	 * @param typeDeserializer NaslNode概念实现类类型反序列化器
	 * @param parser NASL节点解析器
	 */
	public NaslNodeDeserializer(JsonDeserializer<?> delegatee, TypeDeserializer typeDeserializer, NaslNodeParser parser) {
		super(delegatee, parser);
		// The type deserializer is required, since doDeserialize always goes through it.
		this.typeDeserializer = Objects.requireNotNull(typeDeserializer, "typeDeserializer == null");
	}

	@Override
	protected Object doDeserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		// The object is not bound directly: the type deserializer reads the concept id, finds that
		// concrete class's deserializer and lets it bind the rest. The inherited deserialize then
		// processes the result.
		return super.deserializeWithType(p, ctxt, typeDeserializer);
	}
}
