package ch.qos.logback.core.agent.status;

import java.io.PrintStream;

/**
 * Print incoming status messages on {@link System#out}.
 */
public class OnConsoleStatusListener extends OnPrintStreamStatusListenerBase {

  @Override
  protected PrintStream getPrintStream() {
    // Reads System.out on each call rather than storing it, so a reassigned stream is picked up.
    return System.out;
  }
}
