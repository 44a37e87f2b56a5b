package com.ibm.etools.webservice.discovery.ui;

/**
 * The BrowserEvent is used by the BrowserControl to indicate the state of the BrowserPages. It prevents people from
 * interrupting other peoples queries.
 */
public class BrowserEvent {
  /**
   * These values are stored in BrowserControl.state and BrowserEvent.state. NONE (0) is also the
   * initial and reset value.
   */
  public static final int NONE = 0;
  public static final int RUNNING = 1;
  public static final int STOPPED = 2;
  public static final int FINISHED = 3;

  /**
   * The key is the identity object passed to BrowserControl.start. It can be null after reset or
   * after a stop with a null key.
   */
  public Object key;
  public int state;

  /**
   * A BrowserEvent is used to indicate the state of the BrowserControl.
   * 
   * @param key The key of the browser that caused the event.
   * @param state The BrowserControl state: NONE, RUNNING, STOPPED or FINISHED.
   */
  public BrowserEvent(Object key, int state){
    this.key = key;
    this.state = state;
  }
}
