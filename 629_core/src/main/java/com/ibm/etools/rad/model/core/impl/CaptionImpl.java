/*
 * Model class for a caption that relays change notifications from its caption parameter to
 * listeners of the caption. setCaptionParameter moves a single adapter instance from the old
 * parameter to the new one. When the attached parameter reports event type 1, the adapter builds a
 * notification with this caption as notifier, copying the feature and old and new values, and
 * passes it to notify.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.rad.model.core.Caption;
import com.ibm.etools.rad.model.core.CaptionParameter;
import com.ibm.etools.rad.model.core.gen.CaptionGen;
import com.ibm.etools.rad.model.core.gen.impl.CaptionGenImpl;

/**
 *  This is the implementation of model object 
 *
 *  @genBean true
 */

public class CaptionImpl extends CaptionGenImpl implements Caption, CaptionGen{
  
  public static final String copyright = "(c) Copyright Sample Works 2002."; //$NON-NLS-1$
  
  protected CaptionImpl() {
    super();
  }
  
  /**
   * The old parameter is read before the inherited setter replaces it so its adapter can be
   * removed; null clears it and attaches nothing, and a non-null value is cast to Notifier,
   * throwing if it is not one.
   */
  public void setCaptionParameter(CaptionParameter value) {
  
	Notifier notifier = (Notifier)super.getCaptionParameter();
  
	// remove the old caption parameter from it's adapter list
	if ((notifier != null) && (notifier.getAdapters().contains(_captionAdapter))) {
		notifier.removeAdapter(_captionAdapter);
	}
  
	super.setCaptionParameter(value);
  
	if (value == null) {
		return; // if the user actually removed the caption parameter, we just return
	} else {		
		notifier = (Notifier)value;
		if (!notifier.getAdapters().contains(_captionAdapter)){
			notifier.addAdapter(_captionAdapter);
		}
	}				
  }
  
  protected CaptionAdapter _captionAdapter = new CaptionAdapter();
	
  protected class CaptionAdapter implements Adapter {
		
	public CaptionAdapter(){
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
	 * Other event types are dropped, and the forwarded notification carries position -1.
	 */
	public void notifyChanged(Notification msg) {
    	
		if (msg.getEventType() == 1){
			Notification notification = new NotificationImpl(CaptionImpl.this, msg.getEventType(), msg.getStructuralFeature(), msg.getOldValue(), msg.getNewValue(), -1);
			CaptionImpl.this.notify(notification);
		}
	}	
  }

}
