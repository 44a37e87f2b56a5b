/*
 * Model class for an action that passes change notifications from its parameters, its returned
 * value and its receiver on to listeners of the action itself. Each of these three links has its
 * own adapter instance, held in a field. The setters move that adapter from the old object to the
 * new one, and the parameter getter attaches it to the list elements. When an attached object
 * reports a qualifying event, the adapter builds a new notification with this action as notifier
 * and passes it to notify.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.Action;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.RADVariable;
import com.ibm.etools.rad.model.core.gen.ActionGen;
import com.ibm.etools.rad.model.core.gen.impl.ActionGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class ActionImpl extends ActionGenImpl implements Action, ActionGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  protected ActionImpl() {
    super();
  }
  
  /**
   * Returns the inherited list after giving every element present at call time the shared
   * parameter adapter; the contains check stops repeated calls from adding it twice, and elements
   * added later are covered only when this runs again.
   */
  public EList getParameters() {
	
	 EList parameterList = super.getParameters();
	 
	 for(int i = 0; i < parameterList.size(); i++){
	
		Notifier notifier = ((ActionParameter)parameterList.get(i));
	
		if (!notifier.getAdapters().contains(_parameterAdapter)){
			notifier.addAdapter(_parameterAdapter);
		}
	 }
	 
	 return parameterList;
	 
  }

	/**
	 * The old value must be read before the inherited setter replaces it, or its adapter could no
	 * longer be removed; null leaves the action with no returned value and no adapter attached,
	 * and a non-null value must be a Notifier or the cast throws ClassCastException.
	 */
	public void setReturnedValue(RADVariable radVariable) {
		
		Notifier notifier = (Notifier)super.getReturnedValue();
		
		// First, remove the old return value from it's adapter list
		if ((notifier != null) && (notifier.getAdapters().contains(_returnValueAdapter))) {
			notifier.removeAdapter(_returnValueAdapter);
		}
		
		super.setReturnedValue(radVariable);
		
		// if the new return type is setting to null, in other words, the Action is now 'void'
		if (radVariable == null) {
			return; // if the user actually removed the return type, we just return
		} else {		
			notifier = ((Notifier)radVariable); // cast the new RADVariable to a Notifier				
			if (!notifier.getAdapters().contains(_returnValueAdapter)){ // now add the new adapter to the new variable.
				notifier.addAdapter(_returnValueAdapter);
			}
		}		
	}
	
	
	/**
	 * Same detach, set and attach order as for the returned value, using the receiver adapter; a
	 * null receiver only detaches.
	 */
	public void setReciever(com.ibm.etools.emf.ref.RefObject recieverType) {
		
		Notifier notifier = (Notifier)super.getReciever();
		
		// First remove the old reciever type from it's adapter list
		if ((notifier != null) && (notifier.getAdapters().contains(_receiverAdapter))) {
			notifier.removeAdapter(_receiverAdapter);
		}
		
		super.setReciever(recieverType);
		
		if (recieverType == null) {
			return; // if the user actually removed the reciever, we just return
		} else {		
			notifier = ((Notifier)recieverType); 					
			if (!notifier.getAdapters().contains(_receiverAdapter)){ // Now add the new adapter to the new reciever
				notifier.addAdapter(_receiverAdapter);
			}
		}				
	}
	
	/**
	 * One instance is shared by every parameter of this action, which is what lets contains and
	 * removeAdapter find it.
	 */
	protected ParameterAdapter _parameterAdapter = new ParameterAdapter();
	
	protected class ParameterAdapter implements Adapter {
		
		public ParameterAdapter(){
		}
		
	    /**
	     * No target is reported and setTarget ignores its argument, so the adapter keeps no link
	     * to the objects it is attached to.
	     */
	    public Notifier getTarget() {
    	    return null;
    	}
	
    	public boolean isAdapterForType(Object type) {
    		return false;	
    	}
	
    	public void setTarget(Notifier newTarget) {
    	}
	
    	public void notifyChanged(Notifier notifier, int eventType, com.ibm.etools.emf.ref.RefObject feature, Object oldValue, Object newValue, int position) {
    	}
	
    	/**
    	 * Forwards only event types 1 through 4, copying feature and old and new values but using
    	 * position -1; other types are dropped.
    	 */
    	public void notifyChanged(Notification msg) {
    	
    		if (msg.getEventType() == 1 || msg.getEventType() == 2 || msg.getEventType() == 3 || 
    			msg.getEventType() == 4){
				Notification notification = new NotificationImpl(ActionImpl.this, msg.getEventType(), msg.getStructuralFeature(), msg.getOldValue(), msg.getNewValue(), -1);
				ActionImpl.this.notify(notification);
    		}
    	}	
	}
	
	protected ReturnValueAdapter _returnValueAdapter = new ReturnValueAdapter();
	
	protected class ReturnValueAdapter implements Adapter {
		
		public ReturnValueAdapter(){
		}
		
	    public Notifier getTarget() {
    	    return null;
    	}
	
    	public boolean isAdapterForType(Object type) {
    		return false;	
    	}
	
    	public void setTarget(Notifier newTarget) {
    	}
	
    	public void notifyChanged(Notifier notifier, int eventType, com.ibm.etools.emf.ref.RefObject feature, Object oldValue, Object newValue, int position) {
    	}
	
    	/**
    	 * Narrower than the parameter adapter: only event type 1 is forwarded.
    	 */
    	public void notifyChanged(Notification msg) {    	
    		if (msg.getEventType() == 1){
				Notification notification = new NotificationImpl(ActionImpl.this, msg.getEventType(), msg.getStructuralFeature(), msg.getOldValue(), msg.getNewValue(), -1);
				ActionImpl.this.notify(notification);
    		}
    	}	
	}
	
	protected ReceiverAdapter _receiverAdapter = new ReceiverAdapter();
	
	protected class ReceiverAdapter implements Adapter {
		
		public ReceiverAdapter(){
		}
		
	    public Notifier getTarget() {
    	    return null;
    	}
	
    	public boolean isAdapterForType(Object type) {
    		return false;	
    	}
	
    	public void setTarget(Notifier newTarget) {
    	}
	
    	public void notifyChanged(Notifier notifier, int eventType, com.ibm.etools.emf.ref.RefObject feature, Object oldValue, Object newValue, int position) {
    	}
	
    	/**
    	 * Forwards event type 1 only, the same filter used for the returned value.
    	 */
    	public void notifyChanged(Notification msg) {    	
    	    	
    		if (msg.getEventType() == 1){
		
				Notification notification = new NotificationImpl(ActionImpl.this, msg.getEventType(), msg.getStructuralFeature(), msg.getOldValue(), msg.getNewValue(), -1);
				ActionImpl.this.notify(notification);
    		}
    	}	
	}

}
