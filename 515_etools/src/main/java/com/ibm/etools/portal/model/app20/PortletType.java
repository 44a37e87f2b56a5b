/*
 * Describes one portlet: its class, name, id, caching settings, supported content types and
 * locales, resource bundle, info, preferences, role references, processing and publishing events,
 * and runtime options. Single-valued parts have getter and setter pairs, while multi-valued parts
 * are exposed only as lists that callers edit in place.
 */
package com.ibm.etools.portal.model.app20;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * Model object PortletType of the JSRPortlet20 model.
 */
public interface PortletType extends EObject {

	String getPortletClass();

	void setPortletClass(String value);

	/**
	 * Unlike the other lists here, this one holds plain strings rather than model objects.
	 */
	EList<String> getSupportedPublicRenderParameter();

	String getId();

	void setId(String value);

	EList<DescriptionType> getDescription();

	PortletNameType getPortletName();

	void setPortletName(PortletNameType value);

	EList<DisplayNameType> getDisplayName();

	EList<InitParamType> getInitParam();

	ExpirationCacheType getExpirationCache();

	void setExpirationCache(ExpirationCacheType value);

	CacheScopeType getCacheScope();

	void setCacheScope(CacheScopeType value);

	EList<SupportsType> getSupports();

	EList<SupportedLocaleType> getSupportedLocale();

	ResourceBundleType getResourceBundle();

	void setResourceBundle(ResourceBundleType value);

	PortletInfoType getPortletInfo();

	void setPortletInfo(PortletInfoType value);

	PortletInfoType getPortletInfo1();

	void setPortletInfo1(PortletInfoType value);

	PortletPreferencesType getPortletPreferences();

	void setPortletPreferences(PortletPreferencesType value);

	EList<SecurityRoleRefType> getSecurityRoleRef();

	EList<EventDefinitionReferenceType> getSupportedProcessingEvent();

	EList<EventDefinitionReferenceType> getSupportedPublishingEvent();

	EList<ContainerRuntimeOptionType> getContainerRuntimeOption();
}
