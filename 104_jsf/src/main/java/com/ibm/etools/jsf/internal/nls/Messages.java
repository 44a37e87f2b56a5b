/*
 * Holds the user-visible text of the JSF tooling as public static String fields, which Eclipse's
 * NLS class fills from a properties bundle when Messages is initialized. The static block at the
 * end calls NLS.initializeMessages with the bundle base name. NLS then finds the locale variants
 * of messages.properties in this package and assigns each value to the field whose name equals its
 * key. Callers read the fields directly, or pass one to NLS.bind when its value carries {0}-style
 * arguments. The first access to any field triggers class initialization, so every field has been
 * assigned before any caller sees it.
 */
package com.ibm.etools.jsf.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * NLS message retrieval support
 * 
 */
public final class Messages extends NLS {
	/**
	 * Base name of the properties bundle, written with dots. NLS turns it into a resource path
	 * ending in nls/messages.properties and also looks for locale-suffixed variants such as
	 * messages_fr.properties. If the properties file is moved or the package is renamed without
	 * changing this string, no keys are found and every field gets NLS's missing-message text. The
	 * NON-NLS marker tells Eclipse's externalized-string check that this literal is not itself
	 * text to translate.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.jsf.internal.nls.messages"; //$NON-NLS-1$

	/**
	 * Private and empty, so no instance is ever made. Together with final on the class, this means
	 * Messages is used only through its static fields.
	 */
	private Messages() {
	}

	/**
	 * Each field is bound by name: NLS reflects over the public static fields declared here and
	 * sets the one whose name equals a key in the bundle. The fields must stay non-final and
	 * without initializers. NLS skips final fields, and because field initializers run before the
	 * static block at the end, any initializer would be replaced when the bundle loads. A field
	 * with no matching key is not left null; it receives NLS's placeholder text naming the missing
	 * key.
	 */
	public static String EditIterativeTemplateDialog_IterativePattern;

	public static String EditIterativeTemplateDialog_WrapperPattern;
	
	/**
	 * Key matching is exact and case-sensitive. A key spelled with a different capital letter in
	 * the properties file would not reach this field, and the field would show the missing-message
	 * text.
	 */
	public static String EditIterativeTemplateDialog_insert_variable;
	
	/**
	 * Field names double as bundle keys. Renaming one in Java without also editing the properties
	 * file and each locale file breaks its text, yet callers still compile because the field
	 * itself exists.
	 */
	public static String FacesProject;
	public static String FacesProjectDescription;
	/**
	 * The numeric suffixes are part of the key, not an index. NLS does not treat the _0, _1 and _2
	 * fields as an array, and each needs its own line in the bundle.
	 */
	public static String FacesProjectSelectionDialog_0;
	public static String FacesProjectSelectionDialog_1;
	public static String FacesProjectSelectionDialog_2;
	
	/**
	 * The name prefixes and blank lines only order the source; at run time these are plain strings
	 * with no grouping, and NLS ignores prefixes when matching.
	 */
	public static String IterativeTemplatesPreferencePage_PreviewIterative;
	public static String IterativeTemplatesPreferencePage_PreviewWrapper;

	public static String ObjectFormattingTemplatesPreferencePage_PreviewIterative;
	public static String ObjectFormattingTemplatesPreferencePage_PreviewWrapper;
	
	/**
	 * Declaration order has no effect on loading because NLS matches by name. A new field may go
	 * in any block, provided a key with exactly the same name is added to the bundle.
	 */
	public static String ChildTemplatesPreferencePage_Preview;
	public static String ChildTemplatesPreferencePage_Table;
	public static String ChildTemplatesPreferencePage_DataTable;
	public static String ChildTemplatesPreferencePage_FormBox;
	
	/**
	 * Loading happens once, during class initialization. A caller that copies a field into its own
	 * constant keeps the text present at that moment; the field itself changes only if some code
	 * assigns to it.
	 */
	public static String MBCreationOperation_Save;

	/**
	 * When a value holds placeholders such as {0}, callers fill them through NLS.bind with the
	 * field and the arguments. Reading the field directly yields the raw text, braces included.
	 */
	public static String MBCreationWizard_Prompt1;
	public static String MBCreationWizard_Prompt2;
	public static String MBCreationWizard_SaveFiles;
	public static String MBCreationWizard_Title;
	public static String MBCreationWizard_Title2;

	/**
	 * Locale fallback works key by key. NLS loads the most specific locale file first and fills
	 * from less specific files only the fields still unassigned. A partial translation therefore
	 * still yields text for every key present in the base file.
	 */
	public static String MBCreationWizardPage_BeanClass;
	public static String MBCreationWizardPage_BeanName;

	public static String MBCreationWizardPage_Browse;
	public static String MBCreationWizardPage_Browse2;

	/**
	 * Every locale file must use these same keys. A key that appears in a properties file but has
	 * no field declared here has nowhere to land, so its value cannot be reached through Messages.
	 */
	public static String MBCreationWizardPage_ConfigFileName;
	public static String MBCreationWizardPage_FacesConfig;
	public static String MBCreationWizardPage_JavaConfig;

	public static String MBCreationWizardPage_Method;
	public static String MBCreationWizardPage_Method2;

	public static String MBCreationWizardPage_Project;

	public static String MBCreationWizardPage_Scope;
	
	/**
	 * Fields are public and not final, so any code can assign one at run time. The new text then
	 * applies to every later reader that sees this class through the same class loader.
	 */
	public static String NavigationRuleTablePart_ActionOrOutcome;
	public static String NavigationRuleTablePart_Outcome;
	public static String NavigationRuleTablePart_CodeAction;
	public static String NavigationRuleTablePart_SelectAction;
	public static String NavigationRuleTablePart_SelectOrCode;
	
	/**
	 * NLS finds the bundle through the class loader of Messages. The properties files must
	 * therefore be visible to that loader, which means they must be packaged with this class or in
	 * a fragment attached to its plug-in.
	 */
	public static String SelectFacesActionDialog_SelectAction;
	public static String SelectFacesActionDialog_SelectAction2;
	public static String SelectFacesActionDialog_Title;
	public static String SelectFacesActionDialog_Title2;
	
	public static String TemplatePreferencePage_All;
	public static String TemplatePreferencePage_ClearFilter;
	public static String TemplatePreferencePage_Export;
	public static String TemplatePreferencePage_Filter;
	public static String TemplatePreferencePage_Import;
	public static String TemplatePreferencePage_PreviewDescription;
	public static String TemplatePreferencePage_Show;
	
	/**
	 * Values in the bundle follow java.util.Properties syntax. A literal backslash, a leading
	 * space, or a line continuation in the text must be escaped in the file, and the field
	 * receives the unescaped result.
	 */
	public static String UI_PROPPAGE_Others_Access_key__1;
	public static String UI_PROPPAGE_Others_Tab_display_order__2;
	public static String UI_PROPPAGE_Others_Title_3;
	public static String UI_PROPPAGE_Others_Alt__4;
	public static String UI_PROPPAGE_Others_Media_Players_Access_5;
	public static String UI_PROPPAGE_Others_Media_Players_Options_6;
	
	public static String UI_PROPPAGE_CORE_Layout_1;
	public static String UI_PROPPAGE_CORE_Others_2;
	public static String UI_PROPPAGE_CORE_Parameters_3;
	public static String UI_PROPPAGE_CORE_Abbreviation_6;
	public static String UI_PROPPAGE_CORE_Acronym_7;
	public static String UI_PROPPAGE_CORE_Applet_8;
	public static String UI_PROPPAGE_CORE_Base_Font_9;
	public static String UI_PROPPAGE_CORE_Text_Direction_10;
	public static String UI_PROPPAGE_CORE_Background_and_Color_11;
	public static String UI_PROPPAGE_CORE_Checkbox_13;
	public static String UI_PROPPAGE_CORE_Comment_14;
	public static String UI_PROPPAGE_CORE_Document_History_15;
	public static String UI_PROPPAGE_CORE_Block_Level_Style_Container_16;
	public static String UI_PROPPAGE_CORE_Fieldset_Style_Container_17;
	public static String UI_PROPPAGE_CORE_File_Selection_Button_18;
	public static String UI_PROPPAGE_CORE_Font_19;
	public static String UI_PROPPAGE_CORE_Hidden_Fields_21;
	public static String UI_PROPPAGE_CORE_Frame_22;
	public static String UI_PROPPAGE_CORE_Frameset_23;
	public static String UI_PROPPAGE_CORE_Horizontal_Rule_24;
	public static String UI_PROPPAGE_CORE_Inline_Frame_28;
	public static String UI_PROPPAGE_CORE_Insertion_History_29;
	public static String UI_PROPPAGE_CORE_TabControl_31;
	public static String UI_PROPPAGE_CORE_Navigation_32;
	/**
	 * The triple underscores in these names are literal characters of the key, so the properties
	 * file must repeat them exactly. Collapsing them to one underscore in either place would leave
	 * the field without a value.
	 */
	public static String UI_PROPPAGE_CORE_JSP_Directive___include_30;
	public static String UI_PROPPAGE_CORE_JSP_Directive___page_31;
	public static String UI_PROPPAGE_CORE_JSP_Directive___taglib_32;
	public static String UI_PROPPAGE_CORE_jsp_forward_33;
	public static String UI_PROPPAGE_CORE_jsp_getProperty_34;
	public static String UI_PROPPAGE_CORE_Include_35;
	public static String UI_PROPPAGE_CORE_jsp_plugin_36;
	public static String UI_PROPPAGE_CORE_Fallback_37;
	public static String UI_PROPPAGE_CORE_jsp_setProperty_38;
	public static String UI_PROPPAGE_CORE_jsp_useBean_39;
	public static String UI_PROPPAGE_CORE_setProperty_40;
	public static String UI_PROPPAGE_CORE_Tags_41;
	public static String UI_PROPPAGE_CORE_Label_42;
	public static String UI_PROPPAGE_CORE_Layout_Frame_43;
	public static String UI_PROPPAGE_CORE_Stack_Order_44;
	public static String UI_PROPPAGE_CORE_List_45;
	public static String UI_PROPPAGE_CORE_Item_46;
	public static String UI_PROPPAGE_CORE_List_Box_47;
	public static String UI_PROPPAGE_CORE_Options_48;
	public static String UI_PROPPAGE_CORE_Marquee_49;
	public static String UI_PROPPAGE_CORE_Behavior_50;
	public static String UI_PROPPAGE_CORE_Object_51;
	public static String UI_PROPPAGE_CORE_Option_Menu_52;
	public static String UI_PROPPAGE_CORE_Options_53;
	public static String UI_PROPPAGE_CORE_Paragraph_54;
	public static String UI_PROPPAGE_CORE_Plug_in_55;
	public static String UI_PROPPAGE_CORE_Single_Line_Prompt_56;
	public static String UI_PROPPAGE_CORE_Push_Button_57;
	public static String UI_PROPPAGE_CORE_Quotation_58;
	public static String UI_PROPPAGE_CORE_Radio_Button_59;
	public static String UI_PROPPAGE_CORE_CONFIG_60;
	public static String UI_PROPPAGE_CORE_ECHO_61;
	public static String UI_PROPPAGE_CORE_Command_Execution_62;
	public static String UI_PROPPAGE_CORE_Display_Last_Modified_Time_63;
	public static String UI_PROPPAGE_CORE_Display_File_Size_64;
	public static String UI_PROPPAGE_CORE_File_Include_65;
	public static String UI_PROPPAGE_CORE_Table_66;
	public static String UI_PROPPAGE_CORE_Row_67;
	public static String UI_PROPPAGE_CORE_Cell_68;
	public static String UI_PROPPAGE_CORE_Text_Area_69;
	public static String UI_PROPPAGE_CORE_Text_Field_70;
	/**
	 * This name contains a doubled underscore after CORE, and the bundle key must match it
	 * character for character.
	 */
	public static String UI_PROPPAGE_CORE__All_Attributes_71;
	public static String UI_PROPPAGE_CORE_More_75;
	public static String UI_PROPPAGE_CORE_Output_Errors_76;
	public static String UI_PROPPAGE_CORE_Output_Label_78;

	/**
	 * Fields under a different prefix can repeat a word used elsewhere, as the Browse entries here
	 * do. Each is still a separate key loaded on its own, so their texts can differ per locale.
	 */
	public static String UI_PROPPAGE_PARTS_Browse____1;
	public static String UI_PROPPAGE_PARTS_lookup;
	public static String UI_PROPPAGE_PARTS_Import____2;
	public static String UI_PROPPAGE_PARTS_Browse____3;
	public static String UI_PROPPAGE_PARTS_Bind____4;
	public static String UI_PROPPAGE_PARTS_Down_1;
	public static String UI_PROPPAGE_PARTS_Up_2;
	
	/**
	 * The trailing numbers here restart at 1 and reuse digits seen above. Uniqueness comes only
	 * from the whole name, and Java rejects two fields with the same full name at compile time.
	 */
	public static String UI_PROPPAGE_CORE_jsp_declaration_1;
	public static String UI_PROPPAGE_CORE_jsp_expression_2;
	public static String UI_PROPPAGE_CORE_jsp_scriptlet_3;
	public static String UI_PROPPAGE_CORE_Script_4;
	public static String UI_PROPPAGE_CORE_VALIDATION;

	public static String UI_PROPPAGE_FirstPage_TabLabel;
	public static String UI_PROPPAGE_Columns_1;
	public static String UI_PROPPAGE_Pager_2;
	public static String UI_PROPPAGE_FormatPage_TabLabel;

	public static String UI_PROPPAGE_Navigation_Alias_2;
	public static String UI_PROPPAGE_Navigation_ActionRef_3;
	public static String UI_PROPPAGE_Navigation_IfExpression_31;
	public static String UI_PROPPAGE_Navigation_ToPage_4;
	public static String UI_PROPPAGE_Navigation_Label_5;
	/**
	 * Short names such as these have no prefix but share one flat key space with every other field
	 * in the class, so a new key must not reuse any existing full name.
	 */
	public static String Name_1;
	public static String Value_2;
	public static String BindTo_3;
	public static String Navigation_PageString_3;
	public static String Navigation_GlobalString_4;
	public static String Navigation_Add_7;
	public static String Navigation_Edit_8;
	public static String Navigation_Delete_9;
	public static String Navigation_ActionRef_10;

	public static String Navigation_Type_11;
	public static String Navigation_Type_Page_12;
	public static String Navigation_Type_Global_13;
	
	public static String Navigation_ToPage_16;
	public static String Navigation_Add_Rule_17;
	public static String Navigation_Edit_Rule_18;
	public static String Navigation_Label_Page_19;
	public static String Navigation_Label_Outcome_20;
	/**
	 * Names ending in _JSF20 are separate keys from their unsuffixed neighbours. NLS loads both
	 * and does no selection between them.
	 */
	public static String Navigation_Label_Outcome_20_JSF20;
	public static String Navigation_Label_Outcome_Any_201;
	public static String Navigation_Label_Outcome_Named_202;
	public static String Navigation_Label_Outcome_Named_202_JSF20;
	public static String Navigation_Label_ActionRefe_21;
	public static String Navigation_Label_ActionRefe_Any_211;
	public static String Navigation_Label_ActionRefe_Only_212;
	public static String Navigation_Label_UseRequest_22;
	public static String Navigation_Label_UseRequest_221;
	public static String Navigation_Label_UseRequest_221_2;
	public static String Navigation_Label_UseRequest_222;
	public static String Navigation_Label_UseRequest_222_2;
	public static String Navigation_Label_If_301;
	/**
	 * ViewParams_302, _3021 and _3022 are three unrelated keys to NLS. The longer digit strings do
	 * not mark children of the shorter ones.
	 */
	public static String Navigation_Label_ViewParams_302;
	public static String Navigation_Label_ViewParams_3021;
	public static String Navigation_Label_ViewParams_3022;
	public static String Navigation_Label_ViewParams_Name_3023;
	public static String Navigation_Label_ViewParams_Value_3024;
	public static String Navigation_Label_IncludeViewParams_303;
	public static String NavigationDialog_AddRedirectParameter_Title;
	public static String NavigationDialog_AddRedirectParameter_Name;
	public static String NavigationDialog_AddRedirectParameter_Value;
	public static String Navigation_Label_AnyOutcome_23;
	public static String Navigation_Label_AnyAction_24;

	public static String Navigation_ConfirmRemove;
	public static String Navigation_Remove;
	
	/**
	 * Each block is independent: if one block's keys are absent from a locale file, only those
	 * fields fall back to the base file, and the other blocks are unaffected.
	 */
	public static String Attribute_Edit_Type_1;
	public static String Attribute_Edit_Title_2;

	public static String Select_Timezone_Title_1;
	public static String Select_Timezone_Available_2;
	public static String Select_Timezone_Timezone_3;

	public static String Select_Converter_Title_1;
	public static String Select_Converter_Available_2;
	public static String Select_Converter_Parameter_3;
	public static String Select_Converter_Parameter_Name_4;
	public static String Select_Converter_Parameter_Value_5;
	public static String Select_Converter_List_Id_6;

	public static String Add_ManagedBean_Title_1;
	public static String Add_ManagedBean_Label_2;
	public static String Add_ManagedBean_Column_Name_3;
	public static String Add_ManagedBean_Column_Class_4;
	public static String Add_ManagedBean_Column_Scope_5;
	public static String Add_ManagedBean_AddButton_7;
	public static String Add_ManagedBean_EditButton_8;

	public static String New_ManagedProperty_Title_1;
	public static String New_ManagedProperty_Column_Name_3;
	public static String New_ManagedProperty_Column_Value_4;
	public static String New_ManagedProperty_Column_Type_5;
	public static String New_ManagedProperty_Initial_Properties_6;

	/**
	 * Title_1 and Table_Key_1 share a number but differ in name, so both load. The digits need not
	 * be unique on their own.
	 */
	public static String Add_MapandListValue_Title_1;
	public static String Add_MapandListValue_Title_2;
	public static String Add_MapandListValue_Key_Class_3;
	public static String Add_MapandListValue_Value_Class_4;
	public static String Add_MapandListValue_Values_5;
	public static String Add_MapandListValue_Table_Key_1;
	public static String Add_MapandListValue_Table_Value_2;

	public static String UI_INSDLG_SetPropertyListEditor_Edit__Name_1;
	public static String UI_INSDLG_SetPropertyListEditor_Edit__Property_2;

	public static String UI_UTILS_HTML40AttrValueMap_True_15;
	public static String UI_UTILS_HTML40AttrValueMap_False_16;
	public static String UI_UTILS_BeanUtil_Bean_Selection_1;
	public static String UI_UTILS_BeanUtil_Choose_a_bean_2;
	
	public static String ElementTypePickerDialog_Select_the_required_type__1;
	public static String ElementTypePickerDialog_Select_Component_Type_3;
	public static String ElementTypePickerDialog_Description__1;

	public static String PageSelectionDialog_Target__3;
	public static String PageSelectionDialog_Label__Optional___4;
	public static String PageSelectionDialog_Configure_URL_5;
	
	public static String FACET_NO_CONTENT;
	
	public static String DataTableBindingHelper_DataTableBinding;
	
	public static String DelegatingGenerator_Prohibited;
	public static String DelegatingGenerator_ProhibitedInfo;
	
	public static String ActionGenerator_DefaultLabel;

	/**
	 * Each Failed and FailedInfo pair is two separate bundle entries. If one key is missing, only
	 * that field shows the missing-message text, and its partner still loads normally.
	 */
	public static String CodeGenInsertOperation_Failed;
	public static String CodeGenInsertOperation_FailedInfo;
	public static String CodeGenInsertOperation_InsertCode;
	public static String CodeGenInsertOperation_DataTableBinding;
	public static String CodeGenInsertOperation_TagInsertion;
	
	public static String DataTableCommand_Failed;
	public static String DataTableCommand_FailedInfo;
	public static String BindingCommand_Failed;
	public static String BindingCommand_FailedInfo;

	public static String DataBindCommand_Summary;
	public static String AbstractDataBindCommand_Failed;
	public static String AbstractDataBindCommand_FailedInfo;
	public static String BindingCommandFactory_Prohibited;
	public static String BindingCommandFactory_ProhibitedInfo;
	
	public static String JSFDropActionMediator_SelectedData;
	public static String JSFDropActionMediator_BindControl;
	public static String JSFDropActionMediator_InsertNewControls;
	public static String JsfDropActionMediator_InvalidLocation;
	public static String JsfDropActionMediator_InsertSingleColumn;
	public static String JsfDropActionMediator_InsertMultipleColumns;
	public static String JSFDropActionMediator_InvalidDrop;
	public static String JSFDropActionMediator_InvalidDropDesc;
	public static String JSFDropActionMediator_IgnoreDrop;
	public static String JSFDropActionMediator_IgnoreDropDesc;
	public static String JSFDropActionMediator_BindAndInsertControls;
	public static String JSFDropActionMediator_InsertFormItems;
	public static String JSFDropActionMediator_InsertSingleFormItem;

	/**
	 * Several keys here may be fed to NLS.bind by their callers. Whatever arguments a value
	 * expects, this class stores only the unformatted text.
	 */
	public static String ExtensionRegistry_MandatoryPriority;
	public static String ExtensionRegistry_DuplicatePriority;
	public static String ExtensionRegistry_DuplicateContribution;
	public static String ExtensionRegistry_IncorrectType;
	public static String ExtensionRegistry_MissingClass;
	public static String ExtensionRegistry_IdConflict;

	public static String DropActionBase_ConfirmResourceCopy;
	public static String DropActionBase_CopyNow;
	public static String DropActionBase_PaletteDrop;
	public static String DropActionBase_DroppingJSFcomponentonHTMLform;
	public static String DropActionBase_UnexpectedBehavior;
	public static String DropActionBase_IllegalDropTitle;
	public static String DropActionBase_IllegalDropMessage;
	public static String DropActionBase_InvalidLocation;
	public static String DropActionBase_SaveReopenNonFaceletXHTML;
	public static String DropActionBase_TagInsert;

	public static String GroupBoxDropAction_Group;
	public static String GroupBoxDropAction_List;
	public static String GroupBoxDropAction_SnapToBorder;
	public static String GroupBoxDropAction_Grid;
	public static String GroupBoxDropAction_JspPanel;
	public static String GroupBoxDropAction_GroupDescr;
	public static String GroupBoxDropAction_ListDescr;
	public static String GroupBoxDropAction_SnapToBorderDescr;
	public static String GroupBoxDropAction_JspPanelDescr;
	public static String GroupBoxDropAction_GridDescr;

	public static String TagInsertionCommandBuilder_TagInsert;
	public static String TagInsertionCommandBuilder_Error;
	
	public static String JSFAttributeValueDefault;

	public static String InputValue_Error_Msg_2;

	public static String SetCustomMessageDialog_Enter_your_error_message_here__1;
	public static String SetCustomMessageDialog_Set_custom_message_2;
	public static String SetCustomMessageDialog__Message_for__3;
	public static String SetCustomMessageDialog_Message__text__4;
	public static String SetCustomMessageDialog__Default_message__1;
	
	
	public static String ParameterPage_Parameter_1;
	public static String ParameterPage_Add_Parameter_2;
	public static String ParameterPage_Remove_Parameter_3;
	public static String ParameterPage_Move_Up_4;
	public static String ParameterPage_Move_Down_5;
	public static String ParameterPage_Name_6;
	public static String ParameterPage_Value_7;
	public static String ParameterPage_NameItemIntialValue_8;
	public static String ParameterPage_ValueItemInitialValue_9;
	public static String ParameterPage_AddParam_10;
	public static String PanelItemsPage_Title_1;
	public static String PanelItemsPage_Label_2;
	public static String PanelItemsPage_Id_3;
	public static String PanelItemsPage_Type_4;
	public static String PanelItemsPage_MoveUp_5;
	public static String PanelItemsPage_MoveDown_6;
	
	/**
	 * The DateTimeFormat, DateFormat and TimeFormat fields hold whatever text the bundle provides.
	 * Nothing in this class parses or checks them as patterns.
	 */
	public static String UI_PROPPAGE_Format_DateTimeStyle__10;
	public static String UI_PROPPAGE_Format_DateTimeStyle__11;
	public static String UI_PROPPAGE_Format_DateTimeFormat__12;
	public static String DateTimeFormat_Format1;
	public static String DateTimeFormat_Format2;
	public static String DateTimeFormat_Format3;
	public static String DateTimeFormat_Format4;
	public static String DateTimeFormat_Format5;
	public static String DateTimeFormat_Format6;
	public static String DateTimeFormat_Format7;
	public static String DateTimeFormat_Format8;
	public static String DateTimeFormat_Format9;
	public static String DateFormat_Format1;
	public static String DateFormat_Format2;
	public static String DateFormat_Format3;
	public static String DateFormat_Format4;
	public static String DateFormat_Format5;
	public static String DateFormat_Format6;
	public static String DateFormat_Format7;
	public static String DateFormat_Format8;
	public static String DateFormat_Format9;
	public static String TimeFormat_Format1;
	public static String TimeFormat_Format2;
	public static String TimeFormat_Format3;
	public static String TimeFormat_Format4;
	public static String UI_PROPPAGE_Format_ValueFormat__1;
	public static String UI_PROPPAGE_Format_Style__2;
	public static String UI_PROPPAGE_Format_Format__3;
	public static String UI_PROPPAGE_Format_ControlFormat__4;
	public static String UI_PROPPAGE_Format_ControlFormat__5;
	public static String Number_21;
	public static String Currency_23;
	public static String Percent_24;
	public static String None_1;


	
	public static String Spinner_1;
	public static String Slider_1;
	public static String AddCustomConverterDlg__Prefix;
	public static String AddCustomConverterDlg__Tag_Name;
	public static String AddCustomConverterDlg_Tag_Attributes__attribute_value_pairs_;
	public static String AddCustomConverterDlg_Remove_Node_5;
	public static String AddCustomConverterDlg_Required_Fields_Missing_9;
	/**
	 * Long names like this one are legal keys as they stand. NLS handles them like any other, and
	 * the properties key must repeat the full name exactly, including every doubled underscore.
	 */
	public static String AddCustomConverterDlg_The_Prefix_and_Tag_Name_fields_are_required_fields__They_must_be_non_null_values_in_order_to_proceed__10;
	public static String AddCustomConverterDlg_Syntax_Error_14;
	public static String AddCustomConverterDlg_A_syntax_error_has_been_detected__Please_ensure_that_the_attribute_value_pairs_are_of_the_form__attr1___value1___attr2___value2__15;
	public static String AddCustomConverterDlg_Add_Custom_Converter_16;
	public static String ConfigureConverterDialog_Configure_Converter_1;
	public static String ConfigureCustomConverterDialog_Configure_Mask_Converter_2;
	public static String ConfigureCustomConverterDialog_Configure_charRegEx1_Marker_3;
	public static String ConfigureCustomConverterDialog_Configure_charRegEx2_Marker_4;
	public static String ConfigureCustomConverterDialog_Configure_charRegEx3_Marker_5;
	public static String ConfigureCustomConverterDialog_Configure_charRegEx4_Marker_6;
	public static String ConfigureCustomConverterDialog_Configure_Description_Label_7;
	public static String ConfigureCustomConverterDialog_Configure_Converter_Name_Label_8;
	public static String ConfigureCustomConverterDialog_Configure_Pattern_Label_9;
	public static String ConfigureCustomConverterDialog_Configure_RegEx_Label_10;
	public static String ConfigureCustomConverterDialog_Configure_Name_Column_Label_10;
	public static String ConfigureCustomConverterDialog_Configure_Value_Column_Label_11;
	public static String AddCustomConverterDlg_insert_converter_1;
	public static String commands_tag_insert_1;
	public static String LabelDialog_Label__Optional___1;
	public static String LabelDialog_Configure_Label_2;
	public static String IInputOutputFormatConstants_Custom_1;
	public static String EditNodeAttributesCommand_edit_attribute_1;
	
	/**
	 * Fields named after an interface prefix are still members of Messages. Only this class is
	 * passed to NLS, so only fields declared here are filled.
	 */
	public static String IInputOutputFormatConstants_Default_1;
	public static String IInputOutputFormatConstants_Short_2;
	public static String IInputOutputFormatConstants_Medium_3;
	public static String IInputOutputFormatConstants_Long_4;
	public static String IInputOutputFormatConstants_Full_5;
	public static String IInputOutputFormatConstants_Custom_6;
	public static String EditPageCodeAction_1;
	public static String EditEventAction_1;
	public static String PixelPercentPair_2;
	public static String PixelPercentPair_3;
	public static String IInputOutputFormatConstants_Date_only_1;
	public static String IInputOutputFormatConstants_Time_only_2;
	public static String IInputOutputFormatConstants_Date_and_time_3;
	public static String JsfWidgetUtil_Browse____1;
	public static String JsfWidgetUtil_Lookup;
	public static String JsfWidgetUtil_Switch_to_QuickEdit_View_3;
	public static String AccessibilityPageBase_Accessibility_2;
	public static String JsfAllPage_Remove_child_tag_2;
	public static String JsfPage_Insert_child_tag_2;
	public static String JsfPage_Remove_child_tag_4;
	public static String BindBrowseImportPair_File__1;
	public static String BindToPair__Value__1;
	public static String IdPair__Id__1;
	public static String BindBrowseImportPart_Browse__import_or_bind_to_a_file_location_2;
	public static String FileBrowseImportPart_ButtonToolTip;
	public static String ClassPart__Classes__1;
	public static String ConfigConverterButtonPart__Options_1;
	public static String ConfigConverterButtonPart_Configure_Converter_2;
	public static String ConfigConverterButtonPart__Edit_3;
	
	public static String JsfAllPart_All_Attributes_1;
	public static String StylePart__Props__1;
	public static String JsfPage_1;
	public static String MigrationDialog_TaglibsLabel;
	public static String MigrationMarkerResolution_Message;
	public static String MigrationDialog_Label;
	public static String MigrationDialog_QuestionLabel;
	public static String MigrationDialog_PrefCheckbox;
	public static String MigrationDialog_Yes;
	public static String MigrationDialog_Later;
	public static String MigrationDialog_Never;
	public static String WizardUtil_migrate_title;
	public static String ExpressionDialog_CREATE_EXPRESSION;
	public static String AdvancedValidatorPart_EXP_BUILDER;
	
	public static String SelectConverterDialog_Short;
	public static String SelectConverterDialog_Medium;
	public static String SelectConverterDialog_Long;
	public static String SelectConverterDialog_Full;
	public static String JSFJavaBeanSetPropertyListEditor_Add;
	public static String JSFJavaBeanSetPropertyListEditor_Down;
	public static String JSFJavaBeanSetPropertyListEditor_Up;
	public static String JSFJavaBeanSetPropertyListEditor_Remove;
	public static String JSFJavaBeanMapListDialog_Browse;
	public static String JSFJavaBeanMapListDialog_Title;
	public static String JSFJavaBeanMapListDialog_KeyClass;
	public static String JSFJavaBeanMapListDialog_ValueClass;
	public static String JSFJavaBeanMapListDialog_Key;
	public static String JSFJavaBeanMapListDialog_Value;
	public static String JSFJavaBeanMapListDialog_Add;
	public static String JSFJavaBeanMapListDialog_Remove;
	public static String JsfMigrationValidator_JsfConsistency;
	public static String JsfMigrationValidator_not_JSF;
	public static String JsfMigrationValidator_missing_metadata;
	public static String JsfMigrationValidator_facet_installed;
	public static String JsfMigrationValidator_facet_not_installed;

	/**
	 * Numbered keys from _0 upward form no sequence for NLS. A gap or a missing number simply
	 * leaves that one field with the missing-message text.
	 */
	public static String LoadBundlePart_0;
	public static String LoadBundlePart_1;
	public static String LoadBundlePart_2;
	public static String LoadBundlePart_3;
	public static String LoadBundlePart_4;
	public static String LoadBundlePart_5;
	public static String LoadBundlePart_6;
	public static String LoadBundlePart_7;
	public static String LoadBundlePart_8;
	
	
	/**
	 * Names starting with an underscore are valid Java identifiers and valid keys, and the leading
	 * underscore must also appear in the properties file.
	 */
	public static String _UI_IPatternBuilderConstants_0;
	public static String _UI_IPatternBuilderConstants_1;
	public static String _UI_IPatternBuilderConstants_2;
	public static String _UI_IPatternBuilderConstants_3;
	public static String _UI_IPatternBuilderConstants_4;
	public static String _UI_IPatternBuilderConstants_5;
	public static String _UI_IPatternBuilderConstants_6;
	public static String _UI_IPatternBuilderConstants_7;
	public static String _UI_IPatternBuilderConstants_8;
	
	public static String _UI_PatternBuilderDialog_0;
	public static String _UI_PatternBuilderDialog_1;
	public static String _UI_PatternBuilderDialog_2;
	public static String _UI_PatternBuilderDialog_3;
	
	public static String _UI_PatternAdvancedTabWidget_0;
	public static String _UI_PatternAdvancedTabWidget_1;
	public static String _UI_PatternAdvancedTabWidget_2;
	public static String _UI_PatternAdvancedTabWidget_3;
	public static String _UI_PatternAdvancedTabWidget_4;
	public static String _UI_PatternAdvancedTabWidget_5;
	
	public static String _UI_PatternAreaAccountingWidget_0;
	public static String _UI_PatternAreaCurrencyWidget_0;
	
	public static String _UI_PatternAreaNumberWidget_0;
	public static String _UI_PatternAreaNumberWidget_1;
	public static String _UI_PatternAreaPercentageWidget_0;
	public static String _UI_PatternAreaDateWidget_0;	

	public static String _UI_PatternSampleAreaNumberWidget_0;
	public static String _UI_PatternSampleAreaNumberWidget_1;
	public static String _UI_PatternSampleAreaNumberWidget_2;
	public static String _UI_PatternSampleAreaNumberWidget_3;
	public static String _UI_PatternSampleAreaNumberWidget_4;
	
	/**
	 * A block that holds a single key, as here, loads the same way as the larger blocks; size
	 * plays no part in matching.
	 */
	public static String _UI_PatternSampleAreaDateTimeWidget_0;

	public static String _UI_PatternSampleAreaMaskWidget_0;
	public static String _UI_PatternSampleAreaMaskWidget_1;
	public static String _UI_PatternSampleAreaMaskWidget_2;
	
	public static String _UI_PatternNameDialog_0;
	public static String _UI_PatternNameDialog_1;
	public static String _UI_PatternNameDialog_3;

	public static String Stylesheet_PreLabel;
	public static String Stylesheet_Add;
	public static String Stylesheet_Remove;
	public static String Stylesheet_NewStylesheet;
	public static String Stylesheet_PostLabel;
	
	/**
	 * Adding a field here without adding its key leaves visible placeholder text in the interface,
	 * not an exception. A missing entry is therefore easy to miss in tests that never reach the
	 * screen showing it.
	 */
	public static String Stylesheet_AddStyleClass;
	public static String _UI_Alt_Empty;
	public static String _UI_Alt_Empty2;
	public static String Use_Behavior;
	public static String Target;
	public static String Behavior_Action_Empty_Description;
	public static String Behavior_Target_Empty_Description;
	public static String Behavior_Action_Goto_Description;
	public static String Behavior_Action_Locked_Description;
	public static String Behavior_Action_Unlocked_Description;
	public static String Behavior_Action_InvertLocked_Description;
	public static String Behavior_Action_Show_Description;
	public static String Behavior_Action_Hide_Description;
	public static String Behavior_Action_InvertHide_Description;
	public static String Behavior_Action_Visible_Description;
	public static String Behavior_Action_Invisible_Description;
	public static String Behavior_Action_InvertVisible_Description;
	public static String Behavior_Action_NextTab_Description;
	public static String Behavior_Action_NextTabClear_Description;
	public static String Behavior_Action_PrevTab_Description;
	public static String Behavior_Action_PrevTabClear_Description;
	public static String Behavior_Action_Click_Description;
	public static String Behavior_Action_Submit_Description;
	public static String Behavior_Action_Focus_Description;
	public static String Behavior_Action_Selected_Description;
	public static String Behavior_Action_Unselected_Description;
	public static String Behavior_Action_Alert_Description;
	public static String Behavior_Action_Confirm_Description;
	public static String Behavior_Action_Nothing_Description;
	public static String Behavior_Action_Many_Description;
	public static String Behavior_Target_Many_Description;
	public static String Behavior_Action_Multi_Actions_Title;
	public static String Behavior_Action_Invoke_Ajax_Behaviour_Description;
	/**
	 * Names without a class prefix, like these button labels, are matched the same way as prefixed
	 * ones and must stay unique across the whole class.
	 */
	public static String Delete_Button;
	public static String Insert_Before_Button;
	public static String Insert_After_Button;
	public static String behavior_configure_multiple_actions;
	public static String BuildPattern;
	
	public static String AjaxPage_PageTitle;
	public static String AjaxPage_UseAjax;
	public static String AjaxPage_Type;
	public static String AjaxPage_RefreshRequestButton;
	public static String AjaxPage_RefreshSubmitButton;
	public static String AjaxPage_ExternalRequestButton;
	public static String AjaxPage_RefreshRequestDescription;
	public static String AjaxPage_RefreshSubmitDescription;
	public static String AjaxPage_ExternalRequestDescription;	
	public static String AjaxPage_EditPropertiesButton;
	public static String JsfBaseFacetInstallDelegate_Title;
	public static String JsfBaseFacetInstallDelegate_Infotext;

	/**
	 * Title and Description fields come in pairs by name only. NLS assigns each on its own, so
	 * translating one and not the other gives a mixed-language result.
	 */
	public static String JSF_PreferencePage_Property_Templates_Title;
	public static String JSF_PreferencePage_Property_Templates_Description;
	public static String JSF_PreferencePage_Iterative_Templates_Title;
	public static String JSF_PreferencePage_Iterative_Templates_Description;
	public static String JSF_PreferencePage_ObjectFormatting_Templates_Title;
	public static String JSF_PreferencePage_ObjectFormatting_Templates_Description;
	public static String JSF_PreferencePage_Method_Templates_Title;
	public static String JSF_PreferencePage_Method_Templates_Description;
	public static String JSF_PreferencePage_Child_Templates_Title;
	public static String JSF_PreferencePage_Child_Templates_Description;
	public static String Databind_Variable_IdDesc;
	public static String Databind_Variable_SpaceDesc;
	public static String Databind_Variable_LabelDesc;
	public static String Databind_Variable_AlignDesc;
	public static String Databind_Variable_ButtonDesc;
	public static String Databind_Variable_WrapperValueDesc;
	public static String Databind_Variable_WrapperVarDesc;
	public static String Databind_Variable_IterativeTemplateDesc;
	public static String Databind_Variable_PropertyValueDesc;
	public static String Databind_Variable_ActionDesc;
	public static String Databind_Variable_ActionAttributeDesc;
	public static String Databind_Variable_PropertyTemplateDesc;
	public static String Databind_Variable_ForDesc;
	public static String Databind_Variable_Simple_IdDesc;
	public static String Databind_Variable_Simple_SpaceDesc;
	public static String Databind_Variable_Simple_LabelDesc;
	public static String Databind_Variable_Simple_PropertyTemplateDesc;
	public static String Default_Property_Template_Name;
	public static String Default_Property_Template_Description;
	public static String Default_Child_Template_Name;
	public static String Default_Child_Template_Description;
	public static String Default_Formatting_Wrapper_Template_Name;
	public static String Default_Formatting_Wrapper_Template_Description;
	public static String Default_Formatting_Iterative_Template_Name;
	public static String Default_Formatting_Iterative_Template_Description;
	
	public static String TemplatePreferencePage_error_read_title;
	public static String TemplatePreferencePage_error_write_title;
	public static String TemplatePreferencePage_message;
	public static String Default_Button_Label;
	public static String TemplatePreferencePage_new;
	public static String TemplatePreferencePage_edit;
	public static String TemplatePreferencePage_remove;
	public static String TemplatePreferencePage_revert;
	public static String TemplatePreferencePage_restore;
	public static String TemplatePreferencePage_column_name;
	public static String TemplatePreferencePage_column_data_type;
	public static String TemplatePreferencePage_column_parent_tag;
	public static String TemplatePreferencePage_default_template;
	public static String TemplatePreferencePage_edited_template;
	public static String TemplatePreferencePage_input_template;
	public static String TemplatePreferencePage_question_create_new_title;
	public static String TemplatePreferencePage_question_create_new_question;
	public static String TemplatePreferencePage_preview;
	public static String TemplatePreferencePage_RestoreDefaults_Title;
	public static String TemplatePreferencePage_RestoreDefaults;
	/**
	 * Keys may mix upper and lower case after the prefix, as error_noname does. The bundle must
	 * use the same mixture, since matching never normalizes case.
	 */
	public static String EditTemplateDialog_error_noname;
	public static String EditTemplateDialog_error_no_dataType;
	public static String EditTemplateDialog_title_new;
	public static String EditTemplateDialog_title_edit;
	public static String EditTemplateDialog_name;
	public static String EditTemplateDialog_name_acc;
	public static String EditTemplateDialog_description;
	public static String EditTemplateDialog_pattern;
	public static String EditTemplateDialog_insert_variable;
	public static String EditTemplateDialog_undo;
	public static String EditTemplateDialog_cut;
	public static String EditTemplateDialog_copy;
	public static String EditTemplateDialog_paste;
	public static String EditTemplateDialog_select_all;
	public static String EditTemplateDialog_content_assist;
	public static String ChooseJavaClass_Message;
	public static String ChooseJavaClass_Title;
	public static String EditTemplateDialog_browse;
	public static String EditTemplateDialog_is_input;
	public static String EditTemplateDialog_is_default;
	public static String EditTemplateDialog_is_default_method;
	public static String EditTemplateDialog_data_type;
	public static String EditTemplateDialog_data_type_acc;
	public static String TemplateVariableProposal_error_title;
	public static String ContributionTemplateStore_library_name;
	public static String ContributionTemplateStore_ignore_no_id;
	public static String ContributionTemplateStore_ignore_deleted;
	public static String ContributionTemplateStore_ignore_validation_failed;
	public static String SimpleTemplateGenerator_ResolveSingleIterative;
	public static String TemplateReaderWriter_duplicate_id;
	public static String TemplateReaderWriter_unknown_context;
	public static String TemplateReaderWriter_error_missing_attribute;
	public static String TemplateReaderWriter_error_illegal_boolean_attribute;
	public static String TemplateStore_custom_name;
	public static String TemplateStore_custom_desc;
	/**
	 * NLS fills these fields once, when Messages is first loaded. Later edits to the properties
	 * file reach the fields only after that class is loaded again.
	 */
	public static String ModifyVisualizationDialog_Title;
	public static String ModifyVisualizationDialog_InsertVar;
	public static String ModifyVisualizationDialog_Available;
	public static String ModifyVisualizationDialog_Visualization;
	public static String Visualization_Facet;
	public static String PickTemplateDialog_Title;
	public static String PickTemplateDialog_Template;
	public static String PickTemplateDialog_Content;
	public static String PickTemplateDialog_Template_DataTable;
	public static String PickTemplateDialog_Template_Column;
	public static String PickTemplateDialog_Template_PanelGrid;
	public static String PickTemplateDialog_Template_PanelTabbedPane;
	public static String PickTemplateDialog_Template_PanelTab;
	public static String PickTemplateDialog_Template_InputText;
	public static String WizardUtil_MigrationMarkerMessage;
	public static String TemplatePreferencePage_import_title;
	public static String TemplatePreferencePage_import_extension;	
	public static String TemplatePreferencePage_export_title;
	public static String TemplatePreferencePage_export_filename;
	public static String TemplatePreferencePage_export_extension;	
	public static String TemplatePreferencePage_export_exists_title;
	public static String TemplatePreferencePage_export_exists_message;
	public static String TemplatePreferencePage_export_error_title;
	public static String TemplatePreferencePage_export_error_hidden;
	public static String TemplatePreferencePage_export_error_canNotWrite;	
	public static String TemplatePreferencePage_enabled_template;
	public static String TemplatePreferencePage_disabled_template;
	public static String TemplatePreferencePage_x_of_y;
	public static String TemplatePreferencePage_error_read_message;
	public static String TemplatePreferencePage_error_write_message;


	/**
	 * Parallel names such as parameter_name and attribute_name are distinct keys. Reusing one
	 * value for both has to be done in the bundle by repeating the text, because a field cannot
	 * point at another key.
	 */
	public static String GenericJsfAllPage_select_param_properties;
	public static String GenericJsfAllPage_select_attribute_properties;
	public static String GenericJsfAllPage_select_facet;
	public static String GenericJsfAllPage_choose_facet;
	public static String GenericJsfAllPage_parameter_name;
	public static String GenericJsfAllPage_parameter_value;
	public static String GenericJsfAllPage_attribute_name;
	public static String GenericJsfAllPage_attribute_value;
	public static String GenericJsfAllPage_add_child_node;
	public static String GenericJsfAllPage_facet;
	public static String GenericJsfAllPage_parameter;
	public static String GenericJsfAllPage_attribute;
	public static String GenericJsfAllPage_click_to_add_child_node;
	public static String GenericJsfAllPage_Add_Converter;
	public static String GenericJsfAllPage_Add_Validator;
	public static String GenericJsfAllPage_Add_ValueChangeListener;
	public static String GenericJsfAllPage_Add_ActionListener;
	
	public static String CommandActionPart_SelectAction; 
	public static String MBCreationWizard_CreateAction;
	public static String MBCreationWizard_CreateAction2;
	public static String MBCreationWizard_CreateActionDesc;
	public static String MBCreationWizard_CreateActionDesc2;
	
	/**
	 * MBDataModelProvider_1 and _10 are distinct keys despite the shared prefix. NLS compares
	 * whole names, so neither one shadows the other.
	 */
	public static String MBDataModelProvider_1;
	
	public static String MBDataModelProvider_10;
	public static String MBDataModelProvider_11;;
	public static String MBDataModelProvider_2;
	public static String MBDataModelProvider_3;
	public static String MBDataModelProvider_4;
	public static String MBDataModelProvider_5;
	public static String MBDataModelProvider_6;
	public static String MBDataModelProvider_7;
	public static String MBDataModelProvider_8;
	
	public static String SelectFacesActionDialog_Searching;
	public static String SelectFacesActionDialog_PageCode;	
	
	/**
	 * Fields from any block can be read as soon as Messages is touched. There is no separate load
	 * call to make first, because the static block runs during class initialization.
	 */
	public static String JsfPlugin_Error;	
	public static String ValidatorEditDialog_Validator;
	public static String ValidatorEditDialog_Title_Edit;
	public static String ValidatorEditDialog_Title_Add;
	public static String ValidatorEditDialog_Name;
	public static String ValidatorEditDialog_Value;
	public static String ValidatorEditDialog_Attributes;
	public static String ValidatorEditDialog_EditName;
	public static String ValidatorEditDialog_EditValue;
	public static String ValidatorEditDialog_Remove;
	public static String ValidatorEditDialog_Add;
	public static String QEV_AddBehavior;
	public static String QEV_UpdateTag;
	public static String QEV_RemoveChild;	 

	/**
	 * Keys that differ only in a suffix, such as the Link fields, must each be present; NLS does
	 * no prefix or wildcard lookup.
	 */
	public static String GenerationTemplates_PagesDesc;
	public static String GenerationTemplates_PropertyLink;
	public static String GenerationTemplates_IterativeLink;
	public static String GenerationTemplates_MethodLink;
	public static String GenerationTemplates_ChildLink;
	public static String GenerationTemplates_ObjectFormattingLink;
	public static String GenerationTemplates_UseJavajet;
	public static String JsfAllPageNoAttributes;
	
	public static String AllPage_LeftToRight;
	public static String AllPage_RightToLeft;
	public static String SamplePostOperation_Error;

	public static String Sample_JsfJpaEmployeeList;
	
	public static String FileImageButtonPart_0;
	public static String FileImageButtonPart_1;
	public static String FileImageButtonPart_2;
	public static String FileImageButtonPart_dlg;
	public static String ErrorTitle;
	public static String Failed_Validate_Edit;
	/**
	 * Validation and title texts for one dialog are spread over many keys. A locale file that
	 * skips some of them falls back per key, so a dialog can show some lines translated and others
	 * in the base language.
	 */
	public static String ScopesDialog_Name;
	public static String ScopesDialog_Type;
	public static String ScopesDialog_Spacer;
	public static String ScopesDialog_ChooseType;
	public static String ScopesDialog_NameNotNull;
	public static String ScopesDialog_TypeNotNull;
	public static String ScopesDialog_ObjectExists;
	public static String ScopesDialog_TypeNotFound;
	public static String ScopesDialog_BrowseTitle;
	public static String ScopesDialog_BrowseDesc;
	public static String ScopesDialog_AddFlashTitle;
	public static String ScopesDialog_AddFlashDesc;
	public static String ScopesDialog_ConfigureFlashTitle;
	public static String ScopesDialog_ConfigureFlashDesc;
	public static String ScopesDialog_ConfirmFlashDeleteTitle;
	public static String ScopesDialog_ConfirmFlashDelete;
	public static String SelectFacesActionDialog_NewMethod;
	public static String SelectFacesActionDialog_NewActionMethod;
	public static String AddMethodDialog_Title;
	public static String AddMethodDialog_Title2;
	public static String AddMethodDialog_Class;
	public static String AddMethodDialog_MethodName;
	public static String AddMethodDialog_MethodName2;
	public static String AddMethodDialog_Outcome;
	public static String AddMethodDialog_Preview;
	public static String AddMethodDialog_Warning;
	/**
	 * Rename_Id and Rename_Id_label are separate keys; the shorter name is not a default for the
	 * longer one.
	 */
	public static String Rename_Id;
	public static String Rename_Id_label;
	public static String RenameIdProcessor_error_invalid_name;
	public static String RenameIdProcessor_error_name_already_exists;
	public static String RenameIdProcessor_processor_name;
	public static String IdRenameParticipant_0;
	public static String IdRenameParticipant_1;
	public static String RenameIdChange_0;
	public static String RenameIdChange_progress_description;
	public static String RenameId_ChangeName;;
	public static String RenameId_locatingIdReferences;
	public static String RenameId_update_Id_in_page;
	public static String Jsf_Settings_Group;
	public static String Jsf_Settings_Label;
	public static String Jsf_Settings_IBM_Enhanced;
	public static String Jsf_Settings_IBM_Enhanced_Text;
	public static String Jsf_Settings_IBM_Enhanced_Text2;
	
	/**
	 * These are the last fields before the static block that calls NLS.initializeMessages. A field
	 * declared after that block with an initializer would have its initializer run after loading
	 * and override the bundle value, so new fields belong above the block and without
	 * initializers.
	 */
	public static String Jsf_Settings_JCDI_Support;
	public static String Jsf_Settings_JCDI_Support_Text;
	public static String Jsf_Settings_JCDI_Support_Text2;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}


	
}
