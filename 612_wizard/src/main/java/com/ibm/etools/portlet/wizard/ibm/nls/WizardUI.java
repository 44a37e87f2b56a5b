/*
 * Declares the localized strings for the portlet wizard's pages, its credential vault operation
 * and the content of generated sample JSPs. The static initializer binds each public static String
 * field to the entry with the same key in the message bundle when the class first loads. Callers
 * then read the fields directly, for example WizardUI.BasicPortletCreationDataModelOperation_9.
 */
package com.ibm.etools.portlet.wizard.ibm.nls;

import org.eclipse.osgi.util.NLS;

public final class WizardUI extends NLS {
	/**
	 * Bundle base name given to NLS, so the properties file must sit at this package path under
	 * the name wizard_ui.
	 */
	public static final String BUNDLE_NAME = "com.ibm.etools.portlet.wizard.ibm.nls.wizard_ui";//$NON-NLS-1$

	/**
	 * Every field name must match a key in the bundle exactly, because NLS assigns values by field
	 * name. Renaming a field without renaming its key breaks that binding.
	 */
	public static String AdvancedSettingsWizardPage_0, AdvancedSettingsWizardPage_1, AdvancedSettingsWizardPage_2, BasicPortletCreationDataModelOperation_9,
            LegacySampleGenerationPage_0, LegacySampleGenerationPage_1, LegacySampleGenerationPage_2,
            LegacySampleGenerationPage_3, LegacySampleGenerationPage_4, LegacySampleGenerationPage_5,
            LegacySampleGenerationPage_6, LegacySampleGenerationPage_7, Place_content_here;

	public static String AdvancedSettingsWizardPage_SSO, AdvancedSettingsWizardPage_EnableSSO, AdvancedSettingsWizardPage_PrivateSlot, AdvancedSettingsWizardPage_SharedSlot, AdvancedSettingsWizardPage_AdminSlot,
			AdvancedSettingsWizardPage_SystemSlot, AdvancedSettingsWizardPage_SlotName, AdvancedSettingsWizardPage_ShowPassword, AdvancedSettingsWizardPage_BP, AdvancedSettingsWizardPage_EnableBP,
			AdvancedSettingsWizardPage_TaskProc, AdvancedSettingsWizardPage_ProcessInit, AdvancedSettingsWizardPage_TemplateName, AdvancedSettingsWizardPage_Cache, AdvancedSettingsWizardPage_Web2,
			AdvancedSettingsWizardPage_EnableCache, AdvancedSettingsWizardPage_EnableWeb2;

	public static String SampleGenerationPage_0, SampleGenerationPage_1, SampleGenerationPage_2, SampleGenerationPage_3, SampleGenerationPage_4, SampleGenerationPage_5, SampleGenerationPage_jsr_link_1, SampleGenerationPage_jsr_link_2, SampleGenerationPage_link_1, SampleGenerationPage_link_2, SampleGenerationPage_link3;

	public static String LegacyPortletSettingsPage_0, LegacyPortletSettingsPage_1;

	public static String JSPContent_Hello, JSPContent_Sample, JSPContent_Pref, JSPContent_Welcome, JSPContent_Sample_Form, JSPContent_Bookmarks, JSPContent_Sample_Form2, JSPContent_Sample_Form3, JSPContent_Order_Entry, JSPContent_Sample_Form4, JSPContent_Sample_Form5, JSPContent_Sample_Form6, JSPContent_PortletData, JSPContent_Sample_Form8, JSPContent_Sample_Form9, JSPContent_Sample_Form10, JSPContent_Sample_Form11, JSPContent_Order, JSPContent_Order_Result, JSPContent_Event, JSPContent_MaxCount, JSPContent_MaxCount_string, JSPContent_Message, JSPContent_MessageString, JSPContent_Warning, JSPContent_JSP, JSPContent_ConfigMode, JSPContent_ConfigureMode, JSPContent_Error, JSPContent_EditMode, JSPContent_EditDefault, JSPContent_ViewMode, JSPContent_Error1, JSPContent_Error2, JSPContent_HelpMode, JSPContent_Create, JSPContent_Save, JSPContent_NewValue, JSPContent_Set, JSPContent_Back, JSPContent_Reset, JSPContent_Submit, JSPContent_Cancel, JSPContent_Max_Count, JSPContent_Enter_Msg;
			
	static {
        // initialize resource bundle
        NLS.initializeMessages(BUNDLE_NAME, WizardUI.class);
    }

    /**
     * The private constructor blocks instantiation, since the class only holds static message
     * fields.
     */
    private WizardUI() {
    }
}
