package com.ibm.etools.emf.notify.impl;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Own library (com.ibm.etools.emf): an adapter that keeps its target and does nothing on a change.
 */
public class AdapterImpl implements Adapter {

	protected Notifier target;

	public Notifier getTarget() {
		return target;
	}

	public void setTarget(Notifier newTarget) {
		target = newTarget;
	}

	public boolean isAdapterForType(Object type) {
		return false;
	}

	public void notifyChanged(Notification msg) {
	}

	public void notifyChanged(Notifier notifier, int eventType, RefObject feature, Object oldValue, Object newValue, int position) {
	}
}
