/*
 * Exposes the plug-in's translatable texts as public static String fields that Eclipse NLS fills
 * from one properties bundle, and adds a lookup that reads a single key from the English variant
 * of the same bundle. The static initializer passes BUNDLE_NAME and this class to
 * NLS.initializeMessages when the class is first initialized, so each field already holds its text
 * by the time any caller can read it. Callers then read the fields directly; the only shared state
 * is these static strings, which stay assignable. getString_en works apart from the fields: it
 * looks the bundle up again on each call and never reads or writes them.
 */
package com.ibm.etools.msg.reporting.infrastructure.messages;

import com.ibm.icu.util.UResourceBundle;

import java.util.Locale;
import java.util.MissingResourceException;

import org.eclipse.osgi.util.NLS;

/**
 * Final, with a private constructor, so it is neither subclassed nor instantiated; it extends NLS
 * to use initializeMessages and its field-filling mechanism, and all its members are static.
 */
public final class Messages extends NLS {

	/**
	 * Dotted base name of the properties bundle, used by both the NLS initializer and the ICU
	 * lookup in getString_en; both resolve it to messages.properties and its locale-suffixed
	 * variants under the messages package, so changing this value moves both lookups together.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.msg.reporting.infrastructure.messages.messages";
	
	/**
	 * NLS fills each public static String field with the property whose key equals the field name
	 * exactly and case-sensitively, so renaming a field without renaming its key, or the reverse,
	 * leaves the field unmatched; NLS then puts a placeholder message in that field and logs the
	 * gap instead of throwing. The fields must stay static and non-final for that reflective
	 * assignment to work.
	 */
	public static String ReportAction_noShell;
	/**
	 * A key ending in _solution or _Solution is an ordinary key of its own; nothing in this class
	 * links it to the key before it, so callers that show both must read both fields.
	 */
	public static String ReportAction_noShell_solution;
	public static String ReportAction_NoUnitFound;
	public static String ReportAction_NoUnitFoundSolution;
	
	/**
	 * Grouping and blank lines are for reading only: NLS matches by name, so moving a field to
	 * another group or position does not change which text it receives.
	 */
	public static String ReportDialogSettings_ErrorOnCreateDialogSettingsSection; 
	public static String ReportDialogSettings_noReportPageSection;
	
	/**
	 * NLS stores each property value as written; any placeholders inside these texts are not
	 * filled here, so callers that need arguments substituted must bind them themselves, for
	 * example with NLS.bind.
	 */
	public static String ReportMessage_noReason;
	public static String ReportMessage_noSolution;
	public static String ReportMessage_reason;
	public static String ReportMessage_unsupportedCharError;
	public static String ReportMessage_solution;
	public static String ReportMessage_error;
	public static String ReportMessage_warning;
	public static String ReportMessage_info;
	
	/**
	 * This field is set by the same matching as its neighbours; the blank line before it has no
	 * effect on loading.
	 */
	public static String ReportMessage_getReferencedFiles;

	/**
	 * The seven numbered labels are seven separate keys; adding an eighth needs both a new field
	 * and a new property, since NLS never creates fields from keys, and a key with no field is
	 * only reported, not loaded.
	 */
	public static String ReportingConstants_Label1;
	public static String ReportingConstants_Label2;
	public static String ReportingConstants_Label3;
	public static String ReportingConstants_Label4;
	public static String ReportingConstants_Label5;
	public static String ReportingConstants_Label6;
	public static String ReportingConstants_Label7;
	
	/**
	 * The values are read once, when the class is initialized; a properties file changed at run
	 * time is not reread while this class stays loaded.
	 */
	public static String ReportWizard_Title;
	public static String ReportWizard_OutputLocationContainsNoValidPath;
	public static String ReportWizard_SaveDialogSettingsFailed;
	public static String ReportWizard_noImageFound;
	
	/**
	 * As with every group, a field here that is never read still gets its value at initialization;
	 * the cost is one string per field.
	 */
	public static String ReportInput_multiMainUnits;
	public static String ReportInput_noMainUnits;
	public static String ReportInput_noUnitsFound;
	
	/**
	 * Several keys below use upper-case MSG_ names; because matching is case-sensitive, the
	 * property keys must carry the same mixed case as these fields.
	 */
	public static String ReportPage_Title;
	public static String ReportPage_Description;	
	public static String ReportPage_Question;
	public static String ReportPage_reportAuthorNameLabel;
	public static String ReportPage_reportTitleNameLabel;
	public static String ReportPage_reportLocationLabel;
	public static String ReportPage_BrowseButton;
	public static String ReportPage_directoryNotExists;
	public static String ReportPage_fileIsNotWriteableAccess;
	public static String ReportPage_fileIsNotWriteable;
	public static String ReportPage_MSG_REQUEST_LOCATION;
	public static String ReportPage_MSG_FILE_EXISTS;
	public static String ReportPage_MSG_LOCATION_EMPTY;
	public static String ReportPage_MSG_INVALID_CHAR;
	public static String ReportPage_MSG_INVALID_PATH;
	public static String ReportPage_MSG_REQUEST_EXTENSION;
	public static String ReportPage_MSG_START_CHAR_NOT_ALLOWED;
	public static String ReportPage_MSG_NEEDLESS_PATH_SEPARATORS;
	
	/**
	 * Fields are public and non-final, so any code can reassign one; the new value is then seen by
	 * every reader, as there is one copy per loaded class.
	 */
	public static String ContentSettingsPage_Title;
	public static String ContentSettingsPage_Description;
	public static String ContentSettingsPage_resourceContentSelection;
	public static String ContentSettingsPage_resourceLabel;
	public static String ContentSettingsPage_listLabel;
	public static String ContentSettingsPage_masterContentSelection;
	public static String ContentSettingsPage_deleteButton;
	public static String ContentSettingsPage_newContentSelection;
	public static String ContentSettingsPage_multiSelectionError;
	public static String ContentSettingsPage_multiSelectionSolution;
	
	/**
	 * Names in this group are used exactly as written, including tabelCol1 to tabelCol3 and
	 * errounous; the property keys must carry the identical spelling, or the field receives the
	 * NLS placeholder.
	 */
	public static String ContentEditPage_Title;
	public static String ContentEditPage_ResourcePageGroupText;
	public static String ContentEditPage_label0;
	public static String ContentEditPage_masterFileLabelEntryNone;
	public static String ContentEditPage_messages_pageDescription;
	public static String ContentEditPage_messages_selectAddContentButton;
	public static String ContentEditPage_messages_selectRemoveContentButton;
	public static String ContentEditPage_label1;
	public static String ContentEditPage_label2;
	public static String ContentEditPage_tabelCol1;
	public static String ContentEditPage_tabelCol2;
	public static String ContentEditPage_tabelCol3;
	public static String ContentEditPage_noneSupportedResources;
	public static String ContentEditPage_someSupportedResources;
	public static String ContentEditPage_messages_inputAlreadySelected;
	public static String ContentEditPage_messages_allResourcesAlreadySelected;
	public static String ContentEditPage_someResourcesAlreadySelected;
	public static String ContentEditPage_noReportUnitFound;
	public static String ContentEditPage_messages_reportInputNotExistent;
	public static String ContentEditPage_messages_reportInputContainsUnitErrors;
	public static String ContentEditPage_messages_reportInputContainsTypeErrors;
	public static String ContentEditPage_messages_errounousReportInputExist;
	public static String ContentEditPage_addContentButton; 
	public static String ContentEditPage_addContentButtonTTT;
	public static String ContentEditPage_removeContentButton;
	public static String ContentEditPage_removeContentButtonTTT;
	public static String ContentEditPage_moveUpButtonTTT;
	public static String ContentEditPage_moveDownButtonTTT;
	public static String ContentEditPage_checkButton;
	public static String ContentEditPage_saveAsButton;
	public static String ContentEditPage_saveAsButtonTTT;	
	public static String ContentEditPage_saveButton;
	public static String ContentEditPage_saveButtonTTT;	
	public static String ContentEditPage_singleSourceSelectionWarning;
	public static String ContentEditPage_singleSourceSelectionSolution;
	
	/**
	 * DocumentationMasterFile_ keys load like the rest; the prefix is only a naming convention and
	 * carries no meaning for NLS.
	 */
	public static String DocumentationMasterFile_LabelText;
	public static String DocumentationMasterFile_saveButton;
	public static String DocumentationMasterFile_newFileButton;
	
	/**
	 * ContentMasterDialog_ texts; keys differing only in case, such as fileName and FileName,
	 * would be distinct, so new keys must match case exactly.
	 */
	public static String ContentMasterDialog_saveMasterFileTitle;
	public static String ContentMasterDialog_ExistingMasterFiles;
	public static String ContentMasterDialog_masterFileLabel;
	public static String ContentMasterDialog_allowOverride;
	public static String ContentMasterDialog_fileName;
	public static String ContentMasterDialog_SaveMasterFileAs;
	public static String ContentMasterDialog_invalidCharacter;
	public static String ContentMasterDialog_wrongCharacter;
	public static String ContentMasterDialog_fileExists;
	public static String ContentMasterDialog_noCharacter;
	public static String ContentMasterDialog_overwriteTitle;
	public static String ContentMasterDialog_overwriteMFMessage;
	public static String ContentMasterDialog_removeFontQMark;
	
	/**
	 * The four Part keys are separate texts; joining them into one message is left to the caller,
	 * since this class stores each value on its own.
	 */
	public static String SizeWarningDialog_Title;
	public static String SizeWarningDialog_WarningMessage;
	public static String SizeWarningDialog_SolutionMessage;
	public static String SizeWarningDialog_Part1;
	public static String SizeWarningDialog_Part2;
	public static String SizeWarningDialog_Part3;
	public static String SizeWarningDialog_Part4;
	public static String SizeWarningDialog_SelectionChoice;
	public static String SizeWarningDialog_Run;
	public static String SizeWarningDialog_Cancel;
	
	public static String LayoutSettingsPage_Title;
	public static String LayoutSettingsPage_Description;
	public static String LayoutSettingsPage_LayoutSettingsGroupText;
	public static String LayoutSettingsPage_useBasicLayout;
	/**
	 * This field's prefix differs from its group's by one letter, which does not matter to NLS;
	 * only equality between this exact name and its property key counts.
	 */
	public static String LayouttSettingsPage_layoutSelection;
	public static String LayoutSettingsPage_listLabel;
	public static String LayoutSettingsPage_deleteButton;
	public static String LayoutSettingsPage_newLayoutSelection;
	public static String LayoutSettingsPage_pageSizeL;
	public static String LayoutSettingsPage_PageSizeLetter;
	public static String LayoutSettingsPage_PageSizeLegal;
	public static String LayoutSettingsPage_PageSizeExecutive;
	public static String LayoutSettingsPage_PageSizeB4;
	public static String LayoutSettingsPage_PageSizeA3;
	public static String LayoutSettingsPage_PageSizeA4;
	public static String LayoutSettingsPage_PageSizeA5;
	public static String LayoutSettingsPage_orientationL;
	public static String LayoutSettingsPage_Portrait;
	public static String LayoutSettingsPage_Landscape;
	public static String LayoutSettingsPage_layoutOptions;
	public static String LayoutSettingsPage_nestingL;
	public static String LayoutSettingsPage_noteL;
	public static String LayoutSettingsPage_overrideButton;
	public static String LayoutSettingsPage_layoutFonts;
	
	/**
	 * The style labels Regular, Bold, Italic and BoldItalic are looked up for the current locale
	 * at initialization, so their text follows that locale rather than any fixed English form.
	 */
	public static String DocumentationStyleSettings_DocumentationStyleSettings;
	public static String DocumentationStyleSettings_FontLabel;
	public static String DocumentationStyleSettings_SizeLabel;
	public static String DocumentationStyleSettings_StyleLabel;
	public static String DocumentationStyleSettings_manageFonts;
	public static String DocumentationStyleSettings_restoreDefaults;
	public static String DocumentationStyleSettings_Regular;
	public static String DocumentationStyleSettings_Bold;
	public static String DocumentationStyleSettings_Italic;
	public static String DocumentationStyleSettings_BoldItalic;
	
	/**
	 * FontManagementDialog_ fields hold text for the locale in force when NLS ran; getString_en
	 * does not read them, so for the same key it may return a different, English value.
	 */
	public static String FontManagementDialog_title;
	public static String FontManagementDialog_tableColumn0;
	public static String FontManagementDialog_tableColumn1;
	public static String FontManagementDialog_label;	
	public static String FontManagementDialog_addButton;
	public static String FontManagementDialog_removeButton;
	public static String FontManagementDialog_removeTitle;
	public static String FontManagementDialog_removeFontMessage;
	
	/**
	 * FontAdding_ keys follow the same exact-name rule; a key missing from the file leaves its
	 * field holding the NLS placeholder rather than null.
	 */
	public static String FontAdding_title;
	public static String FontAdding_fontFile;
	public static String FontAdding_fontName;
	public static String FontAdding_browseButton;
	public static String FontAdding_checkButton;
	
	public static String ReportOperation_generateReportFailure;
	
	/**
	 * The ReportGenerator_ prefix continues in later runs separated by blank lines; all of them
	 * load identically, whatever their position.
	 */
	public static String ReportGenerator_ArtifactTooBig;
	public static String ReportGenerator_NoLayoutTemplateUsed;
	public static String ReportGenerator_ReportCommandInvalid;
	public static String ReportGenerator_DictionaryNotCreated;
	public static String ReportGenerator_GeneratorXSLTFileNotFound;
	public static String ReportGenerator_PluginRegistryContainsNoReportUnit;
	public static String ReportGenerator_CreateTotalInputFailed;
	public static String ReportGenerator_TransformStep1Failed;
	public static String ReportGenerator_TransformStep2Failed;
	public static String ReportGenerator_TaskName;
	public static String ReportGenerator_ReportWithDefaultType;
	public static String ReportGenerator_ReportWithDefaultUnit;
	public static String ReportGenerator_ReportChapterMissingMsg;
	public static String ReportGenerator_ReportUnitsPluginXMLContainsNoResourceElement;
	public static String ReportGenerator_ReportUnitsPluginXMLContainsNoResourceElement_Solution;
	public static String ReportGenerator_ReportUnitsPluginXMLContainsTooManyResources;
	public static String ReportGenerator_ReportUnitsPluginXMLContainsTooManyResources_Solution;
	public static String ReportGenerator_ReportUnitsPluginXMLContainsInvalidProjectNature_FileExtension;
	public static String ReportGenerator_ReportUnitsPluginXMLContainsInvalidProjectNature_FileExtension_Solution;
	public static String ReportGenerator_ProjectNatureCannotBeRetrieved;
	public static String ReportGenerator_ReportUnitPluginWithoutDisplayName;
	public static String ReportGenerator_ReportUnitsXMLContainsInvalidClassDefinition;
	public static String ReportGenerator_ReportUnitsXMLContainsInvalidClassDefinition_Solution;
	public static String ReportGenerator_ReportUnitsXMLContainsNoClassDefinition;
	public static String ReportGenerator_ReportUnitsXMLContainsNoClassDefinition_Solution;
	public static String ReportGenerator_FOPEngineResultMsg;
	public static String ReportGenerator_NoLayoutNameAvailable;
	
	/**
	 * A _Solution key sits beside its base key by convention only; removing one of the pair does
	 * not affect the other.
	 */
	public static String ReportGenerator_ReportUnitNoChapter;
	public static String ReportGenerator_ReportUnitNoChapter_Solution;
	
	public static String ReportGenerator_ReferencedResourceNotExist;
	public static String ReportGenerator_ResourceNotExist;
	public static String ReportGenerator_XSLTFileNotFound;
	public static String ReportGenerator_XSLTTransformerNotExist;
	public static String ReportGenerator_XSLTTransformingFailed;
	public static String ReportGenerator_UTF8TransformingFailed;	
	public static String ReportGenerator_DocumentCannotBeWritten;
	public static String ReportGenerator_WrongRefrencedFileType;
		
	/**
	 * Like every field here, this holds only text; no behaviour of this class depends on its
	 * value.
	 */
	public static String ReportResourceDisposer_ArrayOutOfBounds;
	
	/**
	 * ReportGeneratorCmdValidator_ texts; the class has no validation logic of its own, it only
	 * supplies the strings.
	 */
	public static String ReportGeneratorCmdValidator_AuthorNotSet;
	public static String ReportGeneratorCmdValidator_OutputLocationNotSet;
	public static String ReportGeneratorCmdValidator_OutputLocationEndsNotWithPDF;
	public static String ReportGeneratorCmdValidator_OutputLocationHaveNoBasePart;
	public static String ReportGeneratorCmdValidator_OutputLocationContainsInvalidPath;
	public static String ReportGeneratorCmdValidator_OutputLocationContainsInvalidPath_Solution;
	public static String ReportGeneratorCmdValidator_OutputLocationContainsNoFilename;
	public static String ReportGeneratorCmdValidator_ReportCommandContainsNoResource;
	public static String ReportGeneratorCmdValidator_ReportCommandContainsInvalidResource;
	public static String ReportGeneratorCmdValidator_ResourceDoesNotExist;
	public static String ReportGeneratorCmdValidator_ResourceDoesNotExist_Solution;
	
	/**
	 * The page size and layout texts are plain strings; any numbers mentioned in them come from
	 * the properties file, not from this class.
	 */
	public static String ReportGeneratorCmdValidator_ReportCommandContainsNoLayoutSettings;
	public static String ReportGeneratorCmdValidator_ReportCommandPageHeightTooSmall;
	public static String ReportGeneratorCmdValidator_ReportCommandPageHeightTooLarge;
	public static String ReportGeneratorCmdValidator_ReportCommandPageWidthTooSmall;
	public static String ReportGeneratorCmdValidator_ReportCommandPageWidthTooLarge;
	public static String ReportGeneratorCmdValidator_ReportCommandTableOfContentLevelTooSmall;
	public static String ReportGeneratorCmdValidator_ReportCommandContainsNoFontSetting;
	
	public static String ReportGeneratorCmdValidator_ReportCommandContainsNoFontStyle;
	public static String ReportGeneratorCmdValidator_ReportCommandContainsUnknownLayoutStyle;
	public static String ReportGeneratorCmdValidator_ReportCommandLayoutSettingContainsNoColor;
	public static String ReportGeneratorCmdValidator_ReportCommandLayoutSettingContainsInvalidColor;
	public static String ReportGeneratorCmdValidator_ReportCommandLayoutSettingContainsInvalidFontSize;
	
	/**
	 * ReportGenerator_Job_ keys are ordinary fields like the rest, with no ordering or sequence
	 * imposed here.
	 */
	public static String ReportGenerator_Cancel;
	public static String ReportGenerator_Job_Build_Parameters;
	public static String ReportGenerator_Job_Collect_Report_Chapter;
	public static String ReportGenerator_Job_Create_XMLFO;
	public static String ReportGenerator_Job_Create_XMLFO_For_Artifact;
	public static String ReportGenerator_Job_Transformation1;
	public static String ReportGenerator_Job_Transformation2;
	public static String ReportGenerator_Job_BidiHandling;
	public static String ReportGenerator_Job_WritePDF;
	public static String ReportGenerator_Job_ClickMe;
	
	/**
	 * FaultHandler_ texts are shared by every reader, so assigning one of these fields at run time
	 * changes the text everywhere it is shown.
	 */
	public static String FaultHandler_MessageBoxHeader;
	public static String FaultHandler_RestartSolution;
	public static String FaultHandler_Error;
	public static String FaultHandler_Warning;
	public static String FaultHandler_NoFault;
	public static String FaultHandler_Information;
	public static String FaultHandler_NoPluginError;
	public static String FaultHandler_InteractionBox_Cancel;
	public static String FaultHandler_InternalError_NoValidFaultType;
	
	public static String ReportingPreferencePage_Limit_Label;
	public static String ReportingPreferencePage_Split_Label;
	
	/**
	 * The trace level labels here and the tooltip keys further down use different suffixes;
	 * nothing ties them together, so each must be kept in step with its own property.
	 */
	public static String ReportingPreferencePage_Group_Tracelevel_Label;
	public static String ReportingPreferencePage_RB_TraceLevel_Off;
	public static String ReportingPreferencePage_RB_TraceLevel_On;
	public static String ReportingPreferencePage_RB_TraceLevel_Verbose;
	
	/**
	 * Four ReportDictionary_ texts; a missing key here shows up only as the NLS placeholder when
	 * the field is read.
	 */
	public static String ReportDictionary_NoDictionaryDomTree;
	public static String ReportDictionary_NoDictionaryUpdate;
	public static String ReportDictionary_DictionaryURLFailed;
	public static String ReportDictionary_TransformerFactory;
	
	public static String ReportingPreferencePage_InvalidValue;
	
	/**
	 * Tooltip_ fields are filled by the same mechanism as the labels; a tooltip shares no value
	 * with the label of a similar name.
	 */
	public static String Tooltip_ReportingPreferencePage;
	
	public static String Tooltip_ReportingPreferencePage_Group_TraceLevel;
	public static String Tooltip_ReportingPreferencePage_RB_TraceLevel_Off;
	public static String Tooltip_ReportingPreferencePage_RB_TraceLevel_Fine;
	public static String Tooltip_ReportingPreferencePage_RB_TraceLevel_Finer;
	
	public static String Tooltip_ReportingPreferencePage_Limit;
	public static String Tooltip_ReportingPreferencePage_Split;
	
	public static String Tooltip_ReportPage; 
	public static String Tooltip_ReportPageAuthor;
	public static String Tooltip_ReportPageTitle;
	public static String Tooltip_ReportPageLocation;
	public static String Tooltip_ReportPageLocationBrowse;
	
	public static String Tooltip_ContentSettingsPage;
	public static String Tooltip_ContentSettingsPageSelectedResource;
	public static String Tooltip_ContentSettingsPageSelection;
	public static String Tooltip_ContentSettingsPageExistingMasterFile;
	public static String Tooltip_ContentSettingsPageMasterFilesList;
	public static String Tooltip_ContentSettingsPageMasterFileDelete;
	public static String Tooltip_ContentSettingsPageNewMasterFile;
	
	public static String Tooltip_ContentEditPage;
	public static String Tooltip_ContentEditPageSelectedMasterFile;
	public static String Tooltip_ContentEditPageModuleResources;
	public static String Tooltip_ContentEditPageAdd;
	public static String Tooltip_ContentEditPageRemove;
	public static String Tooltip_ContentEditPageDocumentationInput;
	public static String Tooltip_ContentEditPageIncludeReferencedFiles;
	public static String Tooltip_ContentEditPageSaveAs;
	public static String Tooltip_ContentEditPageSave;
	
	public static String Tooltip_SaveMasterFileAs;
	public static String Tooltip_SaveMasterFileAsList;
	public static String Tooltip_SaveMasterFileName;
	
	public static String Tooltip_LayoutSettingsPage;
	
	public static String Tooltip_LayoutSettingsPageSize;
	public static String Tooltip_LayoutSettingsPageOrientationPortrait;
	public static String Tooltip_LayoutSettingsPageOrientationLandscape;
	public static String Tooltip_LayoutSettingsPageTOCLevel;
	public static String Tooltip_LayoutSettingsPageOverwriteFonts;
	public static String Tooltip_LayoutSettingsPageFontDefinition;
	
	public static String Tooltip_DocumentationStyleSettings;
	
	/**
	 * Each font, size and style tooltip is its own key, giving seven areas with three keys each;
	 * adding an area needs all three fields and properties.
	 */
	public static String Tooltip_DocumentationStyleSettingsPlainFont;
	public static String Tooltip_DocumentationStyleSettingsPlainSize;
	public static String Tooltip_DocumentationStyleSettingsPlainStyle;
	public static String Tooltip_DocumentationStyleSettingsChapterFont;
	public static String Tooltip_DocumentationStyleSettingsChapterSize;
	public static String Tooltip_DocumentationStyleSettingsChapterStyle;
	public static String Tooltip_DocumentationStyleSettingsSourceFont;
	public static String Tooltip_DocumentationStyleSettingsSourceSize;
	public static String Tooltip_DocumentationStyleSettingsSourceStyle;
	public static String Tooltip_DocumentationStyleSettingsCaptionFont;
	public static String Tooltip_DocumentationStyleSettingsCaptionSize;
	public static String Tooltip_DocumentationStyleSettingsCaptionStyle;
	public static String Tooltip_DocumentationStyleSettingsDefinitionFont;
	public static String Tooltip_DocumentationStyleSettingsDefinitionSize;
	public static String Tooltip_DocumentationStyleSettingsDefinitionStyle;
	public static String Tooltip_DocumentationStyleSettingsHeaderFont;
	public static String Tooltip_DocumentationStyleSettingsHeaderSize;
	public static String Tooltip_DocumentationStyleSettingsHeaderStyle;
	public static String Tooltip_DocumentationStyleSettingsTOCFont;
	public static String Tooltip_DocumentationStyleSettingsTOCSize;
	public static String Tooltip_DocumentationStyleSettingsTOCStyle;
	public static String Tooltip_DocumentationStyleSettingsManageFonts;
	public static String Tooltip_DocumentationStyleSettingsRestoreDefaults;
	
	/**
	 * Tooltip_FontManagement and Tooltip_AddFont keys load once, like the rest, and are not
	 * refreshed if the file changes.
	 */
	public static String Tooltip_FontManagement;
	public static String Tooltip_FontManagementAvailableFonts;
	public static String Tooltip_FontManagementAddFont;
	public static String Tooltip_FontManagementRemoveFont;
	
	public static String Tooltip_AddFont;
	public static String Tooltip_AddFontFile;
	public static String Tooltip_AddFontBrowse;
	public static String Tooltip_AddFontName;
	public static String Tooltip_CIDKeyed;
	
	/**
	 * FontHandling_ error texts are plain strings; this class neither logs nor throws with them.
	 */
	public static String FontHandling_UserconfigFileNotFound;
	public static String FontHandling_InitDocBuilderFailed;
	public static String FontHandling_ParsingXML;
	public static String FontHandling_FontElementConfigNotDeleted;
	public static String FontHandling_FontElementConfigNotCreated;
	public static String FontHandling_TransformerFactory;
	public static String FontHandling_XMLFileError;
	public static String FontHandling_XMLFileDeletingError;
	public static String FontHandling_FontNotDeleted;
	public static String FontHandling_FontFileNotFound;
	public static String FontHandling_NotValidFontName;
	public static String FontHandling_FontNameMissing;
	public static String FontHandling_TTFNotCreated;
	public static String FontHandling_MetricNotCreated;
	
	/**
	 * BiDiHandling_ keys keep their mixed-case prefix; the property keys must match it exactly.
	 */
	public static String BiDiHandling_SVGNotRemoved;
	public static String BiDiHandling_TextNotSplitted;
	public static String BiDiHandling_BiDiNotConverted;
	public static String BiDiHandling_BiDiFailed;
	public static String BiDiHandling_InitDocBuilderFailed;
	public static String BiDiHandling_XML2StringFailed;
	public static String BiDiHandling_NoBiDiHandling;
	
	/**
	 * DocumentInputBeanWSDL_NullException breaks the DocumentInput_ prefix but loads by the same
	 * exact-name rule.
	 */
	public static String DocumentInput_FileNotExists;
	public static String DocumentInput_InternalError;
	public static String DocumentInput_InternalRetriveError;
	public static String DocumentInput_ParserError;
	public static String DocumentInput_EvaluateError;
	public static String DocumentInput_TransformError;
	public static String DocumentInput_TransformXPathError;
	public static String DocumentInput_TextRetrieveError;
	public static String DocumentInput_URInotString;
	public static String DocumentInputBeanWSDL_NullException;
	public static String DocumentInput_OperationNameException;
	
	/**
	 * ReportOpertaionJob_ and ReportLimitOpertationJob_ are used as written; renaming them to
	 * another spelling requires the same change in the properties file.
	 */
	public static String ReportOpertaionJob_View_Status;
	public static String ReportOpertaionJob_MessageDialog_Headline;
	public static String ReportOpertaionJob_MessageDialog_Description;
	public static String ReportOpertaionJob_Name;
	public static String ReportLimitOpertationJob_TaskName;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * The private constructor prevents instances; NLS fills the static fields without one, and
	 * getString_en is static.
	 */
	private Messages() {
		super();
	}
	
	/**
	 * gets the English version of a message.
	 * 
	 * @param key
	 * @return message
	 */
	public static String getString_en(String key) {
		// Declared before the try so the variable exists on both paths; it is used only inside the
		// try, so no null check follows.
		java.util.ResourceBundle bundle = null;
		// Assigned either from the bundle or in the catch before the return, so a call that
		// returns normally never hands back this initial null.
		String message = null;
		
		//Obtain the English Locale.
		Locale enLocale = Locale.ENGLISH;

		//Obtain the English Resource Bundle.
		try {
			// ICU's UResourceBundle.getBundle is asked for Locale.ENGLISH; if the bundle cannot be
			// found it throws MissingResourceException, and ResourceBundle.getString on the next
			// step throws the same exception for an absent key, so one catch covers both. The
			// bundle is looked up on every call and this class keeps no reference to it.
			bundle = UResourceBundle.getBundle(BUNDLE_NAME, enLocale);

			//Obtain the English message.
			message = bundle.getString(key);

		} catch (MissingResourceException e) {
			// Example: for key ReportPage_Title with the bundle or key missing, the result is
			// !ReportPage_Title!, which makes the gap visible in output rather than failing. A
			// null key is handled differently: if the bundle loads, getString throws
			// NullPointerException, which this catch does not handle; if the bundle lookup fails
			// first, the result is !null!.
			message = "!"+key+"!"; //defective key or program error
		}

		// Returns the English text or the marked key; a caller can spot the fallback by the
		// surrounding exclamation marks, though a real value that began and ended with one would
		// look the same.
		return message;
	}
}
