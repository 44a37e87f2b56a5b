/*
 * Display model object that forwards changes of its caption to its own listeners. setCaption
 * stores the caption through the base, then attaches this display's CaptionAdapter to it once; the
 * adapter turns each event of type 1 from the caption into a new notification sent from this
 * display, copying the type, feature and old and new values and using position -1.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.Caption;
import com.ibm.etools.rad.model.core.RADDisplay;
import com.ibm.etools.rad.model.core.gen.RADDisplayGen;
import com.ibm.etools.rad.model.core.gen.impl.RADDisplayGenImpl;

public class RADDisplayImpl extends RADDisplayGenImpl implements RADDisplay, RADDisplayGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RADDisplayImpl() {
	super();
}


public void setCaption(Caption newCaption) {
	super.setCaption(newCaption);
	
	// A null caption is still passed to the base but gets no adapter.
	if(newCaption == null){
		return;
	}
	
	//++listen for property changes
	if(!newCaption.getAdapters().contains(_captionAdapter)){
		// The contains check keeps the adapter from being added twice when the same caption is set
		// again, which would send each change twice.
		newCaption.addAdapter(_captionAdapter);	
	}
	//--listen for property changes	
}


//++listen for property changes
/**
 * _captionAdapter
 * 
 * 
 */
protected CaptionAdapter _captionAdapter = new CaptionAdapter();
protected class CaptionAdapter implements Adapter{

	public CaptionAdapter(){
		super();
	}

	/* (non-Javadoc)
	 * @see Adapter#notifyChanged(Notification)
	 */
	public void notifyChanged(Notification notification) {
		// only event type 1 is propagated
		switch(notification.getEventType()){
			case 1:
				Notification  tempNotification = new NotificationImpl
				(RADDisplayImpl.this, notification.getEventType(), 
				notification.getStructuralFeature(), notification.getOldValue(), notification.getNewValue(), -1);
				RADDisplayImpl.this.notify(tempNotification);
		}
	}
	
		// Adapter interface
	    public boolean isAdapterForType(Object type) { return false; }
		public Notifier getTarget() { return null; }
	    public void setTarget(Notifier notifier) {};
		public void notifyChanged(Notifier notifier, int notificationType, RefObject feature, Object oldValue, Object newValue, int position) {}		
};
//--listen for property changes	
}
