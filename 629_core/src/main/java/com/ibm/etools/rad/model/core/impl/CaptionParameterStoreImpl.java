/*
 * Model class for a store of caption parameters that relays each parameter's change notifications
 * to listeners of the store. getCaptionParameter attaches one shared adapter to each element of
 * the inherited list. That adapter reissues event type 1 with the store as notifier, so a listener
 * on the store hears changes to any attached parameter.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.rad.model.core.CaptionParameter;
import com.ibm.etools.rad.model.core.CaptionParameterStore;
import com.ibm.etools.rad.model.core.gen.CaptionParameterStoreGen;
import com.ibm.etools.rad.model.core.gen.impl.CaptionParameterStoreGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class CaptionParameterStoreImpl extends CaptionParameterStoreGenImpl implements CaptionParameterStore, CaptionParameterStoreGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  protected CaptionParameterStoreImpl() {
    super();
  }
  
  	/**
  	 * Elements present at call time get the adapter, each at most once because of the contains
  	 * check; parameters added later are covered only when this runs again, and a
  	 * non-CaptionParameter element makes the cast throw.
  	 */
  	public EList getCaptionParameter(){
	
		EList parameterList = super.getCaptionParameter();
	 
		for(int i = 0; i < parameterList.size(); i++){
	
			Notifier notifier = ((CaptionParameter)parameterList.get(i));
	
			if (!notifier.getAdapters().contains(_captionParameterAdapter)){
				notifier.addAdapter(_captionParameterAdapter);
			}
		}
		return parameterList;	 
	}
  
  	protected CaptionParameterAdapter _captionParameterAdapter = new CaptionParameterAdapter();
	
	protected class CaptionParameterAdapter implements Adapter {
		
		public CaptionParameterAdapter(){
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
    	
    		// Only event type 1 is forwarded, with position -1; other types are dropped.
    		if (msg.getEventType() == 1){
				Notification notification = new NotificationImpl(CaptionParameterStoreImpl.this, msg.getEventType(), msg.getStructuralFeature(), msg.getOldValue(), msg.getNewValue(), -1);
				CaptionParameterStoreImpl.this.notify(notification);
    		}
    	}	
	}

}
