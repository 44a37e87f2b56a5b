package com.ibm.etools.image.impl;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.runtime.Platform;

import com.ibm.etools.image.IHandle;
import com.ibm.etools.image.IHandleListener;
import com.ibm.etools.image.IHandleTypeFilter;
import com.ibm.etools.image.event.HandleChangedEvent;

/**
 * Listener list, adapters, child filtering and name order shared by handles.
 * Handles compare by name, then by type name.
 */
public abstract class AbstractHandle implements IHandle, Comparable {
	private final List listeners = new ArrayList();

	public IHandle getParent() {
		return null;
	}

	/** All children; none unless a subclass has some. */
	public IHandle[] getChildren() {
		return new IHandle[0];
	}

	public IHandle[] getChildren(IHandleTypeFilter filter) {
		IHandle[] all = getChildren();
		if (filter == null)
			return all;
		List ret = new ArrayList();
		for (int i = 0; i < all.length; i++) {
			if (filter.isFiltered(all[i].getType()))
				ret.add(all[i]);
		}
		return (IHandle[]) ret.toArray(new IHandle[ret.size()]);
	}

	public void addHandleListener(IHandleListener listener) {
		synchronized (listeners) {
			if (!listeners.contains(listener))
				listeners.add(listener);
		}
	}

	public void removeHandleListener(IHandleListener listener) {
		synchronized (listeners) {
			listeners.remove(listener);
		}
	}

	public void fire(HandleChangedEvent event) {
		Object[] copy;
		synchronized (listeners) {
			copy = listeners.toArray();
		}
		for (int i = 0; i < copy.length; i++)
			event.accept((IHandleListener) copy[i]);
	}

	public Object getAdapter(Class adapter) {
		if (adapter.isInstance(this))
			return this;
		return Platform.getAdapterManager().getAdapter(this, adapter);
	}

	public int compareTo(Object o) {
		IHandle other = (IHandle) o;
		int c = compare(getName(), other.getName());
		if (c != 0)
			return c;
		return compare(String.valueOf(getType()), String.valueOf(other.getType()));
	}

	private static int compare(String a, String b) {
		if (a == null)
			return b == null ? 0 : -1;
		return b == null ? 1 : a.compareTo(b);
	}

	public String toString() {
		return getType() + ":" + getName(); //$NON-NLS-1$
	}
}
