/*
 * Holds the display strings for the personalization wizards, pages, dialogs and actions, filled
 * from the personalization_ui resource bundle when the class is first loaded. The static
 * initializer passes the class to Eclipse NLS, which gives each public static String field the
 * value of the bundle key spelled exactly like the field name. The fields must stay public, static
 * and non-final, and a field renamed without its key loses its bundle text. The class has no
 * behaviour of its own, and its private constructor keeps it from being instantiated.
 */
package com.ibm.etools.portlet.personalization.nls;

import org.eclipse.osgi.util.NLS;

/**
 * An NLS wrapper class for the Personalization UI plugin.
 *
 */
public final class PersonalizationUI extends NLS {
	/**
	 * This base name differs from the one in PersonalizationMsg, so UI text and validation
	 * messages are translated in separate properties files.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.personalization.nls.personalization_ui"; //$NON-NLS-1$
	/**
	 * Each field starts as null and gets its bundle text only when the static initializer runs;
	 * Java runs that initializer on the first access to any field, so callers see the loaded
	 * values.
	 */
	public static String contentSpotWizardDescription;
	public static String NewClassCreationWizard_title;
	public static String Content_Spot;
	public static String ContentSpotPage_Desc;

	public static String ResourceGenerationPage_Title;
	public static String ResourceGenerationPage_Desc;

	/**
	 * The NewDatabaseTablePage fields and the Title, Tooltip and Desc triples below follow one
	 * naming pattern, so adding another such group means adding its three fields and the three
	 * matching keys.
	 */
	public static String NewDatabaseTablePage_Title;
	public static String NewDatabaseTablePage_Desc;
	public static String TablesTab_Title;
	public static String TablesTab_Tooltip;
	public static String TablesTab_Desc;
	public static String ColumnsTab_Title;
	public static String ColumnsTab_Tooltip;
	public static String ColumnsTab_Desc;
	public static String JoinsTab_Title;
	public static String JoinsTab_Tooltip;
	public static String JoinsTab_Desc;
	public static String MappingsTab_Title;
	public static String MappingsTab_Tooltip;
	public static String MappingsTab_Desc;
	public static String DeploymentTab_Title;
	public static String DeploymentTab_Tooltip;
	public static String DeploymentTab_Desc;
	
	public static String ConnectionTypePage_Title;
	public static String ConnectionTypePage_Desc;
	
	public static String PackageSelectionDialog_title;
	public static String PackageSelectionDialog_desc;
	public static String PackageSelectionDialog_empty;
	public static String SourceFolderSelectionDialog_title;
	public static String SourceFolderSelectionDialog_desc;
	
	/**
	 * These four SourceTargetDialog_ names also exist in PersonalizationMsg; the values here come
	 * from personalization_ui, so changing the text in one bundle does not change the other.
	 */
	public static String SourceTargetDialog_SourceTable;
	public static String SourceTargetDialog_SourceColumn;
	public static String SourceTargetDialog_TargetTable;
	public static String SourceTargetDialog_TargetColumn;

	public static String DeploymentPage_Instruction;
	
	public static String ContentSpot_ReturnType_label;
	public static String ContentSpot_Browse_label;
	public static String ContentSpot_ClassName_label;
	public static String ContentSpot_DisplayName_label;
	public static String ContentSpot_Package_label;
	public static String ContentSpot_DefaultPackage_label;
	public static String ContentSpot_SourceFolder_label;

	public static String PrimaryKeyUpdated;
	public static String FileEntry_Hrf_desc;
	/**
	 * This class does no formatting, so any argument substitution in these values is up to the
	 * caller.
	 */
	public static String FileEntry_Bean_desc;
	public static String FileEntry_BeanInfo_desc;
	public static String FileEntry_Manager_desc;
	public static String FileEntry_ContentSpot_desc;

	public static String Column;
	public static String SQLDeployment_DataSource;
	public static String SQLDeployment_DataSourceClass;
	public static String CreateJoinAction_label;
	public static String DefineJoinTypeAction_label;
	public static String DefineJoinTypeDialog_InnerJoin_desc;
	public static String DefineJoinTypeDialog_OuterJoin_desc;
	public static String DefineJoinTypeDialog_JoinType_label;
	public static String DefineJoinTypeDialog_SpecifyJoin_title;
	public static String DefineJoinTypeDialog_OuterJoin_label;
	public static String DefineJoinTypeDialog_InnerJoin_label;
	public static String MoveJoinCommand_label;
	public static String MoveJoinCommand_desc;
	public static String SetLocationCommand_label;
	/**
	 * This second group of SourceTargetDialog_ fields also repeats names from PersonalizationMsg
	 * and is likewise resolved from this class's own bundle.
	 */
	public static String SourceTargetDialog_desc;
	public static String SourceTargetDialog_title;
	public static String SourceTargetDialog_Source;
	public static String SourceTargetDialog_Target;
	public static String TableEditPart_Primary;
	public static String RemoveJoinAction_label;
	public static String RemoveTableAction_label;
	public static String JoinComposite_desc;
	public static String LDAPConnectionPage_URL;
	public static String LDAPConnectionPage_Title;
	public static String LDAPConnectionPage_Desc;
	public static String LDAPConnectionPage_UserID;
	public static String LDAPConnectionPage_Password;
	public static String ProtocolSelectionPage_UseImportedModel;
	public static String ProtocolSelectionPage_AvailableModels;
	public static String ColumnsComposite_AvailableColumns;
	public static String ColumnsComposite_Type;
	public static String ColumnsComposite_AddColumn;
	public static String ColumnsComposite_AddAllColumns;
	public static String ColumnsComposite_RemoveColumn;
	public static String ColumnsComposite_RemoveAllColumns;
	public static String ColumnsComposite_SelectedColumns;
	public static String ColumnsComposite_ShowSchema;
	public static String ColumnsComposite_PrimaryKey;
	public static String ColumnsComposite_DisplayName;
	public static String MappingsComposite_Populate;
	public static String MappingsComposite_Edit;
	public static String MappingsComposite_JavaType;
	public static String MappingsComposite_DescriptionValue;
	public static String ProtocolSelectionPage_ResourceTypeSelection_label;
	public static String ProtocolSelectionPage_WebContent_label;
	public static String ProtocolSelectionPage_WebUsers_label;
	public static String ProtocolSelectionPage_ProtocolSelection_label;
	public static String ResourceGenerationWizardPage_GenerateContentSpot;
	public static String ResourceGenerationWizardPage_IncludeSchemaNames;
	public static String ResourceGenerationWizardPage_FileDesc;
	public static String ResourceGenerationWizardPage_FileName;
	public static String ResourceTableDialog_SchemaName;
	public static String ResourceTableDialog_TableName;
	public static String ResourceTableDialog_EnableRuntimeMetadata;
	public static String DefineMappingsDialog_Populate;
	public static String DefineMappingsDialog_Select;
	public static String DefineMappingsDialog_tableChangeTitle2;
	public static String DefineMappingsDialog_tableChangeQuestion2;
	public static String DefineMappingsDialog_tableChangeTitle1;
	public static String DefineMappingsDialog_tableChangeQuestion1;
	public static String TablesComposite_desc;
	public static String TablesComposite_AvailableTables;
	public static String TablesComposite_AddTable;
	public static String TablesComposite_RemoveTable;
	public static String TablesComposite_RemoveAllTables;
	public static String TablesComposite_SelectedTables;
	public static String TablesComposite_PrimaryTable;
	public static String TablesComposite_Table;
	public static String EditColumnMappingsDialog_title;
	public static String EditColumnMappingsDialog_add;
	public static String EditColumnMappingsDialog_delete;
	public static String EditColumnMappingsDialog_reset;
	public static String EditColumnDialog_Title;
	/**
	 * The EditColumnDialog_ keys mix upper-case and mixed-case suffixes; NLS matches field names
	 * to keys case-sensitively, so the bundle must use exactly these spellings.
	 */
	public static String EditColumnDialog_COLUMN_NAME_PROMPT;
	public static String EditColumnDialog_DISPLAY_NAME_PROMPT;
	public static String EditColumnDialog_SQL_TYPE_PROMPT;
	public static String EditColumnDialog_NULLABLE_RB;
	public static String EditColumnDialog_NOT_NULLABLE_RB;
	public static String EditColumnDialog_DEFAULT_VALUE_CB;
	public static String EditColumnDialog_LENGTH_PROMPT;
	public static String EditColumnDialog_PRECISION_PROMPT;
	public static String EditColumnDialog_SCALE_PROMPT;
	public static String EditColumnDialog_REGULAR_INITIALIZATION_RB;
	public static String EditColumnDialog_LAZY_INITIALIZATION_RB;
	
	public static String AddMappingDialog_title;
	public static String AddMappingDialog_description;
	public static String AddMappingDialog_value;
	public static String ColumnSelectionDialog_title;
	public static String ColumnSelectionDialog_instruction;
	public static String SelectConnectionPage_Title;
	public static String SelectConnectionPage_Desc;
	
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, PersonalizationUI.class);
	}

	/**
	 * The constructor is empty because all state lives in the static fields that the initializer
	 * above sets.
	 */
	private PersonalizationUI() {
	}
}
