package com.ibm.etools.iseries.dds.dom;

/**
 * Told when an object is added to or removed from a list it listens to.
 */
public interface IObjectAddRemoveListener {

	void objectAdded(Object newValue);

	void objectRemoved(Object oldValue);
}
