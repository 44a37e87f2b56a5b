package com.ibm.etools.emf.notify;

import com.ibm.etools.emf.ref.EList;

/**
 * Own library (com.ibm.etools.emf): an object whose changes its adapters hear of.
 */
public interface Notifier {

	/** The adapters of this notifier (a live list). */
	EList getAdapters();

	void addAdapter(Adapter adapter);

	void removeAdapter(Adapter adapter);

	/** Sends the notification to every adapter; a null notification is ignored. */
	void notify(Notification notification);

	/** Builds a notification from its parts and sends it. */
	void notify(int eventType, com.ibm.etools.emf.ref.RefObject feature, Object oldValue, Object newValue, int position);

	/** The adapter of this notifier that is an adapter for the type, or null. */
	Adapter getExistingAdapter(Object type);
}
