package com.ibm.etools.emf.notify.impl;

import java.util.List;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;

/**
 * Own library (com.ibm.etools.emf): the adapter bookkeeping shared by every notifier.
 */
public final class NotifierSupport {

	private NotifierSupport() {
	}

	public static void addAdapter(Notifier notifier, List adapters, Adapter adapter) {
		if (adapter == null || adapters.contains(adapter))
			return;
		adapters.add(adapter);
		adapter.setTarget(notifier);
	}

	public static void removeAdapter(Notifier notifier, List adapters, Adapter adapter) {
		if (adapters == null || !adapters.contains(adapter))
			return;
		adapter.notifyChanged(new NotificationImpl(notifier, Notification.REMOVING_ADAPTER, null, adapter, null, adapters.indexOf(adapter)));
		adapters.remove(adapter);
	}

	/** Sends the notification to a copy of the adapters, so an adapter may remove itself. */
	public static void notify(List adapters, Notification notification) {
		if (notification == null || adapters == null || adapters.isEmpty())
			return;
		Object[] copy = adapters.toArray();
		for (int i = 0; i < copy.length; i++) {
			Adapter adapter = (Adapter) copy[i];
			adapter.notifyChanged(notification);
			adapter.notifyChanged(notification.getNotifier(), notification.getEventType(), notification.getStructuralFeature(),
					notification.getOldValue(), notification.getNewValue(), notification.getPosition());
		}
	}

	/** The first adapter of the list that is an adapter for the type, or null. */
	public static Adapter getExistingAdapter(List adapters, Object type) {
		if (adapters == null)
			return null;
		for (int i = 0; i < adapters.size(); i++) {
			Adapter adapter = (Adapter) adapters.get(i);
			if (adapter.isAdapterForType(type))
				return adapter;
		}
		return null;
	}
}
