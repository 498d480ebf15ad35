/*
 * Callback contract through which status events are handed to a listener, one event per call.
 */
package ch.qos.logback.core.agent.status;

public interface StatusListener {

  public void addStatusEvent(Status status);
}
