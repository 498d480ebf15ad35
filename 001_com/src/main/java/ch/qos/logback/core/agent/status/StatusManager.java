/*
 * Contract for collecting status events, counting and clearing them, and adding or removing the
 * listeners that receive them.
 */
package ch.qos.logback.core.agent.status;

import java.util.List;

public interface StatusManager {


  public void add(Status status);

  public List<Status> getCopyOfStatusList();

  public int getCount();

  public boolean add(StatusListener listener);

  public void remove(StatusListener listener);

  public void clear();

  public List<StatusListener> getCopyOfStatusListenerList();
}
