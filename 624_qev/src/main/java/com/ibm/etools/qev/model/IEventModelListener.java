package com.ibm.etools.qev.model;

/**
 * Implemented by listeners of changes to the <code>IEventModel</code>.
 */
public interface IEventModelListener {
	/**
	 * Called with the group of events that changed.
	 */
	void eventModelChanged(IEventList eventList);
	void eventModelReset();
}
