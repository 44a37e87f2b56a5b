package com.ibm.etools.rpe.internal.nls;

import org.eclipse.osgi.util.NLS;

/** Written: texts of the rich page editor (the keys its built callers name; messages.properties beside it). */
public class Messages extends NLS {
	private static final String BUNDLE_NAME = "com.ibm.etools.rpe.internal.nls.messages"; //$NON-NLS-1$

	public static String CompatibilityNodeEditContributor_ContentArea;
	public static String SplitPane_Firefox;
	public static String SplitPane_IE;
	public static String SplitPane_Safari;
	public static String BrowserCoexistenceInfoDialog_dialog_title;
	public static String BrowserCoexistenceInfoDialog_message;
	public static String BrowserCoexistenceInfoDialog_restart;
	public static String BrowserCoexistenceInfoDialog_cancel;
	public static String DesignPaneController_additional_information;
	public static String DesignPaneController_browser_failure;
	public static String DesignPaneController_safari_unavailable;
	public static String EnvironmentLimitationDialogTitle;
	public static String EnvironmentLimitationDialogMessage;
	public static String EnvironmentLimitationDialogCheckboxLabel;
	public static String ExternalSmartHighlightStatusLine;
	public static String ExternalSmartHighlightStatusLineSingleEditor;
	public static String ExternalSmartHighlightStatusLineSingleMatch;
	public static String ExternalSmartHighlightStatusLineSingleMatchSingleEditor;
	public static String Jobs_Design_Pane_Refresh;
	public static String Preferences;
	public static String Properties;
	public static String RPEContentOutlinePage_Zoom_In_Tooltip;
	public static String RPEContentOutlinePage_Zoom_Out_Tool_Tip;
	/** label of the step out action (no text in the parts: Eclipse shows the missing-message text) */
	public static String StepOutAction_Step_Out;
	public static String RPEMenuManager_Run_As;
	public static String RPEMenuManager_Debug_As;
	public static String RPEMenuManager_Profile_As;
	public static String RPEMenuManager_Focus;
	public static String RPEStructuredTextEditor_Focus;
	public static String RPEPreferencesPage_defaultValuesGroupText;
	public static String RPEPreferencesPage_RememberSettingsCheckboxText;
	public static String RPEPreferencesPage_VisiblePaneLabelText;
	public static String RPEPreferencesPage_DesignComboValue;
	public static String RPEPreferencesPage_SourceComboValue;
	public static String RPEPreferencesPage_SplitComboValue;
	public static String RPEPreferencesPage_PaneLayoutLabelText;
	public static String RPEPreferencesPage_HorizontalComboValue;
	public static String RPEPreferencesPage_VerticalComboValue;
	public static String RPEPreferencesPage_DesignModeLabelText;
	public static String RPEPreferencesPage_enabledComboValue;
	public static String RPEPreferencesPage_disabledComboValue;
	public static String RPEPreferencesPage_WebBrowserLabelText;
	public static String RPEPreferencesPage_FireFoxComboValue;
	public static String RPEPreferencesPage_InternetExplorerComboValue;
	public static String RPEPreferencesPage_WebKitComboValue;
	public static String RPEPreferencesPage_ViewShortcuts;
	public static String RPEPreferencesPage_ViewShortcutsShowInToolbarValue;
	public static String RPEPreferencesPage_ViewShortcutsHideValue;
	public static String RPEPreferencesPage_DisplayEnvironmentLimitationsWarning;
	public static String RichPageEditor_Design;
	public static String RichPageEditor_Source;
	public static String RichPageEditor_Split;
	public static String RichPageEditor_Design_Pane;
	public static String RichPageEditor_Save_As;
	public static String RichPageEditor_File_Replace;
	public static String RichPageEditor_Problems_Save_As;
	public static String RichPageEditor_Save_Not_Completed;
	public static String RichPageEditor_Original_Deleted;
	public static String RunOnMobileBrowserSimulator;
	public static String ShowViewShortcuts;
	public static String SmartHighlightGroupLabel;
	public static String SmartHighlightContributorName;
	public static String SmartHighlightContributorDescription;
	public static String SmartHighlightContributorChangeColor;
	public static String SmartHighlightEditorSingleMatch;
	public static String SmartHighlightEditorMultipleMatch;
	public static String SmartHighlightNoMatches;
	public static String SplitPane_DesignMode;
	public static String SplitPane_DeviceLabel;
	public static String SplitPane_Horizontal;
	public static String SplitPane_Vertical;
	public static String SplitPane_Loading;
	public static String SplitPane_Refresh_Page;
	public static String SplitPane_ScaleToFitButtonLabel;
	public static String SplitPane_ScreenOrientationButtonLabel;
	public static String SplitPane_WebKit;
	public static String SplitPane_filter;
	public static String SplitPane_new;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
