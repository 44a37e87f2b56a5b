/*
 * Forwards changes made inside an iteration's expression to the iteration's own listeners.
 * setRADExpression stores the expression through the generated setter and then hooks the shared
 * ExpressionAdapter onto it. The adapter re-raises each expression event of type 1 as a new
 * notification sourced from this iteration, keeping the feature and the old and new values, with
 * position -1.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.rad.model.core.Iteration;
import com.ibm.etools.rad.model.core.RADExpression;
import com.ibm.etools.rad.model.core.gen.IterationGen;
import com.ibm.etools.rad.model.core.gen.impl.IterationGenImpl;

public class IterationImpl extends IterationGenImpl implements Iteration, IterationGen {
  
  public static final String copyright ="(c) Copyright Example Vendor 2002.";

  protected IterationImpl() 
  {
    super();
  }
  /**
   * Override to support notifications
   */
  public void setRADExpression(RADExpression aExpression) 
  {
    super.setRADExpression(aExpression);
    // A null expression has nothing to listen to, so the method returns after the base setter has
    // stored it.
    if (aExpression == null) {
      return;
    }
    else if (!aExpression.getAdapters().contains(_expressionAdapter))
    {
      // Checking contains first keeps a single copy of the adapter on each expression, so setting
      // the same expression again does not duplicate forwarded events.
      aExpression.addAdapter(_expressionAdapter);
    }
  }

  /**
   * Convert events from the expression into iteration events
   */
  protected class ExpressionAdapter implements com.ibm.etools.emf.notify.Adapter 
  {
        public ExpressionAdapter() 
        {
        }
        public void notifyChanged(com.ibm.etools.emf.notify.Notification notification) 
        {
          switch(notification.getEventType())  
          {
             case 1: {
                //Propagate event
               NotificationImpl copyNot = new NotificationImpl
                                         (IterationImpl.this , notification.getEventType(), 
                                          notification.getStructuralFeature(), notification.getOldValue(), notification.getNewValue(), -1); 
               // Listeners of the iteration see it, not the expression, as the source of the
               // notification.
               IterationImpl.this.notify(copyNot);
               break;
             }
             // Event types other than 1, for example 2, end here without reaching the iteration's
             // listeners.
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
   * One adapter is built per iteration, and reusing it is what makes the contains check in
   * setRADExpression effective.
   */
  protected ExpressionAdapter _expressionAdapter = new ExpressionAdapter();
  
}
