package com.ibm.etools.portlet.model.app10.provider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * Item provider of {@link com.ibm.etools.portal.model.app10.PortletApp}: PortletApp extends PortletAppType and adds
 * no feature, so it is presented as a PortletAppType.
 */
public class PortletAppItemProvider extends PortletAppTypeItemProvider {
	public PortletAppItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}
}
