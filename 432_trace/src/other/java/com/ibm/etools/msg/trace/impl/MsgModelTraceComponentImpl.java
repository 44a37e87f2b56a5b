/*
 * Fans each trace call out to a fixed array of listeners, one method per level, each with and
 * without arguments. The listeners are called in array order, which is the order the factories
 * produced them. An empty array turns every call into a no-op. An exception thrown by one listener
 * stops delivery to the listeners after it and propagates to the caller.
 */
package com.ibm.etools.msg.trace.impl;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.extensions.ITraceListener;

/**
 * Forwards every trace call to all registered trace listeners.
 */
public class MsgModelTraceComponentImpl implements MsgModelTraceComponent {
  private ITraceListener[] traceListeners;
  public MsgModelTraceComponentImpl(ITraceListener[] traceListeners){
    // The caller's array is stored by reference, so later changes to it are visible here. A null
    // array fails with NullPointerException on the first trace call.
    this.traceListeners = traceListeners;
  }
  public void entry(String signature){
     for (int i = 0; i < traceListeners.length; i++){
       traceListeners[i].entry(signature);
     }
  }
  /**
   * The argument array is handed to each listener unchanged.
   */
  public void entry(String signature, Object[] args){
     for (int i = 0; i < traceListeners.length; i++){
       traceListeners[i].entry(signature, args);
     }
  }
  public void exit(String signature){
     for (int i = 0; i < traceListeners.length; i++){
       traceListeners[i].exit(signature);
     }
  }
  /**
   * The return value is passed through to each listener as given.
   */
  public void exit(String signature, Object returnValue){
     for (int i = 0; i < traceListeners.length; i++){
       traceListeners[i].exit(signature, returnValue);
     }
  }
  public void info(String message){
    for (int i = 0; i < traceListeners.length; i++){
      traceListeners[i].info(message);
    }
  }
  public void info(String message, Object[] args){
    for (int i = 0; i < traceListeners.length; i++){
      traceListeners[i].info(message, args);
    }
  }
  public void warning(String message){
    for (int i = 0; i < traceListeners.length; i++){
      traceListeners[i].warning(message);
    }
  }
  public void warning(String message, Object[] args){
    for (int i = 0; i < traceListeners.length; i++){
      traceListeners[i].warning(message, args);
    }
  }
  public void error(String message){
    for (int i = 0; i < traceListeners.length; i++){
      traceListeners[i].error(message);
    }
  }
  public void error(String message, Object[] args){
    for (int i = 0; i < traceListeners.length; i++){
      traceListeners[i].error(message, args);
    }
  }
  public void fatal(String message){
    for (int i = 0; i < traceListeners.length; i++){
      traceListeners[i].fatal(message);
    }
  }
  public void fatal(String message, Object[] args){
    for (int i = 0; i < traceListeners.length; i++){
      traceListeners[i].fatal(message, args);
    }
  }
  /**
   * Each listener receives both the exception and the message for first-failure data capture.
   */
  public void FFDC(Exception exception, String message){
    for (int i = 0; i < traceListeners.length; i++){
      traceListeners[i].FFDC(exception, message);
    }

  }
}
