/*
 * Declares one create method per model type of the portlet 2.0 model, plus access to the package
 * those types belong to. Callers reach it through the shared eINSTANCE rather than constructing an
 * implementation themselves.
 */
package com.ibm.etools.portal.model.app20;

import com.ibm.etools.portal.model.app20.impl.JSRPortlet20FactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * Creates the model objects of the JSR 286 portlet deployment descriptor (portlet.xml, version 2.0).
 */
public interface JSRPortlet20Factory extends EFactory {

	/**
	 * Initialized once, when the interface itself is first initialized, from
	 * JSRPortlet20FactoryImpl.init(); every use of eINSTANCE sees that same object.
	 */
	JSRPortlet20Factory eINSTANCE = JSRPortlet20FactoryImpl.init();

	/**
	 * Each create method takes no arguments, so fields of the returned object are filled in
	 * afterwards through its setters or lists.
	 */
	CacheScopeType createCacheScopeType();

	ContainerRuntimeOptionType createContainerRuntimeOptionType();

	CustomPortletModeType createCustomPortletModeType();

	CustomWindowStateType createCustomWindowStateType();

	DescriptionType createDescriptionType();

	DisplayNameType createDisplayNameType();

	EventDefinitionReferenceType createEventDefinitionReferenceType();

	EventDefinitionType createEventDefinitionType();

	ExpirationCacheType createExpirationCacheType();

	FilterMappingType createFilterMappingType();

	FilterType createFilterType();

	InitParamType createInitParamType();

	KeywordsType createKeywordsType();

	ListenerType createListenerType();

	MimeTypeType createMimeTypeType();

	NameType createNameType();

	PortletAppType createPortletAppType();

	PortletCollectionType createPortletCollectionType();

	PortletInfoType createPortletInfoType();

	PortletModeType createPortletModeType();

	PortletNameType createPortletNameType();

	PortletPreferencesType createPortletPreferencesType();

	PortletType createPortletType();

	PreferenceType createPreferenceType();

	PublicRenderParameterType createPublicRenderParameterType();

	ResourceBundleType createResourceBundleType();

	RoleLinkType createRoleLinkType();

	SecurityConstraintType createSecurityConstraintType();

	SecurityRoleRefType createSecurityRoleRefType();

	ShortTitleType createShortTitleType();

	SupportedLocaleType createSupportedLocaleType();

	SupportsType createSupportsType();

	TitleType createTitleType();

	UserAttributeType createUserAttributeType();

	UserDataConstraintType createUserDataConstraintType();

	ValueType createValueType();

	WindowStateType createWindowStateType();

	/**
	 * Gives access to the JSRPortlet20Package that belongs to this factory.
	 */
	JSRPortlet20Package getJSRPortlet20Package();
}
