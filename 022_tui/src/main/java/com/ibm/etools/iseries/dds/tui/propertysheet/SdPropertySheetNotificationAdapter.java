/*
 * Forwards SET notifications from one watched EMF model object to the property sheet page that
 * created this adapter, so the page can react to value changes. setTargetObject moves the adapter
 * from the previous notifier to the new one, and notifyChanged ignores all other event types.
 */
package com.ibm.etools.iseries.dds.tui.propertysheet;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.ecore.util.EContentAdapter;

public class SdPropertySheetNotificationAdapter extends EContentAdapter {

	/** Copyright String */
	public static final String copyright = "© Copyright Sample Vendor 2006, 2008."; //$NON-NLS-1$
	protected Notifier _notifier = null;
	protected DdsPropertySheetPage _propertySheet = null;

	/** 
	 * Constructor 
	 * @param propertySheet The DdsPropertySheetPage that creates this NotificationAdapter 
	 */
	public SdPropertySheetNotificationAdapter(DdsPropertySheetPage propertySheet) {
		_propertySheet = propertySheet;
	}

	/* (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#isAdapterForType(java.lang.Object)
	 */
	public boolean isAdapterForType(Object type) {
		// Answering false means type-based adapter lookups never select this adapter.
		return false;
	}

	/* 
	 * (non-Javadoc)
	 * @see org.eclipse.emf.common.notify.Adapter#notifyChanged(org.eclipse.emf.common.notify.Notification)
	 */
	@Override
	public void notifyChanged(Notification notification) {
		switch (notification.getEventType()) {
		case Notification.SET:
			// Guards against a null page passed to the constructor.
			if (_propertySheet != null) {
				_propertySheet.propertyNotification(notification);
			}
			break;
		default:
			break;
		}
	}

	public void setTargetObject(Notifier notifier) {

		// Detaching first stops the previous target's changes from reaching the page.
		if (_notifier != null) {
			_notifier.eAdapters().remove(this);
		}

		_notifier = notifier;

		// Passing null only detaches.
		if (_notifier != null) {
			// The contains check keeps the adapter from being added twice, which would deliver
			// each event twice.
			if (!_notifier.eAdapters().contains(this)) {
				_notifier.eAdapters().add(this);
			}
		}
	}

}
