package com.ibm.etools.multicore.tuning.model.ui.util;

import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Resource;

/**
 * Disposes a resource. Can be used when the widget is disposed of
 * and the resource would no longer be needed any more. For example, if the resource used by a widget
 * that is disposed, this listener can be added to the widget to clean up that resource.
 */
public class ResourceDisposeListener implements DisposeListener {

	private final Resource resource;
	
	public ResourceDisposeListener(Resource resource) {
		this.resource = resource;
	}
	
	/**
	 * Disposing twice is avoided by checking isDisposed, so the listener may share a resource that
	 * is also disposed elsewhere.
	 */
	public void widgetDisposed(DisposeEvent e) {
		if (resource != null && !resource.isDisposed()) {
			resource.dispose();
		}
	}

}
