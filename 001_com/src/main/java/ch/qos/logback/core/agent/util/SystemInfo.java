package ch.qos.logback.core.agent.util;

/**
 * Utility class for obtaining information about the host system.
 */
public class SystemInfo {

  public static String getJavaVendor() {
    // Passes null as the fallback when java.vendor is not set.
    return OptionHelper.getSystemProperty("java.vendor", null);
  }
}
