package com.ibm.etools.model2.diagram.web.internal.edithelper.cmds;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Stands for an object that may be known only when a command runs (set later by an earlier command):
 * adapts to the proxied object when it is of the asked type, else asks the proxied object.
 */
public class IAdapterProxy implements IAdaptable {
	private Object proxied;

	public IAdapterProxy() {
	}

	public IAdapterProxy(Object proxied) {
		this.proxied = proxied;
	}

	public void setProxiedAdapter(Object proxied) {
		this.proxied = proxied;
	}

	public Object getAdapter(Class adapter) {
		if (adapter.isInstance(proxied))
			return proxied;
		if (proxied instanceof IAdaptable)
			return ((IAdaptable) proxied).getAdapter(adapter);
		return null;
	}
}
