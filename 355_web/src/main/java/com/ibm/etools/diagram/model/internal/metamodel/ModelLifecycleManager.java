/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web and Struts diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.metamodel;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.impl.AdapterImpl;
import org.eclipse.emf.ecore.EObject;

/**
 * Disposes listeners with their model element: a listener registered for an element is told once,
 * when its adapter leaves the element (EMF clears an element's adapters when its resource unloads).
 */
public class ModelLifecycleManager {

	private static final ModelLifecycleManager INSTANCE = new ModelLifecycleManager();

	public static ModelLifecycleManager getInstance() {
		return INSTANCE;
	}

	public void addDisposeListener(final IDisposeListener listener, EObject element) {
		if (listener == null || element == null)
			return;
		element.eAdapters().add(new DisposeAdapter() {
			public void notifyChanged(Notification msg) {
				if (msg.getEventType() == Notification.REMOVING_ADAPTER && msg.getOldValue() == this)
					listener.dispose();
			}
		});
	}

	/** Disposes the element: each dispose listener registered for it is told, as its adapter leaves the element. */
	public void disposeObject(EObject element) {
		if (element == null)
			return;
		for (Object adapter : element.eAdapters().toArray())
			if (adapter instanceof DisposeAdapter)
				element.eAdapters().remove(adapter);
	}

	/** The adapter that carries a dispose listener. */
	private static class DisposeAdapter extends AdapterImpl {
	}
}
