package com.ibm.etools.emf.notify;

import com.ibm.etools.emf.ref.RefObject;

/**
 * Own library (com.ibm.etools.emf): hears the changes of the notifiers it is added to.
 */
public interface Adapter {

	Notifier getTarget();

	void setTarget(Notifier newTarget);

	boolean isAdapterForType(Object type);

	void notifyChanged(Notification msg);

	void notifyChanged(Notifier notifier, int eventType, RefObject feature, Object oldValue, Object newValue, int position);
}
