package com.netease.cloud.nasl.util.json;

/**
 * NASL反序列化异常
 */
public class NaslDeserializeException extends RuntimeException {

	private static final long serialVersionUID = 6839620878518712548L;

	/**
	 * 构造反序列化异常
	 *
	 * @param message 错误信息
	 * @param cause 异常本身
	 */
	public NaslDeserializeException(String message, Throwable cause) {
		// Used by toAST to wrap every parse failure, keeping the unwrapped cause.
		super(message, cause);
	}

	/**
	 * 构造反序列化异常
	 *
	 * @param message 错误信息
	 */
	public NaslDeserializeException(String message) {
		super(message);
	}

	/**
	 * 构造反序列化异常
	 *
	 * @param cause 异常本身
	 */
	public NaslDeserializeException(Throwable cause) {
		super(cause);
	}
}
