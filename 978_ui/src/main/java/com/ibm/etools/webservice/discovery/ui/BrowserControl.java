package com.ibm.etools.webservice.discovery.ui;

import java.util.Vector;

/**
 * The BrowserControl class is used to keep track of the state of the browser so that widgets can be enabled/disabled
 * appropriately. An instance of this class gets passed around to ALL of the browser pages. It can also be used as an interface
 * between the pages and the container that holds them.
 */
public class BrowserControl {
  /**
   * The current state is one of the BrowserEvent constants. It is written under the instance lock
   * but read without it.
   */
  private int state                  = BrowserEvent.NONE;
  /**
   * This is the state last sent to listeners. reNotifyListeners replays it, so it can lag behind
   * state. For example, reset sets state without notifying anyone.
   */
  private int lastStateNotified      = BrowserEvent.NONE;
  /**
   * Keys are compared by identity (==), not equals. A caller must pass the same object to finish
   * or stop that it passed to start.
   */
  private Object browserKey;

  protected Vector listeners         = new Vector();

  /**
   * This is a convenience method that sets the browser control to its default (NONE) state.
   */
  public void reset(){
    browserKey = null;
    // Both fields go back to NONE together, so a later reNotifyListeners sends NONE rather than a
    // stale state. No event is fired here.
    lastStateNotified = state = BrowserEvent.NONE;
  }

  /**
   * Call this method when the loading of information has began. Depending on the device used to access the network, this
   * information may take some time to load so its important for the container to be able to disable the appropriate
   * widgets (such as the GO button). This browser control is now in the running state and a BrowserEvent will be fired off to
   * its listeners.
   */
  public void start(Object browserKey){
    // The key and the state are set together, so a concurrent finish or stop never sees the new
    // key with the old state.
    synchronized(this){
      this.browserKey = browserKey;
      state = BrowserEvent.RUNNING;
    }

    // Listeners are called outside the lock, so a listener that calls back into this control
    // cannot deadlock on it.
    notifyListeners(BrowserEvent.RUNNING);
  }

  /**
   * Returns true if the browser is in a running state.
   * 
   * @return boolean
   */
  public boolean isRunning(){
    if (state == BrowserEvent.RUNNING){
      return true;
    }
    
    return false;
  }
  
  /**
   * Returns true if the browser is in a running state for the specified key
   * 
   * @return boolean
   */
  public boolean isRunning(Object key){
    // The key is compared by identity. If an older query's key no longer matches the current one,
    // that query reports not running.
    if ((browserKey == key) && (state == BrowserEvent.RUNNING)){
      return true;
    }
    
    return false;
  }
  
  /**
   * Calls stop with a null key
   * 
   * @see BrowserControl#stop(Object)
   */
  public boolean stop(){
    return stop(null);
  }
  
  /**
   * Call this method when the loading of information has been stopped. This occurs when the user hits the "Stop" button.
   * 
   * @param key
   *          The key to match with the browser key. If there is a non null key specified and it doesn't match, nothing will
   *          happen. If the key is null, it will be ignored.
   * @return True if the browser was stopped, false if it wasn't.
   */
  public boolean stop(Object key){
    boolean returnVal = false;

    synchronized(this){
      // A null key stops any running query. A non-null key stops only the query that was started
      // with that same object.
      if (((key == null) || (browserKey == key)) && (state == BrowserEvent.RUNNING)){
        // After a null-key stop, browserKey becomes null. A later finish from the stopped query
        // then fails, because its key no longer matches and the state is no longer RUNNING.
        browserKey = key;
        state = BrowserEvent.STOPPED;
        returnVal = true;
      }
    }

    if (returnVal){
      notifyListeners(BrowserEvent.STOPPED);
    }

    return returnVal;
  }

  /**
   * Returns true if the state is finished and refresh is supported.
   */
  public boolean canRefresh(){
    if (state == BrowserEvent.FINISHED){
      return true;
    }
    
    return false;
  }

  /**
   * Call this method when the loading of information has finished. The browser control is now in the finished state and a
   * BrowserEvent will be fired off to its listeners.
   */
  public boolean finish(Object browserKey){
    boolean returnVal = false;
    
    synchronized(this){
      // Only the query that is currently running may finish. A stale key, or a query that was
      // already stopped, is ignored and returns false.
      if ((this.browserKey == browserKey) && (state == BrowserEvent.RUNNING)){
        state = BrowserEvent.FINISHED;
        returnVal = true;
      }
    }

    if (returnVal){
      notifyListeners(BrowserEvent.FINISHED);
    }
    
    return returnVal;
  }

  /**
   * Refreshes the currently viewed item.
   */
  public void refresh(){
    // Nothing happens by default.
  }

  /**
   * Add a BrowserControlListener to this class. This will be added to the listener vector.
   * 
   * @param listener
   *          The listener that should receive events.
   */
  public void addBrowserControlListener(BrowserControlListener listener){
    listeners.add(listener);
  }

  /**
   * Notifies all of the registered listeners of the update and passes a BrowserEvent.
   * 
   * @param state
   *          The state of the browser that should be sent to the listeners.
   */
  public void notifyListeners(int state){
    // The state is recorded first, so the event built in reNotifyListeners carries this state
    // together with the current browserKey.
    lastStateNotified = state;
    reNotifyListeners();
  }

  /**
   * This simply renotifies the listeners using the last state notified. This is useful when dynamically adding new
   * BrowserControlListeners, rather than sending a NONE event you can send the event that took place when the new listener
   * was added.
   */
  public void reNotifyListeners(){
    // The event uses whatever browserKey holds when this runs, which after a null-key stop is
    // null.
    BrowserEvent event = new BrowserEvent(browserKey, lastStateNotified);

    for (int i = 0; i < listeners.size(); i++){
      ((BrowserControlListener)listeners.elementAt(i)).browserControlUpdate(event);
    }
  }
}
