package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.CoreTypeVariable;
import com.ibm.etools.rad.model.core.FlowEntityType;
import com.ibm.etools.rad.model.core.gen.FlowEntityTypeGen;
import com.ibm.etools.rad.model.core.gen.impl.FlowEntityTypeGenImpl;

/**
 * Flow entity type that re-raises change events from its variables as its own events.
 */
public class FlowEntityTypeImpl extends FlowEntityTypeGenImpl implements FlowEntityType, FlowEntityTypeGen 
{
  public static final String copyright =
    "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

  protected FlowEntityTypeImpl() 
  {
    super();
  }
  /**
  * Override this method to hook the variable adapter onto each variable, so that
  * notifications from the variables are propagated
  */
  public EList getVariables() 
  {
    EList anEList = super.getVariables();
    // Null entries in the list are skipped.
    for (int varLoop=0;varLoop< anEList.size();varLoop++)
    {
      CoreTypeVariable proxy = (CoreTypeVariable)anEList.get(varLoop);
      if (proxy != null)
      {
        //Add self as adapter to proxy
        if (!proxy.getAdapters().contains(_varAdapter))
          proxy.addAdapter(_varAdapter);
      }
    }      
    return anEList;
  }


  /**
   * Convert events from the variables into RADEntity event
   */
  protected class VariableAdapter implements com.ibm.etools.emf.notify.Adapter 
  {
    public VariableAdapter() 
    {
    }
    public void notifyChanged(com.ibm.etools.emf.notify.Notification notification) 
    {
      switch(notification.getEventType())  
      {
         case 1: 
         case 2: {
       //Propagate event
       NotificationImpl copyNot = new NotificationImpl
                                   (FlowEntityTypeImpl.this , notification.getEventType(), 
                                    notification.getStructuralFeature(), notification.getOldValue(), notification.getNewValue(), -1); 
       FlowEntityTypeImpl.this.notify(copyNot);
       break;
         }
         default:  {
      break;
         }
      }
    }
    
    /* 
     * @see com.ibm.etools.emf.notify.Adapter#getTarget()
     */
    public Notifier getTarget() {
      return null;
    }
    /* 
     * @see com.ibm.etools.emf.notify.Adapter#isAdapterForType(Object)
     */
    public boolean isAdapterForType(Object type) 
    {
      return false;
    }
    /* 
     * @see com.ibm.etools.emf.notify.Adapter#setTarget(Notifier)
     */
    public void setTarget(Notifier newTarget) 
    {
    }
    /* 
     * @see com.ibm.etools.emf.notify.Adapter#notifyChanged(Notifier, int, RefObject, Object, Object, int)
     */
    public void notifyChanged(Notifier notifier, int eventType, com.ibm.etools.emf.ref.RefObject feature, Object oldValue, Object newValue, int position) 
    {
    }
  };
  //This is used for hooking events from the proxy 
  protected VariableAdapter _varAdapter = new VariableAdapter();
 
}
