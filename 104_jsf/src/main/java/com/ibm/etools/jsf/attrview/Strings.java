/*
 * Gathers the labels for the attribute-view property-page tabs, plus a few display values, as
 * public static strings, so UI code can refer to one named field instead of a message key. Most
 * values are read from fields of Messages when this class is initialized. Some are fixed English
 * literals, and three come from HTML40AttrValueMap. Many tab names are aliases of a shared label
 * such as FIRST_PAGE_TAB, PARAMETERS_PAGE or ACCESSIBILITY_TAB, so changing the shared value
 * changes every alias at once.
 */
package com.ibm.etools.jsf.attrview;

import com.ibm.etools.jsf.internal.nls.Messages;
import com.ibm.etools.jsf.util.HTML40AttrValueMap;

/**
 * Every member is static and final, so each value is fixed once the class has been initialized,
 * and callers read the strings without creating an instance.
 */
public class Strings {
	/**
	 * Public, unlike the private page names below; its text is copied from
	 * Messages.JSFAttributeValueDefault when the class initializes.
	 */
	public static final String DEFAULT = Messages.JSFAttributeValueDefault;

	// common
	private static final String LAYOUT_PAGE = Messages.UI_PROPPAGE_CORE_Layout_1;
	/**
	 * These private names are building blocks that the public aliases copy. They must stay above
	 * those aliases, because Java rejects a static initializer that reads a later-declared static
	 * field by its simple name.
	 */
	private static final String MORE_PAGE = Messages.UI_PROPPAGE_CORE_More_75;
	private static final String PARAMETERS_PAGE = Messages.UI_PROPPAGE_CORE_Parameters_3;
	private static final String NAVIGATION_PAGE = Messages.UI_PROPPAGE_CORE_Navigation_32;
	/**
	 * Twenty fields in this class alias FIRST_PAGE_TAB, so editing this one initializer renames
	 * the first tab of all of those pages together.
	 */
	public static final String FIRST_PAGE_TAB = Messages.UI_PROPPAGE_FirstPage_TabLabel;
	public static final String FORMAT_PAGE_TAB = Messages.UI_PROPPAGE_FormatPage_TabLabel;
	/**
	 * An alias holds the same String reference as its source, so both == and equals report
	 * A_PAGE_TAB and FORM_PAGE_TAB as equal; code that picks a page by its label text cannot tell
	 * these pages apart.
	 */
	public static final String A_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String FORM_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String IMAGE_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String INPUT_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String OUTPUT_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String OUTPUTLINK_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String PANEL_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String SELECT_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String JSF_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String DATA_TABLE_PAGE_TAB = FIRST_PAGE_TAB;
	/**
	 * Pager and Columns read their own keys instead of aliasing a shared label, so they can be
	 * renamed independently.
	 */
	public static final String DATA_TABLE_PAGER_TAB = Messages.UI_PROPPAGE_Pager_2;
	public static final String COLUMNS_TAB = Messages.UI_PROPPAGE_Columns_1;
	/**
	 * Reads Messages.UI_PROPPAGE_CORE_Others_2. A_OTHERS_PAGE_TAB and every *_OTHERS_PAGE_TAB
	 * field below point at this same string, so it has to be declared before all of them.
	 */
	public static final String ACCESSIBILITY_TAB = Messages.UI_PROPPAGE_CORE_Others_2;
	public static final String A_PARAMETERS_TAB = PARAMETERS_PAGE;
	/**
	 * A_LABEL_PAGE_TAB takes the MORE_PAGE text rather than a label key, so its tab reads the same
	 * as BUTTON_MORE_PAGE_TAB and IMAGE_MORE_PAGE_TAB.
	 */
	public static final String A_LABEL_PAGE_TAB = MORE_PAGE;
	public static final String A_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	public static final String A_NAVIGATION_PAGE_TAB = NAVIGATION_PAGE;

	// HTML PropertyPages
	public static final String ABBR_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Abbreviation_6;
	public static final String ACRONYM_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Acronym_7;
	public static final String APPLET_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Applet_8;
	/**
	 * The applet layout and parameter tabs reuse the private LAYOUT_PAGE and PARAMETERS_PAGE
	 * strings, the same as the inline frame, object and jsp:plugin pages further down.
	 */
	public static final String APPLET_LAYOUT_PAGE_TAB = LAYOUT_PAGE;
	public static final String APPLET_PARAM_PAGE_TAB = PARAMETERS_PAGE;
	public static final String BASEFONT_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Base_Font_9;
	public static final String BDO_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Text_Direction_10;
	public static final String BODY_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Background_and_Color_11;
	public static final String BUTTON_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String BUTTON_MORE_PAGE_TAB = MORE_PAGE;
	public static final String BUTTON_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	public static final String BUTTON_NAVIGATION_PAGE_TAB = NAVIGATION_PAGE;
	public static final String CHECKBOX_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Checkbox_13;
	public static final String CHECKBOX_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	public static final String COMMENT_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Comment_14;
	public static final String DATE_PICKER_TAB = FIRST_PAGE_TAB;
	/**
	 * Literals marked with NON-NLS are skipped by Eclipse externalization tooling and are never
	 * looked up in Messages, so they show the same English text in every locale.
	 */
	public static final String DEFINITION_DESCRIPTION_PAGE_TAB = "Description"; //$NON-NLS-1$
	public static final String DEFINITION_LIST_PAGE_TAB = "Definition List"; //$NON-NLS-1$
	public static final String DEFINITION_TERM_PAGE_TAB = "Term"; //$NON-NLS-1$
	public static final String DEL_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Document_History_15;
	public static final String DIRECTORY_LIST_PAGE_TAB = "Directory List"; //$NON-NLS-1$
	/**
	 * The literal "Item" is also used by MENU_ITEM_PAGE_TAB, while LIST_ITEM_PAGE_TAB reads a
	 * Messages key, so the same word can appear translated on one page and untranslated on
	 * another.
	 */
	public static final String DIRECTORY_LIST_ITEM_PAGE_TAB = "Item"; //$NON-NLS-1$
	public static final String DIV_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Block_Level_Style_Container_16;
	public static final String FIELDSET_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Fieldset_Style_Container_17;
	public static final String FIELDSET_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	public static final String FILEINPUT_PAGE_TAB = Messages.UI_PROPPAGE_CORE_File_Selection_Button_18;
	public static final String FILEINPUT_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	public static final String FONT_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Font_19;
	public static final String FORM_PARAMETERS_PAGE_TAB = PARAMETERS_PAGE;
	public static final String FORM_HIDDEN_FIELDS_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Hidden_Fields_21;
	public static final String FRAME_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Frame_22;
	public static final String FRAMESET_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Frameset_23;
	public static final String HORIZONTAL_RULE_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Horizontal_Rule_24;
	public static final String IMAGE_MORE_PAGE_TAB = MORE_PAGE;
	public static final String IMAGE_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	public static final String TAB_CONTROL_PAGE_TAB = FIRST_PAGE_TAB;
	/**
	 * TAB_PANEL_PAGE_TAB reads the TabControl_31 key, while TAB_CONTROL_PAGE_TAB aliases
	 * FIRST_PAGE_TAB; the two are independent, and editing one leaves the other unchanged.
	 */
	public static final String TAB_PANEL_PAGE_TAB = Messages.UI_PROPPAGE_CORE_TabControl_31;
	public static final String INLINE_FRAME_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Inline_Frame_28;
	public static final String INLINE_FRAME_LAYOUT_PAGE_TAB = LAYOUT_PAGE;
	public static final String INLINE_LEVEL_STYLE_CONTAINER_PAGE_TAB = "Inline Level Style Container"; //$NON-NLS-1$
	public static final String INS_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Insertion_History_29;
	public static final String JSP_DECLARATION_PAGE_TAB = Messages.UI_PROPPAGE_CORE_jsp_declaration_1;
	public static final String JSP_DIRECTIVE_INCLUDE_PAGE_TAB = Messages.UI_PROPPAGE_CORE_JSP_Directive___include_30;
	public static final String JSP_DIRECTIVE_PAGE_PAGE_TAB = Messages.UI_PROPPAGE_CORE_JSP_Directive___page_31;
	public static final String JSP_DIRECTIVE_TAGLIB_PAGE_TAB = Messages.UI_PROPPAGE_CORE_JSP_Directive___taglib_32;
	public static final String JSP_EXPRESSION_PAGE_TAB = Messages.UI_PROPPAGE_CORE_jsp_expression_2;
	public static final String JSP_FORWARD_PAGE_TAB = Messages.UI_PROPPAGE_CORE_jsp_forward_33;
	public static final String JSP_FORWARD_PARAMETERS_PAGE_TAB = PARAMETERS_PAGE;
	public static final String JSP_GETPROPERTY_PAGE_TAB = Messages.UI_PROPPAGE_CORE_jsp_getProperty_34;
	public static final String JSP_INCLUDE_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Include_35;
	public static final String JSP_INCLUDE_PARAMETERS_PAGE_TAB = PARAMETERS_PAGE;
	public static final String JSP_PLUGIN_PAGE_TAB = Messages.UI_PROPPAGE_CORE_jsp_plugin_36;
	public static final String JSP_PLUGIN_LAYOUT_PAGE_TAB = LAYOUT_PAGE;
	public static final String JSP_PLUGIN_PARAMETERS_PAGE_TAB = PARAMETERS_PAGE;
	public static final String JSP_PLUGIN_FALLBACK_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Fallback_37;
	public static final String JSP_SCRIPTLET_PAGE_TAB = Messages.UI_PROPPAGE_CORE_jsp_scriptlet_3;
	public static final String JSP_SETPROPERTY_PAGE_TAB = Messages.UI_PROPPAGE_CORE_jsp_setProperty_38;
	public static final String JSP_USEBEAN_PAGE_TAB = Messages.UI_PROPPAGE_CORE_jsp_useBean_39;
	public static final String JSP_USEBEAN_SETPROPERTY_PAGE_TAB = Messages.UI_PROPPAGE_CORE_setProperty_40;
	public static final String JSP_USEBEAN_JSP_TAGS_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Tags_41;
	public static final String LABEL_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Label_42;
	public static final String LABEL_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	public static final String LARGE_FONT_PAGE_TAB = "Large Font"; //$NON-NLS-1$
	public static final String LAYOUT_FRAME_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Layout_Frame_43;
	public static final String LAYOUT_FRAME_STACKORDER_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Stack_Order_44;
	public static final String LAYOUT_FRAME_EFFECT_PAGE_TAB = "Effect"; //$NON-NLS-1$
	public static final String LIST_PAGE_TAB = Messages.UI_PROPPAGE_CORE_List_45;
	public static final String LIST_ITEM_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Item_46;
	public static final String LISTBOX_PAGE_TAB = Messages.UI_PROPPAGE_CORE_List_Box_47;
	/**
	 * The list box and the option menu each read their own Options key (_48 and _53), so the two
	 * tabs may carry different translations even though both are called Options.
	 */
	public static final String LISTBOX_OPTIONS_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Options_48;
	public static final String LISTBOX_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	public static final String LOGICAL_EMPHASIS_PAGE_TAB = "Logical Emphasis"; //$NON-NLS-1$
	public static final String MARQUEE_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Marquee_49;
	public static final String MARQUEE_BEHAVIOR_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Behavior_50;
	public static final String MENU_PAGE_TAB = "Menu"; //$NON-NLS-1$
	public static final String MENU_ITEM_PAGE_TAB = "Item"; //$NON-NLS-1$
	public static final String NOSCRIPT_PAGE_TAB = "NOSCRIPT Tag"; //$NON-NLS-1$
	public static final String OBJECT_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Object_51;
	public static final String OBJECT_LAYOUT_PAGE_TAB = LAYOUT_PAGE;
	public static final String OBJECT_PARAM_PAGE_TAB = PARAMETERS_PAGE;
	public static final String OBJECT_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	public static final String OPTIONMENU_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Option_Menu_52;
	public static final String OPTIONMENU_OPTIONS_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Options_53;
	public static final String OPTIONMENU_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	public static final String PARAGRAPH_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Paragraph_54;
	/**
	 * This literal "Font" is not linked to FONT_PAGE_TAB, which reads a Messages key; the two may
	 * match in English but are separate strings and translate separately.
	 */
	public static final String PHYSICAL_EMPHASIS_PAGE_TAB = "Font"; //$NON-NLS-1$
	public static final String PLUGIN_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Plug_in_55;
	public static final String PROMPT_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Single_Line_Prompt_56;
	public static final String PUSH_BUTTON_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Push_Button_57;
	public static final String PUSH_BUTTON_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	public static final String QUOTATION_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Quotation_58;
	public static final String RADIO_BUTTON_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Radio_Button_59;
	public static final String RADIO_BUTTON_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	public static final String SCRIPT_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Script_4;
	public static final String SMALL_FONT_PAGE_TAB = "Small Font"; //$NON-NLS-1$
	public static final String SSI_CONFIG_PAGE_TAB = Messages.UI_PROPPAGE_CORE_CONFIG_60;
	public static final String SSI_ECHO_PAGE_TAB = Messages.UI_PROPPAGE_CORE_ECHO_61;
	public static final String SSI_EXEC_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Command_Execution_62;
	public static final String SSI_FLASTMOD_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Display_Last_Modified_Time_63;
	public static final String SSI_FSIZE_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Display_File_Size_64;
	public static final String SSI_INCLUDE_PAGE_TAB = Messages.UI_PROPPAGE_CORE_File_Include_65;
	public static final String TABLE_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Table_66;
	public static final String TABLE_ROW_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Row_67;
	public static final String TABLE_CELL_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Cell_68;
	public static final String TABLE_COLUMN_PAGE_TAB = "Column"; //$NON-NLS-1$
	/**
	 * The All Attributes tab reads its own key and is not aliased by any other field here.
	 */
	public static final String ALL_ATTRIBUTES_PAGE_TAB = Messages.UI_PROPPAGE_CORE__All_Attributes_71;
	public static final String TEXT_AREA_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Text_Area_69;
	public static final String TEXT_AREA_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	public static final String TEXT_FIELD_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Text_Field_70;
	public static final String TEXT_FIELD_OTHERS_PAGE_TAB = ACCESSIBILITY_TAB;
	/**
	 * The two media-player tabs read dedicated keys. The first page of each of the five player
	 * kinds below falls back to FIRST_PAGE_TAB.
	 */
	public static final String MEDIA_PLAYERS_ACCESSIBILITY_TAB = Messages.UI_PROPPAGE_Others_Media_Players_Access_5;
	public static final String MEDIA_PLAYERS_OPTIONS_TAB = Messages.UI_PROPPAGE_Others_Media_Players_Options_6;
	/**
	 * MEDIAPLAYER, FLASH, REALAUDIO, SHOCKWAVE and GENERICPLAYER all share one reference, so a
	 * lookup by label text cannot distinguish them.
	 */
	public static final String MEDIAPLAYER_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String FLASH_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String REALAUDIO_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String SHOCKWAVE_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String GENERICPLAYER_PAGE_TAB = FIRST_PAGE_TAB;

	// JSF Custom PropertyPages
	public static final String OUTPUT_ERRORS_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Output_Errors_76;
	/**
	 * Output text and output message pages open on the shared first-page label, while output
	 * errors and output label read their own keys.
	 */
	public static final String OUTPUT_TEXT_PAGE_TAB = FIRST_PAGE_TAB;
	public static final String OUTPUT_LABEL_PAGE_TAB = Messages.UI_PROPPAGE_CORE_Output_Label_78;
	public static final String OUTPUT_MESSAGE_PAGE_TAB = FIRST_PAGE_TAB;
	/**
	 * The output message parameters tab reuses PARAMETERS_PAGE, like the applet, form, object and
	 * JSP include, forward and plugin parameter tabs.
	 */
	public static final String OUTPUT_MESSAGE_PARAMETERS_TAB = PARAMETERS_PAGE;
	public static final String VALIDATION_TAB = Messages.UI_PROPPAGE_CORE_VALIDATION;
	/**
	 * Unlike the fields around it, this value reads Messages.FACET_NO_CONTENT and has no PAGE or
	 * TAB suffix.
	 */
	public static final String FACET_NO_CONTENT = Messages.FACET_NO_CONTENT;


	// Other custom PropertyPages
	public static final String TSX_GETPROPERTY_PAGE_TAB = "tsx:getProperty"; //$NON-NLS-1$
	/**
	 * The tsx tab names are raw tag names kept as NON-NLS literals, so they are never translated.
	 */
	public static final String TSX_REPEAT_PAGE_TAB = "tsx:repeat"; //$NON-NLS-1$
	/**
	 * "Unknown Tag" is a fixed English literal and reads no Messages key.
	 */
	public static final String UNKNOWN_TAG_PAGE_TAB = "Unknown Tag"; //$NON-NLS-1$

	/**
	 * These three values come from method calls run during class initialization, so they are not
	 * compile-time constants. Any exception thrown by getDisplayString would abort initialization
	 * of Strings with an ExceptionInInitializerError, and any later access would then fail with
	 * NoClassDefFoundError.
	 */
	public static final String ASTERISK = HTML40AttrValueMap
			.getDisplayString("misc.length.unit.asterisk"); //$NON-NLS-1$
	/**
	 * Each call passes a fixed misc.length.unit key; an edited key must still be one that
	 * HTML40AttrValueMap can resolve, or the returned display text changes.
	 */
	public static final String PERCENT = HTML40AttrValueMap
			.getDisplayString("misc.length.unit.percent"); //$NON-NLS-1$
	public static final String PIXELS = HTML40AttrValueMap
			.getDisplayString("misc.length.unit.pixel"); //$NON-NLS-1$

	/**
	 * TRUE and FALSE hold whatever text Messages supplies, so code should not assume they equal
	 * the literals "true" and "false" when it compares them with raw attribute values.
	 */
	public static final String TRUE = Messages.UI_UTILS_HTML40AttrValueMap_True_15;
	public static final String FALSE = Messages.UI_UTILS_HTML40AttrValueMap_False_16;
}
