/*
 * Model class for a list of action parameters that relays each parameter's change notifications to
 * listeners of the list. getParameters attaches one shared adapter to every element it finds. That
 * adapter reissues qualifying events with this list as notifier, so one listener on the list hears
 * about changes in any attached parameter.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.ActionParameter;
import com.ibm.etools.rad.model.core.ActionParameterList;
import com.ibm.etools.rad.model.core.gen.ActionParameterListGen;
import com.ibm.etools.rad.model.core.gen.impl.ActionParameterListGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class ActionParameterListImpl extends ActionParameterListGenImpl implements ActionParameterList, ActionParameterListGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  protected ActionParameterListImpl() {
    super();
  }
  
  	/**
  	 * Elements present when this runs get the adapter, at most once each thanks to the contains
  	 * check; parameters added later are covered only on a later call, and a non-ActionParameter
  	 * element makes the cast throw.
  	 */
  	public EList getParameters(){
	
		EList parameterList = super.getParameters();	
	 
		for(int i = 0; i < parameterList.size(); i++){
	
			Notifier notifier = ((ActionParameter)parameterList.get(i));
	
			if (!notifier.getAdapters().contains(_parameterAdapter)){
				notifier.addAdapter(_parameterAdapter);
			}
		}
		return parameterList;	 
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
	
    	public void notifyChanged(Notification msg) {
    	
    		// Same filter as the single-parameter adapter: types 1, 3 and 4 pass with position -1,
    		// and type 2 is dropped.
    		if (msg.getEventType() == 1 || msg.getEventType() == 3 || 
    			msg.getEventType() == 4){
				Notification notification = new NotificationImpl(ActionParameterListImpl.this, msg.getEventType(), msg.getStructuralFeature(), msg.getOldValue(), msg.getNewValue(), -1);
				ActionParameterListImpl.this.notify(notification);
    		}
    	}	
	}

}
