/*
 * Holds message texts in public static String fields that Eclipse NLS fills, by field name, from
 * this package's messages bundle on the first use of the class.
 */
package com.ibm.etools.portlet.wizard.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Strings of the portlet wizards (messages.properties beside this class).
 */
public class WizardMsg extends NLS {
	/**
	 * WizardUI shares this package but not this file: this bundle is messages.properties and
	 * WizardUI's is ui.properties, so a key added to the wrong file leaves its field without text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.wizard.nls.messages";//$NON-NLS-1$

	/**
	 * Field order does not matter to NLS, which matches each field to the key with exactly its
	 * name, including case and underscores.
	 */
	public static String BP_WSDL_Empty;
	public static String BP_WSDL_Invalid;
	public static String BaseName_Warning_Latin;
	public static String BaseName_invalid;
	public static String Class_Empty;
	public static String Class_Invalid;
	public static String Class_Warning;
	public static String Class_Warning_Latin;
	public static String CredentialSlotName_Empty;
	public static String Description_Invalid;
	public static String Description_Warning;
	public static String Locale_Empty;
	public static String Locale_Invalid;
	public static String Name_Exists;
	public static String Package_Empty;
	public static String Package_Invalid;
	public static String Package_Warning;
	public static String Package_Warning_Latin;
	public static String PortletAPIExtensionDataModelProvider_HIERARCHY_WARNING;
	public static String PortletAPIExtensionOperation_CreationError;
	public static String PortletAPIExtensionOperation_FragmentRootError;
	public static String PortletAPIExtensionOperation_ResourceError;
	public static String PortletAPIExtensionOperation_SourceNotFoundError;
	public static String PortletAPIExtensionOperation_SuccessInfo;
	public static String PortletBridgeGroup_InvalidFilePath;
	public static String PortletBridgeGroup_NameEmpty;
	public static String PortletBridgeGroup_NameInvalid;
	public static String PortletBridgePreferencePage_InvalidFile;
	public static String PortletBridgePreferencePage_NameExists;
	public static String PortletCreationOperation_ERR_InstallFacets;
	public static String PortletCreationOperation_SuccessInfo;
	public static String PortletDataModelUtil_Error;
	public static String PortletName_Empty;
	public static String PortletName_Invalid;
	public static String PortletTitle_Empty;
	public static String PortletTitle_Invalid;
	public static String PortletTitle_Warning;
	public static String PortletTypeExtensionDataModelProvider_Error;
	public static String PortletTypeExtensionDataModelProvider_Error_BP;
	public static String PortletTypeExtensionDataModelProvider_Error_CV;
	public static String Runtime_invalid;
	/**
	 * The field name is the key, so it must stay spelled exactly as in messages.properties.
	 */
	public static String ValidationUril_ErrorModuleNull;
	public static String ValidationUtil_ErrorModuleNotSupported;
	public static String ValidationUtil_ErrorModuleNotValid;
	public static String ValidationUtil_ErrorRuntimeNotSupported;
	public static String ValidationUtil_ErrorSelectPortletType;

	static {
		// Runs once, when any field is first read, so every reader sees the loaded text; NLS
		// layers the locale-specific file over messages.properties, so a key missing from the
		// locale file falls back to the base text.
		NLS.initializeMessages(BUNDLE_NAME, WizardMsg.class);
	}

	private WizardMsg() {
	}
}
