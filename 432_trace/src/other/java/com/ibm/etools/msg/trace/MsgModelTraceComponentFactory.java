/*
 * Builds a trace component for a calling class by asking each known listener factory for a
 * listener and wrapping the listeners it gets back. The factory array is fetched from the runtime
 * singleton on the first call and then kept in a static field, so factories registered with the
 * runtime after that first call are not consulted here.
 */
package com.ibm.etools.msg.trace;

import com.ibm.etools.msg.trace.extensions.ITraceListener;
import com.ibm.etools.msg.trace.extensions.ITraceListenerFactory;
import com.ibm.etools.msg.trace.impl.MsgModelTraceComponentImpl;

import java.util.Vector;

/**
 * MsgModelTrace
 * create instances of MsgModelTrace for logging events from various components
 */
public class MsgModelTraceComponentFactory {
  
  private static ITraceListenerFactory[] factories;


  /**
   * register a component name and return a MsgModelTraceComponent instance
   */
  public static MsgModelTraceComponent register(Class clazz, String componentName){
    if (factories == null){
      factories = MsgModelTraceRuntimePlugin.INSTANCE.getTraceListenerFactories();
    }
    Vector listeners = new Vector();
    for (int i = 0; i < factories.length; i++){
      ITraceListener listener = factories[i].register(clazz, componentName);
      // A null result means that factory declines this component; if every factory declines, the
      // component gets an empty array and each of its calls does nothing.
      if (listener != null){
        listeners.addElement(listener);
      }
    }
    ITraceListener[] array = new ITraceListener[listeners.size()];
    listeners.copyInto(array);
    return new MsgModelTraceComponentImpl(array);
  }
}
