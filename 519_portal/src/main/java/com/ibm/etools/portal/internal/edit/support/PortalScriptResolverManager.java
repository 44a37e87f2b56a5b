package com.ibm.etools.portal.internal.edit.support;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.wst.common.componentcore.resources.IVirtualComponent;

/**
 * One script resolver per web component. Designers create (and count) the resolver of the component they
 * open and release it on close; the resolver goes when the last designer releases it.
 */
public class PortalScriptResolverManager {

	private final Map<IVirtualComponent, PortalScriptResolver> resolvers = new HashMap<IVirtualComponent, PortalScriptResolver>();

	private final Map<IVirtualComponent, Integer> counts = new HashMap<IVirtualComponent, Integer>();

	/** The resolver of the component, or null when no designer has created one. */
	public synchronized PortalScriptResolver getPortalScriptResolver(IVirtualComponent component) {
		return component == null ? null : resolvers.get(component);
	}

	public synchronized PortalScriptResolver createPortalScriptResolver(IVirtualComponent component) {
		if (component == null)
			return null;
		PortalScriptResolver resolver = resolvers.get(component);
		if (resolver == null) {
			resolver = new PortalScriptResolver();
			resolver.setManaged(true);
			resolvers.put(component, resolver);
		}
		Integer n = counts.get(component);
		counts.put(component, n == null ? 1 : n + 1);
		return resolver;
	}

	public synchronized void releasePortalScriptResolver(IVirtualComponent component) {
		Integer n = counts.get(component);
		if (n == null)
			return;
		if (n <= 1) {
			counts.remove(component);
			PortalScriptResolver resolver = resolvers.remove(component);
			if (resolver != null)
				resolver.setManaged(false);
		} else {
			counts.put(component, n - 1);
		}
	}
}
