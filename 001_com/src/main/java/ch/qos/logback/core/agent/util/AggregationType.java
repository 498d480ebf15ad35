package ch.qos.logback.core.agent.util;

/**
 * Determines how a given property should be handled.
 */
public enum AggregationType {

  /**
   * NOT_FOUND means no usable property; the others choose single-value versus collection handling.
   */
  NOT_FOUND,
  AS_BASIC_PROPERTY,
  AS_COMPLEX_PROPERTY,
  AS_BASIC_PROPERTY_COLLECTION,
  AS_COMPLEX_PROPERTY_COLLECTION;
}
