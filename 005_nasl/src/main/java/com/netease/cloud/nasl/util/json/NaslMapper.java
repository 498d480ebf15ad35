package com.netease.cloud.nasl.util.json;

import com.fasterxml.jackson.core.type.TypeReference;
import com.netease.cloud.nasl.ast.BaseNode;

import java.io.InputStream;
import java.io.Reader;
import java.util.List;

/**
 * NASL解析器
 */
public interface NaslMapper {

	/**
	 * 将JSON转换为NASL-AST
	 * 
	 * @param source JSON字符串
	 * @param targetType NASL-AST节点类型
	 * @return NASL-AST节点
	 */
	default <T extends BaseNode> T toAST(CharSequence source, Class<T> targetType) {
		// Same as passing null: this call installs no processor of its own. In DefaultNaslMapper,
		// one set earlier on the thread through setProcessor still applies.
		return toAST(source, targetType, null);
	}

	/**
	 * 将JSON转换为NASL-AST
	 * 
	 * @param source JSON字符串字节流
	 * @param targetType NASL-AST节点类型
	 * @return NASL-AST节点
	 */
	default <T extends BaseNode> T toAST(InputStream source, Class<T> targetType) {
		return toAST(source, targetType, null);
	}

	/**
	 * 将JSON转换为NASL-AST
	 * 
	 * @param source JSON字符串字符流
	 * @param targetType NASL-AST节点类型
	 * @return NASL-AST节点
	 */
	default <T extends BaseNode> T toAST(Reader source, Class<T> targetType) {
		return toAST(source, targetType, null);
	}

	/**
	 * 将JSON转换为NASL-AST
	 * 
	 * @param source JSON字符串
	 * @param targetType NASL-AST节点类型
	 * @param processor NASL节点加工处理器
	 * @return NASL-AST节点
	 */
	<T extends BaseNode> T toAST(CharSequence source, Class<T> targetType, NaslNodeProcessor processor);

	/**
	 * 将JSON转换为NASL-AST
	 * 
	 * @param source JSON字符串字节流
	 * @param targetType NASL-AST节点类型
	 * @param processor NASL节点加工处理器
	 * @return NASL-AST节点
	 */
	<T extends BaseNode> T toAST(InputStream source, Class<T> targetType, NaslNodeProcessor processor);

	/**
	 * 将JSON转换为NASL-AST
	 * 
	 * @param source JSON字符串字符流
	 * @param targetType NASL-AST节点类型
	 * @param processor NASL节点加工处理器
	 * @return NASL-AST节点
	 */
	<T extends BaseNode> T toAST(Reader source, Class<T> targetType, NaslNodeProcessor processor);

	/**
	 * 将JSON列表转换为NASL-AST列表
	 * 
	 * @param source JSON数组字符串
	 * @param targetType NASL-AST节点类型引用
	 * @return NASL-AST节点列表
	 */
	default <T extends BaseNode> List<T> toAST(CharSequence source, TypeReference<List<T>> targetType) {
		// A TypeReference keeps the element type that a plain List class would lose to erasure,
		// e.g. new TypeReference<List<BaseNode>>() {}.
		return toAST(source, targetType, null);
	}

	/**
	 * 将JSON列表转换为NASL-AST列表
	 * 
	 * @param source JSON数组字符串字节流
	 * @param targetType NASL-AST节点类型引用
	 * @return NASL-AST节点列表
	 */
	default <T extends BaseNode> List<T> toAST(InputStream source, TypeReference<List<T>> targetType) {
		return toAST(source, targetType, null);
	}

	/**
	 * 将JSON列表转换为NASL-AST列表
	 * 
	 * @param source JSON数组字符串字符流
	 * @param targetType NASL-AST节点类型引用
	 * @return NASL-AST节点列表
	 */
	default <T extends BaseNode> List<T> toAST(Reader source, TypeReference<List<T>> targetType) {
		return toAST(source, targetType, null);
	}

	/**
	 * 将JSON列表转换为NASL-AST列表
	 * 
	 * @param source JSON数组字符串
	 * @param targetType NASL-AST节点类型引用
	 * @param processor NASL节点加工处理器
	 * @return NASL-AST节点列表
	 */
	<T extends BaseNode> List<T> toAST(CharSequence source, TypeReference<List<T>> targetType, NaslNodeProcessor processor);

	/**
	 * 将JSON列表转换为NASL-AST列表
	 * 
	 * @param source JSON数组字符串字节流
	 * @param targetType NASL-AST节点类型引用
	 * @param processor NASL节点加工处理器
	 * @return NASL-AST节点列表
	 */
	<T extends BaseNode> List<T> toAST(InputStream source, TypeReference<List<T>> targetType, NaslNodeProcessor processor);

	/**
	 * 将JSON列表转换为NASL-AST列表
	 * 
	 * @param source JSON数组字符串字符流
	 * @param targetType NASL-AST节点类型引用
	 * @param processor NASL节点加工处理器
	 * @return NASL-AST节点列表
	 */
	<T extends BaseNode> List<T> toAST(Reader source, TypeReference<List<T>> targetType, NaslNodeProcessor processor);

	/**
	 * 将NASL-AST转换为JSON
	 * 
	 * @param ast NASL-AST
	 * @return JSON字符串
	 */
	<T extends BaseNode> String toJson(T ast);

	/**
	 * 将NASL-AST转换为JSON
	 * 
	 * @param ast NASL-AST
	 * @return 漂亮JSON字符串
	 */
	<T extends BaseNode> String toPrettyJson(T ast);
}
