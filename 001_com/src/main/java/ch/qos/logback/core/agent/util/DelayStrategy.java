package ch.qos.logback.core.agent.util;

/**
 * Each call may return a different length, so callers ask again before every wait.
 */
public interface DelayStrategy {

  /**
   * @return the length of the next delay period.
   */
  long nextDelay();
}
