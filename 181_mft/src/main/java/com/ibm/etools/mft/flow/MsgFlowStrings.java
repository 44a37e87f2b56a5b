/*
 * Holds the user-visible text of the message flow tooling as public static String fields, which
 * the Eclipse NLS loader fills from a properties bundle when the class is first initialized. The
 * static block runs once, before any field can be read through the class, so callers read fields
 * such as MsgFlowStrings.Error directly. getField looks a string up by name at run time. It scans
 * the class's declared fields by reflection and returns the loaded text, or the requested name
 * wrapped in exclamation marks when no field matches or the read fails. The class cannot be
 * instantiated and keeps all its state in these static fields.
 */
package com.ibm.etools.mft.flow;

import java.lang.reflect.Field;

import org.eclipse.osgi.util.NLS;

/**
 * Localized strings for the message flow tooling.
 */
public final class MsgFlowStrings extends NLS
{
  /**
   * Base name that NLS resolves through the class loader. The dots become slashes and a
   * .properties suffix is added, so the default file is
   * com/ibm/etools/mft/flow/msgFlowStrings.properties, and locale files such as
   * msgFlowStrings_de.properties are tried first. NLS fills only public static non-final fields,
   * so this private constant keeps its written value. getField can still return it, because
   * reflection from inside this class may read the class's own private fields.
   */
  private static final String BUNDLE_NAME = "com.ibm.etools.mft.flow.msgFlowStrings"; //$NON-NLS-1$
  
  /**
   * NLS matches each property key to the field with exactly the same name. Renaming any field
   * below therefore needs the same rename of its key in every locale file. Otherwise the field
   * holds the loader's missing-message text instead of a translation.
   */
  public static String MultipleSymbolTableFiles;

  public static String PropertySetFromModel;
  
  /**
   * These two NewBrokerSchemaWizard keys sit apart from the rest of that wizard's keys further
   * down. Their position has no effect on loading, because NLS matches by name and not by order.
   */
  public static String NewBrokerSchemaWizard_info_title;
  public static String NewBrokerSchemaWizard_info_message;
  
  public static String MessageFlowPreferences_useHttp;

  public static String FlowEditor_source;
  public static String FlowEditor_sink;
  
  public static String FlowEditor_open_errorTitle;
  public static String FlowEditor_goto_errorTitle;
  
  public static String FlowEditor_graph_page_title;
  public static String FlowEditor_userDefinedPropertiesPage_title;
  
  /**
   * Button labels and the menu item labels below are separate keys even where their wording may be
   * the same. Each is translated on its own, and editing the text of one leaves the other
   * unchanged.
   */
  public static String FlowEditor_userDefinedPropertiesPage_createAttributeGroupButton;
  public static String FlowEditor_userDefinedPropertiesPage_createAttributeButton;
  public static String FlowEditor_userDefinedPropertiesPage_deleteButton;
  
  public static String FlowEditor_userDefinedPropertiesPage_createAttributeGroupMenuItem;
  public static String FlowEditor_userDefinedPropertiesPage_createAttributeMenuItem;
  public static String FlowEditor_userDefinedPropertiesPage_removeMenuItem;
  public static String FlowEditor_userDefinedPropertiesPage_renameMenuItem;
  
  public static String FlowEditor_userDefinedPropertiesPage_hierarchyHeader;
  
  public static String FlowEditor_userDefinedPropertiesPage_propertiesHeader;
  public static String FlowEditor_userDefinedPropertiesPage_propertiesMessage;
  
  public static String FlowEditor_userDefinedPropertiesPage_defaultError;

  /**
   * Keys for the property settings group of the user-defined properties page. The lines after them
   * that are indented with tabs are ordinary fields and load the same way.
   */
  public static String FlowEditor_userDefinedPropertiesPage_propertiesGroup_type;
  public static String FlowEditor_userDefinedPropertiesPage_propertiesGroup_custom;
  public static String FlowEditor_userDefinedPropertiesPage_propertiesGroup_addButton;
  public static String FlowEditor_userDefinedPropertiesPage_propertiesGroup_removeButton;
  public static String FlowEditor_userDefinedPropertiesPage_propertiesGroup_mandatory;

  public static String FlowEditor_userDefinedPropertiesPage_propertiesGroup_configurable;

  public static String FlowEditor_userDefinedPropertiesPage_propertiesGroup_configWarning;
	public static String FlowEditor_userDefinedPropertiesPage_propertiesGroup_hide;
	public static String FlowEditor_userDefinedPropertiesPage_propertiesGroup_readOnly;
	public static String FlowEditor_userDefinedPropertiesPage_propertiesGroup_customizeButton;
	
	public static String FlowEditor_userDefinedPropertiesPage_valuesGroup_value;
	public static String FlowEditor_userDefinedPropertiesPage_valuesGroup_compiler;
	public static String FlowEditor_userDefinedPropertiesPage_valuesGroup_editor;
	
	/**
	 * Nine numbered keys, from builtIn_type1 to builtIn_type9, each a distinct field. Code that
	 * builds the name from a number can read one through getField. For example,
	 * "FlowEditor_userDefinedPropertiesPage_builtIn_type" + 3 yields the third value, while + 10
	 * yields "!FlowEditor_userDefinedPropertiesPage_builtIn_type10!" rather than an exception.
	 */
	public static String FlowEditor_userDefinedPropertiesPage_builtIn_type1;
	public static String FlowEditor_userDefinedPropertiesPage_builtIn_type2;
	public static String FlowEditor_userDefinedPropertiesPage_builtIn_type3;
	public static String FlowEditor_userDefinedPropertiesPage_builtIn_type4;
	public static String FlowEditor_userDefinedPropertiesPage_builtIn_type5;
	public static String FlowEditor_userDefinedPropertiesPage_builtIn_type6;
	public static String FlowEditor_userDefinedPropertiesPage_builtIn_type7;
	public static String FlowEditor_userDefinedPropertiesPage_builtIn_type8;
	public static String FlowEditor_userDefinedPropertiesPage_builtIn_type9;
	
	public static String FlowEditor_basicGroup;

  /**
   * The _update suffix is part of a distinct key and is not added by NLS, so both titles need
   * their own entries in the bundle.
   */
  public static String MFTCreationFactory_errorTitle;
  public static String MFTCreationFactory_errorTitle_update;

  public static String FlowEditor_WsdlDND_errorTitle;
  public static String FlowEditor_WsdlDND_errorDescription;
  public static String FlowEditor_WsdlDND_errorDescription_cannotAddRef;

  /**
   * Action keys come in label and tooltip pairs. A new action needs both fields declared here plus
   * both keys in each properties file, or one of them shows the missing-message text.
   */
  public static String PromotionAction_label;
  public static String PromotionAction_tooltip;
  public static String PropertiesAction_label;
  public static String PropertiesAction_tooltip;
  public static String TestMessageFlowAction_label;
  public static String TestMessageFlowAction_tooltip;  
  public static String LocateSubflowAction_label;
  public static String LocateSubflowAction_tooltip;
  public static String LocateSubflowCommand_label;
  public static String LocateSubflowAction_dialogTitle;
  public static String LocateSubflowAction_dialogMessage;
  /**
   * Each subflow-location failure has its own error key, so each text can be translated on its
   * own. The shared title key above is related to them only by naming; NLS does not link them.
   */
  public static String LocateSubflowAction_error_title;
  public static String LocateSubflowAction_error_terminalsMissing;
  public static String LocateSubflowAction_error_promotedPropMissing;
  public static String LocateSubflowAction_error_propMissing;
  public static String LocateSubflowAction_error_createLoop;
  public static String LocateSubflowAction_error_ambiguousReference;
  public static String LocateSubflowAction_error_unlocatableReference;
  public static String LocateSubflowAction_error_isProxy;
  public static String LocateSubflowAction_error_invalidResource;
  
  public static String AddSubflowAction_label;
  public static String AddSubflowAction_tooltip;
  public static String AddSubflowAction_dialogTitle;
  public static String AddSubflowAction_dialogMessage;

  public static String RefactorSubflowAction_label;
  public static String RefactorSubflowAction_tooltip;
  public static String RefactorSubflow_dialogMessage;
  public static String RefactorSubflow_dialogOverwrite;
  public static String RefactorSubflow_invalidSubflowNameError;
  
  public static String InlineSubflowAction_label;
  public static String InlineSubflowAction_tooltip;

  /**
   * Output and input terminal keys mirror each other and differ only in Output versus Input. A
   * misspelling on one side loads no text for that field while the other side still works, so
   * check both halves when editing.
   */
  public static String AddOutputTerminalAction_label;
  public static String AddOutputTerminalAction_tooltip;
  public static String AddInputTerminalAction_label;
  public static String AddInputTerminalAction_tooltip;
  public static String AddOutputTerminalDialog_newTerminalLabel;
  public static String AddInputTerminalDialog_newTerminalLabel;
  public static String RemoveOutputTerminalAction_label;
  public static String RemoveOutputTerminalAction_tooltip;
  public static String RemoveInputTerminalAction_label;
  public static String RemoveInputTerminalAction_tooltip;
  public static String RemoveOutputTerminalDialog_selectTerminalLabel;
  public static String RemoveInputTerminalDialog_selectTerminalLabel;
  public static String RenameOutputTerminalAction_label;
  public static String RenameOutputTerminalAction_tooltip;
  public static String RenameInputTerminalAction_label;
  public static String RenameInputTerminalAction_tooltip;
  
  public static String RenameOutputTerminalDialog_selectTerminalLabel;
  public static String RenameOutputTerminalDialog_newTerminalLabel;
  public static String RenameInputTerminalDialog_selectTerminalLabel;
  public static String RenameInputTerminalDialog_newTerminalLabel;

  /**
   * Dialog keys for promotion and target selection. NLS does not distinguish titles, labels and
   * error texts; the key is the only link between a field and its text.
   */
  public static String PromotionDialog_title;
  public static String PromotionDialog_sourceTree_label;
  public static String PromotionDialog_targetTree_label;
  public static String PromotionDialog_promoteButton_label;
  public static String PromotionDialog_renameButton_label;
  public static String PromotionDialog_removeButton_label;
  public static String PromotionDialog_applyButton_label;
  public static String PromotionDialog_errorTitle;

  public static String TargetSelectionDialog_title;
  public static String TargetSelectionDialog_message;
  public static String TargetSelectionDialog_addGroupButton_label;
  public static String TargetSelectionDialog_addPropertyButton_label;
  public static String TargetSelectionDialog_renameButton_label;
  
  /**
   * Tree viewer keys for property groups, properties and complex properties.
   * NodeTreeViewer_complexProperty_nameError is declared much further down but loads the same way,
   * because declaration order does not matter.
   */
  public static String NodeTreeViewer_propertyGroup_new;
  public static String NodeTreeViewer_propertyGroup_basic;
  public static String NodeTreeViewer_propertyGroup_emptyError;
  public static String NodeTreeViewer_propertyGroup_nameError;
  public static String NodeTreeViewer_propertyGroup_dupError;
  public static String NodeTreeViewer_property_new;
  public static String NodeTreeViewer_property_emptyError;
  public static String NodeTreeViewer_property_nameError;
  public static String NodeTreeViewer_property_dupError;
  public static String NodeTreeViewer_complexProperty_new;
  public static String NodeTreeViewer_complexProperty_dupError;
  public static String NodeTreeViewer_complexProperty_noNest;
  
  public static String PropertiesDialog_apply;  
  
  public static String PropertiesDialog_propertiesTitle;
  public static String PropertiesDialog_promotedPropertiesTitle;
  public static String PropertiesDialog_propertiesSubflowTitle;
  public static String PropertiesDialog_input;
  public static String PropertiesDialog_inputPropertiesTitle;
  public static String PropertiesDialog_output;
  public static String PropertiesDialog_outputPropertiesTitle;
  public static String PropertiesDialog_description;
  public static String PropertiesDialog_deprecated;
  
  /**
   * BooleanPropertyEditor_trueValue and BooleanPropertyEditor_TRUEValue are different fields,
   * because Java names and NLS keys are case-sensitive. Each needs a bundle key of matching case,
   * and the same holds for the FALSE and NULL variants.
   */
  public static String PropertyEditorMessage;
  public static String StringPropertyEditor_errorOnRequired;
  public static String StringPropertyEditor_stringRequired;
  public static String BooleanPropertyEditor_trueValue;
  public static String BooleanPropertyEditor_falseValue;
  public static String BooleanPropertyEditor_TRUEValue;
  public static String BooleanPropertyEditor_FALSEValue;
  public static String BooleanPropertyEditor_NULLValue;
  public static String BooleanPropertyEditor_errorOnRequired;
  public static String BooleanPropertyEditor_errorOnFormat;
  public static String DatePropertyEditor_errorOnRequired;
  public static String DatePropertyEditor_errorOnFormat;
  /**
   * The _format keys of the date, time and timestamp editors are ordinary strings loaded like the
   * messages around them, and their contents come only from the bundle. Because a translator can
   * change them per locale, any code that parses with them gets whatever text the active locale
   * supplies.
   */
  public static String DatePropertyEditor_format;
  public static String TimePropertyEditor_errorOnRequired;
  public static String TimePropertyEditor_errorOnFormat;
  public static String TimePropertyEditor_errorOnFractions;
  public static String TimePropertyEditor_format;
  public static String TimestampPropertyEditor_errorOnRequired;
  public static String TimestampPropertyEditor_errorOnFormat;
  public static String TimestampPropertyEditor_errorOnFractions;
  public static String TimestampPropertyEditor_format;
  public static String IntegerPropertyEditor_errorOnRequired;
  public static String IntegerPropertyEditor_errorOnFormat;
  public static String ShortPropertyEditor_errorOnRequired;
  public static String ShortPropertyEditor_errorOnFormat;
  public static String LongPropertyEditor_errorOnRequired;
  public static String LongPropertyEditor_errorOnFormat;
  public static String CollectorLongEditor_bigLongError;
  public static String ResequenceLongEditor_numberError;
  public static String ResequenceLongEditor_timeoutError;
  public static String ResequenceLongEditor_endLessStartError;
  public static String ResequenceXPathEditor_emptyExpressionError;
  public static String FloatPropertyEditor_errorOnRequired;
  public static String FloatPropertyEditor_errorOnFormat;
  public static String DoublePropertyEditor_errorOnRequired;
  public static String DoublePropertyEditor_errorOnFormat;
  public static String BytePropertyEditor_errorOnRequired;
  public static String BytePropertyEditor_errorOnFormat;
  public static String CharacterPropertyEditor_errorOnRequired;
  public static String CharacterPropertyEditor_errorOnFormat;
  public static String LongDescriptionEditor_errorOnRequired;
  public static String LongDescriptionEditor_label;
  public static String ShortDescriptionEditor_errorOnRequired;
  public static String ShortDescriptionEditor_label;
  public static String VersionPropertyEditor_errorOnRequired;
  public static String VersionPropertyEditor_label;
  public static String PromotedPropertyEditor_promoted;
  public static String ProxyPropertyEditor_cannotFind;
  public static String NodeLabelEditor_errorOnRequired;
  public static String NodeLabelEditor_label;
  public static String NodeLabelEditor_displayName;
  public static String TerminalEditor_invalidOutputTerminal;
  public static String TerminalEditor_invalidInputTerminal;
  public static String XPathEditor_errorOnRequired;
  /**
   * errorOnFormat through errorOnFormat4 are four separate keys. The trailing digit is part of the
   * name, so getField("DBTableNamePropertyEditor_errorOnFormat2") finds only the second one.
   */
  public static String DBTableNamePropertyEditor_errorOnRequired;
  public static String DBTableNamePropertyEditor_errorOnFormat;
  public static String DBTableNamePropertyEditor_errorOnFormat2;
  public static String DBTableNamePropertyEditor_errorOnFormat3;
  public static String DBTableNamePropertyEditor_errorOnFormat4;
  public static String DBTableNamePropertyEditor_format;
  public static String DBColumnNamePropertyEditor_errorOnRequired;
  public static String DBColumnNamePropertyEditor_errorOnFormat;
  public static String DBColumnNamePropertyEditor_format;

  /**
   * Creation wizard page keys, grouped here into labels, a progress text, dialog texts and error
   * texts. Grouping is only by name prefix and has no meaning to the loader.
   */
  public static String MFTFileCreationWizardPage_projectLabel;
  public static String MFTFileCreationWizardPage_projectButton;
  public static String MFTFileCreationWizardPage_schemaLabel;
  public static String MFTFileCreationWizardPage_defaultSchema;
  public static String MFTFileCreationWizardPage_schemaButton;
  public static String MFTFileCreationWizardPage_nameLabel;
  public static String MFTFileCreationWizardPage_schemaGroupLabel;
  public static String MFTFileCreationWizardPage_useDefaultLabel;
  
  public static String MFTFileCreationWizardPage_progress;
  
  public static String MFTFileCreationWizardPage_projectDialog_title;
  public static String MFTFileCreationWizardPage_projectDialog_message;
  public static String MFTFileCreationWizardPage_schemaDialog_title;
  public static String MFTFileCreationWizardPage_schemaDialog_message;

  public static String MFTFileCreationWizardPage_error_invalidProjectPath;
  public static String MFTFileCreationWizardPage_error_invalidName;
  public static String MFTFileCreationWizardPage_error_emptyName;
  public static String MFTFileCreationWizardPage_error_duplicateName;
  public static String MFTFileCreationWizardPage_exception_creating;
  public static String MFTFileCreationWizardPage_error_emptySchema;

  /**
   * Wizard titles and page descriptions. The _appLib and _project description variants are
   * distinct keys, so each must be present in the bundle for its field to show real text.
   */
  public static String NewMessageFlowProjectWizard_title;
  public static String NewMessageFlowProjectWizard_mainPage_title;
  public static String NewMessageFlowProjectWizard_mainPage_description;
  public static String NewMessageFlowProjectWizard_refPage_title;
  public static String NewMessageFlowProjectWizard_refPage_description;
  public static String NewMessageFlowProjectWizard_exceptionTitle;

  public static String NewMessageFlowWizard_title;
  public static String NewMessageFlowWizard_pageOne_title;
  public static String NewMessageFlowWizard_pageOne_description_appLib;
  public static String NewMessageFlowWizard_pageOne_description_project;

  public static String NewMessageSubflowWizard_title;
  public static String NewMessageSubflowWizard_pageOne_title;
  public static String NewMessageSubflowWizard_pageOne_description_appLib;
  public static String NewMessageSubflowWizard_pageOne_description_project;  
  public static String NewMessageSubflowWizard_pageOne_nameLabel;

  public static String NewBrokerSchemaWizard_title;
  public static String NewBrokerSchemaWizard_pageOne_title;
  public static String NewBrokerSchemaWizard_pageOne_description;
  public static String NewBrokerSchemaWizard_projectLabel;
  public static String NewBrokerSchemaWizard_projectButton;
  public static String NewBrokerSchemaWizard_nameLabel;
  public static String NewBrokerSchemaWizard_dialog_title;
  public static String NewBrokerSchemaWizard_dialog_message;
  public static String NewBrokerSchemaWizard_error_invalidProject;
  public static String NewBrokerSchemaWizard_error_schemaExists;
  public static String NewBrokerSchemaWizard_exception_creating;

  public static String FlowRefactor_errorTitle;
  public static String FlowRefactor_mofErrorSaving;
  public static String FlowRefactor_errorWriting;

  public static String PaletteGenerator_errorTitle;

  /**
   * Marker message keys use numeric suffixes such as error0 and error13_1. The whole suffix is
   * part of the key, so error13 and error13_1 load independently and neither falls back to the
   * other.
   */
  public static String MessageFlowMarkers_error0;
  public static String MessageFlowMarkers_error1;
  public static String MessageFlowMarkers_error2;
  public static String MessageFlowMarkers_error4;
  public static String MessageFlowMarkers_error5;
  public static String MessageFlowMarkers_error6;
  public static String MessageFlowMarkers_error7;
  public static String MessageFlowMarkers_error8;
  public static String MessageFlowMarkers_error9;
  public static String MessageFlowMarkers_error10;
  public static String MessageFlowMarkers_error12;
  public static String MessageFlowMarkers_error13;
  public static String MessageFlowMarkers_error13_1;
  public static String MessageFlowMarkers_error14;
  public static String MessageFlowMarkers_error15;
  public static String MessageFlowMarkers_error16;
  public static String MessageFlowMarkers_error17;
  public static String MessageFlowMarkers_error19;
  public static String MessageFlowMarkers_error21;
  public static String MessageFlowMarkers_error22;
  public static String MessageFlowMarkers_error23;
  public static String MessageFlowMarkers_error24;
  public static String MessageFlowMarkers_error25;
  public static String MessageFlowMarkers_error26;
  public static String MessageFlowMarkers_error27;
  public static String MessageFlowMarkers_error28;
  public static String MessageFlowMarkers_error29;
  public static String MessageFlowMarkers_error30;
  public static String MessageFlowMarkers_error31;
  public static String MessageFlowMarkers_error32;

  public static String MessageFlowMarkers_error_MappingNode_UseNonAssembly;
  public static String MessageFlowMarkers_error_MappingNode_XQueryUnsupported;
  
  /**
   * Warning marker keys follow the same numeric scheme as the errors. Only the names declared here
   * get loaded values, and getField on any other suffix returns the marked name.
   */
  public static String MessageFlowMarkers_warning0;
  public static String MessageFlowMarkers_warning1;
  public static String MessageFlowMarkers_warning2;
  public static String MessageFlowMarkers_warning4;
  public static String MessageFlowMarkers_warning5;
  public static String MessageFlowMarkers_warning6;
  public static String MessageFlowMarkers_warning7;
  public static String MessageFlowMarkers_warning8;
  public static String MessageFlowMarkers_warning9;
  public static String MessageFlowMarkers_warning10;
  public static String MessageFlowMarkers_warning11;
  public static String MessageFlowMarkers_warning12;
  public static String MessageFlowMarkers_warningOldSubflow;
  public static String MessageFlowMarkers_warningOutputNode;
  public static String MessageFlowMarkers_UDNPluginMissing;
  public static String MessageFlowMarkers_deprecatedFlowFormatWarning;

  /**
   * Compiler message keys, some named after exception classes. These are plain strings, and NLS
   * does not check them against any exception type.
   */
  public static String MessageFlowCompiler_extentNotFound;
  public static String MessageFlowCompiler_emptyFlow;

  public static String MessageFlowCompiler_coreException;

  public static String MessageFlowCompiler_ioException;
  public static String MessageFlowCompiler_canNotValidate;
  public static String MessageFlowCompiler_domException;
  public static String MessageFlowCompiler_canNotLoadRes;

  public static String MessageFlowCompiler_subFlowNotFound;
  public static String MessageFlowCompiler_CoreException3;
  public static String MessageFlowCompiler_ClassNotFoundException;
  public static String MessageFlowCompiler_IllegalAccessException;
  public static String MessageFlowCompiler_InstantiationException;
  public static String MessageFlowCompiler_PropertyCompilerException;
  public static String MessageFlowCompiler_CoreException2;
  public static String MessageFlowCompiler_canAddToBarFile_success;
  public static String MessageFlowCompiler_canAddToBarFile_noInputNodes;
  public static String MessageFlowCompiler_canAddToBarFile_notmsgflow;
  
  /**
   * Compiler report keys. Like every field here they stay fixed after class initialization, so a
   * change of locale at run time is not reflected until the class is loaded again.
   */
  public static String MessageFlowCompilerReport_loading;
  public static String MessageFlowCompilerReport_compiling;
  public static String MessageFlowCompilerReport_serializing;
  public static String MessageFlowCompilerReport_serializingDeployDesc;
  public static String MessageFlowCompilerReport_addingNode;
  public static String MessageFlowCompilerReport_addingConnection;
  public static String MessageFlowCompilerReport_addingAttribute;
  public static String MessageFlowCompilerReport_addedFlow;
  public static String MessageFlowCompilerReport_failedAddedFlow;
  public static String MessageFlowCompilerReport_sourceFilesAdded;    
  public static String MessageFlowCompilerReport_processingfile;
  public static String MessageFlowCompilerReport_warning;
  public static String MessageFlowCompilerReport_elapsedtime;
  public static String MessageFlowCompilerReport_warnings;  
  public static String MessageFlowCompilerReport_success;
  public static String MessageFlowCompilerReport_failure;
  public static String MessageFlowCompilerReport_seconds;
  public static String MessageFlowCompilerReport_referToServiceLog;
  public static String MessageFlowCompiler_flow_deployable_as_source;
  public static String MessageFlowCompilerReport_existing_msgflow_dupe;
  public static String MessageFlowCompilerReport_existing_msgflow_dupe_cmd;
  
  public static String Progress_flow_file;

  public static String XSLTBuilderMarkers_error0;
  public static String XSLTBuilderMarkers_warning0;

  /**
   * Preference page keys. PD_HELP_POPUP_DECORATOR_HOVER_HELP is all upper case, so its bundle key
   * must be all upper case as well.
   */
  public static String MessageFlowPreferences_defaultVersionTagLabel;
  public static String MessageFlowPreferences_preferencePageNote;
  public static String MessageFlowPreferences_preferencePageNoteTitle;
  public static String MessageFlowPreferences_usePropertiesDialog;
  public static String MessageFlowPreferences_pdHelpOptions;
  public static String MessageFlowPreferences_showPDHelpIndicators;
  public static String PD_HELP_POPUP_DECORATOR_HOVER_HELP;

  public static String DeployableMessageFlowDecorator_Label;
  public static String DeployableMessageFlowDecorator_Description;
  
  public static String ComplexProperties_AddButton;
  public static String ComplexProperties_EditButton;
  public static String ComplexProperties_DeleteButton;
  public static String ComplexProperties_AddDlgTitle;
  public static String ComplexProperties_EditDlgTitle;
  public static String ComplexProperties_SetDlgTitle;
  
  /**
   * Error, Warning and Info are short generic field names that getField matches exactly.
   * getField("Warning") returns the loaded text, but getField("WARNING") returns "!WARNING!".
   */
  public static String Error;
  public static String Warning;
  public static String Info;

  /**
   * Dynamic terminal error keys, which come as name and ID pairs for both output and input
   * terminals, each its own field.
   */
  public static String DynamicTerminals_error_duplicateOutTerminalName;
  public static String DynamicTerminals_error_duplicateOutTerminalID;
  public static String DynamicTerminals_error_duplicateInTerminalName;
  public static String DynamicTerminals_error_duplicateInTerminalID;
  public static String DynamicTerminals_error_invalidTerminalName;
  public static String DynamicTerminals_error_noTerminal;
  
  /**
   * Value type labels for database properties. DBValueTypeProperties_blank is loaded like the
   * others, so whatever text its key holds in the bundle is what the field contains.
   */
  public static String DBValueTypeProperties_blank;
  public static String DBValueTypeProperties_column; 
  public static String DBValueTypeProperties_element;
  public static String DBValueTypeProperties_string;
  public static String DBValueTypeProperties_integer; 
  public static String DBValueTypeProperties_boolean;
  public static String DBValueTypeProperties_double;
  public static String DBValueTypeProperties_float;
  public static String DBValueTypeProperties_long;
  public static String DBValueTypeProperties_date;
  public static String DBValueTypeProperties_time;
  public static String DBValueTypeProperties_timestamp; 
  
  /**
   * Monitoring keys. The single-event and many-event summaries are two separate keys, so any
   * choice between them is made by the calling code and not by NLS.
   */
  public static String Monitoring_Events_Group_Title;
  public static String Monitoring_EventsTable_Node_Column_Text;
  public static String Monitoring_EventsTable_EventSource_Column_Text;
  public static String Monitoring_EventsTable_EventSourceAddress_Column_Text;
  public static String Monitoring_EventsTable_EventName_Column_Text;
  public static String Monitoring_EventsTable_EventFilter_Column_Text;
  public static String Monitoring_EventsTable_Enabled_Column_Text;
  public static String Monitoring_EventsTable_EnableAll_Button_Text;
  public static String Monitoring_EventsTable_DisableAll_Button_Text;
  public static String Monitoring_EventsTable_Summary_One_Event;
  public static String Monitoring_EventsTable_Summary_N_Events;  
  public static String Monitoring_Tab_Label;
  
  public static String NodeTreeViewer_complexProperty_nameError;

  /**
   * Keys for reusable flow properties and icon selection. The _SMALL_ICON and _LARGE_ICON keys are
   * loaded as plain strings like the rest.
   */
  public static String ReusableFlowPropertyGroup;
  public static String UpdateReusableFlowPropertyCommand;
  public static String ReusableFlowProperty_TOOL_TIP;
  public static String ReusableFlowProperty_SMALL_ICON;
  public static String ReusableFlowProperty_LARGE_ICON;
  public static String BrowseButtonLabel;
  public static String SelectIconTitle;
  public static String SelectIconMessage;
  
  public static String REMOVE_UNNECESSARY_PRIMARY_WIZARDS_JOB_NAME;
  
  /**
   * Lower-case keys such as msgGenerated and exceptionReadProps load exactly like the others,
   * since NLS ignores naming style and needs only an exact match.
   */
  public static String msgGenerated;
  public static String msgPropUsage;  
  public static String msgBePreserved;
  public static String exceptionReadProps;
  public static String exceptionLoadStream;
  public static String exceptionCloseStream;
  public static String exceptionWriteProps;
  
  /**
   * The two transport labels are separate keys, each filled from the bundle.
   */
  public static String WSDL_Transport_HTTP;
  public static String WSDL_Transport_JMS;
  
  public static String MissingRequiredMessagetSetFromUDNFixDescription;

  /**
   * Quick fix keys for stale user-defined properties, made up of a description, a dialog title, a
   * dialog text and a button label.
   */
  public static String StaleUDP_QuickFix_RemoveStaleUDPDescription;
  public static String StaleUDP_QuickFix_RemoveStaleUDPDialogTitle;
  public static String StaleUDP_QuickFix_RemoveStaleUDPDialogDescription;
  public static String StaleUDP_QuickFix_RemoveStaleUDPDialogButton;
  
  // Subflow related strings
  public static String SubflowPopup_dontShowSubflowPreview;

  /**
   * Resolution texts for quick fixes, one key per fix.
   */
  public static String DuplicateNodeName_QuickFix_Resolution;

  public static String DeprecatedFlowFormat_QuickFix_Resolution;

  /**
   * Keys for the dialog that picks an application or library to test, including the labels of its
   * two radio choices.
   */
  public static String selectAppLibToTestWindowTitle;
  public static String selectAppLibToTestMessage;
  public static String selectAppLibToTestTitle;
  public static String outsideAppLibRadio;
  public static String insideAppLibRadio;

  /**
   * More compiler keys, declared apart from the earlier MessageFlowCompiler group. Since lookup is
   * by name, their position does not matter.
   */
  public static String MessageFlowCompiler_ErrorGeneratingCompiledValue;
  public static String MessageFlowCompiler_canNotLoadCompiler;
  public static String MessageFlowCompiler_canNotCreateInstanceCompiler;
  public static String MessageFlowCompiler_Error;

  public static String DndError_CircularDep;

  public static String confirmDeployAsAppLib;

  public static String confirmTitle;

  /**
   * Drag-and-drop error keys. The IDL keys come as a title and description pair, while the Java
   * key has a title only.
   */
  public static String FlowEditor_IDL_DND_errorTitle;
  public static String FlowEditor_IDL_DND_errorDescription;
  public static String FlowEditor_JAVA_DND_errorTitle;

  /**
   * Prompt1 and Prompt2 are separate keys. Any joining of the two texts happens in the calling
   * code, not in the loader.
   */
  public static String Drag_And_Drop_File_Ambiguous_File_Reference_Title;
  public static String Drag_And_Drop_File_Ambiguous_File_Reference_Prompt1;
  public static String Drag_And_Drop_File_Ambiguous_File_Reference_Prompt2;

  public static String Drag_And_Drop_Add_Project_Reference_Title;
  public static String Drag_And_Drop_Add_Project_Reference_Prompt1;
	public static String automatically_add_project_reference_during_drag_and_drop_onto_flow;
	
	/**
	 * Subflow quick fix keys. Subflow__QuickFixErrorFindSubflowTitle has a double underscore that
	 * its bundle key must repeat exactly.
	 */
	public static String Subflow_QuickFixText;
	public static String Subflow__QuickFixErrorFindSubflowTitle;
	public static String Subflow__QuickFixErrorFindSubflowMsg;
	
	public static String fixMessageSetAndMessageTypePromotedPropertyIssue;
	
	/**
	 * Keys for the allowMTOM property: a display name, one key for each of the three values, and
	 * two keys for the promoted-property check and its fix.
	 */
	public static String allowMTOM_PromotedProperty_Value_Of_Force_Not_Allowed;
	public static String allowMTOM_PropertyDisplayName;
	public static String allowMTOM_PropertyValue_force;
	public static String allowMTOM_PropertyValue_no;
	public static String allowMTOM_PropertyValue_yes;
	public static String fixAllowMTOMPromotedPropertyIssue;
	
  // initialize resource bundle
  static
  {
    // Runs once, when the class is initialized, before any field or getField can be used. NLS
    // reads the bundle for the current locale, uses the less specific files for keys that bundle
    // lacks, and assigns each value to the public static field named by the key. It needs this
    // class object because it finds the fields on it by reflection.
    NLS.initializeMessages(BUNDLE_NAME, MsgFlowStrings.class);
  }

  /** Do not instantiate */
  private MsgFlowStrings()
  {
    // do not instantiate
  }

  /**
   * Returns the value of the string field with the given name, or the name
   * enclosed in '!' if no such field exists or it cannot be read.
   * 
   * @param s the field name
   * @return the field value or the marked name
   */
  public static String getField(String s)
  {
    // getDeclaredFields returns every field declared in this class, whatever its access, and none
    // inherited from NLS. Its order is unspecified, which is harmless because field names are
    // unique within the class, so at most one entry can match. The array is built again on each
    // call, so a lookup costs a scan over all the fields.
    Field[] fields = MsgFlowStrings.class.getDeclaredFields();
    for (int i = 0; i < fields.length; i++)
    {
      // The comparison is exact and case-sensitive. A null argument never matches, because
      // equals(null) is false, so it falls through to the final return and yields "!null!".
      if (fields[i].getName().equals(s))
      {
        try
        {
          // Passing null as the target works because every field is static. The value is the one
          // NLS assigned during class initialization, which has already run because this static
          // method is executing.
          return (String) fields[i].get(null);
        }
        catch (Exception e)
        {
          // Reached only if the reflective read or the String cast throws, for example with an
          // IllegalAccessException or a ClassCastException. The caller gets the same marked name
          // as for an unknown field, so the result alone cannot tell the two cases apart.
          return "!" + s + "!"; //$NON-NLS-1$ //$NON-NLS-2$
        }
      }
    }
    // Fallback when the loop finds no field of that name. getField("NoSuchKey") returns
    // "!NoSuchKey!", so an unknown name shows up as visible marked text rather than as an
    // exception or null.
    return "!" + s + "!"; //$NON-NLS-1$ //$NON-NLS-2$
  }
}
