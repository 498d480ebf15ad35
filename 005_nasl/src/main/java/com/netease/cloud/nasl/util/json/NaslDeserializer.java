package com.netease.cloud.nasl.util.json;

import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.databind.DeserializationContext;
import com.fasterxml.jackson.databind.JsonDeserializer;
import com.fasterxml.jackson.databind.deser.std.DelegatingDeserializer;
import com.netease.cloud.nasl.ast.BaseNode;

import java.io.IOException;

/**
 * NASL节点反序列化器<br>
 * 支持NaslNodeProcessor
 */
public class NaslDeserializer extends DelegatingDeserializer {

	private static final long serialVersionUID = 8978238563041650694L;

	/**
	 * NASL节点解析器
	 */
	private NaslNodeParser parser;

	/**
	 * 构造反序列化器
	 * 
	 * @param delegatee 被委派的执行反序列化的真正的反序列化器实例
	 */
	public NaslDeserializer(JsonDeserializer<?> delegatee) {
		super(delegatee);
	}

	/**
	 * 构造反序列化器
	 * 
	 * @param delegatee 被委派的执行反序列化的真正的反序列化器实例
	 * @param parser NASL节点解析器
	 */
	public NaslDeserializer(JsonDeserializer<?> delegatee, NaslNodeParser parser) {
		super(delegatee);
		this.parser = parser;
	}

	@Override
	public final Object deserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		// Processing runs after the whole node, children included, is built, so children are
		// processed before their parent.
		// Past the object's start, a type deserializer has read the concept and called this
		// concrete node's deserializer back: it binds directly, and that caller processes the node.
		if (!p.isExpectedStartObjectToken())
			return super.deserialize(p, ctxt);
		return process(doDeserialize(p, ctxt), p); // NASL节点加工处理
	}

	/**
	 * NASL节点加工处理
	 * 
	 * @param obj NASL节点实例
	 * @param p JSON解析器
	 * @return NASL节点实例
	 */
	protected final Object process(Object obj, JsonParser p) {
		// Null results, or a missing parser or processor, pass through untouched; otherwise the
		// result must be a BaseNode.
		if (obj != null && parser != null) {
			NaslNodeProcessor processor = parser.getProcessor(); // 从NASL节点解析器中获取NASL节点加工处理器
			if (processor != null) {
				BaseNode node = (BaseNode) obj;
				// Each value is derived from the previous one: path, then identifier, then
				// namespace.
				String jsonPath = parser.toJsonPath(node, p); // NASL节点json路径
				String identifier = parser.toIdentifier(jsonPath); // NASL节点标识符
				String namespace = parser.toNamespace(identifier); // NASL节点命名空间
				processor.process(node, namespace, identifier, jsonPath); // NASL节点加工处理
			}
		}
		return obj;
	}

	/**
	 * 执行反序列化
	 * 
	 * @param p JSON解析器
	 * @param ctxt 反序列化上下文
	 * @return NASL节点实例
	 * @throws IOException IO异常
	 */
	protected Object doDeserialize(JsonParser p, DeserializationContext ctxt) throws IOException {
		return super.deserialize(p, ctxt);
	}

	@Override
	protected JsonDeserializer<?> newDelegatingInstance(JsonDeserializer<?> newDelegatee) {
		// Keeps this instance and its original delegatee even when Jackson supplies a
		// contextualized one.
		return this;
	}

	/**
	 * 获取NASL节点解析器
	 * 
	 * @return NASL节点解析器
	 */
	public NaslNodeParser getParser() {
		return parser;
	}

	/**
	 * 设置NASL节点解析器
	 * 
	 * @param parser NASL节点解析器
	 */
	public void setParser(NaslNodeParser parser) {
		this.parser = parser;
	}
}
