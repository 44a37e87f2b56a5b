/*
 * Stores the parts of one change as given and hands them back unchanged; nothing here checks that
 * they agree with the event type.
 */
package com.ibm.etools.emf.notify.impl;

import com.ibm.etools.emf.notify.Notification;
import com.ibm.etools.emf.notify.Notifier;
import com.ibm.etools.emf.ref.RefObject;

/**
 * Own library (com.ibm.etools.emf): a notification that holds its parts.
 */
public class NotificationImpl implements Notification {

	/**
	 * Kept as an Object, so a notification can name a source that is not a Notifier; getNotifier
	 * then gives null.
	 */
	protected Object notifier;
	protected int eventType;
	protected RefObject feature;
	protected Object oldValue;
	protected Object newValue;
	protected int position;
	protected Notification next;

	public NotificationImpl(Object notifier, int eventType, RefObject feature, Object oldValue, Object newValue) {
		// Without a position, the notification gets -1.
		this(notifier, eventType, feature, oldValue, newValue, -1);
	}

	public NotificationImpl(Object notifier, int eventType, RefObject feature, Object oldValue, Object newValue, int position) {
		this.notifier = notifier;
		this.eventType = eventType;
		this.feature = feature;
		this.oldValue = oldValue;
		this.newValue = newValue;
		this.position = position;
	}

	public Notifier getNotifier() {
		return notifier instanceof Notifier ? (Notifier) notifier : null;
	}

	public int getEventType() {
		return eventType;
	}

	public RefObject getStructuralFeature() {
		return feature;
	}

	public Object getOldValue() {
		return oldValue;
	}

	public Object getNewValue() {
		return newValue;
	}

	public int getPosition() {
		return position;
	}

	public String toString() {
		// Example: an ADD of "x" at 0 with a null feature and a null old value prints
		// Notification(3, null, null -> x, 0).
		return "Notification(" + eventType + ", " + feature + ", " + oldValue + " -> " + newValue + ", " + position + ")";
	}

	public Notification getNext() {
		// No constructor sets next, so it stays null unless a subclass fills it.
		return next;
	}
}
