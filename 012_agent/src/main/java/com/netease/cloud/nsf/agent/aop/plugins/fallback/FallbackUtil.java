/*
 * Produces the result of a VALUE or METHOD fallback for an intercepted call. getReturnValue maps a
 * return type to a zero-like default: false, the NUL char, numeric zero, an empty array or list,
 * or null for other types. executeFallbackMethod finds a method by name on the intercepted
 * method's declaring class and invokes it on the same target, building its arguments from the
 * original arguments and the triggering exception according to its parameter count. Its failures
 * all leave as NsfRuntimeException so the interceptor can report them in one way.
 */
package com.netease.cloud.nsf.agent.aop.plugins.fallback;

import com.netease.cloud.nsf.agent.aop.InvocationInfo;
import com.netease.cloud.nsf.agent.aop.exception.NsfRuntimeException;
import com.netease.cloud.nsf.agent.log.AgentLogFactory;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;

public class FallbackUtil {
    private static Logger logger = AgentLogFactory.getLogger(FallbackUtil.class);

    /**
     * 根据方法的返回类型生成降级返回值
     * @return 被降级之后的返回值
     */
    public static Object getReturnValue(String value, Method method) {
        // Only the declared return type matters: a method declared to return Integer gets Integer
        // 0.
        Class clazz = method.getReturnType();
        return getReturnValue(value, clazz);
    }

    public static Object getReturnValue(String value, Class clazz) {
        // 处理 java 基本数据类型
        if (clazz.isPrimitive()) {
            return primitiveType(clazz, value);
        }
        // 处理数组
        if (clazz.isArray()) {
            return new Object[0];
        }
        // 处理 List
        if (List.class.isAssignableFrom(clazz)) {
            return Arrays.asList(new Object[0]);
        }
        // Wrapper classes are not primitive and arrive here, so Long still gets 0L, while other
        // reference types such as String or Void.class fall through to null.
        return primitiveType(clazz, value);
    }

    private static Object primitiveType(Class clazz, String value) {
        // 处理 boolean
        if (clazz == boolean.class || clazz == Boolean.class) {
            return false;
        }

        // 处理 char
        if (clazz == char.class || clazz == Character.class) {
            return '\0';
        }

        // 处理 byte
        if (clazz == byte.class || clazz == Byte.class) {
            return (byte) 0;
        }

        // 处理 short
        if (clazz == short.class || clazz == Short.class) {
            return (short) 0;
        }

        // 处理 int
        if (clazz == int.class || clazz == Integer.class) {
            return (int) 0;
        }

        // 处理 long
        if (clazz == long.class || clazz == Long.class) {
            return (long) 0;
        }

        // 处理 float
        if (clazz == float.class || clazz == Float.class) {
            return (float) 0;
        }

        // 处理 double
        if (clazz == double.class || clazz == Double.class) {
            return (double) 0;
        }

        // 处理 void
        if (clazz == void.class) {
            return null;
        }
        return null;
    }

    /**
     * Example: for original get(String id) and configured fallback getFallback(String id,
     * Throwable t), the arguments ["7"] gain nre and the call becomes getFallback("7", nre) on
     * invocation.getThis().
     */
    public static Object executeFallbackMethod(FallbackConfig fallbackConfig,
                                                  InvocationInfo invocation,
                                                  NsfRuntimeException nre) throws NsfRuntimeException {
        try {
            String methodName = fallbackConfig.getFallbackValue();
            Class clazz = invocation.getMethod().getDeclaringClass();
            //先在本类中查找，再在父类中查找
            Method[] methods = clazz.getDeclaredMethods();
            boolean find = false;
            Method fallbackMethod = null;
            // Matching is by name only, so with overloads the first match in reflection order wins
            // whatever its parameters.
            for (Method m: methods) {
                if (m.getName().equals(methodName)) {
                    find = true;
                    fallbackMethod = m;
                    break;
                }
            }
            if (!find) {
                // getMethods adds public methods inherited from superclasses and interfaces, which
                // getDeclaredMethods omits.
                methods = clazz.getMethods();
                for (Method m : methods) {
                    if (m.getName().equals(methodName)) {
                        fallbackMethod = m;
                        break;
                    }
                }
            }
            if (fallbackMethod == null) {
                throw new NsfRuntimeException(NsfRuntimeException.Type.NSF_FALLBACK_METHOD_NOT_FIND, nre);
            }
            // Lets private or package-private fallbacks found by getDeclaredMethods be invoked.
            fallbackMethod.setAccessible(true);
            Class[] paramType = fallbackMethod.getParameterTypes();
            Object[] params = invocation.getArguments();
            // Branch order matters: a single Throwable parameter is tested before the equal-count
            // case, so a one-argument original paired with fallback(Throwable t) receives nre, not
            // its original argument.
            if (paramType.length == 0) {
                // 参数为 0, 不穿参数穿发
                return fallbackMethod.invoke(invocation.getThis());
            } else if (paramType.length == 1 && Throwable.class.isAssignableFrom(paramType[0])) {
                // 参数为 1, 仅传异常
                return fallbackMethod.invoke(invocation.getThis(), nre);
            } else if (paramType.length == params.length) {
                // 参数个数相等，校验参数类型，不进行类型转换
                checkParamType(paramType, params);
                return fallbackMethod.invoke(invocation.getThis(), params);
            } else if (paramType.length == params.length + 1 && Throwable.class.isAssignableFrom(paramType[paramType.length - 1])) {
                // 参数个数+1，多传一个Throwable，校验参数类型，不进行类型转换
                checkParamType(paramType, params);
                // Appends nre after the originals to fill the trailing Throwable parameter;
                // checkParamType only walked the first params.length types.
                List<Object> comoposed = new ArrayList<Object>(params.length + 1);
                for (Object param : params) {
                    comoposed.add(param);
                }
                comoposed.add(nre);
                return fallbackMethod.invoke(invocation.getThis(), comoposed.toArray());
            } else {
                throw new NsfRuntimeException(NsfRuntimeException.Type.NSF_FALLBACK_METHOD_NOT_MATCH, nre);
            }
        } catch (Exception e) {
            // NOT_FIND and NOT_MATCH pass through unchanged; anything else, including
            // checkParamType's plain Exception and reflection errors from invoke, is logged and
            // rewrapped as NSF_FALLBACK.
            if (e instanceof NsfRuntimeException) {
                throw (NsfRuntimeException) e;
            } else {
                logger.error("fallback method execute error", e);
                throw new NsfRuntimeException(NsfRuntimeException.Type.NSF_FALLBACK, e);
            }
        }
    }

     private static void checkParamType(Class[] paramType, Object[] params) throws Exception {
        for (int i = 0; i < params.length; i++) {
            if (!paramType[i].isAssignableFrom(params[i].getClass())) {
                //NSF_FALLBACK_METHOD_NOT_MATCH
                throw new Exception("NSF_FALLBACK_METHOD_NOT_MATCH");
            }
        }
     }
}
