package com.ibm.etools.references.events;

import java.util.EventListener;
import java.util.List;

/**
 * An IReferenceLifecycleListener is an interface that implements a method to handle a lifecycle event
 * 
 * 
 */
public interface IReferenceLifecycleListener extends EventListener {

	/**
	 * 
	 * Method to handle a lifecycle event
	 * 
	 * @param listContainers A list of LifecycleEvents
	 */
	void handleLifecycleEvent(List<LifecycleEvent> listContainers);

}
