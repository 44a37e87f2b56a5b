/*
 * Holds the user-interface texts of the portlet tools in public static String fields that Eclipse
 * NLS fills, by field name, from this package's ui bundle when the class is first used; for
 * example, PortletBridgeGroupUtil builds its bridge jar field from two of them.
 */
package com.ibm.etools.portlet.wizard.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Strings of the portlet wizards (ui.properties beside this class).
 */
public class WizardUI extends NLS {
	/**
	 * Base name of the bundle: NLS reads ui.properties from this package and, for the current
	 * locale, a variant such as ui_fr.properties, and a key missing from the variant falls back to
	 * ui.properties.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.wizard.nls.ui";//$NON-NLS-1$

	/**
	 * The fields are not final because NLS assigns them by reflection during class initialization;
	 * assigning one elsewhere would change the text for every later reader in the workbench.
	 */
	public static String ASAPropertyPage_ASASettings;
	/**
	 * Keys with doubled or trailing underscores such as BaseName__UI_ are ordinary Java
	 * identifiers and ordinary property keys; the field and its key must match character for
	 * character.
	 */
	public static String BaseName__UI_;
	public static String CDI_CheckBoxText;
	public static String CDI_DescText;
	public static String Create_a_portlet;
	public static String DevicesSupportedSettings_Info;
	public static String DevicesSupportedSettings_Link;
	public static String Devices_CustomPortletError;
	public static String Devices_CustomScriptPortletError;
	public static String Devices_DialogMsg;
	public static String Devices_None;
	public static String Devices_PortletAPIMessage;
	public static String Devices_PortletClassMessage;
	public static String Devices_PortletTypeMessage;
	public static String Devices_Support;
	public static String ExtensionPagesFactory_PortletSettingsDesc;
	public static String ExtensionPagesFactory_PortletSettingsTitle;
	public static String JAXRS_WEB20FP_NOT_INSTALLED;
	public static String JAXRS_WEB20FP_NOT_INSTALLED_MSG;
	public static String JSFPortletBridgeFeature_NotInstalledError;
	public static String JSRPortletSettingsWizardPage_ContentType;
	public static String JSRPortletSettingsWizardPage_ContentTypesModes;
	public static String Opening_a_file;
	public static String PortletAPISelectionGroup_PortletAPI;
	public static String PortletBridgeDialog_Add;
	public static String PortletBridgeDialog_Add_Title;
	public static String PortletBridgeDialog_Edit;
	public static String PortletBridgeDialog_Edit_Title;
	public static String PortletBridgeDialog_Message1;
	/**
	 * PortletBridgeGroupUtil.createJSFBridgePlaceHolder uses this as the label in front of the
	 * bridge jar location field.
	 */
	public static String PortletBridgeJarDialog_Label;
	public static String PortletBridgePreferencePage_Add;
	public static String PortletBridgePreferencePage_Default;
	public static String PortletBridgePreferencePage_Edit;
	/**
	 * PortletBridgeGroupUtil also uses this as the text of the Browse button that opens a file
	 * dialog filtered to *.jar, so changing this string changes that button too.
	 */
	public static String PortletBridgePreferencePage_Location;
	public static String PortletBridgePreferencePage_Name;
	public static String PortletBridgePreferencePage_New;
	public static String PortletBridgePreferencePage_Remove;
	public static String PortletBridgePreferencePage_Type;
	public static String PortletCodeGenGroup_BrowseClass;
	public static String PortletCodeGenGroup_BrowsePackage;
	public static String PortletCodeGenGroup_BrowseSuperClass;
	public static String PortletCodeGenGroup_ChangeDefault;
	public static String PortletCodeGenGroup_Class;
	public static String PortletCodeGenGroup_Generate;
	public static String PortletCodeGenGroup_Package;
	public static String PortletCodeGenGroup_SuperClass;
	public static String PortletComponentCreationPage_ASA;
	public static String PortletComponentCreationPage_ASAText;
	public static String PortletComponentCreationPage_Ajax;
	public static String PortletComponentCreationPage_AjaxText;
	public static String PortletComponentCreationPage_ClientSideCapabilities;
	public static String PortletComponentCreationPage_ClientSideCapabilitiesText;
	public static String PortletComponentCreationPage_Config;
	public static String PortletComponentCreationPage_DojoText;
	public static String PortletComponentCreationPage_JAXRS;
	public static String PortletComponentCreationPage_JQueryText;
	public static String PortletComponentCreationPage_JSText;
	public static String PortletComponentCreationPage_JSText_Enable;
	public static String PortletComponentCreationPage_LibertyHelp;
	public static String PortletComponentCreationPage_Modify;
	public static String PortletComponentCreationPage_ModifyWeb2;
	public static String PortletComponentCreationPage_PortletName;
	public static String PortletComponentCreationPage_PortletSettings;
	public static String PortletComponentCreationPage_ProjectSettingsDesc;
	public static String PortletComponentCreationPage_ProjectSettingsTitle;
	public static String PortletComponentCreationPage_RPCText;
	public static String PortletComponentCreationPage_Rpc;
	public static String PortletComponentCreationPage_ShowAdvanced;
	public static String PortletComponentCreationPage_Web2;
	public static String PortletComponentCreationPage_Web2NotEnabled;
	public static String PortletComponentCreationPage_Web2NotSupported;
	public static String PortletComponentCreationWizard_BaseDesc;
	public static String PortletComponentCreationWizard_BaseTitle;
	public static String PortletComponentCreationWizard_Title;
	public static String PortletComponent_DevicesSupport;
	public static String PortletComponent_DevicesSupport_Message;
	public static String PortletComponent_DevicesSupport_Settings;
	public static String PortletContainerFeature_NotInstalledError;
	public static String PortletCreationPage_Web2NotSupported;
	public static String PortletCreationWizardBasePage_ConfigApiIBM;
	public static String PortletCreationWizardBasePage_ConfigApiJSR168;
	public static String PortletCreationWizardBasePage_ConfigApiJSR286;
	public static String PortletCreationWizardBasePage_ConfigTypeBasic;
	public static String PortletCreationWizardBasePage_ConfigTypeEmpty;
	public static String PortletCreationWizardBasePage_ConfigTypeFaces;
	public static String PortletCreationWizardBasePage_ConfigTypeScriptBased;
	public static String PortletCreationWizardBasePage_Web2;
	public static String PortletCreationWizard_BaseDesc;
	public static String PortletCreationWizard_BaseTitle;
	public static String PortletCreationWizard_Title;
	public static String PortletLocaleEditDialog_Keywords;
	public static String PortletLocaleEditDialog_Locale;
	public static String PortletLocaleEditDialog_LocaleGroup;
	public static String PortletLocaleEditDialog_ShortTitle;
	public static String PortletLocaleEditDialog_Title;
	public static String PortletLocaleGroup_0;
	public static String PortletLocaleGroup_Add;
	public static String PortletLocaleGroup_DefaultLabel;
	public static String PortletLocaleGroup_Edit;
	public static String PortletLocaleGroup_Group;
	public static String PortletLocaleGroup_Locale;
	public static String PortletLocaleGroup_LocaleInfo;
	public static String PortletLocaleGroup_Remove;
	public static String PortletLocaleGroup_Title;
	public static String PortletMarkupModeAddDialog_Markup;
	public static String PortletMarkupModeAddDialog_Modes;
	public static String PortletMarkupModeAddDialog_title;
	public static String PortletMarkupModeGroup_Add;
	public static String PortletMarkupModeGroup_Edit;
	public static String PortletMarkupModeGroup_Remove;
	public static String PortletModesTranslator_config;
	public static String PortletModesTranslator_edit;
	public static String PortletModesTranslator_edit_defaults;
	public static String PortletModesTranslator_help;
	public static String PortletModesTranslator_view;
	public static String PortletProject__UI_;
	public static String RPC_WEB20FP_NOT_INSTALLED;
	public static String RPC_WEB20FP_NOT_INSTALLED_MSG;
	public static String Web20FeaturesDialog_Message;
	/**
	 * Removing a field breaks the compilation of the classes that read it, while removing only its
	 * key from ui.properties still compiles and shows the missing-message text at run time, so a
	 * field and its key are changed together.
	 */
	public static String Web20FeaturesDialog_ShellText;

	static {
		// Runs once, when any field is first read, so the texts are in place before any reader
		// sees them; a field with no key in ui.properties gets NLS's text naming the missing key
		// instead of null, so a missing key shows up in the UI rather than as a
		// NullPointerException.
		NLS.initializeMessages(BUNDLE_NAME, WizardUI.class);
	}

	/**
	 * The constructor is private because the class only holds static fields and is never
	 * instantiated.
	 */
	private WizardUI() {
	}
}
