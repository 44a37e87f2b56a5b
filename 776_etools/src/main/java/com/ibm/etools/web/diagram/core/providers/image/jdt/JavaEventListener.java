package com.ibm.etools.web.diagram.core.providers.image.jdt;

import com.ibm.etools.image.IHandleListener;

/**
 * Subclasses override handleUpdate to react to JavaClassChangedEvent, which dispatches only to
 * this type.
 */
public abstract class JavaEventListener implements IHandleListener {

	/**
	 * What to do when a JavaClassHandle is updated.
	 * This is an empty implementation to allow users to implement the
	 * handleUpdate(JavaClassChangedEvent e) method only
	 * @param e the event
	 */
	public void handleUpdate(JavaClassChangedEvent e) {
	}
}
