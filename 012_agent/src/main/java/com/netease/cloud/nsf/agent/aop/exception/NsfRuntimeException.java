/*
 * Unchecked exception that labels agent failures with a Type, which is either a Hystrix failure
 * category or an agent rate-limit or fallback problem. The message is the type name in brackets
 * followed by its description, as in "[HYSTRIX_TIMEOUT]: " plus the timeout description.
 */
package com.netease.cloud.nsf.agent.aop.exception;

import com.netflix.hystrix.exception.HystrixRuntimeException;

public class NsfRuntimeException extends IllegalStateException {

    public enum Type {

        HYSTRIX_BAD_REQUEST("Hystrix错误请求"),
        HYSTRIX_TIMEOUT("Hystrix超时"),
        HYSTRIX_SHORTCIRCUIT("Hystrix熔断"),
        HYSTRIX_REJECTED_THREAD_EXECUTION("Hystrix线程池拒绝"),
        HYSTRIX_REJECTED_SEMAPHORE_EXECUTION("Hystrix信号量拒绝"),
        HYSTRIX_REJECTED_SEMAPHORE_FALLBACK("Hystrix信号量拒绝降级"),
        HYSTRIX_OTHER("Hystrix其它异常"),

        NSF_RATE_LIMITED("QPS流控"),

        NSF_FALLBACK("Fallback失败"),
        NSF_FALLBACK_METHOD_NOT_FIND("Fallback方法未找到"),
        NSF_FALLBACK_METHOD_NOT_MATCH("Fallback方法参数不匹配"),;

        private String desc;

        Type(String desc) { this.desc = desc;}

        /**
         * Null input maps to HYSTRIX_OTHER, as does any failure type not listed. COMMAND_EXCEPTION
         * returns null, so callers must check for null before building an exception from the
         * result.
         */
        public static Type fromHystrix(HystrixRuntimeException.FailureType hType) {
            if(hType == null) {
                return HYSTRIX_OTHER;
            }
            switch (hType) {
                case TIMEOUT: return HYSTRIX_TIMEOUT;
                case SHORTCIRCUIT: return HYSTRIX_SHORTCIRCUIT;
                case COMMAND_EXCEPTION:
                    //此类异常是业务异常，不应被转换成新类型
                    return null;
                case BAD_REQUEST_EXCEPTION: return HYSTRIX_BAD_REQUEST;
                case REJECTED_THREAD_EXECUTION: return HYSTRIX_REJECTED_THREAD_EXECUTION;
                case REJECTED_SEMAPHORE_FALLBACK: return HYSTRIX_REJECTED_SEMAPHORE_FALLBACK;
                case REJECTED_SEMAPHORE_EXECUTION: return HYSTRIX_REJECTED_SEMAPHORE_EXECUTION;
                default:
                    return HYSTRIX_OTHER;
            }

        }

        public String getDesc() {
            return desc;
        }
    }

    private Type type;

    public NsfRuntimeException(Type type, Throwable cause) {
        // type must be non-null, since its name and description are read to build the message.
        super(String.format("[%s]: %s", type.name(), type.desc), cause);
        this.type = type;
    }

    /**
     * Used for command exceptions. type stays null, so getType returns null, and cause must be
     * non-null because its message is read.
     */
    public NsfRuntimeException(Throwable cause) {
        super(String.format("[COMMAND_EXCEPTION]: %s", cause.getMessage()), cause);
    }

    public Type getType() {
        return type;
    }
}
