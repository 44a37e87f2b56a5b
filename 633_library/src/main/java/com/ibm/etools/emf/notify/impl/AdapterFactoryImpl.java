/*
 * Gives an object its adapter of a type: an existing one on the notifier is reused; otherwise
 * createAdapter makes one and associate adds it. Subclasses choose what to make by overriding
 * createAdapter, and the adapters' own isAdapterForType decides what counts as a match.
 */
package com.ibm.etools.emf.notify.impl;

import java.util.Iterator;

import com.ibm.etools.emf.notify.Adapter;
import com.ibm.etools.emf.notify.AdapterFactory;
import com.ibm.etools.emf.notify.Notifier;

/**
 * Own library (com.ibm.etools.emf): finds an object's adapter of a type, or makes one with
 * {@link #createAdapter(Notifier)} and adds it.
 */
public class AdapterFactoryImpl implements AdapterFactory {

	public AdapterFactoryImpl() {
		super();
	}

	public boolean isFactoryForType(Object type) {
		return false;
	}

	public Object adapt(Object object, Object type) {
		// Non-notifiers cannot hold adapters, so the object comes back unchanged.
		if (object instanceof Notifier)
			return adapt((Notifier) object, type);
		return object;
	}

	public Adapter adapt(Notifier target, Object type) {
		// The first adapter answering true for the type wins; a new one is made and added only
		// when none matches.
		for (Iterator i = target.getAdapters().iterator(); i.hasNext();) {
			Adapter adapter = (Adapter) i.next();
			if (adapter.isAdapterForType(type))
				return adapter;
		}
		return adaptNew(target, type);
	}

	public Adapter adaptNew(Notifier target, Object type) {
		Adapter adapter = createAdapter(target, type);
		associate(adapter, target);
		return adapter;
	}

	/** Adapts every object of the list. */
	public void adaptAllNew(Notifier target) {
		adaptNew(target, null);
	}

	protected Adapter createAdapter(Notifier target, Object type) {
		return createAdapter(target);
	}

	protected Adapter createAdapter(Notifier target) {
		return new AdapterImpl();
	}

	protected void associate(Adapter adapter, Notifier target) {
		// A null adapter from createAdapter is not added, and adaptNew then returns null.
		if (adapter != null)
			target.addAdapter(adapter);
	}
}
