/*
 * The diagram model framework (com.ibm.etools.diagram.model) is in no part; the web and Faces diagrams name it.
 * Only the members its built callers use are written here.
 */
package com.ibm.etools.diagram.model.internal.emf.impl;

import com.ibm.etools.diagram.model.internal.emf.Adaptable;
import com.ibm.etools.diagram.model.internal.emf.GetAdapterStrategy;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.runtime.Platform;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/** A model object keeping the adapters bound to it, answering getAdapter through its strategy when it has one. */
public abstract class AdaptableImpl extends MinimalEObjectImpl.Container implements Adaptable {
	private final Map<Class, Object> adapters = new HashMap<Class, Object>();
	private GetAdapterStrategy strategy;

	/** The adapters bound to this object, by type. */
	public Map<Class, Object> getAdapters() {
		return adapters;
	}

	public GetAdapterStrategy getStrategy() {
		return strategy;
	}

	public void setStrategy(GetAdapterStrategy strategy) {
		this.strategy = strategy;
	}

	public void addAdapter(Object adapter, Class type) {
		adapters.put(type, adapter);
	}

	public void removeAdapter(Class type) {
		adapters.remove(type);
	}

	/** Through this object's strategy when it has one, else a bound adapter or a new one. */
	public Object getAdapter(Class type) {
		return getAdapterWith(type, strategy);
	}

	/** Through the given strategy; with none, a bound adapter, else one the platform's adapter factories give. */
	public Object getAdapterWith(Class type, GetAdapterStrategy with) {
		if (with != null)
			return with.getAdapter(type, this);
		Object adapter = adapters.get(type);
		return adapter != null ? adapter : getNewAdapter(type);
	}

	/** An adapter made afresh by the platform's adapter factories, ignoring the bound ones. */
	public Object getNewAdapter(Class type) {
		return Platform.getAdapterManager().getAdapter(this, type);
	}
}
