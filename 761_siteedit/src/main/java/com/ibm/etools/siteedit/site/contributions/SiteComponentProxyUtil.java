package com.ibm.etools.siteedit.site.contributions;

import org.eclipse.core.runtime.IAdaptable;

/**
 * Finds the resource proxy of a site designer element (written: no part holds this class; only the
 * member its callers use).
 */
public class SiteComponentProxyUtil {
	/** The element itself when it is a proxy, else its adapter to one; null when it has none. */
	public static SiteComponentResourceProxy getResourceProxy(Object element) {
		if (element instanceof SiteComponentResourceProxy) {
			return (SiteComponentResourceProxy) element;
		}
		if (element instanceof IAdaptable) {
			return (SiteComponentResourceProxy) ((IAdaptable) element).getAdapter(SiteComponentResourceProxy.class);
		}
		return null;
	}
}
