package com.ibm.etools.iseries.dds.dom;

/**
 * Told as well when an object moves within a list it listens to.
 */
public interface IObjectAddMoveRemoveListener extends IObjectAddRemoveListener {

	void objectMoved(Object value);
}
