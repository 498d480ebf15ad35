package ch.qos.logback.core.agent.util;

public interface InvocationGate {

  /**
   * Sentinel, -1, used when no clock reading is available.
   */
  final long TIME_UNAVAILABLE = -1L;

  /**
   * Determine if it is too soon for the next invocation to occur. To
   * make this determination, an implementing class will compare invokeTime
   * with the time of the most recent invocation.
   *
   * @param invokeTime is the clock reading for the requested invocation
   * @return  true if executing an invocation at invokeTime would
   *          occur too soon, and should be postponed. Otherwise, return
   *          false.
   */
  boolean isTooSoon(long invokeTime);
}
