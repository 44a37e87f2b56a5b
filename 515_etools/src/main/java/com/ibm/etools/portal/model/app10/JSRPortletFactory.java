/*
 * Creates instances of the app10 model, with one create method for each model class, and links
 * back to the package metadata that describes those classes.
 */
package com.ibm.etools.portal.model.app10;

import com.ibm.etools.portal.model.app10.impl.JSRPortletFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

public interface JSRPortletFactory extends EFactory {
	/**
	 * Holds the shared factory, built directly from the implementation class when this interface
	 * is first initialized rather than looked up from any registry.
	 */
	JSRPortletFactory eINSTANCE = new JSRPortletFactoryImpl();

	/**
	 * The create methods follow the classifier ID order in JSRPortletPackage, from
	 * DESCRIPTION_TYPE 0 through PORTLET_APP 29, giving 30 methods for 30 classes.
	 */
	DescriptionType createDescriptionType();
	PortletNameType createPortletNameType();
	DisplayNameType createDisplayNameType();
	NameType createNameType();
	ValueType createValueType();
	InitParamType createInitParamType();
	ExpirationCacheType createExpirationCacheType();
	MimeTypeType createMimeTypeType();
	PortletModeType createPortletModeType();
	SupportsType createSupportsType();
	SupportedLocaleType createSupportedLocaleType();
	ResourceBundleType createResourceBundleType();
	TitleType createTitleType();
	ShortTitleType createShortTitleType();
	KeywordsType createKeywordsType();
	PortletInfoType createPortletInfoType();
	PreferenceType createPreferenceType();
	PortletPreferencesType createPortletPreferencesType();
	RoleLinkType createRoleLinkType();
	SecurityRoleRefType createSecurityRoleRefType();
	PortletType createPortletType();
	CustomPortletModeType createCustomPortletModeType();
	WindowStateType createWindowStateType();
	CustomWindowStateType createCustomWindowStateType();
	UserAttributeType createUserAttributeType();
	PortletCollectionType createPortletCollectionType();
	UserDataConstraintType createUserDataConstraintType();
	SecurityConstraintType createSecurityConstraintType();
	PortletAppType createPortletAppType();
	PortletApp createPortletApp();

	JSRPortletPackage getJSRPortletPackage();

}
