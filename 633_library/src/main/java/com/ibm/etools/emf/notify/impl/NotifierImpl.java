/*
 * Holds a notifier's adapter list and passes every operation to NotifierSupport. That class adds
 * each adapter once, tells an adapter when it is being removed, and delivers notifications to a
 * copy of the list.
 */
package com.ibm.etools.emf.notify.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.EList;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.emf.ref.impl.EListImpl;

/**
 * Own library (com.ibm.etools.emf): a notifier keeping its adapters in a list; an adapter added
 * gets this notifier as its target.
 */
public class NotifierImpl implements Notifier {

	protected EList adapters;

	public EList getAdapters() {
		// The list is made on first request, so a notifier with no adapters holds none.
		if (adapters == null)
			adapters = new EListImpl();
		return adapters;
	}

	public void addAdapter(Adapter adapter) {
		NotifierSupport.addAdapter(this, getAdapters(), adapter);
	}

	public void removeAdapter(Adapter adapter) {
		// Reads the field rather than calling getAdapters, so no list is made just to remove or
		// look up; NotifierSupport returns at once on a null list.
		NotifierSupport.removeAdapter(this, adapters, adapter);
	}

	public void notify(Notification notification) {
		NotifierSupport.notify(adapters, notification);
	}

	public void notify(int eventType, RefObject feature, Object oldValue, Object newValue, int position) {
		notify(new NotificationImpl(this, eventType, feature, oldValue, newValue, position));
	}

	public Adapter getExistingAdapter(Object type) {
		return NotifierSupport.getExistingAdapter(adapters, type);
	}
}
