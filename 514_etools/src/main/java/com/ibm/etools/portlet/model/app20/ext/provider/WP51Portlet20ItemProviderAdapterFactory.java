/*
 * Replaces the providers for portlet names and portlet applications with the WP extension-aware
 * ones. Each is created lazily on first request, and the same instance is returned afterwards.
 */
package com.ibm.etools.portlet.model.app20.ext.provider;

import com.ibm.etools.portlet.model.app20.provider.ext.Portlet20ItemProviderAdapterFactory;

import org.eclipse.emf.common.notify.Adapter;

public class WP51Portlet20ItemProviderAdapterFactory extends Portlet20ItemProviderAdapterFactory{
	public Adapter createPortletNameTypeAdapter() {
		if (portletNameTypeItemProvider == null) {
			portletNameTypeItemProvider = new WP51ExtPortletNameTypeItemProvider20(this);
		}
		return portletNameTypeItemProvider;
	}
	public Adapter createPortletAppTypeAdapter() {
		if (portletAppTypeItemProvider == null) {
			portletAppTypeItemProvider = new WP51ExtCorePortletAppTypeItemProvider20(this);
		}
		return portletAppTypeItemProvider;
	}
}
