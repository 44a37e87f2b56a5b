package com.ibm.etools.rft;

import com.ibm.etools.rft.api.IEditableElement;

import java.util.Vector;

/**
 * Runnable that notifies the listeners of the manager that a relevant
 * resource has been removed from the workspace.  The element is passed
 * as an argument because it is no longer registered with the manager.
 */
class ResourceRemovedNotifier extends Thread {

	private final ResourceManager manager;
	private final IEditableElement element;
	
/**
 * The element is held here because it is already gone from the manager's table when this runs.
 */
ResourceRemovedNotifier(ResourceManager manager, IEditableElement element) {
	super();
	this.manager = manager;
	this.element = element;
}

/**
 * Do the updating.
 */
public void run() {
	// Works on a copy of the listener list so that listeners changing it during the callback do
	// not disturb the loop.
	Vector listeners = (Vector)manager.listeners.clone();
	int size = listeners.size();
	for (int i = 0; i < size; i++) {
		ResourceListener listener = (ResourceListener)listeners.elementAt(i);
		listener.resourceRemoved(element);
	}
}
}
