package com.ibm.etools.portlet.cooperative.internal.adapter;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.eclipse.emf.common.notify.Adapter;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.Notifier;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;
import org.eclipse.emf.common.notify.impl.AdapterImpl;

import com.ibm.etools.portlet.ui.provider.PortletItemStateChangeListener;

/**
 * Makes the C2aAdapters of model objects (one per object) and adds or removes the listeners on
 * them: adapt(target, C2aAdapter.class, listener) gives the target its adapter (reusing the one it
 * has) with the listener added; remove takes the listener off, and the adapter once no listener
 * is left.
 */
public class C2aAdapterFactory extends AdapterFactoryImpl {

	/** A C2aAdapter that tells its listeners of every change of its target. */
	private static class C2aAdapterImpl extends AdapterImpl implements C2aAdapter {
		private final List listeners = new ArrayList();

		public boolean isAdapterForType(Object type) {
			return type == C2aAdapter.class;
		}

		public synchronized void addListener(PortletItemStateChangeListener listener) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}

		public synchronized void removeListener(PortletItemStateChangeListener listener) {
			listeners.remove(listener);
		}

		public synchronized boolean hasNoListener() {
			return listeners.isEmpty();
		}

		public void notifyChanged(Notification notification) {
			if (notification.isTouch())
				return;
			List copy;
			synchronized (this) {
				copy = new ArrayList(listeners);
			}
			for (Iterator i = copy.iterator(); i.hasNext();)
				((PortletItemStateChangeListener) i.next()).stateChanged(getTarget());
		}
	}

	public boolean isFactoryForType(Object type) {
		return type == C2aAdapter.class;
	}

	protected Adapter createAdapter(Notifier target) {
		return new C2aAdapterImpl();
	}

	/** Gives the target its C2aAdapter (of type) with the listener added; null when the target is no model object. */
	public Adapter adapt(Object target, Object type, PortletItemStateChangeListener listener) {
		if (!(target instanceof Notifier))
			return null;
		Adapter adapter = adapt((Notifier) target, type);
		if (adapter instanceof C2aAdapter)
			((C2aAdapter) adapter).addListener(listener);
		return adapter;
	}

	/** Takes the listener off the target's C2aAdapter (of type), and the adapter off the target once no listener is left. */
	public void remove(Object target, Object type, PortletItemStateChangeListener listener) {
		if (!(target instanceof Notifier))
			return;
		for (Iterator i = ((Notifier) target).eAdapters().iterator(); i.hasNext();) {
			Adapter adapter = (Adapter) i.next();
			if (adapter instanceof C2aAdapter && adapter.isAdapterForType(type)) {
				((C2aAdapter) adapter).removeListener(listener);
				if (((C2aAdapter) adapter).hasNoListener())
					i.remove();
				return;
			}
		}
	}
}
