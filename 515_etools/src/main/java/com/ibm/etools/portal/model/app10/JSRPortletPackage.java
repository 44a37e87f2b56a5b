/*
 * Describes the app10 EMF model as metadata. It names the package and its namespace, gives each
 * model class an integer classifier ID and each of its features an integer feature ID, and hands
 * out the EClass, EAttribute and EReference objects for them. Model code that switches on these
 * IDs depends on them matching the structure the implementation builds, so the numbers and the
 * structure must change together. The package and its factory are reachable from each other
 * through getJSRPortletFactory and getJSRPortletPackage.
 */
package com.ibm.etools.portal.model.app10;

import com.ibm.etools.portal.model.app10.impl.JSRPortletPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EReference;

public interface JSRPortletPackage extends EPackage {
	/**
	 * The name, namespace URI and prefix identify the package; the URI is the namespace of the
	 * portlet application 1.0 schema file it names.
	 */
	String eNAME = "app10";
	String eNS_URI = "http://java.sun.com/xml/ns/portlet/portlet-app_1_0.xsd";
	String eNS_PREFIX = "com.sun.java.xml.ns.portlet.portlet.app10";
	/**
	 * Reading eINSTANCE initializes this interface and so runs init; the int constants below are
	 * compile-time constants inlined where they are used, so reading them alone does not trigger
	 * that initialization.
	 */
	JSRPortletPackage eINSTANCE = JSRPortletPackageImpl.init();

	/**
	 * Each class has a classifier ID (the constant with no suffix), then one ID per feature
	 * numbered from 0 within that class, then a FEATURE_COUNT equal to the number of features; for
	 * example INIT_PARAM_TYPE is class 5 with DESCRIPTION 0, NAME 1, VALUE 2, ID 3 and count 4.
	 * Inserting a feature shifts every later ID in that class and raises its count.
	 */
	int DESCRIPTION_TYPE = 0;
	int DESCRIPTION_TYPE__VALUE = 0;
	int DESCRIPTION_TYPE__LANG = 1;
	int DESCRIPTION_TYPE_FEATURE_COUNT = 2;
	/**
	 * A class with a single feature, such as this one, has only VALUE at 0 and a count of 1.
	 */
	int PORTLET_NAME_TYPE = 1;
	int PORTLET_NAME_TYPE__VALUE = 0;
	int PORTLET_NAME_TYPE_FEATURE_COUNT = 1;
	int DISPLAY_NAME_TYPE = 2;
	int DISPLAY_NAME_TYPE__VALUE = 0;
	int DISPLAY_NAME_TYPE__LANG = 1;
	int DISPLAY_NAME_TYPE_FEATURE_COUNT = 2;
	int NAME_TYPE = 3;
	int NAME_TYPE__VALUE = 0;
	int NAME_TYPE_FEATURE_COUNT = 1;
	int VALUE_TYPE = 4;
	int VALUE_TYPE__VALUE = 0;
	int VALUE_TYPE_FEATURE_COUNT = 1;
	int INIT_PARAM_TYPE = 5;
	int INIT_PARAM_TYPE__DESCRIPTION = 0;
	int INIT_PARAM_TYPE__NAME = 1;
	int INIT_PARAM_TYPE__VALUE = 2;
	int INIT_PARAM_TYPE__ID = 3;
	int INIT_PARAM_TYPE_FEATURE_COUNT = 4;
	int EXPIRATION_CACHE_TYPE = 6;
	int EXPIRATION_CACHE_TYPE__VALUE = 0;
	int EXPIRATION_CACHE_TYPE_FEATURE_COUNT = 1;
	int MIME_TYPE_TYPE = 7;
	int MIME_TYPE_TYPE__VALUE = 0;
	int MIME_TYPE_TYPE_FEATURE_COUNT = 1;
	int PORTLET_MODE_TYPE = 8;
	int PORTLET_MODE_TYPE__VALUE = 0;
	int PORTLET_MODE_TYPE_FEATURE_COUNT = 1;
	int SUPPORTS_TYPE = 9;
	int SUPPORTS_TYPE__MIME_TYPE = 0;
	int SUPPORTS_TYPE__PORTLET_MODE = 1;
	int SUPPORTS_TYPE__ID = 2;
	int SUPPORTS_TYPE_FEATURE_COUNT = 3;
	int SUPPORTED_LOCALE_TYPE = 10;
	int SUPPORTED_LOCALE_TYPE__VALUE = 0;
	int SUPPORTED_LOCALE_TYPE_FEATURE_COUNT = 1;
	int RESOURCE_BUNDLE_TYPE = 11;
	int RESOURCE_BUNDLE_TYPE__VALUE = 0;
	int RESOURCE_BUNDLE_TYPE_FEATURE_COUNT = 1;
	int TITLE_TYPE = 12;
	int TITLE_TYPE__VALUE = 0;
	int TITLE_TYPE_FEATURE_COUNT = 1;
	int SHORT_TITLE_TYPE = 13;
	int SHORT_TITLE_TYPE__VALUE = 0;
	int SHORT_TITLE_TYPE_FEATURE_COUNT = 1;
	int KEYWORDS_TYPE = 14;
	int KEYWORDS_TYPE__VALUE = 0;
	int KEYWORDS_TYPE_FEATURE_COUNT = 1;
	int PORTLET_INFO_TYPE = 15;
	int PORTLET_INFO_TYPE__TITLE = 0;
	int PORTLET_INFO_TYPE__SHORT_TITLE = 1;
	int PORTLET_INFO_TYPE__KEYWORDS = 2;
	int PORTLET_INFO_TYPE__ID = 3;
	int PORTLET_INFO_TYPE_FEATURE_COUNT = 4;
	int PREFERENCE_TYPE = 16;
	int PREFERENCE_TYPE__NAME = 0;
	int PREFERENCE_TYPE__VALUE = 1;
	/**
	 * READ_ONLY is an attribute placed between the NAME and VALUE references and ID, so feature
	 * IDs are not grouped by attribute or reference.
	 */
	int PREFERENCE_TYPE__READ_ONLY = 2;
	int PREFERENCE_TYPE__ID = 3;
	int PREFERENCE_TYPE_FEATURE_COUNT = 4;
	int PORTLET_PREFERENCES_TYPE = 17;
	int PORTLET_PREFERENCES_TYPE__PREFERENCE = 0;
	int PORTLET_PREFERENCES_TYPE__PREFERENCES_VALIDATOR = 1;
	int PORTLET_PREFERENCES_TYPE__ID = 2;
	int PORTLET_PREFERENCES_TYPE_FEATURE_COUNT = 3;
	int ROLE_LINK_TYPE = 18;
	int ROLE_LINK_TYPE__VALUE = 0;
	int ROLE_LINK_TYPE_FEATURE_COUNT = 1;
	int SECURITY_ROLE_REF_TYPE = 19;
	int SECURITY_ROLE_REF_TYPE__DESCRIPTION = 0;
	int SECURITY_ROLE_REF_TYPE__ROLE_LINK = 1;
	int SECURITY_ROLE_REF_TYPE__ROLE_NAME = 2;
	int SECURITY_ROLE_REF_TYPE__ID = 3;
	int SECURITY_ROLE_REF_TYPE_FEATURE_COUNT = 4;
	int PORTLET_TYPE = 20;
	int PORTLET_TYPE__DESCRIPTION = 0;
	int PORTLET_TYPE__PORTLET_NAME = 1;
	int PORTLET_TYPE__DISPLAY_NAME = 2;
	int PORTLET_TYPE__INIT_PARAM = 3;
	int PORTLET_TYPE__EXPIRATION_CACHE = 4;
	int PORTLET_TYPE__SUPPORTS = 5;
	int PORTLET_TYPE__SUPPORTED_LOCALE = 6;
	int PORTLET_TYPE__RESOURCE_BUNDLE = 7;
	int PORTLET_TYPE__PORTLET_INFO = 8;
	/**
	 * PORTLET_INFO and PORTLET_INFO1 are two distinct features, with IDs 8 and 9 and a separate
	 * EReference getter each.
	 */
	int PORTLET_TYPE__PORTLET_INFO1 = 9;
	int PORTLET_TYPE__PORTLET_PREFERENCES = 10;
	int PORTLET_TYPE__SECURITY_ROLE_REF = 11;
	int PORTLET_TYPE__PORTLET_CLASS = 12;
	int PORTLET_TYPE__ID = 13;
	/**
	 * PORTLET_TYPE has the most features of any class here: 14, numbered 0 to 13.
	 */
	int PORTLET_TYPE_FEATURE_COUNT = 14;
	int CUSTOM_PORTLET_MODE_TYPE = 21;
	int CUSTOM_PORTLET_MODE_TYPE__DESCRIPTION = 0;
	int CUSTOM_PORTLET_MODE_TYPE__PORTLET_MODE = 1;
	int CUSTOM_PORTLET_MODE_TYPE__ID = 2;
	int CUSTOM_PORTLET_MODE_TYPE_FEATURE_COUNT = 3;
	int WINDOW_STATE_TYPE = 22;
	int WINDOW_STATE_TYPE__VALUE = 0;
	int WINDOW_STATE_TYPE_FEATURE_COUNT = 1;
	int CUSTOM_WINDOW_STATE_TYPE = 23;
	int CUSTOM_WINDOW_STATE_TYPE__DESCRIPTION = 0;
	int CUSTOM_WINDOW_STATE_TYPE__WINDOW_STATE = 1;
	int CUSTOM_WINDOW_STATE_TYPE__ID = 2;
	int CUSTOM_WINDOW_STATE_TYPE_FEATURE_COUNT = 3;
	int USER_ATTRIBUTE_TYPE = 24;
	int USER_ATTRIBUTE_TYPE__DESCRIPTION = 0;
	int USER_ATTRIBUTE_TYPE__NAME = 1;
	int USER_ATTRIBUTE_TYPE__ID = 2;
	int USER_ATTRIBUTE_TYPE_FEATURE_COUNT = 3;
	int PORTLET_COLLECTION_TYPE = 25;
	int PORTLET_COLLECTION_TYPE__PORTLET_NAME = 0;
	int PORTLET_COLLECTION_TYPE_FEATURE_COUNT = 1;
	int USER_DATA_CONSTRAINT_TYPE = 26;
	int USER_DATA_CONSTRAINT_TYPE__DESCRIPTION = 0;
	int USER_DATA_CONSTRAINT_TYPE__TRANSPORT_GUARANTEE = 1;
	int USER_DATA_CONSTRAINT_TYPE__ID = 2;
	int USER_DATA_CONSTRAINT_TYPE_FEATURE_COUNT = 3;
	int SECURITY_CONSTRAINT_TYPE = 27;
	int SECURITY_CONSTRAINT_TYPE__DISPLAY_NAME = 0;
	int SECURITY_CONSTRAINT_TYPE__PORTLET_COLLECTION = 1;
	int SECURITY_CONSTRAINT_TYPE__USER_DATA_CONSTRAINT = 2;
	int SECURITY_CONSTRAINT_TYPE__ID = 3;
	int SECURITY_CONSTRAINT_TYPE_FEATURE_COUNT = 4;
	int PORTLET_APP_TYPE = 28;
	int PORTLET_APP_TYPE__PORTLET = 0;
	int PORTLET_APP_TYPE__CUSTOM_PORTLET_MODE = 1;
	int PORTLET_APP_TYPE__CUSTOM_WINDOW_STATE = 2;
	int PORTLET_APP_TYPE__USER_ATTRIBUTE = 3;
	int PORTLET_APP_TYPE__SECURITY_CONSTRAINT = 4;
	int PORTLET_APP_TYPE__ID = 5;
	int PORTLET_APP_TYPE__VERSION = 6;
	int PORTLET_APP_TYPE_FEATURE_COUNT = 7;
	/**
	 * PORTLET_APP repeats the seven feature IDs of PORTLET_APP_TYPE one for one, since PortletApp
	 * extends PortletAppType and adds no members, so both blocks have to stay equal.
	 */
	int PORTLET_APP = 29;
	int PORTLET_APP__PORTLET = 0;
	int PORTLET_APP__CUSTOM_PORTLET_MODE = 1;
	int PORTLET_APP__CUSTOM_WINDOW_STATE = 2;
	int PORTLET_APP__USER_ATTRIBUTE = 3;
	int PORTLET_APP__SECURITY_CONSTRAINT = 4;
	int PORTLET_APP__ID = 5;
	int PORTLET_APP__VERSION = 6;
	int PORTLET_APP_FEATURE_COUNT = 7;

	/**
	 * Each getter returns the metadata object for one class or feature. Within a class the
	 * EAttribute getters are listed before the EReference getters, which is not feature ID order;
	 * getInitParamType_Id, for instance, comes first although its feature ID is 3.
	 */
	EClass getDescriptionType();
	EAttribute getDescriptionType_Value();
	EAttribute getDescriptionType_Lang();
	EClass getPortletNameType();
	EAttribute getPortletNameType_Value();
	EClass getDisplayNameType();
	EAttribute getDisplayNameType_Value();
	EAttribute getDisplayNameType_Lang();
	EClass getNameType();
	EAttribute getNameType_Value();
	EClass getValueType();
	EAttribute getValueType_Value();
	EClass getInitParamType();
	EAttribute getInitParamType_Id();
	EReference getInitParamType_Description();
	EReference getInitParamType_Name();
	EReference getInitParamType_Value();
	EClass getExpirationCacheType();
	EAttribute getExpirationCacheType_Value();
	EClass getMimeTypeType();
	EAttribute getMimeTypeType_Value();
	EClass getPortletModeType();
	EAttribute getPortletModeType_Value();
	EClass getSupportsType();
	EAttribute getSupportsType_Id();
	EReference getSupportsType_MimeType();
	EReference getSupportsType_PortletMode();
	EClass getSupportedLocaleType();
	EAttribute getSupportedLocaleType_Value();
	EClass getResourceBundleType();
	EAttribute getResourceBundleType_Value();
	EClass getTitleType();
	EAttribute getTitleType_Value();
	EClass getShortTitleType();
	EAttribute getShortTitleType_Value();
	EClass getKeywordsType();
	EAttribute getKeywordsType_Value();
	EClass getPortletInfoType();
	EAttribute getPortletInfoType_Id();
	EReference getPortletInfoType_Title();
	EReference getPortletInfoType_ShortTitle();
	EReference getPortletInfoType_Keywords();
	EClass getPreferenceType();
	EAttribute getPreferenceType_ReadOnly();
	EAttribute getPreferenceType_Id();
	EReference getPreferenceType_Name();
	EReference getPreferenceType_Value();
	EClass getPortletPreferencesType();
	/**
	 * PreferencesValidator is an attribute, a plain value rather than a contained object, which
	 * matches the String accessor on PortletPreferencesType.
	 */
	EAttribute getPortletPreferencesType_PreferencesValidator();
	EAttribute getPortletPreferencesType_Id();
	EReference getPortletPreferencesType_Preference();
	EClass getRoleLinkType();
	EAttribute getRoleLinkType_Value();
	EClass getSecurityRoleRefType();
	/**
	 * RoleName is a plain attribute, while RoleLink is a reference to a separate model object.
	 */
	EAttribute getSecurityRoleRefType_RoleName();
	EAttribute getSecurityRoleRefType_Id();
	EReference getSecurityRoleRefType_Description();
	EReference getSecurityRoleRefType_RoleLink();
	EClass getPortletType();
	EAttribute getPortletType_PortletClass();
	EAttribute getPortletType_Id();
	EReference getPortletType_Description();
	EReference getPortletType_PortletName();
	EReference getPortletType_DisplayName();
	EReference getPortletType_InitParam();
	EReference getPortletType_ExpirationCache();
	EReference getPortletType_Supports();
	EReference getPortletType_SupportedLocale();
	EReference getPortletType_ResourceBundle();
	EReference getPortletType_PortletInfo();
	EReference getPortletType_PortletInfo1();
	EReference getPortletType_PortletPreferences();
	EReference getPortletType_SecurityRoleRef();
	EClass getCustomPortletModeType();
	EAttribute getCustomPortletModeType_Id();
	EReference getCustomPortletModeType_Description();
	EReference getCustomPortletModeType_PortletMode();
	EClass getWindowStateType();
	EAttribute getWindowStateType_Value();
	EClass getCustomWindowStateType();
	EAttribute getCustomWindowStateType_Id();
	EReference getCustomWindowStateType_Description();
	EReference getCustomWindowStateType_WindowState();
	EClass getUserAttributeType();
	EAttribute getUserAttributeType_Id();
	EReference getUserAttributeType_Description();
	EReference getUserAttributeType_Name();
	EClass getPortletCollectionType();
	/**
	 * The only feature of PortletCollection is a reference, so the list from getPortletName holds
	 * model objects rather than plain strings.
	 */
	EReference getPortletCollectionType_PortletName();
	EClass getUserDataConstraintType();
	EAttribute getUserDataConstraintType_TransportGuarantee();
	EAttribute getUserDataConstraintType_Id();
	EReference getUserDataConstraintType_Description();
	EClass getSecurityConstraintType();
	EAttribute getSecurityConstraintType_Id();
	EReference getSecurityConstraintType_DisplayName();
	EReference getSecurityConstraintType_PortletCollection();
	EReference getSecurityConstraintType_UserDataConstraint();
	EClass getPortletAppType();
	EAttribute getPortletAppType_Id();
	EAttribute getPortletAppType_Version();
	EReference getPortletAppType_Portlet();
	EReference getPortletAppType_CustomPortletMode();
	EReference getPortletAppType_CustomWindowState();
	EReference getPortletAppType_UserAttribute();
	EReference getPortletAppType_SecurityConstraint();
	/**
	 * PortletApp exposes only its EClass here; its features are the ones it inherits, reached
	 * through the PortletAppType getters.
	 */
	EClass getPortletApp();
	/**
	 * Returns the factory for the classes described here; JSRPortletFactory.getJSRPortletPackage
	 * leads the other way.
	 */
	JSRPortletFactory getJSRPortletFactory();

}
