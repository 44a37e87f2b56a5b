package com.ibm.etools.mft.pattern.capture;

import org.eclipse.osgi.util.NLS;

/**
 * Texts of the pattern capture editor, its wizard and dialogs; each field is filled from the
 * entry of the same name in Editor.properties.
 */
public class Editor extends NLS {

	private static final String BUNDLE_NAME = "com.ibm.etools.mft.pattern.capture.Editor"; //$NON-NLS-1$

	public static String PatternCaptureNewWizardPage_Builder;
	public static String PatternCaptureNewWizardPage_ContainerMustBeSpecified;
	public static String PatternCaptureNewWizardPage_Dependencies;
	public static String PatternCaptureNewWizardPage_Description;
	public static String PatternCaptureNewWizardPage_Error;
	public static String PatternCaptureNewWizardPage_ErrorProject;
	public static String PatternCaptureNewWizardPage_FileExtension;
	public static String PatternCaptureNewWizardPage_FileNameMustBeValid;
	public static String PatternCaptureNewWizardPage_FileNameRequired;
	public static String PatternCaptureNewWizardPage_LabelTextFileName;
	public static String PatternCaptureNewWizardPage_Title;
	public static String PatternCaptureNewWizardPage_WindowTitle;
	public static String PatternCaptureNewWizardPage_wizardPage;
	public static String PatternCaptureNewWizard_ContainerDoesNotExist;
	public static String PatternCaptureNewWizard_CreatingFile;
	public static String PatternCaptureNewWizard_Error;
	public static String PatternCaptureNewWizard_OpeningFileForEditing;
	public static String addCode;
	public static String addGroup;
	public static String addGroupText;
	public static String addParameter;
	public static String addParameterText;
	public static String addProjectReferences;
	public static String addTemplate;
	public static String cannotAlterEnumeration;
	public static String cannotMoveTheTarget;
	public static String categorySpecificationFolderName;
	public static String editCategoryPrompt;
	public static String editCategoryTitle;
	public static String editGroup;
	public static String editParameter;
	public static String editParameterHelpText;
	public static String editProject;
	public static String editProjectHelpText;
	public static String editorBooleanCheckBox;
	public static String editorDropDownList;
	public static String editorStandardTextEntry;
	public static String editorTable;
	public static String enumerationDefaultDisplayName;
	public static String enumerationDefaultValue;
	public static String enumerationDuplicatesPrompt;
	public static String enumerationDuplicatesTitle;
	public static String enumerationPrompt;
	public static String enumerationRenamePrompt;
	public static String enumerationRenameTitle;
	public static String enumerationTitle;
	public static String errorLoadingPatternFile;
	public static String expressionDisabled;
	public static String expressionEnabled;
	public static String flowDerivedEnumeration;
	public static String groupDisabled;
	public static String groupEnabled;
	public static String incompatibleTypesPrompt;
	public static String incompatibleTypesPromptOrEndGroup;
	public static String incompatibleTypesTitle;
	public static String invalidDisplayNameMessage;
	public static String invalidDisplayNameTitle;
	public static String invalidValueMessage;
	public static String invalidValueTitle;
	public static String invokesJavaClass;
	public static String newCategoryPrompt;
	public static String newCategoryTitle;
	public static String no;
	public static String patternFileIncorrectFormat;
	public static String patternSpecificationFolderName;
	public static String projectRefresh;
	public static String refreshingPattern;
	public static String runsScript;
	public static String savePatternsMessage;
	public static String savePatternsTitle;
	public static String setsProperty;
	public static String tableAlreadyExists;
	public static String tableColumnId;
	public static String tableDefaultDisplayName;
	public static String tableDuplicatesPrompt;
	public static String tableDuplicatesTitle;
	public static String tablePrompt;
	public static String tableRenamePrompt;
	public static String tableRenameTitle;
	public static String tableTitle;
	public static String templateExists;
	public static String templateExistsTitle;
	public static String validatingJava;
	public static String validatingScript;
	public static String yes;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Editor.class);
	}

	private Editor() {
	}
}
