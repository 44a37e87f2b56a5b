/*
 * Model class for an action parameter that relays change notifications from the object it refers
 * to. setParameter moves one adapter instance from the old referenced object to the new one. That
 * adapter reissues qualifying events with this parameter as notifier, and an action's parameter
 * adapter listening on this parameter can then pass them on again.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.RADBase;
import com.ibm.etools.rad.model.core.gen.ActionParameterGen;
import com.ibm.etools.rad.model.core.gen.impl.ActionParameterGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class ActionParameterImpl extends ActionParameterGenImpl implements ActionParameter, ActionParameterGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  protected ActionParameterImpl() {
    super();
  }

	/**
	 * The old parameter is read before the inherited setter replaces it so its adapter can be
	 * removed; null clears the reference and attaches nothing, and a non-null value must be a
	 * Notifier or the cast throws.
	 */
	public void setParameter(RADBase radBase) {
		
		Notifier notifier = (Notifier)super.getParameter();
		
		// remove the old parameter from it's adapter list
		if ((notifier != null) && (notifier.getAdapters().contains(_parameterAdapter))) {
			notifier.removeAdapter(_parameterAdapter);
		}
		
		super.setParameter(radBase);
		
		if (radBase == null) {
			return; // if the user actually removed the parameter, we just return
		} else {		
			notifier = (Notifier)radBase;
			if (!notifier.getAdapters().contains(_parameterAdapter)){
				notifier.addAdapter(_parameterAdapter);
			}
		}				
	}
	
	protected ParameterAdapter _parameterAdapter = new ParameterAdapter();
	
	protected class ParameterAdapter implements Adapter {
		
		public ParameterAdapter(){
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
    	 * Forwards event types 1, 3 and 4 but not 2, passing position -1 instead of the original
    	 * position.
    	 */
    	public void notifyChanged(Notification msg) {
    	
    		if (msg.getEventType() == 1 || msg.getEventType() == 3 || 
    			msg.getEventType() == 4){
				Notification notification = new NotificationImpl(ActionParameterImpl.this, msg.getEventType(), msg.getStructuralFeature(), msg.getOldValue(), msg.getNewValue(), -1);
				ActionParameterImpl.this.notify(notification);
    		}
    	}	
	}

}
