/*
 * Holds the user-interface strings of the cooperative plugin as public static fields, which
 * Eclipse's NLS class fills in once when the class is first loaded. The static initializer passes
 * the bundle base name and this class to NLS.initializeMessages. That call reads the matching
 * properties file and assigns each value to the field whose name equals its key. Callers read the
 * fields directly, with no lookup method. The JVM runs the initializer before the first field
 * read, so callers need no setup call. The private constructor keeps the class a pure holder.
 */
package com.ibm.etools.portlet.cooperative.nls;

import org.eclipse.osgi.util.NLS;

/**
 * This is the internationalization class for the User Interface.
 */
public final class CooperativeUI extends NLS {
	/**
	 * Base name of the properties file, written as a dotted path in this package. NLS resolves it
	 * on the classpath to cooperative_ui.properties and its locale-suffixed variants, and picks
	 * the closest match for the current locale. Moving or renaming that file without changing this
	 * string leaves the fields without their bundle text.
	 */
	private static final String BUNDLE_NAME = "com.ibm.etools.portlet.cooperative.nls.cooperative_ui";//$NON-NLS-1$

	/**
	 * Field for all External Strings in cooperative
	 */
	public static String _UI_Insert_a_encodeProperties;

	/**
	 * Each field name is also its key in the properties file, so a field and its key must be
	 * renamed together. Spellings such as encodeProeprty below are the keys as they stand and must
	 * match character for character.
	 */
	public static String _UI_Insert_a_encodeProperty;

	public static String _UI_Insert_a_semanticsourceProperty;

	public static String _UI_Insert_a_semantictargetProperty;

	/**
	 * The fields stay public, static and non-final because NLS assigns them by reflection during
	 * initialization. A final field could not receive its text that way.
	 */
	public static String _UI_Insert_a_c2amenuheaderProperty;

	public static String _UI__value_label;

	/**
	 * Near-identical names such as this one and _UI__value_label are separate keys. Each reads its
	 * own line in the properties file, so editing the text of one leaves the other unchanged.
	 */
	public static String _UI_va_lue_label;

	public static String _UI_encodeProeprties_label;

	public static String _UI_encodeProeprty_label;

	public static String _UI_type_label;

	public static String _UI_namespace_label;

	public static String _UI_name_label;

	public static String _UI_n_ame_label;

	public static String _UI_broadcast_label;

	public static String _UI_b_roadcast_label;

	public static String _UI_generatemarkupwhennested_label;

	public static String _UI__generatemarkupwhennested_label;

	public static String _UI_encodeProeprty_table_label;

	public static String _UI_Edit_Nested_EncodeProperty_title;

	public static String _UI_output_properties_in_this_document;

	public static String _UI_Select_output_property_title;

	public static String _UI_AddEncodePropertyDialog_type;

	public static String _UI_AddEncodePropertyDialog_namespace;

	public static String _UI_AddEncodePropertyDialog_name;

	public static String _UI_AddEncodePropertyDialog_value;

	public static String _UI_AddEncodePropertyDialog_broadcast;

	public static String _UI_AddEncodePropertyDialog_generatemarkupwhennested;

	/**
	 * A field holds the raw text from the bundle. Any {0}-style placeholders in that text stay
	 * unexpanded until a caller formats it, for example with NLS.bind.
	 */
	public static String _UI_Item_must_be_specified;

	public static String _UI_The_following_fields_must_be_specified;

	public static String _UI_Data_Type;

	public static String _UI_Namespace;

	/**
	 * A change to the text in the properties file reaches every reader of this field without a
	 * code change, since the value is loaded at run time rather than compiled in.
	 */
	public static String _UI_Portlet;

	public static String _UI_Edit;

	public static String _UI_ENABLE_C2A;

	public static String _UI_DISABLE_C2A;

	public static String _UI_C2A_drop_encodeProperty;

	public static String _UI__Type_label;

	public static String _UI__Namespace_label;

	public static String _UI__Browse___;

	public static String _UI_Brow_se___;

	public static String _UI__Resource_label;

	public static String _UI_Insert_Click_to_Action_Source_property;

	public static String _UI__Description_label;

	public static String _UI_The_namespace_is_invalid;

	public static String _UI_The_resource_bundle_is_invalid;

	public static String _UI_Select_a_Type;

	public static String _UI_Types;

	public static String _UI_Select_Action;

	public static String _UI_Actions;

	/**
	 * These fields are null until the static initializer has run. Reading any of them from outside
	 * the class triggers class initialization first, so outside readers see the loaded values.
	 */
	public static String _UI_Overwrite;

	public static String _UI_Append;

	public static String _UI_Enable_Click_to_Action_Target_property;

	public static String _UI_Enable_Click_to_Action_Source_property;

	public static String _UI_Insert_Client_Side_Click_to_Action_Source_property;

	public static String _UI_Client_Side_C2a_Property_Type_Page_Title_Source;

	public static String _UI_Client_Side_C2a_Property_Type_Page_Title_Target;

	public static String _UI_Insert_Client_Side_Click_to_Action_Target_property;

	public static String _UI_Action_Details_Target_Page_Title;

	public static String _UI_Action_Details_Target_Page_Description;

	public static String _UI_Click_to_Action_MenuHeader_property;

	public static String _UI_C2a_Menu_Header_Page_Title;

	public static String _UI_C2a_Menu_Header_Page_Description;

	public static String _UI_cannot_insert_c2a_property_title;

	public static String _UI_cannot_insert_c2a_property_message;

	public static String _UI_cannot_insert_semanticsource_property_title;

	public static String _UI_cannot_insert_semantic_property_message;

	public static String _UI_cannot_insert_semantictarget_property_title;

	public static String _UI_cannot_insert_c2amenuheader_property_message;

	public static String _UI_cannot_insert_c2amenuheader_property_title;

	public static String _UI_cannot_insert_message;

	public static String _UI_Overwrite_Confirmation;

	public static String _UI_Overwrite_Confirmation_Message;

	public static String _UI_Overwrite_Target_Action;

	public static String _UI_Edit_Confirmation;

	public static String _UI_Edit_Conformation_Source;

	public static String _UI_Edit_Conformation_Target;

	public static String _UI__Menu_label;

	public static String _UI_Menu_label;

	public static String _UI_Menu_label_C2A;

	public static String _UI_C2A__Menu_Label;

	public static String _UI_Select_Resource_Bundle;

	public static String _UI_The_resource_bundle_has_been_specified;

	public static String _UI_Specify_resource_bundle;

	public static String _UI_Resource_Bundle_Settings___;

	public static String _UI_Insert_Click_to_Action_Source_properties;

	public static String _UI_Source__Portlet_label;

	public static String _UI_Target__Portlet_label;

	public static String _UI_Change_Resource_Bundle;

	public static String _UI_Request_parameter;

	public static String _UI_Request_attribute;

	public static String _UI_Session;

	public static String _UI_Render_parameter;

	public static String _UI_Nested_Properties_tab_label;

	/**
	 * Button, dialog and page labels from here on load in the same way as the rest. Grouping
	 * fields in this file has no effect on loading, because NLS matches by name and not by
	 * position.
	 */
	public static String _UI_EDIT_BUTTON;

	public static String _UI_REMOVE_BUTTON;

	public static String _UI_ADD_BUTTON;

	public static String _UI_none;

	public static String _UI_OutputPropertyTypePageMessage;

	public static String _UI_Property_Type_Page_Title_Source;

	public static String _UI_Output_Property_Retrieval;

	public static String _UI_Caption_Title;

	public static String _UI_Semantic_Caption_Title;

	public static String _UI_Triggering_Basic_IBM_Explain;

	public static String _UI_Triggering_Basic_JSR_Explain;

	public static String _UI_Triggering_Faces_JSR_Explain_Target;

	public static String _UI_Page_Three_Explain;

	public static String _UI_Location;

	public static String _UI_Name;

	public static String _UI_CaptionMessage;

	public static String _UI_Caption_Explain;

	public static String _UI_Prop_File;

	public static String _UI_Key;

	public static String _UI_Ke_y;

	public static String _UI_Property_Name;

	public static String _UI_Java_Class_Selection;

	public static String _UI_Property_Dialog_Title;

	public static String _UI_Property_Dialog_Explain;

	public static String _UI_Property_Dialog_Source_fo_lder;

	public static String _UI_Property_Dialog_P_ackage;

	public static String _UI_Property_Dialog_Propert_y_File_Name;

	public static String _UI__New;

	public static String _UI_InputPropertyTypePageMessage;

	public static String _UI_Portlet_Interaction;

	public static String _UI_Event_Message;

	public static String _UI_Menu;

	public static String _UI_Object_Type_Description;

	public static String _UI_Source_Action;

	public static String _UI_Target_Action;

	// NEW UI FOR TARGET SIDE
	public static String _UI__Action_Name;

	/**
	 * The target-side group marked above follows the same key-equals-field-name rule. Adding a
	 * string here means adding both a field and a properties line with exactly that key.
	 */
	public static String _UI__Action_Label;

	public static String _UI_Action__Parameter;

	public static String _UI_Action_Parameter__Value;

	public static String _UI_Input_Property_Retrieval;

	public static String _UI_Edit__Portlet;

	public static String _UI_Property_Caption;

	public static String _UI_Action_Caption;

	public static String _UI_Action_Caption_Explain;

	/**
	 * The bundle is read once, in the static initializer. A locale change after the class has
	 * loaded therefore does not reload these fields; they keep the text chosen at first use.
	 */
	public static String _UI_No_DataType;

	public static String _UI_No_Portlet;

	public static String _UI_No_Spaces;

	public static String _UI_Edit_Title_Target;

	public static String _UI_Edit_Message_ext;

	public static String _UI_Edit_Title_Source;

	public static String _UI_Edit_Captions;

	public static String _UI__Type;

	public static String _UI_Edit_Data_Type;

	public static String _UI_Edit_Trigger;

	public static String _UI_Edit_Delete;

	public static String _UI_Event_Message_Target;

	public static String _UI_Triggering_Basic_IBM_Explain_Target;

	public static String _UI_Page_Three_Explain_Target;

	public static String _UI_Action_Caption_Explain_Target;

	public static String _UI_Triggering_Basic_JSR_Explain_Target;

	public static String _UI_EncodeProperties_Message;

	public static String _UI_Menu_Explain;

	public static String _UI__Property_Name;

	public static String _UI_No_Namespace;

	public static String _UI_No_Type;

	public static String _UI_Advanced_Config;

	public static String _UI_Select_Package;

	public static String _UI_Advanced_Key_Val;

	public static String _UI_Advanced_Properties;

	public static String _UI_Advanced_General;

	public static String _UI_default_module;

	public static String _UI_Delete_Data_Type;

	public static String _UI_Delete_Are_You_Sure_Data;

	public static String _UI_Delete_Action_Only;

	public static String _UI_Delete_All;

	public static String _UI_Delete_Action;

	public static String _UI_Delete_Are_You_Sure_Action;

	public static String _UI_Type;

	public static String _UI_No_Prop_Key;

	public static String _UI_No_Action_Key;

	public static String _UI_No_Menu_Label;

	/**
	 * Validation wording such as this is only text. No check is performed in this class; it
	 * supplies the message and nothing else.
	 */
	public static String _UI_Must_Be_ASCII;

	public static String _UI_No_Spaces_Namespace;

	public static String _UI_encodeProperties_Desc;

	public static String _UI_No_Bundle;

	public static String _UI_Menu_Label_Desc;

	public static String _UI_EncodeProperties_Adv_Desc;

	public static String _UI_EncodeProperties_Advanced;

	public static String _UI_EncodeProperty_Value_Desc;

	public static String _UI_Additional_Attributes;

	public static String _UI_Additional_Attributes_Desc;

	public static String _UI_Value_Desc;

	public static String _UI_Select_Output;

	public static String _UI_Value_Desc_Note;

	public static String _UI_Optional_Attributes;

	public static String _UI_Name_Desc;

	public static String _UI_Generate_Markup_Desc;

	public static String _UI_Broadcast_Desc;

	public static String _UI_Property_Type_Page_Title_Target;

	/**
	 * Because the fields are non-final, any code in the process can reassign them. A reassignment
	 * changes the text for every later reader, since all readers share the one static value.
	 */
	public static String _UI__Select_Existing;

	public static String _UI_Select_Portlet_Source;

	public static String _UI_Select_Portlet_Target;

	public static String _UI_Select_Source;

	public static String _UI_Select_Target;

	public static String _UI_Next_Steps;

	public static String _UI_Next_Steps_Explain;

	public static String _UI_Save_Next_Steps;

	public static String _UI_Save_Explain;

	public static String _UI__Directory;

	public static String _UI__File;

	public static String _UI_Select_Directory;

	public static String _UI_Open_File;

	public static String _UI_Type_Name_Example;

	public static String _UI_Data_Type_URI_Format;

	public static String _UI_Complex_Param_Error;

	public static String _UI_Not_Faces;

	public static String _UI_Not_Method_Bound;

	public static String _UI_Insert_Trigger_Action;

	public static String _UI_Trigger_Message;

	public static String _UI_Trigger_Select_Action;

	public static String _UI_No_Property;

	public static String _UI_No_Sapces_Property;

	public static String _UI_UI_Type_Group;

	public static String _UI_UI_Type;

	public static String _UI_Link;

	public static String _UI_Form;

	public static String _UI_Link_Text;

	public static String _UI_New_Source;

	public static String _UI_Trigger_Select_Action_Desc;

	public static String _UI_Select_Property;

	public static String _UI_Must_Enter_Action;

	public static String _UI_Select_Property_Desc;

	public static String _UI_Trigger_Value;

	public static String _UI_Insert_a_cooperative_trigger;

	public static String _UI_Java_Type_Not_Resolved;

	public static String _UI_Disable_Coopertive;

	public static String _UI_Disable_JSR_Explain;

	public static String _UI_Disable_IBM_Explain;

	public static String _UI_Type_Name_Explain_Source;

	public static String _UI_Action_Value_Explain_Target;

	public static String _UI_Action_Label_Explain_Target;

	public static String _UI_Type_Name_Explain_Target;

	public static String _UI_Delete_Multiple_Actions;

	public static String _UI_Advanced_Config_Title;

	// HTML String Resources
	public static String _HTML_Wizard_Summary;

	/**
	 * The fields prefixed with _HTML_ load from the same bundle as the UI strings. The prefix is
	 * part of the key, so the properties file must use the full name including _HTML_.
	 */
	public static String _HTML_Basic_Source_Step_1;

	public static String _HTML_Basic_Source_Step_2;

	public static String _HTML_Basic_Source_Example1;

	public static String _HTML_Basic_Source_Example2;

	public static String _HTML_Basic_Source_Example3;

	public static String _HTML_Basic_Source_Example3_Param;

	public static String _HTML_Enable_Steps_Target_Explain;

	public static String _HTML_Type;

	public static String _HTML_Action_Param;

	public static String _HTML_Action;

	public static String _HTML_Property;

	public static String _HTML_Location;

	public static String _HTML_Step_1_Target;

	public static String _HTML_Enable_Steps_Source;

	public static String _HTML_Enable_Steps_Target;

	public static String _HTML_Step_1_Source;

	public static String _HTML_Step_2_Source;
	public static String _HTML_Step_2_Source_Example_JSRStruts; // mend: JSRStrutsSteps reads it

	public static String _HTML_Enable_Steps_Source_Explain;

	public static String _HTML_Basic_Target_Step_1;

	public static String _HTML_Basic_Target_Example1;

	public static String _HTML_Step_1_Source_JSR;

	public static String _HTML_Basic_Source_JSR_Step_1;

	public static String _HTML_Basic_Source_JSR_Example1;

	public static String _HTML_Basic_Source_Example3_JSR;

	public static String _UI_Save_As_HTML;

	public static String _UI_NOTE_Save_As;

	public static String _HTML_Step_1_Source_IBMFaces;

	public static String _HTML_Faces_Source_Example1;

	public static String _HTML_Faces_Source_Example2;

	public static String _HTML_Faces_Source_Example3;

	public static String _HTML_Faces_Target_Example1;

	public static String _HTML_Faces_Target_Example2;

	public static String _HTML_Step_1_Source_JSRFaces;

	public static String _HTML_Data_Type_URI;

	/**
	 * Keys without the _UI_ prefix, such as this one and the two SummaryPage fields below, bind
	 * the same way. NLS requires no naming pattern, only an exact match between key and field
	 * name.
	 */
	public static String InsertTriggerAction_updateQuery;

	public static String SummaryPage_6;

	public static String SummaryPage_7;

	public static String _UI_Send_all_Props;

	/**
	 * The error-message fields that close the class bind like every other field. A key found in
	 * the properties file but not declared here is not bound to anything. A field with no key gets
	 * a missing-message placeholder from NLS rather than staying null.
	 */
	public static String _UI_No_Datatype_Error;

	public static String _UI_No_C2a_Value_Error;

	public static String _UI_No_Action_Value_Error;

	public static String _UI_No_Action_Label_Error;

	/**
	 * New fields may be declared anywhere in the class, but none should get an initializer. A
	 * field declared after the static block with its own initializer would overwrite the loaded
	 * text with that value, since static initializers run in declaration order.
	 */
	public static String _UI_No_C2a_Menu_Header_Value_Error;

	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, CooperativeUI.class);
	}

	/**
	 * Do not instantiate.
	 */
	private CooperativeUI() {
		// do not instantiate
	}
}
