/*
 * Makes a component occurrence re-announce value changes of the RAD component it points to.
 * setRADComponent moves one adapter instance from the old component to the new one, and stores the
 * new value through the generated base class in between. When the component reports event type 1,
 * the adapter builds a fresh notification whose source is this occurrence, copying the feature,
 * old value and new value and using position -1. The adapter is an inner class, so it reaches its
 * occurrence through the enclosing instance.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.ComponentOccurrence;
import com.ibm.etools.rad.model.core.RADComponent;
import com.ibm.etools.rad.model.core.gen.ComponentOccurrenceGen;
import com.ibm.etools.rad.model.core.gen.impl.ComponentOccurrenceGenImpl;

public class ComponentOccurrenceImpl extends ComponentOccurrenceGenImpl implements ComponentOccurrence, ComponentOccurrenceGen {
	 public static final String copyright = "(c) Copyright Acme Tools Ltd. 2002.";
	 protected ComponentOccurrenceImpl() {
	   super();
	   }
	   
	   /**
	    * Detach, store, then attach: the old component is released before the reference changes,
	    * so it stops driving notifications here.
	    */
	   public void setRADComponent(RADComponent newRADComponent) {
	   RADComponent oldRADComponent = getRADComponent();
	   // Removal happens only when the old component actually holds this occurrence's adapter.
	   if (oldRADComponent != null && ((Notifier) oldRADComponent).getAdapters().contains(_componentAcurrencAdapter))
	      ((Notifier) oldRADComponent).removeAdapter(_componentAcurrencAdapter);
	   super.setRADComponent(newRADComponent);
	   // A null component is stored and nothing is attached.
	   if (newRADComponent == null)
	      return;
	   // The contains check stops a second registration when the same component is set again,
	   // which would forward each change twice.
	   if (!((Notifier) newRADComponent).getAdapters().contains(_componentAcurrencAdapter))
	      ((Notifier) newRADComponent).addAdapter(_componentAcurrencAdapter);
}	      


	   protected class ComponentAcurrenceAdapter implements Adapter {
	   public ComponentAcurrenceAdapter() {
	   }
	   /**
	    * @see com.ibm.etools.emf.notify.Adapter#notifyChanged(com.ibm.etools.emf.notify.Notification)
	    */
	   public void notifyChanged(Notification notification) {
	      // event type 1: forward value changes of the component to this occurrence
	      if (notification.getEventType() == 1) 
	      ((Notifier) ComponentOccurrenceImpl.this).notify(new NotificationImpl(ComponentOccurrenceImpl.this, notification.getEventType(), notification.getStructuralFeature(), notification.getOldValue(), notification.getNewValue(), -1));
	   }
	   /**
	    * Unused
	    */
	   public void notifyChanged(Notifier notifier, int type, RefObject feature, Object oldValue, Object newValue, int position){
	   }
	   /**
	    * getTarget returns null and setTarget ignores its argument, because the adapter reaches
	    * its occurrence through the enclosing instance, not a stored target.
	    */
	   public Notifier getTarget(){
	      return null;
	   }
	   public boolean isAdapterForType(Object type){
	      return false;
	   }
	   public void setTarget(Notifier newTarget){
	   }
	   }	       


		    /**
		     * One adapter per occurrence, reused by every setRADComponent call, so the contains,
		     * add and remove calls all refer to the same instance.
		     */
		    protected ComponentAcurrenceAdapter _componentAcurrencAdapter = new ComponentAcurrenceAdapter();
}
