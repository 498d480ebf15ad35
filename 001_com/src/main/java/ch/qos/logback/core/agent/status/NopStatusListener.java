/*
 * Status listener that accepts every status event and discards it without doing anything.
 */
package ch.qos.logback.core.agent.status;

public class NopStatusListener implements StatusListener {

  @Override
  public void addStatusEvent(Status status) {
  }

}
