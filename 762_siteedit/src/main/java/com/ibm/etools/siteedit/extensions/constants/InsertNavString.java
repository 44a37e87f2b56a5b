/*
 * Collects the labels, messages, image names, map keys and numeric codes used by the
 * insert-navigation wizards and dialogs. It extends SiteTagValidationMessagStrings, so
 * implementors also inherit those validation strings. Localized text is copied from
 * ResourceHandler fields when the interface initializes. File names, keys and separators are
 * string literals, which as compile-time constants are copied into every class that uses them, so
 * changing one means recompiling its users. Several int code groups below reuse the same small
 * values, so a bare int only has meaning together with its group.
 */
package com.ibm.etools.siteedit.extensions.constants;

import com.ibm.etools.siteedit.site.editor.ResourceHandler;
import com.ibm.etools.siteedit.util.SiteTagValidationMessagStrings;

public interface InsertNavString extends SiteTagValidationMessagStrings {
	
	public static final String DEFAULT_RIGHT_TITLE = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_0; 
	public static final String DEFAULT_RIGHT_DESCRIPTION = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_1;
	
	/**
	 * Each DEFINITION_* string pairs with a TITLE_* string of the same suffix, PAGE through GROUP,
	 * thirteen in all; DEFINITION_STARTTOP and DEFINITION_STARTLEVEL have no TITLE_ counterpart.
	 */
	public final static String DEFINITION_PAGE = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_2;
	public final static String DEFINITION_TOP = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_3;
	public final static String DEFINITION_PARENT = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_4;
	/**
	 * The source series is mixed in this block: ANCESTOR, CHILDREN and GROUP read
	 * _UI_EXTENSIONS_4_ fields while their neighbours read _UI_EXTENSIONS_2_, so trace each one by
	 * its exact field name.
	 */
	public final static String DEFINITION_ANCESTOR = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_0;
	public final static String DEFINITION_CURRENT = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_6;
	public final static String DEFINITION_CHILDREN = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_1;
	public final static String DEFINITION_SIBLING = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_8;
	public final static String DEFINITION_TOPCHILDREN = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_9;
	public final static String DEFINITION_FIRSTCHILD =ResourceHandler._UI_EXTENSIONS_2_InsertNavString_10;
	public final static String DEFINITION_NEXT = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_11;
	public final static String DEFINITION_PREVIOUS = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_12;
	public final static String DEFINITION_LEVEL = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_13;
	public final static String DEFINITION_GROUP = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_2;
	
	public final static String DEFINITION_STARTTOP = ResourceHandler.InsertNavString_0;
	public final static String DEFINITION_STARTLEVEL = ResourceHandler.InsertNavString_1;

	/**
	 * Titles mix the _UI_EXTENSIONS_3_ and _UI_EXTENSIONS_4_ series the same way: PAGE, LEVEL and
	 * GROUP come from _3_ and the rest from _4_.
	 */
	public final static String TITLE_PAGE = ResourceHandler._UI_EXTENSIONS_3_InsertNavString_0;
	public final static String TITLE_TOP = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_3;
	public final static String TITLE_PARENT = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_4;
	public final static String TITLE_ANCESTOR = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_5;
	public final static String TITLE_CURRENT = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_6;
	public final static String TITLE_CHILDREN = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_7;
	public final static String TITLE_SIBLING = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_8;
	public final static String TITLE_TOPCHILDREN = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_9;
	public final static String TITLE_FIRSTCHILD =ResourceHandler._UI_EXTENSIONS_4_InsertNavString_10;
	public final static String TITLE_NEXT = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_11;
	public final static String TITLE_PREVIOUS = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_12;
	public final static String TITLE_LEVEL = ResourceHandler._UI_EXTENSIONS_3_InsertNavString_11;
	public final static String TITLE_GROUP = ResourceHandler._UI_EXTENSIONS_3_InsertNavString_12;

	/**
	 * There are image names for ten of the thirteen title suffixes, TOP through PREVIOUS, the same
	 * names as ITEM_KIND_TOP to ITEM_KIND_PREVIOUS; PAGE, LEVEL and GROUP have none. They are bare
	 * file names with no folder, and their casing differs, as in Topchildren.gif versus
	 * FirstChild.gif.
	 */
	public final static String IMAGE_TOP = "Top.gif";
	public final static String IMAGE_PARENT = "Parent.gif";
	public final static String IMAGE_ANCESTOR = "Ancestor.gif";
	public final static String IMAGE_CURRENT = "Current.gif";
	public final static String IMAGE_CHILDREN = "Children.gif";
	public final static String IMAGE_SIBLING = "Sibling.gif";
	public final static String IMAGE_TOPCHILDREN = "Topchildren.gif";
	public final static String IMAGE_FIRSTCHILD = "FirstChild.gif";
	public final static String IMAGE_NEXT = "Next.gif";
	public final static String IMAGE_PREVIOUS = "Previous.gif";
	
	/**
	 * Like every ResourceHandler-based field here, this holds the value present at interface
	 * initialization; later changes to the source field are not seen.
	 */
	public final static String DETAIL = ResourceHandler._UI_EXTENSIONS_CheckedTreeItem_1;
	
	/**
	 * Capitalized literal keys; String.equals matches only this exact casing, so "page" does not
	 * equal KEY_PAGE.
	 */
	public final static String KEY_PAGE = "Page";
	public final static String KEY_ROOT = "Root";
	public final static String KEY_GROUP = "Group";
	public final static String KEY_LEVEL = "Level";
	
	public final static String TRAIL_SEPARATOR_CHARACTER_LABEL = ResourceHandler._UI_EXTENSIONS_Sepa_rator_character__15;
	public final static String TRAIL_END_SEPARATOR_CHARACTER_LABEL = ResourceHandler._UI_EXTENSIONS__End_character__17;
	public final static String TRAIL_START_SEPARATOR_CHARACTER_LABEL = ResourceHandler._UI_EXTENSIONS_S_tart_character__16;
	public final static String INPUT_AREA = ResourceHandler._UI_EXTENSIONS_InsertNavDialog_7;
	public final static String LINK_DESTINATION = ResourceHandler._UI_EXTENSIONS_InsertNavDialog_26;
	public final static String LEVEL_START_LABEL = ResourceHandler._UI_EXTENSIONS_S_tart_level__13;
	public final static String LEVEL_END_LABEL = ResourceHandler._UI_EXTENSIONS__End_level__14;
	public final static String LEVEL_DEPTH_LABEL = ResourceHandler.InsertNavString_3;
	public final static String NAVIGATION_TYPE = ResourceHandler._UI_EXTENSIONS_3_InsertNavString_13;
	public final static String NAVIGATION_TYPE_JSP = ResourceHandler._UI_EXTENSIONS_InsertNavDialog_58;
	public final static String NAVIGATION_TYPE_HTML = ResourceHandler._UI_EXTENSIONS_3_InsertNavString_14;
	public final static String NEXT_LABEL = ResourceHandler.InsertNavString_4;
	public final static String NEXT_TEXT = ResourceHandler._UI_EXTENSIONS_InsertNavDialog_9;
	/**
	 * OUTPUTLINK is a literal, unlike HYPERLINK below, so its text is the same in every locale.
	 */
	public final static String OUTPUTLINK = "outputLink";
	public final static String HYPERLINK = ResourceHandler.InsertNavString_5;
	public final static String PREVIOUS_LABEL = ResourceHandler.InsertNavString_6;
	public final static String PREVIOUS_TEXT = ResourceHandler._UI_EXTENSIONS_InsertNavDialog_11;
	/**
	 * Standard MIME type for JavaScript.
	 */
	public final static String SCRIPT_TYPE = "text/javascript";
	/**
	 * Relative folder path ending in a slash, so a file name can be appended directly: PATH_FILE +
	 * IMAGE_TOP gives icons/full/InsertNav/Top.gif. The three USERDEFINED thumbnails sit in its
	 * thumbnail subfolder, and JS_FILE_DIR uses the same trailing-slash form.
	 */
	public final static String PATH_FILE = "icons/full/InsertNav/";
	public final static String USERDEFINED_IMAGE_FILE = "icons/full/InsertNav/thumbnail/userdefined.gif";
	public final static String USERDEFINED_IMAGE_FILE_1 = "icons/full/InsertNav/thumbnail/userdefined1.gif";
	public final static String USERDEFINED_IMAGE_FILE_2 = "icons/full/InsertNav/thumbnail/userdefined2.gif";
	public final static String JS_FILE_DIR = "js-source/";
	public final static String SPECIFY_ADVANCED_BUTTON_LABEL = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_30;
	public final static String BRACE_START = "{";
	public final static String BRACE_END = "}";
	public final static String SEPARATOR = "-";
	/**
	 * SEPARATOR is a bare hyphen, while GROUP_SEPARATOR adds one space on each side, so joining
	 * "A" and "B" gives A-B or A - B.
	 */
	public final static String GROUP_SEPARATOR = " - ";
	public final static String COMMA = ",";
	public final static String GREATER_THAN = ">";
	public final static String BRACKET_START = "[";
	public final static String BRACKET_END = "]";
	public final static String BLANK = "";
	public final static String SPACE = " ";
	/**
	 * Digit strings used to build the combo item arrays below.
	 */
	public final static String ONE = "1";
	public final static String TWO = "2";
	public final static String THREE = "3";
	public final static String FOUR = "4";
	public final static String FIVE = "5";

	/**
	 * Index i holds the digit for i + 1, so index 0 is "1" and index 4 is "5", and
	 * Integer.parseInt on a chosen item gives the level. Every reader shares this one array
	 * instance, so assigning an element changes it for all of them.
	 */
	public final static String[] LINK_LEVEL_COMBO_ITEMS = new String[] {ONE, TWO, THREE,FOUR,FIVE};	
	/**
	 * Offers only the depths 1 and 2; DEFAULT_DEPTH is 2, the last of these items.
	 */
	public final static String[] TABMENU_DEPTH_COMBO_ITEMS = new String[] {ONE, TWO};	
	public final static int DEFAULT_DEPTH = 2;

	/**
	 * LEVELF, NEXTF and PREVIOUSF take 0 to 2, while LEVEL_NUM to DESTINATION_NUM take 1 to 4, so
	 * the value 1 is NEXTF in one group and LEVEL_NUM in the other; keep each int with its own
	 * group.
	 */
	public final static int LEVELF = 0;
	public final static int NEXTF = 1;
	public final static int PREVIOUSF = 2;
	public final static int LEVEL_NUM = 1;
	public final static int LABEL_NUM = 2;
	public final static int GROUP_NUM = 3;
	public final static int DESTINATION_NUM = 4;
	
	//navigation type
	public static final int HTML = 0;
	/**
	 * Navigation types run from 0 for HTML to 4 for DYNTMP and overlap the groups above: JSP,
	 * NEXTF and LEVEL_NUM are all 1.
	 */
	public static final int JSP = 1;
	public static final int JSF = 2;
	public static final int CSS = 3;
	public static final int DYNTMP = 4;
	
	/**
	 * Keys for per-item data. Only ITEM_CATEGORY_KEY has leading and trailing underscores, so copy
	 * its exact text when looking it up.
	 */
	public final static String ITEM_DETAIL_KEY = "Detail_Key";
	public final static String ITEM_IMAGE_KEY = "Image_Key";
	public final static String ITEM_TITLE_KEY = "Title_Key";
	public final static String ITEM_CATEGORY_KEY = "_ITEM_CATEGORY_";
	public final static String ITEM_TYPE_KEY = "Type_Key";
	public final static String ITEM_ROOT_KEY = "Root_Key";
	/**
	 * Item kinds use 0 to 10 and categories use 100 to 103, so the two ranges never collide and
	 * one int can hold either: 101 can only be ITEM_CATEGORY_PAGE, and 3 only ITEM_KIND_CURRENT.
	 */
	public final static int ITEM_KIND_NONE = 0;
	public final static int ITEM_KIND_TOP = 1;
	public final static int ITEM_KIND_PARENT = 2;
	public final static int ITEM_KIND_CURRENT = 3;
	public final static int ITEM_KIND_CHILDREN = 4;
	public final static int ITEM_KIND_ANCESTOR = 5;
	public final static int ITEM_KIND_SIBLING = 6;
	public final static int ITEM_KIND_TOPCHILDREN = 7;
	public final static int ITEM_KIND_FIRSTCHILD = 8;
	public final static int ITEM_KIND_NEXT = 9;
	public final static int ITEM_KIND_PREVIOUS = 10;

	public static final int ITEM_CATEGORY_NONE = 100;
	public static final int ITEM_CATEGORY_PAGE = 101;
	public static final int ITEM_CATEGORY_GROUP = 102;
	public static final int ITEM_CATEGORY_LEVEL = 103;

	/**
	 * Validation error texts, each copied from ResourceHandler at initialization; the ERROR_ and
	 * INFO_ prefixes mark severity by name only, since nothing in this interface enforces it.
	 */
	public final static String ERROR_MESSAGE_NAVIGATION_TYPE_NOT_SELECTED = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_31;
	public final static String ERROR_MESSAGE_NAVIGATION_TAB_IMAGE_FOLDER_NOT_SPECIFIED = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_32;
	public final static String ERROR_MESSAGE_SPEC_FILE_NOT_SELECTED = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_33;
	public final static String ERROR_MESSAGE_STYLE_CLASS_NOT_SELECTED = ResourceHandler.InsertNavString_7;
	public final static String ERROR_MESSAGE_SPEC_FILE_INVALID = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_34;
	public final static String ERROR_MESSAGE_GENERATE_LINK_AT_DESIGNTIME = ResourceHandler.InsertNavString_23;
	public final static String ERROR_MESSAGE_STYLE_FILE_INVALID = ResourceHandler.InsertNavString_8;
	public final static String ERROR_MESSAGE_LEVEL_NOT_SPECIFIED = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_35;
	public final static String ERROR_MESSAGE_DESTINATION_NOT_SPECIFIED = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_36;
	public final static String ERROR_MESSAGE_START_LEVEL_INVALID = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_37;
	public final static String ERROR_MESSAGE_END_LEVEL_INVALID = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_38;
	public final static String ERROR_MESSAGE_START_LEVEL_MORE_THAN_END_LEVEL = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_39;
	public final static String ERROR_MESSAGE_START_LEVEL_NOT_SPECIFIED = ResourceHandler.InsertNavString_9;
	public final static String ERROR_MESSAGE_DEPTH_NOT_SPECIFIED = ResourceHandler.InsertNavString_10;
	public final static String ERROR_MESSAGE_DEPTH_INVALID = ResourceHandler.InsertNavString_11;
	/**
	 * The limits named here, three and the site depth, are not held by any constant in this
	 * interface; the only depth values defined here are DEFAULT_DEPTH and the combo items.
	 */
	public final static String ERROR_MESSAGE_DEPTH_LESS_THAN_3 = ResourceHandler.InsertNavString_12;
	public final static String ERROR_MESSAGE_DEPTH_MORETHANSITEDEPTH = ResourceHandler.InsertNavString_24;
	public final static String ERROR_MESSAGE_LABEL_NOT_SPECIFIED = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_40;
	public final static String ERROR_MESSAGE_PREVIOUS_LABEL_INVALID = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_41;
	public final static String ERROR_MESSAGE_NEXT_LABEL_INVALID = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_42;
	public final static String ERROR_MESSAGE_GROUP_NOT_EXIST = ResourceHandler._UI_EXTENSIONS_2_InsertNavString_43;
	public final static String ERROR_MESSAGE_NAVSPEC_DIALOG = ResourceHandler._UI_SITE_UTIL_File_Selection_2;
	public final static String ERROR_MESSAGE_NAVTABIMG_DIALOG = ResourceHandler.InsertNavString_13;

	public final static String INFO_MESSAGE_PREVIOUS_LEVEL_NOT_SPECIFIED = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_13;
	public final static String INFO_MESSAGE_NEXT_LEVEL_NOT_SPECIFIED = ResourceHandler._UI_EXTENSIONS_4_InsertNavString_14;

	/**
	 * Horizontal and vertical variants of the same notice, kept as separate fields so each
	 * orientation can have its own text.
	 */
	public final static String INFO_MESSAGE_USE_DUMMY_IMAGE_HORIZONTAL_TABS = ResourceHandler.InsertNavString_14;
	public final static String INFO_MESSAGE_USE_DUMMY_IMAGE_VERTICAL_TABS = ResourceHandler.InsertNavString_15;

	//Insertion String
	public final static String PAGE_TEMPLATE_STR = ResourceHandler._UI_SITE_EDITOR_InsertNavString_24;
	/**
	 * PAGE_TEMPLATE_STR, DIALOG_TITLE, FILE_DLG_TITLE and TEMPLATE_FILES each have a _STYLE twin
	 * from the plain InsertNavString_* series, so changing one text usually means checking its
	 * twin.
	 */
	public final static String PAGE_TEMPLATE_STR_STYLE = ResourceHandler.InsertNavString_16;
	public final static String DIALOG_TITLE = ResourceHandler._UI_EXTENSIONS_Specification_File_1;
	public final static String DIALOG_TITLE_STYLE = ResourceHandler.InsertNavString_17;
	public final static String USERDEF_DLG_MSG = ResourceHandler._UI_SITE_UTIL_Select_a_folder_5;
	public final static String LOCATION_STR = ResourceHandler._UI_EXTENSIONS__Location_4;
	public final static String FILENAME_STR = ResourceHandler._UI_EXTENSIONS_F_ile_name_5;
	public final static String BROWS_STR = ResourceHandler.InsertNavString_18;
	public final static String FILE_DLG_TITLE = ResourceHandler._UI_EXTENSIONS_Select_a_specification_file_7;
	public final static String FILE_DLG_TITLE_STYLE = ResourceHandler.InsertNavString_19;
	
	public final static String TEMPLATE_FILES = ResourceHandler._UI_EXTENSIONS_Specification_Files_8;
	public final static String TEMPLATE_FILES_STYLE = ResourceHandler.InsertNavString_20;
	
	/**
	 * Menu label texts, like the other ResourceHandler-based fields, are fixed once the interface
	 * has initialized.
	 */
	public final static String MEMU_PROJECT = ResourceHandler.InsertNavString_21;
	public final static String MENU_IMPORT = ResourceHandler.InsertNavString_22;
	
	/**
	 * Title and message of a paired confirmation, both read from _UI_EXTENSIONS_ fields at
	 * initialization, so update them together.
	 */
	public final static String JSF_RESOURCE_COPY_TITLE = ResourceHandler._UI_EXTENSIONS_Confirm_resource_copy_1;
	public final static String JSF_RESOURCE_COPY_MESSAGE = ResourceHandler._UI_EXTENSIONS_This_control_requires_new_project_resources___Copy_them_now__2;
}
