/*
 * Abstract base content provider for grid viewers built on an EMF adapter factory, where any model
 * change notification refreshes the whole attached viewer if one has been set.
 */
package com.ibm.etools.portlet.personalization.internal.resource.wizard.join;

import java.util.Vector;

import org.eclipse.emf.common.notify.AdapterFactory;
import org.eclipse.emf.edit.ui.provider.AdapterFactoryContentProvider;

public abstract class GridContentProvider extends AdapterFactoryContentProvider {

	protected Vector tableElements;

	public GridContentProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);

	}

	public void notifyChanged(Object notifier, int eventType, Object feature, Object oldValue, Object newValue, int index) {
		if (viewer != null) {
			viewer.refresh();
		}
	}

}
