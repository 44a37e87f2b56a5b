/*
 * Submenu model object that relays changes made to its caption to the submenu's own listeners.
 * setCaption lets the base store the new caption, then attaches this submenu's CaptionAdapter if
 * that caption does not carry it yet. For each event of type 1 only, the adapter builds a fresh
 * notification whose source is this submenu, copying the type, feature and both values with
 * position -1.
 */
package com.ibm.etools.rad.model.core.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.notify.impl.NotificationImpl;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.rad.model.core.Caption;
import com.ibm.etools.rad.model.core.RADSubMenu;
import com.ibm.etools.rad.model.core.gen.RADSubMenuGen;
import com.ibm.etools.rad.model.core.gen.impl.RADSubMenuGenImpl;

public class RADSubMenuImpl extends RADSubMenuGenImpl implements RADSubMenu, RADSubMenuGen {

	public static final String copyright = "(c) Copyright Sample Vendor 2002.";

protected RADSubMenuImpl() {
	super();
}

public void setCaption(Caption newCaption) {
	super.setCaption(newCaption);
	
	// A null caption goes to the base as is, and no adapter is attached.
	if(newCaption == null){
		return;
	}
	
	//++listen for property changes
	if(!newCaption.getAdapters().contains(_captionAdapter)){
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
				(RADSubMenuImpl.this, notification.getEventType(), 
				notification.getStructuralFeature(), notification.getOldValue(), notification.getNewValue(), -1);
				RADSubMenuImpl.this.notify(tempNotification);
		}
	}
	
		// Adapter interface
	    public boolean isAdapterForType(Object type) { return false; }
		/**
		 * No target is kept, so forwarded events carry this submenu, not the caption, as their
		 * source.
		 */
		public Notifier getTarget() { return null; }
	    public void setTarget(Notifier notifier) {};
		public void notifyChanged(Notifier notifier, int notificationType, RefObject feature, Object oldValue, Object newValue, int position) {}		
};
//--listen for property changes
}
