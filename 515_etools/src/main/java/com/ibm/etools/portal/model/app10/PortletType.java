/*
 * EMF model of one portlet entry: single-valued parts such as class, name, cache expiry, resource
 * bundle, info and preferences each have a getter and setter pair, while repeated parts come back
 * as lists from getters alone, with no setter.
 */
package com.ibm.etools.portal.model.app10;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public interface PortletType extends EObject {
	String getPortletClass();

	void setPortletClass(String value);

	String getId();

	void setId(String value);

	EList getDescription();
	
	PortletNameType getPortletName();

	void setPortletName(PortletNameType value);

	EList getDisplayName();

	EList getInitParam();

	ExpirationCacheType getExpirationCache();

	void setExpirationCache(ExpirationCacheType value);

	EList getSupports();

	EList getSupportedLocale();

	ResourceBundleType getResourceBundle();

	void setResourceBundle(ResourceBundleType value);

	PortletInfoType getPortletInfo();

	void setPortletInfo(PortletInfoType value);

	/**
	 * A second info value of the same type, read and written apart from getPortletInfo.
	 */
	PortletInfoType getPortletInfo1();

	void setPortletInfo1(PortletInfoType value);

	PortletPreferencesType getPortletPreferences();

	void setPortletPreferences(PortletPreferencesType value);

	EList getSecurityRoleRef();

} // PortletType
