/*
 * Forwards changes made inside a unit's title to the unit's own listeners. setTitle stores the
 * title through the generated setter and then hooks the shared TitleAdapter onto it. The adapter
 * re-raises each title event of type 1 as a new notification sourced from this unit, keeping the
 * feature and the old and new values, with position -1.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.rad.model.core.InteractionUnit;
import com.ibm.etools.rad.model.core.Title;
import com.ibm.etools.rad.model.core.gen.InteractionUnitGen;
import com.ibm.etools.rad.model.core.gen.impl.InteractionUnitGenImpl;

public class InteractionUnitImpl extends InteractionUnitGenImpl implements InteractionUnit, InteractionUnitGen 
{
  public static final String copyright =
    "(c) Copyright Example Vendor 2002."; //$NON-NLS-1$

  protected InteractionUnitImpl() 
  {
    super();
  }
  /**
   * Override to support notifications
   */
  public void setTitle(Title aTitle) 
  {
    super.setTitle(aTitle);
    // A null title has nothing to listen to, so it is stored but nothing is hooked.
    if (aTitle == null) {
      return;
    }
    else if (!aTitle.getAdapters().contains(_titleAdapter))
    {
      // The contains check keeps one copy of the adapter per title, so setting the same title
      // twice does not forward each event twice.
      aTitle.addAdapter(_titleAdapter);
    }
  }

  /**
   * Convert events from the title into InteractionUnit event
   */
  protected class TitleAdapter implements com.ibm.etools.emf.notify.Adapter 
  {
        public TitleAdapter() 
        {
        }
        public void notifyChanged(com.ibm.etools.emf.notify.Notification notification) 
        {
          switch(notification.getEventType())  
          {
             // Any other event type, such as 2, falls to the default branch and is dropped.
             case 1: {
                //Propagate event
               NotificationImpl copyNot = new NotificationImpl
                                         (InteractionUnitImpl.this , notification.getEventType(), 
                                          notification.getStructuralFeature(), notification.getOldValue(), notification.getNewValue(), -1); 
               // Listeners see the unit, not the title, as the source of the event.
               InteractionUnitImpl.this.notify(copyNot);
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
        public void setTarget(Notifier newTarget) {
        }
        /* 
         * @see com.ibm.etools.emf.notify.Adapter#notifyChanged(Notifier, int, RefObject, Object, Object, int)
         */
        public void notifyChanged(Notifier notifier, int eventType, com.ibm.etools.emf.ref.RefObject feature, Object oldValue, Object newValue, int position) 
        {
        }
  };
  /**
   * The adapter is created once per unit, and reusing this same instance is what lets the contains
   * check in setTitle find it.
   */
  protected TitleAdapter _titleAdapter = new TitleAdapter();
  
}
