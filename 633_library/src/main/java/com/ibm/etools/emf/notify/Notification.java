package com.ibm.etools.emf.notify;

import com.ibm.etools.emf.ref.RefObject;

/**
 * Own library (the reflective model library, com.ibm.etools.emf): a change of one feature of a
 * notifier, as its adapters receive it.
 */
public interface Notification {

	/** A single-valued feature was set. */
	int SET = 1;
	/** A feature was unset. */
	int UNSET = 2;
	/** A value was added to a many-valued feature. */
	int ADD = 3;
	/** A value was removed from a many-valued feature. */
	int REMOVE = 4;
	/** Several values were added to a many-valued feature. */
	int ADD_MANY = 5;
	/** Several values were removed from a many-valued feature. */
	int REMOVE_MANY = 6;
	/** A value moved within a many-valued feature. */
	int MOVE = 7;
	/** An adapter is being removed from the notifier. */
	int REMOVING_ADAPTER = 8;

	Notifier getNotifier();

	int getEventType();

	RefObject getStructuralFeature();

	Object getOldValue();

	Object getNewValue();

	int getPosition();

	/** The notification sent after this one as part of the same change, or null. */
	Notification getNext();
}
