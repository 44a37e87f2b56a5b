/*
 * Holds the plug-in's user-visible texts as public static String fields, which the Eclipse NLS
 * mechanism fills from a properties resource bundle. When the class is first initialized, the
 * static block passes the bundle base name and this class to NLS.initializeMessages. That call
 * reads the bundle for the running locale and gives each field the value of the key with the same
 * name. Callers then read the fields directly, with no lookup method and no instance. The field
 * name is the only link between code and text, so a field and its key must be renamed together.
 */
package com.ibm.etools.jsf.extended.internal.nls;

import org.eclipse.osgi.util.NLS;

/**
 * Declared final and extending NLS, which supplies initializeMessages. Static methods are
 * inherited, so callers can also reach NLS.bind through this class name to put arguments into a
 * text that holds {0}-style placeholders. Nothing here is an instance member; all state lives in
 * the static fields below.
 */
public final class Messages extends NLS
{
	/**
	 * Base name of the bundle, in dotted form. NLS turns it into the resource path
	 * com/ibm/etools/jsf/extended/internal/nls/messages.properties, and locale-suffixed variants
	 * such as messages_fr.properties take precedence for the keys they hold. This constant is
	 * private and final, so it is not one of the slots NLS fills. Changing it points every field
	 * at a different file.
	 */
	private static final String	BUNDLE_NAME	= "com.ibm.etools.jsf.extended.internal.nls.messages";
	/**
	 * Every message field follows the same rule: public, static, not final and without an
	 * initializer, so NLS can set it by reflection during class initialization. Making a field
	 * final would stop NLS from setting it. An initializer written after the static block would
	 * overwrite the loaded text. If the bundle lacks a field's key, the field is not left null;
	 * NLS stores a placeholder text that names the field.
	 */
	public static String	UI_PROPPAGE_Common_Id;
	public static String	UI_PROPPAGE_Common_ValueRef;
	public static String	UI_PROPPAGE_Common_Action;
	/**
	 * Trailing numbers such as those in Remove_2, Up_1 and Down_2 are part of the keys only.
	 * Nothing in this class reads them as an order or a count, so they need not run in sequence or
	 * be unique across prefixes.
	 */
	public static String	UI_PROPPAGE_Direct_Table_Editor_Remove_2;
	public static String	UI_PROPPAGE_Direct_Table_Editor_Up_1;
	public static String	UI_PROPPAGE_Direct_Table_Editor_Down_2;
	/**
	 * Double underscores, as in Image_width__5, are kept literally in the key. Collapsing one to a
	 * single underscore in either the field or the properties file breaks the match, and the field
	 * shows the placeholder text instead.
	 */
	public static String	UI_PROPPAGE_Image_width__5;
	public static String	UI_PROPPAGE_Image_height__6;
	public static String	UI_PROPPAGE_Link_Target__16;
	public static String	UI_PROPPAGE_Link_Action__20;
	public static String	UI_PROPPAGE_Option_Editor_Options_1;
	public static String	UI_PROPPAGE_Option_Editor_Name_2;
	public static String	UI_PROPPAGE_Option_Editor_Value_3;
	/**
	 * Edit__name_7 and Edit__value_8 share a prefix with Name_2 and Value_3 but are different
	 * keys, so each of these texts is translated and changed on its own.
	 */
	public static String	UI_PROPPAGE_Option_Editor_Edit__name_7;
	public static String	UI_PROPPAGE_Option_Editor_Edit__value_8;
	public static String	UI_PROPPAGE_Option_Editor_Edit__bind_10;
	public static String	UI_PROPPAGE_Others_Access_key__1;
	public static String	UI_PROPPAGE_Others_Tab_display_order__2;
	public static String	UI_PROPPAGE_Pushbutton_Label__2;
	public static String	UI_PROPPAGE_Pushbutton_Button_type__3;
	/**
	 * Submit_4 and Reset_5 are unrelated to CommandButtonExAllPage_Submit_2 and
	 * CommandButtonExPage_Submit further down. The bundle holds one entry per key, and equal
	 * wording in two entries is still two strings to keep in step.
	 */
	public static String	UI_PROPPAGE_Pushbutton_Submit_4;
	public static String	UI_PROPPAGE_Pushbutton_Reset_5;
	public static String	UI_PROPPAGE_Pushbutton_Image_6;
	public static String	UI_PROPPAGE_Pushbutton_Image_file__11;
	public static String	UI_PROPPAGE_Pushbutton_Hover_Image_file__12;
	public static String	UI_PROPPAGE_Pushbutton_Pressed_Image_file__13;
	/**
	 * Alternative_text__12 shares the suffix 12 with Hover_Image_file__12 above. The rest of each
	 * name differs, so the keys do not collide; a suffix needs to be unique only together with the
	 * words in front of it.
	 */
	public static String	UI_PROPPAGE_Pushbutton_Alternative_text__12;
	public static String	UI_PROPPAGE_Tab_Panel_Id__1;
	public static String	UI_PROPPAGE_Tab_Panel_Title__2;
	public static String	UI_PROPPAGE_Tab_Panel_BindTo__3;
	public static String	UI_PROPPAGE_Tab_Panel_Edit__Id_4;
	public static String	UI_PROPPAGE_Tab_Panel_Edit__Title_5;
	public static String	UI_PROPPAGE_Tab_Panel_Edit__bind_6;
	public static String	UI_PROPPAGE_Select_Name_1;
	public static String	UI_PROPPAGE_Select_Bind_4;
	public static String	UI_PROPPAGE_SelectItemEditor_Add_3;
	/**
	 * The Datagrid fields are the largest run under one prefix. Removing one does not disturb
	 * loading, because NLS then just has an unused key. Every caller that names the removed field
	 * must change, or it no longer compiles.
	 */
	public static String	UI_PROPPAGE_Datagrid_Title;
	public static String	UI_PROPPAGE_Datagrid_Width;
	public static String	UI_PROPPAGE_Datagrid_Edit__Label;
	public static String	UI_PROPPAGE_Datagrid_Edit__Width;
	public static String	UI_PROPPAGE_Datagrid_PageSize;
	public static String	UI_PROPPAGE_Datagrid_Pager_Tab;
	public static String	UI_PROPPAGE_Datagrid_Selection_Tab;
	public static String	UI_PROPPAGE_Datagrid_Columns_Tab;
	public static String	UI_PROPPAGE_Datagrid_Columns_Label;
	public static String	UI_PROPPAGE_Datagrid_Columns_Width;
	public static String	UI_PROPPAGE_Datagrid_Columns_Edit_Label;
	public static String	UI_PROPPAGE_Datagrid_Columns_Edit_Width;
	public static String	UI_PROPPAGE_Datagrid_Add_Header;
	public static String	UI_PROPPAGE_Datagrid_Add_Footer;
	public static String	UI_PROPPAGE_Datagrid_Add_Left_Margin;
	public static String	UI_PROPPAGE_Datagrid_Add_Right_Margin;
	public static String	UI_PROPPAGE_Datagrid_Add_RowSelect;
	public static String	UI_PROPPAGE_Datagrid_Add_RowAction;
	public static String	UI_PROPPAGE_Datagrid_Add_RowEdit;
	/**
	 * The upper-case tails SIMPLE, GOTO, MENU, NUMBERLIST and DELUXE must appear in the same case
	 * in the properties file. Keys are matched to field names exactly, case included.
	 */
	public static String	UI_PROPPAGE_Datagrid_Pager_SIMPLE;
	public static String	UI_PROPPAGE_Datagrid_Pager_GOTO;
	public static String	UI_PROPPAGE_Datagrid_Pager_MENU;
	public static String	UI_PROPPAGE_Datagrid_Pager_NUMBERLIST;
	public static String	UI_PROPPAGE_Datagrid_Pager_DELUXE;
	public static String	UI_PROPPAGE_Datagrid_Pager_Statistics;
	public static String	UI_PROPPAGE_Datagrid_Pager_Group;
	public static String	UI_PROPPAGE_Datagrid_Select_Group;
	public static String	UI_PROPPAGE_Datagrid_Add_Select_Menu;
	public static String	UI_PROPPAGE_Datagrid_Add_Select_Toolbar;
	public static String	UI_PROPPAGE_Datagrid_Select_RowKey;
	public static String	UI_PROPPAGE_Datagrid_Select_Enable;
	public static String	UI_PROPPAGE_Datagrid_Select_Type;
	public static String	UI_PROPPAGE_Datagrid_Select_Type_None;
	public static String	UI_PROPPAGE_Datagrid_Select_Type_Simple;
	public static String	UI_PROPPAGE_Datagrid_Select_Type_Command;
	public static String	UI_PROPPAGE_Datagrid_RowEditNavigation_Tab;
	public static String	UI_PROPPAGE_Datagrid_RowActionNavigation_Label_1;
	public static String	UI_PROPPAGE_Datagrid_RowAction_Parameter_1;
	public static String	UI_PROPPAGE_Datagrid_RowEditNavigation_Label_1;
	public static String	UI_PROPPAGE_Datagrid_RowEdit_Parameter_1;
	public static String	UI_PROPPAGE_Datagrid_RowSelect_Parameter_1;
	/**
	 * GenericPlayer_Parameter_1, CommandButtonEx_Parameter_1 and OutputLinkEx_Parameter_1 each
	 * have their own key, so changing the wording of one leaves the others as they are.
	 */
	public static String	UI_PROPPAGE_Datagrid_GenericPlayer_Parameter_1;
	public static String	UI_PROPPAGE_Datagrid_CommandButtonEx_Parameter_1;
	public static String	UI_PROPPAGE_Datagrid_OutputLinkEx_Parameter_1;
	public static String	UI_PROPPAGE_PanelCell_Main_Label;
	public static String	UI_PROPPAGE_PanelCell_Add_Editor;
	public static String	UI_PROPPAGE_Output_Basics_Value_1;
	public static String	UI_PROPPAGE_OutputControl_Format_Coloring_1;
	public static String	UI_PROPPAGE_OutputControl_Format_ActiveColor_2;
	public static String	UI_PROPPAGE_OutputControl_Format_InactiveColor_3;
	public static String	UI_PROPPAGE_PanelBox_Basics_Orientation_1;
	public static String	UI_PROPPAGE_PanelBoxFormat_HAlign_1;
	public static String	UI_PROPPAGE_PanelBoxFormat_VAlign_2;
	public static String	UI_PROPPAGE_GraphicImageEx_File_1;
	public static String	UI_PROPPAGE_GraphicImageEx_Type_2;
	public static String	UI_PROPPAGE_GraphicImageEx_ResetSize_3;
	public static String	UI_PROPPAGE_GraphicImageEx_Format_Align_1;
	public static String	UI_PROPPAGE_GraphicImageEx_Format_Spacing_2;
	public static String	UI_PROPPAGE_GraphicImageEx_Format_Direction_3;
	public static String	UI_PROPPAGE_GraphicImageEx_Format_Horizontal_4;
	public static String	UI_PROPPAGE_GraphicImageEx_Format_Vertical_5;
	public static String	UI_PROPPAGE_GraphicImageEx_Format_Border_6;
	public static String	UI_PROPPAGE_PanelActionBar_Basics_Orientation_1;
	public static String	UI_PROPPAGE_PanelActionBar_Basics_Style_2;
	public static String	UI_PROPPAGE_PanelActionBar_Basics_PanelClass_3;
	public static String	UI_PROPPAGE_PanelActionBar_Basics_ContentClass_4;
	public static String	UI_PROPPAGE_PanelActionBar_Items_TableTitle_1;
	public static String	UI_PROPPAGE_PanelActionBar_Format_Separator_1;
	public static String	UI_PROPPAGE_PanelActionBar_Format_SeparatorCheckbox_2;
	public static String	UI_PROPPAGE_PanelActionBar_Format_SeparatorClass_3;
	public static String	UI_PROPPAGE_CommandButtonEx_Parameter_Title_1;
	public static String	UI_PROPPAGE_CommandButtonEx_Basics_Action_1;
	public static String	UI_PROPPAGE_CommandButtonEx_Basics_Submit_2;
	public static String	UI_PROPPAGE_CommandButtonEx_Basics_Rest_3;
	public static String	UI_PROPPAGE_CommandButtonEx_Basics_Type_4;
	public static String	UI_PROPPAGE_CommandButtonEx_Basics_Message_5;
	public static String	UI_PROPPAGE_CommandButtonEx_Basics_PageValidation_6;
	public static String	UI_PROPPAGE_CommandButtonEx_Basics_RunAction_7;
	/**
	 * Basics_Add_8 and Basics_Add_11 are two keys, as are GotoPage_10 and GotoPage_12. This class
	 * gives no hint which screen reads which, so check every reader of a field before editing its
	 * text.
	 */
	public static String	UI_PROPPAGE_CommandButtonEx_Basics_Add_8;
	/**
	 * The double underscore in Basics__Edit_9 is part of its key, unlike the single underscore in
	 * the neighbouring Basics fields.
	 */
	public static String	UI_PROPPAGE_CommandButtonEx_Basics__Edit_9;
	public static String	UI_PROPPAGE_CommandButtonEx_Basics_GotoPage_10;
	public static String	UI_PROPPAGE_CommandButtonEx_Basics_Add_11;
	public static String	UI_PROPPAGE_CommandButtonEx_Basics_GotoPage_12;
	public static String	UI_PROPPAGE_CommandButtonEx_Basics_Navigation_Label_13;
	public static String	UI_PROPPAGE_CommandButtonEx_Format_Type_1;
	public static String	UI_PROPPAGE_CommandButtonEx_Format_Text_2;
	public static String	UI_PROPPAGE_CommandButtonEx_Format_Image_3;
	public static String	UI_PROPPAGE_CommandButtonEx_Format_Content_4;
	public static String	UI_PROPPAGE_CommandButtonEx_Format_Label_5;
	public static String	UI_PROPPAGE_CommandButtonEx_Format_Image_6;
	public static String	UI_PROPPAGE_CommandButtonEx_Format_MouseOverImage_7;
	public static String	UI_PROPPAGE_CommandButtonEx_Format_MouseDownImage_8;
	public static String	UI_PROPPAGE_PanelHyperlink_Basics_Action_1;
	public static String	UI_PROPPAGE_PanelHyperlink_Basics_GoToPage_2;
	public static String	UI_PROPPAGE_PanelHyperlink_Basics_Url;
	public static String	UI_PROPPAGE_PanelHyperlink_Format_Label_1;
	public static String	UI_PROPPAGE_PanelHyperlink_Format_Image_2;
	public static String	UI_PROPPAGE_PanelHyperlink_Format_ImagePosition_3;
	public static String	UI_PROPPAGE_PanelHyperlink_Format_Before_4;
	public static String	UI_PROPPAGE_PanelHyperlink_Format_After_5;
	/**
	 * PagerGotoPage_Type_1 has no UI_PROPPAGE_ prefix. Prefixes are only a naming pattern, and NLS
	 * treats every key alike whatever it starts with.
	 */
	public static String	PagerGotoPage_Type_1;
	public static String	UI_PROPPAGE_GotoPager_All_Text_1;
	public static String	UI_PROPPAGE_GotoPager_All_ComboBox_2;
	public static String	UI_PROPPAGE_GotoPager_All_Spinner_3;
	public static String	UI_PROPPAGE_GotoPager_All_Slider_4;
	public static String	UI_PROPPAGE_GenericPlayer_Parameter_Title_1;
	// Format tab
	public static String	Format_2;
	// Items tab
	public static String	Items_3;
	/**
	 * DatagridTab has no suffix number, which NLS accepts just as well. A key needs only to be a
	 * legal Java identifier to map to a field.
	 */
	public static String	DatagridTab;
	// New/Edit pane: Attributes (Jsp Panel)
	public static String	Size_1;
	// New/Edit pane: Attributes (Flash Player)
	public static String	Options_2;
	/**
	 * Id__4 here, Id__5 under the Real Player heading, and Id__3 and Id__2 further down are four
	 * separate keys. A text chosen for one is not shared with the others.
	 */
	public static String	Id__4;
	public static String	Movie__5;
	// New/Edit pane: Style (Flash Player) and (Shockwave Flash Player)
	public static String	Width__8;
	public static String	Height__9;
	// New/Edit pane: Accessibility (Flash Player) and (Shockwave Flash Player)
	public static String	High_14;
	public static String	Low_15;
	public static String	Autolow_16;
	public static String	Autohigh_17;
	public static String	Medium_18;
	public static String	Best_19;
	// New/Edit pane: Options (Real Player)
	public static String	Autoplay_16;
	/**
	 * _17 is a key made of an underscore and digits only. It is a legal identifier, and the
	 * properties file must hold exactly that key for this field to get its text.
	 */
	public static String	_17;
	public static String	Quality_18;
	// New/Edit pane: Accessibility (Real Player)
	public static String	Id__5;
	public static String	File__6;
	public static String	Standby_text__7;
	// New/Edit pane: Style (Real Player)
	public static String	Width__10;
	public static String	Height__12;
	// New/Edit pane: Generic Player
	public static String	Alt__11;
	// New/Edit pane: Style (Media Player)
	public static String	Autostart_17;
	public static String	Show_controls_19;
	// New/Edit pane: Options (Media Player)
	public static String	Autorewind_21;
	// Menu (Panel Menu)
	public static String	Item_1;
	public static String	Mouse_Over_Item_2;
	// Items (Panel Menu)
	public static String	Separator_3;
	// Nested Media Player tab new dialog
	public static String	Loop__12;
	/**
	 * Color_8, Color_16 and Color_28 are distinct keys grouped under one heading, as are Font_10
	 * and Font_18, and Size_11 and Size_19. Only their suffixes tell them apart.
	 */
	public static String	Color_8;
	public static String	Background_9;
	public static String	Font_10;
	public static String	Size_11;
	public static String	Color_16;
	public static String	Font_18;
	public static String	Size_19;
	/**
	 * _Auto__23, the later _Auto__8 and JsfSep_Auto__3 are three separate keys despite the shared
	 * middle part.
	 */
	public static String	_Auto__23;
	public static String	Line_24;
	public static String	Space_25;
	public static String	Style_27;
	public static String	Color_28;
	// Total menu item types for PanelMenuItemsPage
	public static String	Button_1;
	public static String	Hyperlink_2;
	public static String	Requestlink_5;
	public static String	Label_8;
	public static String	Type_11;
	// Nested Menu General Tabs
	public static String	Add_Button_14;
	public static String	Add_Hyperlink_15;
	public static String	Add_Separator_16;
	public static String	Delete_17;
	public static String	Up_18;
	public static String	Down_19;
	// Panel Layout Props
	public static String	Layout_1;
	/**
	 * Size_2 is distinct from Size_1, Size_11 and Size_19 above. NLS compares whole names, so
	 * Size_1 does not match a key named Size_11.
	 */
	public static String	Size_2;

	// Panel Layout new dialog
	public static String	Id__3;

	// Panel Box Props
	public static String	Width__6;
	public static String	Height__7;
	public static String	_Auto__8;
	public static String	Vertical_9;
	public static String	Horizontal_10;
	public static String	Direction_14;
	public static String	Separate_all_items_15;
	public static String	Border_17;
	public static String	Padding_18;
	public static String	Spacing_19;

	/**
	 * These groups have no heading but take their texts from the same bundle as the headed ones.
	 * The blank lines and comments between groups have no effect on loading.
	 */
	public static String	File__4;
	public static String	Width__7;
	public static String	Height__8;

	public static String	Id__2;
	public static String	Bind_to__3;
	public static String	Properties__4;
	public static String	Classes__5;

	public static String	Value_1;
	public static String	Layout_2;
	public static String	Bind_to__5;

	public static String	Width__12;

	// Shockwave Player
	public static String	Shockwave_file___1;
	public static String	Shockwave_2;
	/**
	 * The four Shockwave__swStretch fields differ only in the final digit, 1 to 4, and each needs
	 * its own line in the bundle.
	 */
	public static String	Shockwave__swStretch_1;
	public static String	Shockwave__swStretch_2;
	public static String	Shockwave__swStretch_3;
	public static String	Shockwave__swStretch_4;

	/**
	 * Align_1 and the fields from _Left_1 to _Vertical_1, which start with an underscore, all end
	 * in _1. The number is not an index; each field maps to its own key.
	 */
	public static String	Align_1;
	public static String	_Left_1;
	public static String	_Center_1;
	public static String	_Right_1;
	public static String	_Top_1;
	public static String	_Middle_1;
	public static String	_Bottom_1;
	public static String	_Horizontal_1;
	public static String	_Vertical_1;

	// Separator tab (panel menu)
	// Main Content on left
	public static String	JsfSepFormatTitle;
	public static String	JsfSepShadingCaption;

	// add shading dialog
	public static String	JsfSepPixels_1;

	// add new dialog
	public static String	JsfSepLayout_1;
	public static String	JsfSepStyle_2;

	public static String	JsfSep_Auto__3;
	public static String	JsfSepCenter_4;
	public static String	JsfSepLeft_5;
	public static String	JsfSepRight_6;

	public static String	JsfSepWidth__11;
	public static String	JsfSepHeight__12;
	public static String	JsfSepColor__13;
	public static String	JsfSepAlignment__14;
	/**
	 * JsfSepAlignment and JsfSepAlignment__14 are different keys, as are JsfSepPixels and
	 * JsfSepPixels_1 above. The two members of each pair can hold different texts.
	 */
	public static String	JsfSepAlignment;
	public static String	JsfSepShading__15;
	public static String	JsfSepAll_2;
	public static String	JsfSepSize;
	public static String	JsfSepPixels;
	public static String	JsfSepColoring;
	/**
	 * Delta_1 and Image_1 have a space instead of a tab before the name. Layout inside the
	 * declaration has no effect on the key.
	 */
	public static String Delta_1;
	public static String Image_1;

	/**
	 * UniqueKeyLabel_1 and DataModel_Sep stand alone without a heading. If the bundle lacks the
	 * key for either, the field holds the placeholder text, so a missing entry shows up on screen
	 * rather than as an exception.
	 */
	public static String	UniqueKeyLabel_1;

	public static String	DataModel_Sep;
	// PanelActionBarPage
	public static String	PanelActionBarPage_Style;
	public static String	PanelActionBarPage_Width;
	public static String	PanelActionBarPage_Height;
	public static String	PanelActionBarPage_Orientation;
	public static String	PanelActionBarPage_Separator;
	public static String	PanelActionBarPage_LineStyle;
	public static String	PanelActionBarPage_Size;
	public static String	PanelActionBarPage_Expanded;
	public static String	PanelActionBarPage_Position;
	public static String	PanelActionBarPage_File;
	public static String	PanelActionBarPage_Label;
	public static String	PanelActionBarPage_Pixels;
	public static String	PanelActionBarPage_WhenNested;
	// PanelActionbarItemsPage
	public static String	PanelActionbarItemsPage_Button_Bar_1;
	public static String	PanelActionbarItemsPage_ID_1;
	public static String	PanelActionbarItemsPage_Items_1;
	public static String	PanelActionbarItemsPage_Title_2;
	public static String	PanelActionbarItemsPage_Remove_3;
	public static String	PanelActionbarItemsPage_Up_4;
	public static String	PanelActionbarItemsPage_Down_5;
	// OutputLinkExPage
	public static String	OutputLinkExPage_Id_1;
	public static String	OutputLinkExPage_URL_2;
	public static String	OutputLinkExPage_Style_3;
	
	// CommandExRowEditPage
	public static String	CommandExRowEditPage_Id_1;
	public static String	CommandExRowEditPage_Button_2;
	public static String	CommandExRowEditPage_Style_3;
	public static String	NewItem_1;
	public static String	PanelActionbarVisualizer_InstructionalText;
	
	public static String	FileuploadVisualizer_Browse;
	public static String	Tip_Message_Number_1;
	public static String	Tip_Message_StandBy_2;
	public static String	Tip_Message_FileUpload_Accept_3;
	public static String	Tip_Message_FileUpload_Exclude_4;

	/**
	 * FileUploadPage_Accept to FileUploadPage_Filename and the numbered FileUploadPage_1 to _3
	 * further down are eight separate keys under one prefix.
	 */
	public static String FileUploadPage_Accept;
	public static String FileUploadPage_TipText;
	public static String FileUploadPage_StaticTipText;
	public static String FileUploadPage_Type;
	public static String FileUploadPage_Filename;

	// RowCategoryPage
	public static String	RowCategoryPage_Label_1;
	public static String	RowCategoryPage_Style_2;
	public static String	RowCategoryPage_Label_3;
	public static String	RowCategoryPage_CollapsedImage_4;
	public static String	RowCategoryPage_ExpandedImage_5;
	public static String	RowCategoryPage_InitialExpanded_6;
	public static String	RowCategoryPage_TextDisplay_7;
	public static String	RowCategoryPage_OutputText_8;
	
	public static String	ExtendedDropRulesCustomizer_OnlyDropInputNumber;
	public static String	ExtendedDropRulesCustomizer_OnlyDropInputDate;
	public static String	ExtendedDropRulesCustomizer_DnDrop;
	
	public static String	Image_Button_3;

	public static String	CommandButtonExAllPage_Submit_2;
	public static String	CommandButtonExAllPage_Reset_3;
	public static String	CommandButtonExAllPage_Button;
	public static String	CommandButtonExAllPage_Image;
	public static String	OutputTabPanelDropAction_Place_your_title_here__1;
	public static String	PanelHyperlinkDropAction_href_1;
	public static String	PanelHyperlinkDropAction_label_2;
	public static String	ExtendedDropRulesCustomizer_Submit;
	public static String	PanelBoxVisualizer_InstructionalText;
	public static String	JspPanelVisualizer_InstructionalText;
	public static String	ExtendedProjectFeature_IncludeJSFextendedcomponents;
	public static String	ExtendedProjectFeature_AddJavaServerFacesextendedcomponents;

	public static String	ImageType_1;
	public static String	Hover_1;
	public static String	Pressed_1;
	public static String	OutputHtml_1;
	public static String	RowEdit_Button;
	public static String	Format_1;
	/**
	 * Long names such as FileUploadValidationPage_FileUploadValidationPage_AllowFileTypes_A repeat
	 * the prefix. The whole name, repetition included, is the key.
	 */
	public static String	FileUploadValidationPage_FileUploadValidationPage_AllowFileTypes_A;
	public static String	FileUploadValidationPage_FileUploadValidationPage_DoNotAllow_D;
	public static String	FileUploadValidationPage_FileUploadValidationPage_HintText;
	public static String	FileUploadValidationPage_FileUploadValidationPage_ExceptHintText;
	/**
	 * RolloverPage_1 to _4 and SliderFormat_1 to _6 are plain numbered keys. The numbers are not
	 * used as an index, so each field is read by its own name.
	 */
	public static String	RolloverPage_1;
	public static String	RolloverPage_2;
	public static String	RolloverPage_3;
	public static String	RolloverPage_4;
	public static String	HelperPage_1;
	public static String	SliderFormat_1;
	public static String	SliderFormat_2;
	public static String	SliderFormat_3;
	public static String	SliderFormat_4;
	public static String	SliderFormat_5;
	public static String	SliderFormat_6;
	public static String	PanelActionbarFormatPage_JsfActionBarSepText2;
	public static String	PanelActionbarFormatPage_JsfActionBarSolidLine;
	public static String	PanelActionbarFormatPage_JsfActionBarWhiteSpace;
	public static String	PanelActionbarFormatPage_JsfActionBarStyle_Y;
	public static String	PanelActionbarFormatPage_JsfActionBarSize_Z;
	public static String	PanelActionbarFormatPage_JsfActionBarBeforeLabel_B;
	public static String	PanelActionbarFormatPage_JsfActionBarAfterLabel_A;
	public static String	PanelActionbarFormatPage_JsfActionBarExpanded_E;
	public static String	PanelActionbarFormatPage_JsfActionBarLabel_L;
	public static String	PanelActionbarFormatPage_JsfActionBarImage_A;
	public static String	PanelActionbarFormatPage_JsfActionBarImagePosition;
	public static String	PanelActionbarFormatPage_JsfActionBarPixels;
	public static String	PanelActionbarItemsPage_AddLabel;
	public static String	PanelActionbarItemsPage_Requestlink_H;
	public static String	PanelActionbarItemsPage_Command_C;
	public static String	PanelActionbarItemsPage_SubPanel_P;
	public static String	PanelActionbarItemsPage_Separator_S;
	public static String	PanelActionbarItemsPage_Requestlink_Label;
	public static String	PanelActionbarItemsPage_Command_Label;
	public static String	PanelActionbarItemsPage_Sub_Panel_Label;
	public static String	PanelActionbarItemsPage_OutputLink;
	public static String	PanelActionbarItemsPage_OutputLink_Label;
	public static String	RowSelectPage_IconDisplayed_1;
	public static String	RowSelectPage_Support;
	public static String	RowSelectPage_Add;
	public static String	RowSelectPage_Toolbar;
	public static String	RowSelectPage_Combo;
	public static String	RowSelectPage_SelectedImage_2;
	public static String	RowSelectPage_UnselectedImage_3;
	public static String	RowSelectPage_Style_4;
	public static String	RowSelectPage_SelectRowStyle_5;
	public static String	RowSelectPage_Classes_1;
	public static String	RowSelectPage_Single;
	public static String	PagerBasePage_Style;
	/**
	 * The ten AlignmentOptions fields each end in a different number from 1 to 10, which is part
	 * of the key only.
	 */
	public static String	AlignmentOptions_Bottom_1;
	public static String	AlignmentOptions_Baseline_2;
	public static String	AlignmentOptions_Middle_Top_3;
	public static String	AlignmentOptions_Absolute_Middle_4;
	public static String	AlignmentOptions_Absolute_Bottom_5;
	public static String	AlignmentOptions_Text_Top_6;
	public static String	AlignmentOptions_Left_7;
	public static String	AlignmentOptions_Right_8;
	public static String	AlignmentOptions_Top_9;
	public static String	AlignmentOptions_Middle_10;

	public static String	ExtendedDropRulesCustomizer_Tab1_1;
	public static String	ExtendedDropRulesCustomizer_Tab2_2;
	public static String	PagerVisualizer_Deluxe;
	/**
	 * MediaPlayersDropAction fields come in pairs, a plain field and a Descr field for each of
	 * five entries. The pairing exists only in the names, so adding an entry means adding both
	 * fields and both keys.
	 */
	public static String	MediaPlayersDropAction_Flash;
	public static String	MediaPlayersDropAction_FlashDescr;
	public static String	MediaPlayersDropAction_MediaPlayer;
	public static String	MediaPlayersDropAction_MediaPlayerDescr;
	public static String	MediaPlayersDropAction_Shockwave;
	public static String	MediaPlayersDropAction_ShockwaveDescr;
	public static String	MediaPlayersDropAction_Real;
	public static String	MediaPlayersDropAction_RealDescr;
	public static String	MediaPlayersDropAction_Generic;
	public static String	MediaPlayersDropAction_GenericDescr;
	public static String	PagerVisualizer_Next;
	public static String	PagerVisualizer_Go;
	public static String	DatagridColumnsPage_New_Column;
	public static String	RowCategoryPage_Collapsed;
	public static String	RowCategoryPage_Expanded;
	public static String	RowCategoryPage_InitiallyCollapsed;
	public static String	ExtendedDropRulesCustomizer_link_text_1;
	public static String	FileUploadBasicsPage_File_properties_1;
	public static String	PlayerAttributeChoices_showall_1;
	public static String	PlayerAttributeChoices_noborder_1;
	public static String	PlayerAttributeChoices_exactfit_1;
	public static String	PlayerAttributeChoices_window_1;
	public static String	PlayerAttributeChoices_opaque_1;
	public static String	PlayerAttributeChoices_transparent_1;
	public static String	PlayerAttributeChoices_mini_1;
	public static String	PlayerAttributeChoices_full_1;
	public static String	PlayerAttributeChoices_invisible_1;
	/**
	 * ExtendedAttributesViewSpecification_Accessibility_9 and _12 are separate keys, as are
	 * Flash_Player_10 and _13.
	 */
	public static String	ExtendedAttributesViewSpecification_Jsp_Panel_7;
	public static String	ExtendedAttributesViewSpecification_Accessibility_9;
	public static String	ExtendedAttributesViewSpecification_Flash_Player_10;
	public static String	ExtendedAttributesViewSpecification_Accessibility_12;
	public static String	ExtendedAttributesViewSpecification_Flash_Player_13;
	public static String	FlashRealPlayerPage_File__2;
	public static String	FlashRealPlayerPage__Type__3;
	public static String	FlashRealPlayerPage_Style__4;
	public static String	FlashRealPlayerPage_Size__5;
	public static String	FlashRealPlayerPage__Width__7;
	public static String	FlashRealPlayerPage__Height__9;
	public static String	FlashRealPlayerPage__Alignment__10;
	public static String	FlashRealPlayerPage_Options__11;
	public static String	FlashRealPlayerPage__Quality__12;
	public static String	FlashRealPlayerPage_A_utoplay_14;
	public static String	JspPanelPage_Style__3;

	public static String	PanelBoxPage_LayoutOfPanel;
	public static String	PanelBoxPage_Style__3;
	public static String	PanelBoxPage_Size__4;
	public static String	PanelBoxPage__Width__6;
	public static String	PanelBoxPage__Height__8;

	public static String	PlayersAccessibilityBase_Accessibility_1;
	public static String	SeparatorPage_Separator_2;
	public static String	SeparatorPage__default__3;
	public static String	SeparatorPage_Left_4;
	public static String	SeparatorPage_Center_5;
	public static String	SeparatorPage_Right_6;
	public static String	SeparatorPage__Alignment__7;
	public static String	SeparatorPage_C_oloring__9;
	public static String	SeparatorPage_Display_using__3_D_shading_11;
	public static String	SeparatorPage__Id__13;
	public static String	SeparatorPage_Style__14;
	public static String	SeparatorPage_Size__15;
	public static String	SeparatorPage__Width__17;
	public static String	SeparatorPage__Height__19;
	public static String	SeparatorPage__pixels__20;
	public static String	SeparatorPage_Label;
	public static String	SeparatorPage_Escape;
	/**
	 * GraphicImageExAccessibilityPage__Accessibility1 has a double underscore and no underscore
	 * before the 1. Both details are part of the key.
	 */
	public static String	GraphicImageExAccessibilityPage__Accessibility1;
	public static String	GraphicImageExPage_Pixels;
	public static String	GraphicImageExPage_Horizontal;
	public static String	GraphicImageExPage_Vertical;
	public static String	GraphicImageExPage_Border;
	public static String	GraphicImageExPage_File;
	public static String	GraphicImageExPage_Type;
	public static String	GraphicImageExPage_Style;
	public static String	GraphicImageExPage_Size;
	public static String	GraphicImageExPage_Width;
	public static String	GraphicImageExPage_Alignment;
	public static String	GraphicImageExPage_Height;
	public static String	GraphicImageExPage_Margin;
	public static String	GraphicImageExPage_Reset;
	public static String	CommandButtonExPage_Id;
	public static String	CommandButtonExPage_Style;
	public static String	CommandButtonExPage_Type;
	public static String	CommandButtonExPage_Submit;
	public static String	CommandButtonExPage_Reset;
	public static String	CommandButtonExPage_Button;
	public static String	CommandButtonExPage_ButtonText;
	public static String	CommandButtonExPage_Format;
	public static String	CommandButtonExPage_PromptLabel;
	public static String	CommandButtonExPage_Prompt;
	public static String	CommandButtonExPage_Text;
	public static String	CommandButtonExPage_Image;
	public static String	CommandButtonExPage_TextImage;
	public static String	CommandButtonExPage_Normal;
	public static String	CommandButtonExPage_Moused;
	public static String	CommandButtonExPage_Depressed;
	public static String	CommandButtonExPage_Disabled;
	public static String	CommandButtonExPage_NormalIcon;
	public static String	CommandButtonExPage_MousedIcon;
	public static String	CommandButtonExPage_DepressedIcon;
	public static String	CommandButtonExPage_DisabledIcon;
	public static String	CommandButtonExPage_Label;
	public static String	AttributePage_NoAttributes;
	/**
	 * The numbered PanelBoxPage fields are declared out of order (0, 4, 1, 2, 9 and on) and skip
	 * some numbers. NLS matches by name, so neither declaration order nor gaps change anything.
	 */
	public static String	PanelBoxPage_0;
	public static String	PanelBoxPage_4;
	public static String	PanelBoxPage_1;
	public static String	PanelBoxPage_2;
	public static String	PanelBoxPage_9;
	public static String	PanelBoxPage_10;
	public static String	PanelBoxPage_11;
	public static String	PanelBoxPage_13;
	public static String	PanelBoxPage_14;
	public static String	PanelBoxPage_15;
	public static String	PanelBoxPage_16;
	public static String	PanelBoxPage_17;
	public static String	PanelLayoutPage_0;
	public static String	PanelLayoutPage_2;

	public static String	FileUploadPage_1;
	public static String	FileUploadPage_2;
	public static String	FileUploadPage_3;

	/**
	 * FileUploadValidationPage_0 to _12 leave out 9. A key in the bundle with no field is simply
	 * not assigned anywhere, and a field does not need a neighbouring number to exist.
	 */
	public static String	FileUploadValidationPage_0;
	public static String	FileUploadValidationPage_1;
	public static String	FileUploadValidationPage_2;
	public static String	FileUploadValidationPage_3;
	public static String	FileUploadValidationPage_4;
	public static String	FileUploadValidationPage_5;
	public static String	FileUploadValidationPage_6;
	public static String	FileUploadValidationPage_7;
	public static String	FileUploadValidationPage_8;
	public static String	FileUploadValidationPage_10;
	public static String	FileUploadValidationPage_11;
	public static String	FileUploadValidationPage_12;
	public static String	RowSelectionVisualizer_SelectAll;
	public static String	RowSelectionVisualizer_SelectNone;
	public static String	RowSelectionVisualizer_SelectInverse;
	public static String	CommandExRowEditPage_0;
	public static String	CommandExRowEditPage_1;
	public static String	CommandExRowEditPage_2;
	public static String	PanelBoxPage__Orientation;
	public static String	PanelLayoutPage_Hori_zontal_alignment;
	public static String	UI_PROPPAGE_Datagrid_RequestLink_Parameter_1;
	/**
	 * The seven MiniCalendarVisualizer fields are separate keys, not an array. Code that needs
	 * them in sequence must list the fields itself.
	 */
	public static String	MiniCalendarVisualizer_Sunday;
	public static String	MiniCalendarVisualizer_Monday;
	public static String	MiniCalendarVisualizer_Tuesday;
	public static String	MiniCalendarVisualizer_Wednesday;
	public static String	MiniCalendarVisualizer_Thursday;
	public static String	MiniCalendarVisualizer_Friday;
	public static String	MiniCalendarVisualizer_Saturday;
	public static String	PanelSectionDialog_Title;
	public static String	PanelSectionDialog_Text;
	/**
	 * OutputStatisticsPage and OutputStatisticsVisualizer both use words such as Total, Shown and
	 * Selected. Each is its own key, so the same word can be worded differently under the two
	 * prefixes.
	 */
	public static String	OutputStatisticsPage_Paging;
	public static String	OutputStatisticsPage_Selected;
	public static String	OutputStatisticsPage_Total;
	public static String	OutputStatisticsPage_Shown;
	public static String	OutputStatisticsPage_Filtered;
	public static String	OutputStatisticsPage_StatusText;
	public static String	OutputStatisticsPage_StatusTextLabel;
	public static String	OutputStatisticsVisualizer_Total;
	public static String	OutputStatisticsVisualizer_Shown;
	public static String	OutputStatisticsVisualizer_Selected;
	public static String	OutputStatisticsVisualizer_Filtered;
	
	public static String	OutputStatisticsVisualizer_Paging;
	
	public static String	PagerDeluxePage_ShowOnlyNextPrevious;
	public static String	PagerDeluxePage_HideDisabledButtons;
	public static String	ProgressBarPage_Title;
	public static String	ProgressBarPage_Message;
	public static String	ProgressBarPage_InitHidden;
	public static String	ProgressBarPage_Type;
	public static String	ProgressBarPage_Auto;
	public static String	ProgressBarPage_Manual;
	public static String	ProgressBarPage_Direction;
	public static String	ProgressBarPage_EndToEnd;
	public static String	ProgressBarPage_Outwards;
	public static String	ProgressBarPage_Interval;
	public static String	ProgressBarPage_IntervalSuffix;
	public static String	ProgressBarPage_Increment;
	public static String	ProgressBarPage_IncrementSuffix;
	public static String	PagerSimplePage_ButtonImage;
	public static String	JWL_Runtime;
	public static String	PanelMenuPage_MainOrientation;
	public static String	PanelMenuPage_SubOrientation;
	public static String	PanelMenuPage_FlyOpen;
	public static String	PanelMenuPage_FlyOpenBody;
	public static String	PanelMenuPage_OpenSticky;
	public static String	PanelMenuPage_OpenInPlace;
	public static String	PanelMenuPage_SelectAll;
	public static String	PanelMenuPage_InitialSelection;
	public static String	PanelMenuPage_MouseOver;
	public static String	PanelMenuPage_Click;
	public static String	PanelMenuPage_MainMenu;
	public static String	PanelMenuPage_SubMenus;
	public static String	PanelMenuItemsPage_Menu;
	public static String	PanelMenuItemsPage_Text;
	public static String	PanelMenuItemsPage_AddText;
	public static String	PanelMenuItemsPage_TextLabel;
	public static String	PanelMenuItemsPage_AltClass;
	public static String	PanelMenuItemsPage_Disabled;
	public static String	PanelMenuVisualizer_InstructionalText;
	public static String	PanelSectionPage_InitiallyClosed;
	public static String	PanelSectionPage_Opened;
	public static String	PanelSectionPage_Closed;
	public static String	PanelSectionPage_True;
	public static String	PanelSectionPage_False;
	/**
	 * InputMiniCalendarBasicsPage_16, _17 and _19 are numbered keys next to the named Style_3. The
	 * skipped 18 needs no field.
	 */
	public static String	InputMiniCalendarBasicsPage_Style_3;
	public static String	InputMiniCalendarBasicsPage_16;
	public static String	InputMiniCalendarBasicsPage_17;
	public static String	InputMiniCalendarBasicsPage_19;
	public static String	DataIteratorPage_First;
	public static String	DataIteratorPage_Rows;
	public static String	UI_PROPPAGE_Requestlink_Basics_Navigation_Label_13;
	public static String	PanelDialog_Modal;
	public static String	PanelDialog_Modeless;
	public static String	PanelDialog_Relative;
	public static String	FormItemPage_Style__3;
	public static String	ExtendedDropRulesCustomizer_Column1;
	public static String	DataTablePage_Data_Table_2;
	public static String	DataTablePage_Id;
	public static String	DataTablePage_Value;
	public static String	DataTablePage_Header;
	public static String	DataTablePage_Footer;
	public static String	DataTablePage_Caption;
	public static String	DataTablePage_Style;
	public static String	DataTablePage_Props;
	public static String	DataTablePage_Classes;
	public static String	DataTablePage_Background;
	public static String	DataTablePage_Width;
	public static String	DataTablePage_Border;
	public static String	DataTablePage_Padding;
	public static String	DataTablePage_Spacing;
	public static String	DataTablePage_Columns;
	public static String	DataTablePage_Pixels;
	public static String	DataTablePage_AddHeaderCommand;
	public static String	DataTablePage_AddFooterCommand;
	public static String	DataTablePage_AddCaptionCommand;
	public static String	DataTablePage_RemoveHeader;
	public static String	DataTablePage_RemoveFooter;
	public static String	DataTablePage_RemoveCaption;
	public static String	DataTablePage_ColumnsAddButton;
	public static String	DataTablePage_ColumnsRemoveButton;
	public static String	DataTablePage_ColumnsUpButton;
	public static String	DataTablePage_ColumnsDownButton;
	public static String	DataTablePage_ColumnsLabel;
	public static String	DataTablePage_ColumnsWidth;
	public static String	DataTablePage_ColumnsId;
	public static String	DataTablePage_ColumnLabel;
	public static String	DataTableOptionsPage_Title;
	public static String	DataTableOptionsPage_Add_1;
	public static String	DataTableOptionsPage_Remove;
	public static String	DataTableOptionsPage_RowCategory_2;
	public static String	DataTableOptionsPage_RowCategoryRemove;
	public static String	DataTableOptionsPage_Style_Column_Label_3;
	public static String	DataTableOptionsPage_ColumnClasses_4;
	public static String	DataTableOptionsPage_RowClasses_5;
	public static String	DataTableOptionsPage_HeaderClass_6;
	public static String	DataTableOptionsPage_FooterClass_7;
	public static String	DataTableOptionsPage_Paging_8;
	public static String	DataTableOptionsPage_Categorization_9;
	public static String	DataTableOptionsPage_Rows;
	public static String	DataTableOptionsPage_PagerWeb;
	public static String	DataTableOptionsPage_PagerGoto;
	public static String	DataTableOptionsPage_PagerDeluxe;
	public static String	DataTableOptionsPage_PagerSimple;
	public static String	DataTableOptionsPage_Statistics;
	public static String	DataTableOptionsPage_Scrolling;
	public static String	DataTableOptionsPage_ScrollSize;
	public static String	DataTableRowActionPage_Title_0;
	public static String	DataTableRowActionPage_Add_1;
	public static String	DataTableRowActionPage_Remove;
	public static String	DataTableRowActionPage_Label_Left_2;
	public static String	DataTableRowActionPage_Label_Right_3;
	public static String	DataTableRowActionPage_RowAction_4;
	public static String	DataTableRowActionPage_RowActionRemove;
	public static String	DataTableRowActionPage_RowEdit_5;
	public static String	DataTableRowActionPage_RowEditRemove;
	public static String	DataTableRowActionPage_RowSelect_6;
	public static String	DataTableRowActionPage_RowSelectRemove;
	public static String	DataTableRowActionPage_RowSelectHeader_7;
	/**
	 * The ColumnPage fields mix numbered names, 1 to 18, with unnumbered sort names such as
	 * ColumnPage_SortAsc and ColumnPage_SortAscOn. Each name is its own key.
	 */
	public static String	ColumnPage_Style_1;
	public static String	ColumnPage_Size_2;
	public static String	ColumnPage_Width_3;
	public static String	ColumnPage_Height_4;
	public static String	ColumnPage_DontWrap_5;
	public static String	ColumnPage_Alignment_6;
	public static String	ColumnPage_AlignHoriz_7;
	public static String	ColumnPage_AlignVerital_8;
	public static String	ColumnPage_Backgroud_9;
	public static String	ColumnPage_Color_10;
	public static String	ColumnPage_Image_11;
	public static String	ColumnPage_Pixel_12;
	public static String	ColumnPage_Left_13;
	public static String	ColumnPage_Center_14;
	public static String	ColumnPage_Right_15;
	public static String	ColumnPage_Top_16;
	public static String	ColumnPage_Middle_17;
	public static String	ColumnPage_Bottom_18;
	public static String	ColumnPage_Sort;
	public static String	ColumnPage_SortNone;
	public static String	ColumnPage_SortAsc;
	public static String	ColumnPage_SortAscOn;
	public static String	ColumnPage_SortDescOn;
	public static String	ColumnPage_SortDesc;
	public static String	ColumnPage_SortBi;
	public static String	ColumnPage_SortBiUp;
	public static String	ColumnPage_SortBiDown;
	public static String	ColumnPage_Command;
	
	public static String 	DataTableColumnsPage_Add_Column_1;
	public static String 	DataTableColumnsPage_Add_OutputText_2;
	
	public static String 	RowActionDialog_Title;
	public static String 	RowActionDialog_Type;
	public static String 	RowActionDialog_Request;
	public static String 	RowActionDialog_Command;
	
	/**
	 * PanelDialogPage_EnableMoveKey_19 and PanelDialogPage_Type_19 below share the suffix 19 but
	 * differ in the words before it, so they are two keys.
	 */
	public static String PanelDialogPage_1;
	public static String PanelDialogPage_PosId_2;
	public static String PanelDialogPage_ForId_3;
	public static String PanelDialogPage_InitiallyShow_4;
	public static String PanelDialogPage_SaveState_5;
	public static String PanelDialogPage_Movable_6;
	public static String PanelDialogPage_ChromeTitleBar_7;
	public static String PanelDialogPage_ChromeCloseButton_8;
	public static String PanelDialogPage_ChromeTitle_9;
	public static String PanelDialogPage_ChromeTitleBarClass_10;
	public static String PanelDialogPage_ChromeCloseButtonImage_11;
	public static String PanelDialogPage_Label_12;
	public static String PanelDialogPage_First_13;
	public static String PanelDialogPage_Specific_14;
	public static String PanelDialogPage_Id_15;
	public static String PanelDialogPage_ChromeBorder_16;
	public static String PanelDialogPage_ChromeBorderClass_17;
	public static String PanelDialogPage_FooterClass_18;
	public static String PanelDialogPage_EnableMoveKey_19;
	
	/**
	 * ExtendedDropRulesCustomizer_OK and _Cancel add to a prefix already used above, for example
	 * by OnlyDropInputNumber, Tab1_1 and Column1. All of these share one bundle and differ only in
	 * the rest of the name.
	 */
	public static String ExtendedDropRulesCustomizer_OK;
	public static String ExtendedDropRulesCustomizer_Cancel;
	public static String PanelDialogPage_Type_19;
	
	public static String SelectOneColorPage_Items;	
	public static String SelectOneColorPage_Style;	
	public static String SelectOneColorPage_AddDefaultColors;
	public static String SelectOneColorPage_ShowLabels;
	
	/**
	 * Startdelay_4 and Startdelay_42, Startcharacters_5 and Startcharacters_52, and Size_8 and
	 * Size_2_8 are pairs of separate keys. The longer suffix does not extend the shorter one.
	 */
	public static String InputHelperTypeahead_Type_0;
	public static String InputHelperTypeahead_Type_1;
	public static String InputHelperTypeahead_Type_2;
	public static String InputHelperTypeahead_Style_3;
	public static String InputHelperTypeahead_Startdelay_4;
	public static String InputHelperTypeahead_Startdelay_42;
	public static String InputHelperTypeahead_Startcharacters_5;
	public static String InputHelperTypeahead_Startcharacters_52;
	public static String InputHelperTypeahead_Label_6;
	public static String InputHelperTypeahead_Matchwidth_7;
	public static String InputHelperTypeahead_Size_8;
	public static String InputHelperTypeahead_Size_2_8;
	public static String InputHelperTypeahead_Maxsuggestions_9;
	public static String InputHelperTypeahead_Inprogress_10;
	public static String InputHelperTypeahead_Inprogress_Nothing_11;
	public static String InputHelperTypeahead_Inprogress_Disable_12;
	public static String InputHelperTypeahead_Inprogress_Blink_13;
	
	/**
	 * The forty ColorName fields, 1 to 40, are not collected into an array here. A reader that
	 * walks them in order has to name all forty. Each needs its own key in the bundle, or it shows
	 * the placeholder text.
	 */
	public static String ColorName_1;
	public static String ColorName_2;
	public static String ColorName_3;
	public static String ColorName_4;
	public static String ColorName_5;
	public static String ColorName_6;
	public static String ColorName_7;
	public static String ColorName_8;
	public static String ColorName_9;
	public static String ColorName_10;
	public static String ColorName_11;
	public static String ColorName_12;
	public static String ColorName_13;
	public static String ColorName_14;
	public static String ColorName_15;
	public static String ColorName_16;
	public static String ColorName_17;
	public static String ColorName_18;
	public static String ColorName_19;
	public static String ColorName_20;
	public static String ColorName_21;
	public static String ColorName_22;
	public static String ColorName_23;
	public static String ColorName_24;
	public static String ColorName_25;
	public static String ColorName_26;
	public static String ColorName_27;
	public static String ColorName_28;
	public static String ColorName_29;
	public static String ColorName_30;
	public static String ColorName_31;
	public static String ColorName_32;
	public static String ColorName_33;
	public static String ColorName_34;
	public static String ColorName_35;
	public static String ColorName_36;
	public static String ColorName_37;
	public static String ColorName_38;
	public static String ColorName_39;
	public static String ColorName_40;
	
	/**
	 * The SortHeaderPage_ImageSort fields follow the wording of the ColumnPage_Sort names but are
	 * separate keys. Changing one set of texts leaves the other set unchanged.
	 */
	public static String SortHeaderPage_Images;
	public static String SortHeaderPage_ImageSortAsc;
	public static String SortHeaderPage_ImageSortAscOn;
	public static String SortHeaderPage_ImageSortDescOn;
	public static String SortHeaderPage_ImageSortDesc;
	public static String SortHeaderPage_ImageSortBi;
	public static String SortHeaderPage_ImageSortBiUp;
	public static String SortHeaderPage_ImageSortBiDown;
	
	/**
	 * Several FormBox texts come in pairs such as FormBox_Always_3 and
	 * FormBox_MessagesArea_Always_3. Each pair shares a suffix but not a key, so each text is
	 * translated on its own.
	 */
	public static String FormBox_Over_1;
	public static String FormBox_Under_2;
	public static String FormBox_Always_3;
	public static String FormBox_MessagesArea_Always_3;
	public static String FormBox_None_4;
	public static String FormBox_MessagesArea_None_4;
	public static String FormBox_Info_5;
	public static String FormBox_MessagesArea_Info_5;
	public static String FormBox_Error_6;
	public static String FormBox_MessagesArea_Error_6;
	public static String FormBox_List_7;
	public static String FormBox_Table_8;
	public static String FormBox_As_Needed_9;
	public static String FormBox_Errors_10;
	public static String FormBox_Both_11;
	public static String FormBox_Either_12;

	public static String FormBoxPage_WidthContent_1;
	public static String FormBoxPage_WidthLabel_2;
	public static String FormBoxPage_WidthHelp_3;
	public static String FormBoxPage_LabelPosition_4;
	public static String FormBoxPage_HelpPosition_5;
	public static String FormBoxPage_ShowInPopup_6;
	public static String FormBoxPage_ShowMessagesArea_7;

	/**
	 * FormBoxPage_Label_8 and FormBoxPage_Label_10 are distinct keys. So are the facet fields that
	 * put Facet before the side name and those that put it after.
	 */
	public static String FormBoxPage_Label_8;
	public static String FormBoxPage_Content_9;
	public static String FormBoxPage_Label_10;
	public static String FormBoxPage_Help_11;
	public static String FormBoxPage_TopFacet_12;
	public static String FormBoxPage_BottomFacet_13;
	public static String FormBoxPage_LeftFacet_14;
	public static String FormBoxPage_RightFacet_15;
	public static String FormBoxPage_AddFacetCommand_16;
	public static String FormBoxPage_RemoveFacet_17;

	public static String FormBoxPage_FacetTop_18;
	public static String FormBoxPage_FacetBottom_19;
	public static String FormBoxPage_FacetLeft_20;
	public static String FormBoxPage_FacetRight_21;
	public static String FormBoxPage_RemoveFacetContent_22;
	
	public static String FormItemPage_Label_1;
	public static String FormItemPage_InfoText_2;
	public static String FormItemPage_ErrorText_3;
	public static String FormItemPage_ShowHelp_4;
	public static String FormItemPage_ReleaseMargin_5;
	public static String FormItemPage_ReleaseMargin_Label_1;
	public static String FormItemPage_ReleaseMargin_Help_2;
	public static String FormItemPage_ReleaseMargin_Both_3;

	public static String FormMessagesAreaPage_InfoText_1;
	public static String FormMessagesAreaPage_ErrorText_2;
	public static String FormMessagesAreaPage_ShowHelp_3;
	public static String FormMessagesAreaPage_ShowErrors_4;
	public static String FormMessagesAreaPage_ShowInfoFacet_5;
	public static String FormMessagesAreaPage_ShowErrorFacet_6;
	
	public static String AjaxRefreshRequestPage_Target;
	public static String AjaxRefreshRequestPage_DynamicParameters;
	public static String AjaxRefreshRequestPage_AddToParameters;
	public static String AjaxRefreshRequestPage_StaticParameters;


	public static String PanelFormBoxVisualizer_InstructionalText;
	public static String PanelFormBoxVisualizer_HelperLabel;
	
	public static String FormItemVisualizer_InstructionalText;
	public static String FormItemVisualizer_HelperLabel;
	public static String FormItemVisualizer_HelperMessage;

	/**
	 * AjaxPage_1 to _8 are numbered keys, separate from the AjaxPage_title field further down.
	 */
	public static String AjaxPage_1;
	public static String AjaxPage_2;
	public static String AjaxPage_3;
	public static String AjaxPage_4;
	public static String AjaxPage_5;
	public static String AjaxPage_6;
	public static String AjaxPage_7;
	public static String AjaxPage_8;
	
	public static String IInputOutputFormatConstants_Date_0;
	public static String CommandProviderNoPositionCommand;
	// Category page titles of ExtendedCategoryContributor (each also a word of the page class names it names)
	public static String ValidationPage_Title;
	public static String BehaviorPage_Title;
	public static String MessagesPage_Title;
	public static String AccessibilityPage_Title;
	/**
	 * AjaxPage_title is the only one of these titles with a lower-case t. Keys are matched with
	 * case, so the bundle must spell it the same way, and a key AjaxPage_Title would not reach it.
	 */
	public static String AjaxPage_title;
	public static String HiddenFieldsPage_Title;
	public static String ParameterPage_Title;
	public static String ItemsPage_Title;
	public static String DisplayOptionsPage_Title;

	
	
	/**
	 * Runs once, when the JVM first initializes the class, and any read of a message field
	 * triggers that. The JVM holds other threads back until it finishes, so every reader sees the
	 * loaded texts. None of the fields has an initializer, so nothing later in class
	 * initialization overwrites the values NLS assigns here.
	 */
	static
	{
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	/**
	 * Private and empty, so the class is never instantiated. Every field is static and is read as
	 * Messages.Name without an instance.
	 */
	private Messages()
	{
	}
}
