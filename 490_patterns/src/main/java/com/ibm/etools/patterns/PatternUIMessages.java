/*
 * Holds the patterns UI texts as public static String fields. NLS fills them once, when the class
 * is initialized, from the properties bundle named by BUNDLE_NAME, and each field's name is the
 * key it is matched to. Callers read the fields directly. Some fields are patterns with arguments
 * filled in by NLS.bind, such as the project-removal confirmation.
 */
package com.ibm.etools.patterns;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the patterns UI (uimessages.properties beside this class): the Patterns Explorer, the
 * pattern configuration editor, the export page and the parameter validators.
 */
public final class PatternUIMessages extends NLS {

	/**
	 * A base name, not a file path: NLS resolves it to uimessages.properties beside the class and
	 * to its locale variants.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.patterns.uimessages"; //$NON-NLS-1$

	/**
	 * NLS assigns these fields by reflection, matching names to keys, so they must stay public,
	 * static and non-final. A renamed field needs its key renamed in the properties file, or it
	 * does not get its text.
	 */
	public static String ComplexProperties_AddButton;
	public static String ComplexProperties_AddDlgTitle;
	public static String ComplexProperties_DeleteButton;
	public static String ComplexProperties_EditButton;
	public static String ComplexProperties_EditDlgTitle;
	public static String DownloadLink_ToolTip;
	public static String DownloadLink_label;
	public static String PatternBrowsingEditor_ButtonLabelApply;
	public static String PatternBrowsingEditor_ExportDefinition;
	public static String PatternExport_Options;
	public static String PatternExport_OverwriteExisting;
	public static String PatternExport_SelectDestination;
	public static String PatternExport_SelectDestinationTitle;
	public static String PatternExport_conflictingContainer;
	public static String PatternExport_createTargetDirectory;
	public static String PatternExport_damageWarning;
	public static String PatternExport_destinationEmpty;
	public static String PatternExport_directoryCreationError;
	public static String PatternExport_directoryExists;
	public static String PatternExport_exportDefaultButton;
	public static String PatternExport_exportExistingButton;
	public static String PatternExport_exportProblems;
	public static String PatternExport_noExistingInstances;
	public static String PatternExport_selectConfigurationFile;
	public static String PatternExport_toDirectory;
	public static String PatternGenerateEditor_DOCPage_TitleBar_Title;
	public static String PatternGenerateEditor_POVPage_ButtonLabelFinish;
	public static String PatternGenerateEditor_POVPage_StatusDefault;
	public static String PatternGenerateEditor_POVPage_StatusErrorGenerate;
	public static String PatternGenerateEditor_POVPage_StatusGenerate;
	public static String PatternGenerateEditor_POVPage_StatusInfoGenerate;
	public static String PatternGenerateEditor_POVPage_StatusNoEditor;
	public static String PatternGenerateEditor_POVPage_StatusWarnGenerate;
	public static String PatternGenerateEditor_POVPage_Title;
	public static String PatternGenerateEditor_POVPage_TitleBar_Title;
	public static String PatternGenerateEditor_POVPage_TitleLinkInfo;
	public static String PatternGenerateEditor_POVPage_ToolTip_CollapseAll;
	public static String PatternGenerateEditor_POVPage_ToolTip_ExpandAll;
	public static String PatternGenerateEditor_POVPage_ToolTip_OpenPOVXML;
	public static String PatternInstanceDialogMessage;
	public static String PatternInstanceDialogMessage_InvalidName;
	public static String PatternInstanceDialogTitle;
	public static String PatternInstanceDialogWindowTitle;
	public static String PatternInstanceNameLabel;
	public static String PatternRoot_label;
	public static String PatternsNotFound_label;
	public static String StringPropertyEditor_errorOnRequired;
	public static String ValidationError_DuplicateInstanceName;
	public static String ValidationError_FailedInteger;
	public static String ValidationError_IntegerFailsLowerLimit;
	public static String ValidationError_IntegerFailsUpperLimit;
	public static String ValidationError_MandatoryField;
	public static String ValidationError_MatchingExpression;
	public static String ValidationError_SimpleType;
	public static String ValidationMultiMessage;
	public static String ValidationPOVMultiMessage;

	/**
	 * Order does not matter here: NLS matches each field by name, not by position.
	 */
	public static String StatusMoreLabel;
	public static String RemoveProjects_Title;
	/**
	 * A pattern with one argument, the list of existing project names, each on its own indented
	 * line, shown when the user is asked to confirm the removal.
	 */
	public static String RemoveProjects_Message;
	public static String OpenPOVXMLDialog_Title;
	public static String OpenPOVXMLDialog_Message;
	public static String OpenPOVXMLDialog_FileLabel;
	public static String OpenPOVXMLDialog_Browse;
	public static String OpenPOVXMLDialog_NoFile;
	public static String OpenPOVXMLDialog_Unreadable;
	public static String OpenPOVXMLDialog_WrongPattern;
	public static String PatternBrowsingEditor_Title;
	/**
	 * The title of the export wizard's window.
	 */
	public static String PatternExport_WindowTitle;
	static {
		// Runs on the first access to any field, so every text is loaded before it is first read.
		NLS.initializeMessages(BUNDLE_NAME, PatternUIMessages.class);
	}

	/**
	 * No instances: the class only holds static fields.
	 */
	private PatternUIMessages() {
	}
}
