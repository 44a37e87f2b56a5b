package com.ibm.etools.rft;

import com.ibm.etools.rft.api.IEditableElement;

import java.util.Vector;

/**
 * Runnable that notifies the listeners of the manager that a relevant
 * resource has been added to the workspace.
 */
class ResourceAddedNotifier extends Thread {

	private final ResourceManager manager;
	private final IEditableElement element;
	
/**
 * Although this extends Thread, it is only run via asyncExec on the display thread, not started.
 */
ResourceAddedNotifier(ResourceManager manager, IEditableElement element) {
	super();
	this.manager = manager;
	this.element = element;
}

/**
 * Do the updating.
 */
public void run() {
	// A copy is iterated so listeners may add or remove listeners during notification.
	Vector listeners = (Vector)manager.listeners.clone();
	int size = listeners.size();
	for (int i = 0; i < size; i++) {
		ResourceListener listener = (ResourceListener)listeners.elementAt(i);
		listener.resourceAdded(element);
	}
}
}
