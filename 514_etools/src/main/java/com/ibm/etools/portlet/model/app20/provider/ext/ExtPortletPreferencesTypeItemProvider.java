package com.ibm.etools.portlet.model.app20.provider.ext;

import com.ibm.etools.portal.model.app20.provider.PortletPreferencesTypeItemProvider;

import org.eclipse.emf.common.notify.AdapterFactory;

/**
 * Item provider that labels a portlet preferences element with its type name only.
 */
public class ExtPortletPreferencesTypeItemProvider extends PortletPreferencesTypeItemProvider{

	/**
	 * This constructs an instance from a factory.
	 */
	public ExtPortletPreferencesTypeItemProvider(AdapterFactory adapterFactory) {
		super(adapterFactory);
	}

	/**
	 * This returns the label text for the adapted class.
	 */
	@Override
	public String getText(Object object) {
		// The label never depends on the instance's contents.
		return getString("_UI_PortletPreferencesType_type");
	}
}
