package com.ibm.etools.msg.coremodel.resource.mxsd;

import com.ibm.etools.msg.trace.MsgModelTraceComponent;
import com.ibm.etools.msg.trace.MsgModelTraceComponentFactory;

import java.util.Hashtable;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

/**
 * This class when attached to an object will send all events to a MsgModelTraceComponent
 * registered for the class of the notifier.
 */
public class TraceAdapterImpl extends AdapterImpl
{
  /**
   * Copyright notice.
   */
  public static final String copyright = "Licensed Material - Property of Example Corp. 5724-E11, 5724-E26 (c)Copyright Example Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

  private static final MsgModelTraceComponent tc = MsgModelTraceComponentFactory.register(TraceAdapterImpl.class, "WBIMessageModel");
  
  /**
   * Maps each notifier's class to its trace component, so each class is registered with the
   * factory once and then reused. Hashtable makes each single get or put synchronized.
   */
  private Hashtable objectToTraceComponent;

  /**
   * A shared instance. The constructor is private, so this is the only one there is.
   */
  public static TraceAdapterImpl eINSTANCE = new TraceAdapterImpl(); 

  private TraceAdapterImpl() 
  {
    super();
    tc.entry("TraceAdapterImpl", new Object[0]);
    objectToTraceComponent = new Hashtable();
    tc.exit("TraceAdapterImpl");
  }

  /**
   * Traces the received notification.
   * @param notification the notification message that has been sent.
   */
  public void notifyChanged(Notification notification)
  {
    tc.entry("notifyChanged", new Object[] {notification});

    Object callingClass = notification.getNotifier();
    // A notification with a null notifier throws NullPointerException here.
    MsgModelTraceComponent componentToUse = (MsgModelTraceComponent)objectToTraceComponent.get(callingClass.getClass());
    
    // The get and the put below are separate steps, so two threads can each register the same
    // class. The later put replaces the earlier one.
    if (componentToUse == null)
    {
      Class classToUse = callingClass.getClass();
      componentToUse = MsgModelTraceComponentFactory.register(classToUse, "WBIMessageModel");
      objectToTraceComponent.put(classToUse, componentToUse); 
    }

    String eventType = translateEventType(notification);

    StringBuffer concernCallingClass = new StringBuffer();
    concernCallingClass.append("Notification event: ");
    concernCallingClass.append(eventType);
    // callingClass is the notifier object itself, not its class, so this appends its toString
    // value.
    concernCallingClass.append(" callingClass:" + callingClass);

    // The exit is traced on the notifier's component, while the entry was traced on this class's
    // component.
    componentToUse.info(concernCallingClass.toString(), new Object[] {notification.getOldValue(), notification.getNewValue()});
    componentToUse.exit("notifyChanged");
  }

  /**
   * Translate the event type to a String value to be used in the tracefile.
   * Returns null for an unknown event type.
   */
  private String translateEventType(Notification notification)
  {
    String eventType = null;

    switch (notification.getEventType())
    {
      case Notification.SET:
      {
        eventType = "SET";
        break;
      }
      case Notification.UNSET:
      {
        eventType = "UNSET";
        break;
      }
      case Notification.ADD:
      {
        eventType = "ADD";
        break;
      }
      case Notification.REMOVE:
      {
        eventType = "REMOVE";
        break;
      }
      case Notification.ADD_MANY:
      {
        eventType = "ADD_MANY";
        break;
      }
      case Notification.REMOVE_MANY:
      {
        eventType = "REMOVE_MANY";
        break;
      }
      case Notification.MOVE:
      {
        eventType = "MOVE";
        break;
      }
      case Notification.REMOVING_ADAPTER:
      {
        eventType = "REMOVING_ADAPTER";
        break;
      }
      case Notification.RESOLVE:
      {
        eventType = "RESOLVE";
        break;
      }
      // EVENT_TYPE_COUNT is a count of event types rather than a real event, but it is still given
      // a name here. Any event type not listed leaves the name null, and the trace text then reads
      // "null".
      case Notification.EVENT_TYPE_COUNT:
      {
        eventType = "EVENT_TYPE_COUNT";
        break;
      }
    }
    return eventType;
  }

  /**
   * Writes a message of the given level (IStatus severity: 1 info, 2 warning, 4 error) to the
   * platform log, or to stderr outside a platform (added for the build: V5Builder reports failures
   * through it).
   */
  public static void writeMsg(int level, String message, Throwable exception) {
    org.osgi.framework.Bundle bundle = org.osgi.framework.FrameworkUtil.getBundle(TraceAdapterImpl.class);
    if (bundle != null) {
      org.eclipse.core.runtime.Platform.getLog(bundle).log(new org.eclipse.core.runtime.Status(level, bundle.getSymbolicName(), message, exception));
    } else {
      System.err.println(message);
      if (exception != null)
        exception.printStackTrace();
    }
  }
}
