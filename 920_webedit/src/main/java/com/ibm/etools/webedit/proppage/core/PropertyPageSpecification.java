/*
 * Maps a DOM node to the property page that describes it, using a fixed, static catalogue of page
 * specifications grouped into folders. Each PageSpec constant is built from a descriptive string,
 * a tab label, an identifier string or null, and one or two arrays of tag names. Each FolderSpec
 * bundles an ordered array of those pages under a folder name. The private FOLDERS array fixes
 * which folders findPage searches and in what order. findPage gets a page name for the node from
 * PropertyPageUtil.findPage, then scans folders and pages in order and returns the first page
 * whose getName() result is that very String object, or null.
 */
package com.ibm.etools.webedit.proppage.core;

import com.ibm.etools.webedit.utils.PropertyPageUtil;

import org.w3c.dom.Node;

/**
 * Every member is static and is built once when the class is initialized, in the order the fields
 * are written. Pages must be declared above the folders that list them, and folders above FOLDERS.
 * Java rejects a plain-name forward reference inside a static initializer. A class-qualified
 * forward reference would compile but would read null at that moment, leaving a null slot in the
 * folder or in FOLDERS. Any later walk over that slot would then throw a NullPointerException.
 */
public class PropertyPageSpecification {
	/**
	 * A single shared zero-length array that is passed wherever an explicitly empty tag list is
	 * wanted, so that no new empty array is allocated for each use. It has package access, so
	 * other classes in this package can pass the same instance.
	 */
	static final String[] NULL_STRING_LIST = new String[0];

	/**
	 * The WML entries below follow the general shape used throughout this class. They take a
	 * descriptive string, a tab label, an identifier string, and a tag array. The five-argument
	 * form adds a second tag array. Here both arrays hold only "card", and the tags are written in
	 * lowercase, unlike the HTML entries further down.
	 */
	public static final PageSpec WML_CARD_PAGE = new PageSpec("WML Card", Strings.WML_CARD_PAGE_TAB, "com.ibm.etools.webedit.editor.wml0050", new String[] { "card" }, new String[] { "card" });
	/**
	 * The second array is wider than the first here: the first holds only "onevent", while the
	 * second adds "go", "prev", "refresh" and "noop". So the second list is not always a subset of
	 * the first. TABLE_PAGE further down shows the opposite case, with three tags in the first
	 * array and one in the second.
	 */
	public static final PageSpec WML_ONEVENT_PAGE = new PageSpec("WML Onevent", "onevent", "com.ibm.etools.webedit.editor.wml0070", new String[] { "onevent" }, new String[] { "onevent", "go", "prev", "refresh", "noop" });
	public static final PageSpec WML_DO_PAGE = new PageSpec("WML Do", "do", "com.ibm.etools.webedit.editor.wml0060", new String[] { "do" }, new String[] { "do" });
	/**
	 * Uses the four-argument constructor, so only one tag array is supplied. That array holds the
	 * same four task tags that WML_ONEVENT_PAGE lists beyond "onevent". Whatever the constructor
	 * does about the second list is decided inside PageSpec, not here.
	 */
	public static final PageSpec WML_DO_TASK_PAGE = new PageSpec("WML Do Task", Strings.WML_DO_TASK_PAGE_TAB, "com.ibm.etools.webedit.editor.wml0090", new String[] { "go", "prev", "refresh", "noop" });
	public static final PageSpec WML_ANCHOR_PAGE = new PageSpec("WML Anchor", "anchor", "com.ibm.etools.webedit.editor.wml0080", new String[] { "anchor" }, new String[] { "anchor" });
	/**
	 * Lists three of the four task tags used by WML_DO_TASK_PAGE and leaves out "noop". Keep the
	 * two arrays separate if either page's tags change.
	 */
	public static final PageSpec WML_ANCHOR_TYPE_PAGE = new PageSpec("WML Anchor Type", Strings.WML_ANCHOR_TYPE_PAGE_TAB, "com.ibm.etools.webedit.editor.wml0100", new String[] { "go", "prev", "refresh" });
	/**
	 * The WML option-menu and list-box pages use uppercase "SELECT" and "OPTION", like the HTML
	 * entries, rather than the lowercase used by the other WML entries. Several of them pass Java
	 * null as the identifier argument.
	 */
	public static final PageSpec WML_OPTIONMENU_PAGE = new PageSpec("WML Optionmenu", Strings.WML_OPTIONMENU_PAGE_TAB, null, new String[] { "SELECT" }, new String[] { "SELECT" });
	public static final PageSpec WML_OPTIONMENU_OPTIONS_PAGE = new PageSpec("WML Optionmenu Options", Strings.WML_OPTIONMENU_OPTIONS_PAGE_TAB, null, new String[] { "OPTION" }, new String[] { "OPTION" });
	/**
	 * Passes the literal string "com.ibm.etools.webedit.editor.null" as the identifier, while its
	 * siblings on the lines above pass Java null. These are different values. Code that reads this
	 * argument sees a non-null string here and null there.
	 */
	public static final PageSpec WML_OPTIONMENU_OTHERS_PAGE = new PageSpec("WML Optionmenu Others", Strings.WML_OPTIONMENU_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.null", new String[] { "SELECT" }, new String[] { "SELECT" });
	public static final PageSpec WML_LISTBOX_PAGE = new PageSpec("WML Listbox", Strings.WML_LISTBOX_PAGE_TAB, null, new String[] { "SELECT" }, new String[] { "SELECT" });
	public static final PageSpec WML_LISTBOX_OPTIONS_PAGE = new PageSpec("WML Listbox Options", Strings.WML_LISTBOX_OPTIONS_PAGE_TAB, null, new String[] { "OPTION" }, new String[] { "OPTION" });
	public static final PageSpec WML_LISTBOX_OTHERS_PAGE = new PageSpec("WML Listbox Others", Strings.WML_LISTBOX_OTHERS_PAGE_TAB, null, new String[] { "SELECT" }, new String[] { "SELECT" });

	/**
	 * Each WML folder wraps the WML pages declared above. The order of the PageSpec array sets the
	 * order in which findPage checks those pages. With two or more pages in a folder, an earlier
	 * page wins whenever getName() yields the same String object for both.
	 */
	public static final FolderSpec WML_CARD_FOLDER = new FolderSpec("WML Card", new PageSpec[] { WML_CARD_PAGE });
	public static final FolderSpec WML_DO_FOLDER = new FolderSpec("WML Do", new PageSpec[] { WML_DO_PAGE, WML_DO_TASK_PAGE });
	public static final FolderSpec WML_ANCHOR_FOLDER = new FolderSpec("WML Anchor", new PageSpec[] { WML_ANCHOR_PAGE, WML_ANCHOR_TYPE_PAGE });
	public static final FolderSpec WML_ONEVENT_FOLDER = new FolderSpec("WML Onevent", new PageSpec[] { WML_ONEVENT_PAGE });
	/**
	 * Three pages in this folder: the SELECT page, the OPTION page, and the SELECT "others" page.
	 * A single folder can therefore group pages that are keyed to different tags.
	 */
	public static final FolderSpec WML_OPTIONMENU_FOLDER = new FolderSpec("WML Optionmenu", new PageSpec[] { WML_OPTIONMENU_PAGE, WML_OPTIONMENU_OPTIONS_PAGE, WML_OPTIONMENU_OTHERS_PAGE });
	public static final FolderSpec WML_LISTBOX_FOLDER = new FolderSpec("WML listbox", new PageSpec[] { WML_LISTBOX_PAGE, WML_LISTBOX_OPTIONS_PAGE, WML_LISTBOX_OTHERS_PAGE });


	/**
	 * Free-layout table and cell pages reuse the ordinary "TABLE" and "TD" tag names, which
	 * TABLE_PAGE and TABLE_CELL_PAGE also list. A tag name alone therefore does not pick one page.
	 * findPage chooses by the name from PropertyPageUtil.findPage, never by these arrays.
	 */
	public static final PageSpec FREE_LAYOUT_TABLE_PAGE = new PageSpec("Free Layout Table", Strings.FREE_LAYOUT_TABLE_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0500", new String[] { "TABLE" }, new String[] { "TABLE" });
	public static final PageSpec FREE_LAYOUT_CELL_PAGE = new PageSpec("Free Layout Cell", Strings.FREE_LAYOUT_CELL_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0501", new String[] { "TD" });

	/**
	 * These two folders sit after the ordinary HTML folders in FOLDERS, so the HTML table folder
	 * is checked first during the scan.
	 */
	public static final FolderSpec FREE_LAYOUT_TABLE_FOLDER = new FolderSpec("Free Layout Table", new PageSpec[] { FREE_LAYOUT_TABLE_PAGE });
	public static final FolderSpec FREE_LAYOUT_CELL_FOLDER = new FolderSpec("Free Layout Cell", new PageSpec[] { FREE_LAYOUT_CELL_PAGE });

	/**
	 * Four of the page-template pages, including the one labelled "Get", list the same
	 * "tpl:insert" tag. All of them pass the literal "...editor.null" identifier rather than Java
	 * null. Telling them apart depends only on the name matched in findPage.
	 */
	public static final PageSpec PAGE_TEMPLATE_INSERT_PAGE = new PageSpec("Page Template Insert", Strings.PAGE_TEMPLATE_INSERT_PAGE_TAB, "com.ibm.etools.webedit.editor.null", new String[] { "tpl:insert" });
	public static final PageSpec PAGE_TEMPLATE_INSERT_TPL_PAGE = new PageSpec("Page Template Insert TPL", Strings.PAGE_TEMPLATE_INSERT_TPL_PAGE_TAB, "com.ibm.etools.webedit.editor.null", new String[] { "tpl:insert" });
	/**
	 * Reuses the tab label constant of PAGE_TEMPLATE_INSERT_TPL_PAGE, so both pages carry the same
	 * tab text and differ only in their descriptive string.
	 */
	public static final PageSpec PAGE_TEMPLATE_INSERT_TPL_RO_PAGE = new PageSpec("Page Template Insert TPL for altenate of read-only tags", Strings.PAGE_TEMPLATE_INSERT_TPL_PAGE_TAB, "com.ibm.etools.webedit.editor.null", new String[] { "tpl:insert" });
	public static final PageSpec PAGE_TEMPLATE_GET_PAGE = new PageSpec("Page Template Get", Strings.PAGE_TEMPLATE_GET_PAGE_TAB, "com.ibm.etools.webedit.editor.null", new String[] { "tpl:insert" });
	public static final PageSpec PAGE_TEMPLATE_PUT_PAGE = new PageSpec("Page Template Put", Strings.PAGE_TEMPLATE_PUT_PAGE_TAB, "com.ibm.etools.webedit.editor.null", new String[] { "tpl:put" });

	/**
	 * One single-page folder for each template page. Each is listed near the end of FOLDERS, after
	 * the WML folders and before the unknown-tag folder.
	 */
	public static final FolderSpec PAGE_TEMPLATE_INSERT_FOLDER = new FolderSpec("Page Template Insert", new PageSpec[] { PAGE_TEMPLATE_INSERT_PAGE });
	public static final FolderSpec PAGE_TEMPLATE_INSERT_TPL_FOLDER = new FolderSpec("Page Template Insert TPL", new PageSpec[] { PAGE_TEMPLATE_INSERT_TPL_PAGE });
	public static final FolderSpec PAGE_TEMPLATE_INSERT_TPL_RO_FOLDER = new FolderSpec("Page Template Insert TPL for altenate of read-only tags", new PageSpec[] { PAGE_TEMPLATE_INSERT_TPL_RO_PAGE });
	public static final FolderSpec PAGE_TEMPLATE_GET_FOLDER = new FolderSpec("Page Template Get", new PageSpec[] { PAGE_TEMPLATE_GET_PAGE });
	public static final FolderSpec PAGE_TEMPLATE_PUT_FOLDER = new FolderSpec("Page Template Put", new PageSpec[] { PAGE_TEMPLATE_PUT_PAGE });

	/**
	 * Start of the main HTML and JSP page catalogue. Most entries take their tab label from a
	 * Strings constant and an identifier of the form "com.ibm.etools.webedit.editor.attv" plus
	 * four digits. A few use a literal tab label and null instead.
	 */
	public static final PageSpec A_PAGE = new PageSpec("Link", Strings.A_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0260", new String[] { "A" });
	/**
	 * A_PAGE, A_LABEL_PAGE and A_OTHERS_PAGE all list "A". A_FOLDER keeps them in this order,
	 * which is the order findPage checks them.
	 */
	public static final PageSpec A_LABEL_PAGE = new PageSpec("Link Anchor", Strings.A_LABEL_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0265", new String[] { "A" });
	public static final PageSpec A_OTHERS_PAGE = new PageSpec("Link Others", Strings.A_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0266", new String[] { "A" });
	public static final PageSpec ABBR_PAGE = new PageSpec("Abbreviation", Strings.ABBR_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0000", new String[] { "ABBR" });
	public static final PageSpec ACRONYM_PAGE = new PageSpec("Acronym", Strings.ACRONYM_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0010", new String[] { "ACRONYM" });
	public static final PageSpec APPLET_PAGE = new PageSpec("Applet", Strings.APPLET_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0020", new String[] { "APPLET" });
	public static final PageSpec APPLET_LAYOUT_PAGE = new PageSpec("Applet Layout", Strings.APPLET_LAYOUT_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0022", new String[] { "APPLET" });
	/**
	 * This page lists "PARAM" even though it is placed in APPLET_FOLDER next to pages for
	 * "APPLET". A folder's pages need not share a tag. OBJECT_PARAM_PAGE lists "PARAM" as well.
	 */
	public static final PageSpec APPLET_PARAM_PAGE = new PageSpec("Applet Parameters", Strings.APPLET_PARAM_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0024", new String[] { "PARAM" });
	public static final PageSpec BASEFONT_PAGE = new PageSpec("Basefont", Strings.BASEFONT_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0030", new String[] { "BASEFONT" });
	public static final PageSpec BDO_PAGE = new PageSpec("Text Direction", Strings.BDO_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0470", new String[] { "BDO" });
	public static final PageSpec BODY_PAGE = new PageSpec("Body", Strings.BODY_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0310", new String[] { "BODY" });
	public static final PageSpec BUTTON_PAGE = new PageSpec("Button", Strings.BUTTON_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0032", new String[] { "BUTTON" });
	public static final PageSpec BUTTON_OTHERS_PAGE = new PageSpec("Button Others", Strings.BUTTON_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0034", new String[] { "BUTTON" });
	/**
	 * "INPUT" is listed by the checkbox, file-input, hidden-field, push-button, radio-button and
	 * text-field pages. The tag array cannot tell these apart, so the page is resolved through the
	 * name lookup in findPage.
	 */
	public static final PageSpec CHECKBOX_PAGE = new PageSpec("Checkbox", Strings.CHECKBOX_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0050", new String[] { "INPUT" });
	public static final PageSpec CHECKBOX_OTHERS_PAGE = new PageSpec("Checkbox Others", Strings.CHECKBOX_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0052", new String[] { "INPUT" });
	/**
	 * The tag is written as "#COMMENT", in the "#" form that DOM node names use for non-element
	 * nodes.
	 */
	public static final PageSpec COMMENT_PAGE = new PageSpec("Comment", Strings.COMMENT_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0060", new String[] { "#COMMENT" });
	/**
	 * Entries with a literal tab label, such as "Description", and a null identifier follow the
	 * same constructor shape as the rest. Any code that reads the identifier must allow for null.
	 */
	public static final PageSpec DEFINITION_DESCRIPTION_PAGE = new PageSpec("Definition Description", "Description", null, new String[] { "DD" });
	public static final PageSpec DEFINITION_LIST_PAGE = new PageSpec("Definition List", "Definition List", null, new String[] { "DL" });
	public static final PageSpec DEFINITION_TERM_PAGE = new PageSpec("Definition Term", "Term", null, new String[] { "DT" });
	public static final PageSpec DEL_PAGE = new PageSpec("Document History", Strings.DEL_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0370", new String[] { "DEL" });
	public static final PageSpec DIRECTORY_LIST_PAGE = new PageSpec("Directory List", "Directory List", null, new String[] { "DIR" });
	public static final PageSpec DIRECTORY_LIST_ITEM_PAGE = new PageSpec("Directory List Item", "Item", null, new String[] { "LI" });
	/**
	 * "DIV" and "CENTER" also appear in TABLE_PAGE's first tag array, and LAYOUT_FRAME_PAGE also
	 * lists "DIV". Several pages can therefore claim the same tag.
	 */
	public static final PageSpec DIV_PAGE = new PageSpec("Div", Strings.DIV_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0040", new String[] { "DIV", "CENTER" });
	public static final PageSpec FIELDSET_PAGE = new PageSpec("Fieldset", Strings.FIELDSET_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0130", new String[] { "FIELDSET", "LEGEND" });
	public static final PageSpec FIELDSET_OTHERS_PAGE = new PageSpec("Fieldset Others", Strings.FIELDSET_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0132", new String[] { "FIELDSET" });
	public static final PageSpec FIELDSET_LEGEND_PAGE = new PageSpec("Fieldset", Strings.FIELDSET_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0130", new String[] { "LEGEND" });
	public static final PageSpec FILEINPUT_PAGE = new PageSpec("Fileinput", Strings.FILEINPUT_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0080", new String[] { "INPUT" });
	public static final PageSpec FILEINPUT_OTHERS_PAGE = new PageSpec("Fileinput Others", Strings.FILEINPUT_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0082", new String[] { "INPUT" });
	public static final PageSpec FONT_PAGE = new PageSpec("Font", Strings.FONT_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0090", new String[] { "FONT" });
	public static final PageSpec FORM_PAGE = new PageSpec("Form", Strings.FORM_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0100", new String[] { "FORM" });
	public static final PageSpec FORM_PARAMETERS_PAGE = new PageSpec("Form Parameters", Strings.FORM_PARAMETERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0102", new String[] { "FORM" });
	public static final PageSpec FORM_HIDDEN_FIELDS_PAGE = new PageSpec("Form Hidden Fields", Strings.FORM_HIDDEN_FIELDS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0104", new String[] { "INPUT" });
	public static final PageSpec FRAME_PAGE = new PageSpec("Frame", Strings.FRAME_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0110", new String[] { "FRAME" });
	public static final PageSpec FRAMESET_PAGE = new PageSpec("Frameset", Strings.FRAMESET_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0120", new String[] { "FRAMESET" });
	public static final PageSpec HORIZONTAL_RULE_PAGE = new PageSpec("Horizontal Rule", Strings.HORIZONTAL_RULE_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0140", new String[] { "HR" });
	public static final PageSpec IMAGE_PAGE = new PageSpec("Image", Strings.IMAGE_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0150", new String[] { "IMG" });
	public static final PageSpec IMAGE_LAYOUT_PAGE = new PageSpec("Image Layout", Strings.IMAGE_LAYOUT_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0152", new String[] { "IMG" });
	/**
	 * The only entry here that passes NULL_STRING_LIST as the second tag array. It gives an
	 * explicit empty list rather than using the four-argument constructor that IMAGE_PAGE and
	 * IMAGE_LAYOUT_PAGE use.
	 */
	public static final PageSpec IMAGE_OTHERS_PAGE = new PageSpec("Image Others", Strings.IMAGE_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0154", new String[] { "IMG" }, NULL_STRING_LIST);
	public static final PageSpec INLINE_FRAME_PAGE = new PageSpec("Inline Frame", Strings.INLINE_FRAME_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0160", new String[] { "IFRAME" });
	public static final PageSpec INLINE_FRAME_LAYOUT_PAGE = new PageSpec("Inline Frame Layout", Strings.INLINE_FRAME_LAYOUT_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0162", new String[] { "IFRAME" });
	public static final PageSpec INLINE_LEVEL_STYLE_CONTAINER_PAGE = new PageSpec("Inline Level Style Container", "Inline Level Style Container", null, new String[] { "SPAN" });
	public static final PageSpec INS_PAGE = new PageSpec("Insertion History", Strings.INS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0165", new String[] { "INS" });
	public static final PageSpec JSP_DECLARATION_PAGE = new PageSpec("JSP Declaration", Strings.JSP_DECLARATION_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0172", new String[] { "jsp:declaration" });
	public static final PageSpec JSP_DIRECTIVE_INCLUDE_PAGE = new PageSpec("JSP Directive Include", Strings.JSP_DIRECTIVE_INCLUDE_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0170", new String[] { "jsp:directive.include" });
	public static final PageSpec JSP_DIRECTIVE_PAGE_PAGE = new PageSpec("JSP Directive Page", Strings.JSP_DIRECTIVE_PAGE_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0070", new String[] { "jsp:directive.page" });
	public static final PageSpec JSP_DIRECTIVE_TAGLIB_PAGE = new PageSpec("JSP Directive TagLib", Strings.JSP_DIRECTIVE_TAGLIB_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0072", new String[] { "jsp:directive.taglib" });
	public static final PageSpec JSP_EXPRESSION_PAGE = new PageSpec("JSP Expression", Strings.JSP_EXPRESSION_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0174", new String[] { "jsp:expression" });
	public static final PageSpec JSP_FORWARD_PAGE = new PageSpec("JSP Forward", Strings.JSP_FORWARD_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0180", new String[] { "jsp:forward" });
	public static final PageSpec JSP_FORWARD_PARAMETERS_PAGE = new PageSpec("JSP Forward Parameters", Strings.JSP_FORWARD_PARAMETERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0182", new String[] { "jsp:param" });
	public static final PageSpec JSP_GETPROPERTY_PAGE = new PageSpec("JSP GetProperty", Strings.JSP_GETPROPERTY_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0190", new String[] { "jsp:getProperty" });
	/**
	 * Lists both "jsp:include" and "jsp:directive.include". JSP_DIRECTIVE_INCLUDE_PAGE and
	 * JSP_USEBEAN_JSP_TAGS_PAGE also list "jsp:directive.include", so that tag maps to more than
	 * one page.
	 */
	public static final PageSpec JSP_INCLUDE_PAGE = new PageSpec("JSP Include", Strings.JSP_INCLUDE_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0230", new String[] { "jsp:include", "jsp:directive.include" });
	public static final PageSpec JSP_INCLUDE_PARAMETERS_PAGE = new PageSpec("JSP Include Parameters", Strings.JSP_INCLUDE_PARAMETERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0232", new String[] { "jsp:param" });
	public static final PageSpec JSP_PLUGIN_PAGE = new PageSpec("JSP Plugin", Strings.JSP_PLUGIN_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0200", new String[] { "jsp:plugin" });
	public static final PageSpec JSP_PLUGIN_LAYOUT_PAGE = new PageSpec("JSP Plugin Layout", Strings.JSP_PLUGIN_LAYOUT_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0202", new String[] { "jsp:plugin" });
	public static final PageSpec JSP_PLUGIN_PARAMETERS_PAGE = new PageSpec("JSP Plugin Parameters", Strings.JSP_PLUGIN_PARAMETERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0204", new String[] { "jsp:param" });
	public static final PageSpec JSP_PLUGIN_FALLBACK_PAGE = new PageSpec("JSP Plugin Fallback", Strings.JSP_PLUGIN_FALLBACK_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0206", new String[] { "jsp:fallback" });
	public static final PageSpec JSP_SCRIPTLET_PAGE = new PageSpec("JSP Scriptlet", Strings.JSP_SCRIPTLET_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0209", new String[] { "jsp:scriptlet" });
	public static final PageSpec JSP_SETPROPERTY_PAGE = new PageSpec("JSP SetProperty", Strings.JSP_SETPROPERTY_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0210", new String[] { "jsp:setProperty" });
	public static final PageSpec JSP_USEBEAN_PAGE = new PageSpec("JSP Usebean", Strings.JSP_USEBEAN_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0220", new String[] { "jsp:useBean" });
	/**
	 * Shares the "jsp:setProperty" tag with JSP_SETPROPERTY_PAGE but belongs to
	 * JSP_USEBEAN_FOLDER. Which one findPage returns depends on the name, not the tag.
	 */
	public static final PageSpec JSP_USEBEAN_SETPROPERTY_PAGE = new PageSpec("JSP Usebean SetProperty", Strings.JSP_USEBEAN_SETPROPERTY_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0222", new String[] { "jsp:setProperty" });
	public static final PageSpec JSP_USEBEAN_JSP_TAGS_PAGE = new PageSpec("JSP Usebean JSP Tags", Strings.JSP_USEBEAN_JSP_TAGS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0224", new String[] { "jsp:include", "jsp:directive.include" });
	public static final PageSpec LABEL_PAGE = new PageSpec("Label", Strings.LABEL_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0240", new String[] { "LABEL" });
	public static final PageSpec LABEL_OTHERS_PAGE = new PageSpec("Label Others", Strings.LABEL_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0242", new String[] { "LABEL" });
	public static final PageSpec LARGE_FONT_PAGE = new PageSpec("Large Font", "Large Font", null, new String[] { "BIG" });
	public static final PageSpec LAYOUT_FRAME_PAGE = new PageSpec("Layout Frame", Strings.LAYOUT_FRAME_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0250", new String[] { "DIV" });
	public static final PageSpec LAYOUT_FRAME_STACKORDER_PAGE = new PageSpec("Layout Frame StackOrder", Strings.LAYOUT_FRAME_STACKORDER_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0252", new String[] { "DIV" });
	public static final PageSpec LAYOUT_FRAME_EFFECT_PAGE = new PageSpec("Layout Frame Effect", "Effect", null, new String[] { "SCRIPT" });
	public static final PageSpec LIST_PAGE = new PageSpec("List", Strings.LIST_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0267", new String[] { "UL", "OL" });
	public static final PageSpec LIST_ITEM_PAGE = new PageSpec("List Item", Strings.LIST_ITEM_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0268", new String[] { "LI" });
	/**
	 * LISTBOX_PAGE and OPTIONMENU_PAGE both list "SELECT", and their OPTION and "others" pages
	 * mirror each other. The same holds for the WML list-box and option-menu pages.
	 */
	public static final PageSpec LISTBOX_PAGE = new PageSpec("Listbox", Strings.LISTBOX_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0270", new String[] { "SELECT" });
	public static final PageSpec LISTBOX_OPTIONS_PAGE = new PageSpec("Listbox Options", Strings.LISTBOX_OPTIONS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0272", new String[] { "OPTION" });
	public static final PageSpec LISTBOX_OTHERS_PAGE = new PageSpec("Listbox Others", Strings.LISTBOX_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0274", new String[] { "SELECT" });
	/**
	 * "ABBR" and "ACRONYM" appear here as well as on their own pages, so one tag can belong to a
	 * grouped page and a dedicated page at once.
	 */
	public static final PageSpec LOGICAL_EMPHASIS_PAGE = new PageSpec("Logical Emphasis", "Logical Emphasis", null, new String[] { "EM", "STRONG", "CODE", "SAMP", "KBD", "VAR", "DFN", "CITE", "ABBR", "ACRONYM" });
	public static final PageSpec MARQUEE_PAGE = new PageSpec("Marquee", Strings.MARQUEE_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0280", new String[] { "MARQUEE" });
	public static final PageSpec MARQUEE_BEHAVIOR_PAGE = new PageSpec("Marquee Behavior", Strings.MARQUEE_BEHAVIOR_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0282", new String[] { "MARQUEE" });
	public static final PageSpec MENU_PAGE = new PageSpec("Menu", "Menu", null, new String[] { "MENU" });
	/**
	 * Uses the same literal tab label "Item" and the same "LI" tag as DIRECTORY_LIST_ITEM_PAGE.
	 * LIST_ITEM_PAGE also lists "LI".
	 */
	public static final PageSpec MENU_ITEM_PAGE = new PageSpec("Menu Item", "Item", null, new String[] { "LI" });
	public static final PageSpec NOSCRIPT_PAGE = new PageSpec("Noscript", "NOSCRIPT Tag", null, new String[] { "NOSCRIPT" });
	public static final PageSpec OBJECT_PAGE = new PageSpec("Object", Strings.OBJECT_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0290", new String[] { "OBJECT" });
	public static final PageSpec OBJECT_LAYOUT_PAGE = new PageSpec("Object Layout", Strings.OBJECT_LAYOUT_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0291", new String[] { "OBJECT" });
	public static final PageSpec OBJECT_PARAM_PAGE = new PageSpec("Object Parameters", Strings.OBJECT_PARAM_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0292", new String[] { "PARAM" });
	public static final PageSpec OBJECT_OTHERS_PAGE = new PageSpec("Object Others", Strings.OBJECT_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0294", new String[] { "OBJECT" });
	public static final PageSpec OPTIONMENU_PAGE = new PageSpec("Optionmenu", Strings.OPTIONMENU_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0300", new String[] { "SELECT" });
	public static final PageSpec OPTIONMENU_OPTIONS_PAGE = new PageSpec("Optionmenu Options", Strings.OPTIONMENU_OPTIONS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0302", new String[] { "OPTION" });
	public static final PageSpec OPTIONMENU_OTHERS_PAGE = new PageSpec("Optionmenu Others", Strings.OPTIONMENU_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0304", new String[] { "SELECT" });
	/**
	 * One page covers the paragraph tag and all six heading tags, "H1" through "H6".
	 */
	public static final PageSpec PARAGRAPH_PAGE = new PageSpec("Paragraph", Strings.PARAGRAPH_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0320", new String[] { "P", "H1", "H2", "H3", "H4", "H5", "H6" });
	/**
	 * The tab label is the literal "Font", and "FONT" also appears in FONT_PAGE's tag array.
	 */
	public static final PageSpec PHYSICAL_EMPHASIS_PAGE = new PageSpec("Physical Emphasis", "Font", null, new String[] { "FONT", "B", "S", "STRIKE", "I", "TT", "U", "BLINK", "SUP", "SUB" });
	public static final PageSpec PLUGIN_PAGE = new PageSpec("Plugin", Strings.PLUGIN_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0330", new String[] { "EMBED" });
	public static final PageSpec PROMPT_PAGE = new PageSpec("Single-Line Prompt", Strings.PROMPT_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0380", new String[] { "ISINDEX" });
	public static final PageSpec PUSH_BUTTON_PAGE = new PageSpec("Push Button", Strings.PUSH_BUTTON_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0340", new String[] { "INPUT" });
	public static final PageSpec PUSH_BUTTON_OTHERS_PAGE = new PageSpec("Push Button Others", Strings.PUSH_BUTTON_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0342", new String[] { "INPUT" });
	public static final PageSpec QUOTATION_PAGE = new PageSpec("Quotation", Strings.QUOTATION_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0350", new String[] { "Q" });
	public static final PageSpec RADIO_BUTTON_PAGE = new PageSpec("Radio Button", Strings.RADIO_BUTTON_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0360", new String[] { "INPUT" });
	public static final PageSpec RADIO_BUTTON_OTHERS_PAGE = new PageSpec("Radio Button Others", Strings.RADIO_BUTTON_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0362", new String[] { "INPUT" });
	public static final PageSpec SCRIPT_PAGE = new PageSpec("Script", Strings.SCRIPT_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0378", new String[] { "SCRIPT" });
	public static final PageSpec SMALL_FONT_PAGE = new PageSpec("Small Font", "Small Font", null, new String[] { "SMALL" });
	/**
	 * SSI tags are written uppercase with an "SSI:" prefix, one tag per page.
	 */
	public static final PageSpec SSI_CONFIG_PAGE = new PageSpec("SSI CONFIG", Strings.SSI_CONFIG_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0390", new String[] { "SSI:CONFIG" });
	public static final PageSpec SSI_ECHO_PAGE = new PageSpec("SSI ECHO", Strings.SSI_ECHO_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0400", new String[] { "SSI:ECHO" });
	public static final PageSpec SSI_EXEC_PAGE = new PageSpec("SSI Command Execution", Strings.SSI_EXEC_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0410", new String[] { "SSI:EXEC" });
	public static final PageSpec SSI_FLASTMOD_PAGE = new PageSpec("SSI Display Last Modified Time", Strings.SSI_FLASTMOD_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0420", new String[] { "SSI:FLASTMOD" });
	public static final PageSpec SSI_FSIZE_PAGE = new PageSpec("SSI Display File Size", Strings.SSI_FSIZE_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0430", new String[] { "SSI:FSIZE" });
	public static final PageSpec SSI_INCLUDE_PAGE = new PageSpec("SSI File Include", Strings.SSI_INCLUDE_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0440", new String[] { "SSI:INCLUDE" });
	/**
	 * Five-argument form. The first array holds "TABLE", "CENTER" and "DIV", and the second
	 * narrows this to "TABLE" alone.
	 */
	public static final PageSpec TABLE_PAGE = new PageSpec("Table", Strings.TABLE_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0450", new String[] { "TABLE", "CENTER", "DIV" }, new String[] { "TABLE" });
	public static final PageSpec TABLE_ROW_PAGE = new PageSpec("Table Row", Strings.TABLE_ROW_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0452", new String[] { "TR" });
	/**
	 * One page covers both data cells "TD" and header cells "TH".
	 */
	public static final PageSpec TABLE_CELL_PAGE = new PageSpec("Table Cell", Strings.TABLE_CELL_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0454", new String[] { "TD", "TH" });
	public static final PageSpec TABLE_COLUMN_PAGE = new PageSpec("Table Column", "Column", "com.ibm.etools.webedit.editor.attv0456", new String[] { "COL" });
	public static final PageSpec TEXT_AREA_PAGE = new PageSpec("Text Area", Strings.TEXT_AREA_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0460", new String[] { "TEXTAREA" });
	public static final PageSpec TEXT_AREA_OTHERS_PAGE = new PageSpec("Text Area Others", Strings.TEXT_AREA_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0462", new String[] { "TEXTAREA" });
	public static final PageSpec TEXT_FIELD_PAGE = new PageSpec("Text Field", Strings.TEXT_FIELD_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0480", new String[] { "INPUT" });
	public static final PageSpec TEXT_FIELD_OTHERS_PAGE = new PageSpec("Text Field Others", Strings.TEXT_FIELD_OTHERS_PAGE_TAB, "com.ibm.etools.webedit.editor.attv0482", new String[] { "INPUT" });
	/**
	 * TSX entries use a literal tab label that repeats the lowercase tag text and pass a null
	 * identifier.
	 */
	public static final PageSpec TSX_GETPROPERTY_PAGE = new PageSpec("TSX GetProperty", "tsx:getProperty", null, new String[] { "TSX:GETPROPERTY" });
	public static final PageSpec TSX_REPEAT_PAGE = new PageSpec("TSX Repeat", "tsx:repeat", null, new String[] { "TSX:REPEAT" });
	/**
	 * The tag array holds one empty string. It is a one-element array, not the zero-length
	 * NULL_STRING_LIST.
	 */
	public static final PageSpec UNKNOWN_TAG_PAGE = new PageSpec("Unknown Tag", "Unknown Tag", null, new String[] { "" });

	/**
	 * The order of pages inside each folder's array is the order findPage checks them. It need not
	 * match the order in which the pages were declared.
	 */
	public static final FolderSpec A_FOLDER = new FolderSpec("Link", new PageSpec[] { A_PAGE, A_LABEL_PAGE, A_OTHERS_PAGE });
	public static final FolderSpec ABBR_FOLDER = new FolderSpec("Abbreviation", new PageSpec[] { ABBR_PAGE });
	public static final FolderSpec ACRONYM_FOLDER = new FolderSpec("Acronym", new PageSpec[] { ACRONYM_PAGE });
	/**
	 * Mixes the applet pages with a "PARAM" page. A folder groups pages by the element being
	 * edited, not by one tag.
	 */
	public static final FolderSpec APPLET_FOLDER = new FolderSpec("Applet", new PageSpec[] { APPLET_PAGE, APPLET_LAYOUT_PAGE, APPLET_PARAM_PAGE });
	public static final FolderSpec BASEFONT_FOLDER = new FolderSpec("BaseFont", new PageSpec[] { BASEFONT_PAGE });
	public static final FolderSpec BDO_FOLDER = new FolderSpec("Text Direction", new PageSpec[] { BDO_PAGE });
	public static final FolderSpec BODY_FOLDER = new FolderSpec("Body", new PageSpec[] { BODY_PAGE });
	public static final FolderSpec BUTTON_FOLDER = new FolderSpec("Button", new PageSpec[] { BUTTON_PAGE, BUTTON_OTHERS_PAGE });
	public static final FolderSpec CHECKBOX_FOLDER = new FolderSpec("Checkbox", new PageSpec[] { CHECKBOX_PAGE, CHECKBOX_OTHERS_PAGE });
	public static final FolderSpec COMMENT_FOLDER = new FolderSpec("Comment", new PageSpec[] { COMMENT_PAGE });
	/**
	 * The array order is list, term, description, although the description page is declared before
	 * the term page. The folder array, not the declaration order, sets the page sequence.
	 */
	public static final FolderSpec DEFINITION_LIST_FOLDER = new FolderSpec("Definition List", new PageSpec[] { DEFINITION_LIST_PAGE, DEFINITION_TERM_PAGE, DEFINITION_DESCRIPTION_PAGE });
	public static final FolderSpec DEL_FOLDER = new FolderSpec("Document History", new PageSpec[] { DEL_PAGE });
	public static final FolderSpec DIRECTORY_LIST_FOLDER = new FolderSpec("Directory List", new PageSpec[] { DIRECTORY_LIST_PAGE, DIRECTORY_LIST_ITEM_PAGE });
	public static final FolderSpec DIV_FOLDER = new FolderSpec("Div", new PageSpec[] { DIV_PAGE });
	public static final FolderSpec FIELDSET_FOLDER = new FolderSpec("Fieldset", new PageSpec[] { FIELDSET_PAGE, FIELDSET_OTHERS_PAGE });
	public static final FolderSpec FILEINPUT_FOLDER = new FolderSpec("Fileinput", new PageSpec[] { FILEINPUT_PAGE, FILEINPUT_OTHERS_PAGE });
	public static final FolderSpec FONT_FOLDER = new FolderSpec("Font", new PageSpec[] { FONT_PAGE });
	/**
	 * Holds the form page and the hidden-fields page, whose tag array lists "INPUT" rather than
	 * "FORM".
	 */
	public static final FolderSpec FORM_FOLDER = new FolderSpec("Form", new PageSpec[] { FORM_PAGE, FORM_HIDDEN_FIELDS_PAGE });
	public static final FolderSpec FRAME_FOLDER = new FolderSpec("Frame", new PageSpec[] { FRAME_PAGE });
	public static final FolderSpec FRAMESET_FOLDER = new FolderSpec("Frameset", new PageSpec[] { FRAMESET_PAGE });
	public static final FolderSpec HORIZONTAL_RULE_FOLDER = new FolderSpec("Horizontal rule", new PageSpec[] { HORIZONTAL_RULE_PAGE });
	public static final FolderSpec IMAGE_FOLDER = new FolderSpec("Image", new PageSpec[] { IMAGE_PAGE, IMAGE_LAYOUT_PAGE, IMAGE_OTHERS_PAGE });
	public static final FolderSpec INLINE_FRAME_FOLDER = new FolderSpec("Inline Frame", new PageSpec[] { INLINE_FRAME_PAGE, INLINE_FRAME_LAYOUT_PAGE });
	public static final FolderSpec INLINE_LEVEL_STYLE_CONTAINER_FOLDER = new FolderSpec("Inline Level Style Container", new PageSpec[] { INLINE_LEVEL_STYLE_CONTAINER_PAGE });
	public static final FolderSpec INS_FOLDER = new FolderSpec("Insertion History", new PageSpec[] { INS_PAGE });
	public static final FolderSpec JSP_DECLARATION_FOLDER = new FolderSpec("JSP Declaration", new PageSpec[] { JSP_DECLARATION_PAGE });
	public static final FolderSpec JSP_DIRECTIVE_INCLUDE_FOLDER = new FolderSpec("JSP Directive Include", new PageSpec[] { JSP_DIRECTIVE_INCLUDE_PAGE });
	public static final FolderSpec JSP_DIRECTIVE_PAGE_FOLDER = new FolderSpec("JSP Directive Page", new PageSpec[] { JSP_DIRECTIVE_PAGE_PAGE });
	public static final FolderSpec JSP_DIRECTIVE_TAGLIB_FOLDER = new FolderSpec("JSP Directive TagLib", new PageSpec[] { JSP_DIRECTIVE_TAGLIB_PAGE });
	public static final FolderSpec JSP_EXPRESSION_FOLDER = new FolderSpec("JSP Expression", new PageSpec[] { JSP_EXPRESSION_PAGE });
	public static final FolderSpec JSP_FORWARD_FOLDER = new FolderSpec("JSP Forward", new PageSpec[] { JSP_FORWARD_PAGE, JSP_FORWARD_PARAMETERS_PAGE });
	public static final FolderSpec JSP_GETPROPERTY_FOLDER = new FolderSpec("JSP GetProperty", new PageSpec[] { JSP_GETPROPERTY_PAGE });
	public static final FolderSpec JSP_INCLUDE_FOLDER = new FolderSpec("JSP Include", new PageSpec[] { JSP_INCLUDE_PAGE, JSP_INCLUDE_PARAMETERS_PAGE });
	public static final FolderSpec JSP_PLUGIN_FOLDER = new FolderSpec("JSP Plugin", new PageSpec[] { JSP_PLUGIN_PAGE, JSP_PLUGIN_LAYOUT_PAGE, JSP_PLUGIN_PARAMETERS_PAGE, JSP_PLUGIN_FALLBACK_PAGE });
	public static final FolderSpec JSP_SCRIPTLET_FOLDER = new FolderSpec("JSP Scriptlet", new PageSpec[] { JSP_SCRIPTLET_PAGE });
	public static final FolderSpec JSP_SETPROPERTY_FOLDER = new FolderSpec("JSP SetProperty", new PageSpec[] { JSP_SETPROPERTY_PAGE });
	public static final FolderSpec JSP_USEBEAN_FOLDER = new FolderSpec("JSP UseBean", new PageSpec[] { JSP_USEBEAN_PAGE, JSP_USEBEAN_SETPROPERTY_PAGE, JSP_USEBEAN_JSP_TAGS_PAGE });
	public static final FolderSpec LABEL_FOLDER = new FolderSpec("Label", new PageSpec[] { LABEL_PAGE, LABEL_OTHERS_PAGE });
	public static final FolderSpec LARGE_FONT_FOLDER = new FolderSpec("Large Font", new PageSpec[] { LARGE_FONT_PAGE });
	public static final FolderSpec LAYOUT_FRAME_FOLDER = new FolderSpec("Layout Frame", new PageSpec[] { LAYOUT_FRAME_PAGE, LAYOUT_FRAME_STACKORDER_PAGE });
	public static final FolderSpec LIST_FOLDER = new FolderSpec("List", new PageSpec[] { LIST_PAGE, LIST_ITEM_PAGE });
	public static final FolderSpec LISTBOX_FOLDER = new FolderSpec("Listbox", new PageSpec[] { LISTBOX_PAGE, LISTBOX_OPTIONS_PAGE, LISTBOX_OTHERS_PAGE });
	public static final FolderSpec LOGICAL_EMPHASIS_FOLDER = new FolderSpec("Logical Emphasis", new PageSpec[] { LOGICAL_EMPHASIS_PAGE });
	public static final FolderSpec MARQUEE_FOLDER = new FolderSpec("Marquee", new PageSpec[] { MARQUEE_PAGE, MARQUEE_BEHAVIOR_PAGE });
	public static final FolderSpec MENU_FOLDER = new FolderSpec("Menu", new PageSpec[] { MENU_PAGE, MENU_ITEM_PAGE });
	public static final FolderSpec NOSCRIPT_FOLDER = new FolderSpec("Noscript", new PageSpec[] { NOSCRIPT_PAGE });
	public static final FolderSpec OBJECT_FOLDER = new FolderSpec("Object", new PageSpec[] { OBJECT_PAGE, OBJECT_LAYOUT_PAGE, OBJECT_PARAM_PAGE, OBJECT_OTHERS_PAGE });
	public static final FolderSpec OPTIONMENU_FOLDER = new FolderSpec("Optionmenu", new PageSpec[] { OPTIONMENU_PAGE, OPTIONMENU_OPTIONS_PAGE, OPTIONMENU_OTHERS_PAGE });
	public static final FolderSpec PARAGRAPH_FOLDER = new FolderSpec("Paragraph", new PageSpec[] { PARAGRAPH_PAGE });
	public static final FolderSpec PHYSICAL_EMPHASIS_FOLDER = new FolderSpec("Physical Emphasis", new PageSpec[] { PHYSICAL_EMPHASIS_PAGE });
	public static final FolderSpec PLUGIN_FOLDER = new FolderSpec("Plugin", new PageSpec[] { PLUGIN_PAGE });
	public static final FolderSpec PROMPT_FOLDER = new FolderSpec("Single-Line Prompt", new PageSpec[] { PROMPT_PAGE });
	public static final FolderSpec PUSH_BUTTON_FOLDER = new FolderSpec("Push Button", new PageSpec[] { PUSH_BUTTON_PAGE, PUSH_BUTTON_OTHERS_PAGE });
	public static final FolderSpec QUOTATION_FOLDER = new FolderSpec("Quotation", new PageSpec[] { QUOTATION_PAGE });
	public static final FolderSpec RADIO_BUTTON_FOLDER = new FolderSpec("Radio Button", new PageSpec[] { RADIO_BUTTON_PAGE, RADIO_BUTTON_OTHERS_PAGE });
	public static final FolderSpec SCRIPT_FOLDER = new FolderSpec("Script", new PageSpec[] { SCRIPT_PAGE });
	public static final FolderSpec SMALL_FONT_FOLDER = new FolderSpec("Small Font", new PageSpec[] { SMALL_FONT_PAGE });
	public static final FolderSpec SSI_CONFIG_FOLDER = new FolderSpec("SSI CONFIG", new PageSpec[] { SSI_CONFIG_PAGE });
	public static final FolderSpec SSI_ECHO_FOLDER = new FolderSpec("SSI ECHO", new PageSpec[] { SSI_ECHO_PAGE });
	public static final FolderSpec SSI_EXEC_FOLDER = new FolderSpec("SSI Command Execution", new PageSpec[] { SSI_EXEC_PAGE });
	public static final FolderSpec SSI_FLASTMOD_FOLDER = new FolderSpec("SSI Display Last Modified Time", new PageSpec[] { SSI_FLASTMOD_PAGE });
	public static final FolderSpec SSI_FSIZE_FOLDER = new FolderSpec("SSI Display File Size", new PageSpec[] { SSI_FSIZE_PAGE });
	public static final FolderSpec SSI_INCLUDE_FOLDER = new FolderSpec("SSI File Include", new PageSpec[] { SSI_INCLUDE_PAGE });
	/**
	 * Groups the table, row and cell pages, keyed to "TABLE", "TR" and "TD"/"TH".
	 */
	public static final FolderSpec TABLE_FOLDER = new FolderSpec("Table", new PageSpec[] { TABLE_PAGE, TABLE_ROW_PAGE, TABLE_CELL_PAGE });
	public static final FolderSpec TEXT_AREA_FOLDER = new FolderSpec("Text Area", new PageSpec[] { TEXT_AREA_PAGE, TEXT_AREA_OTHERS_PAGE });
	public static final FolderSpec TEXT_FIELD_FOLDER = new FolderSpec("Text Field", new PageSpec[] { TEXT_FIELD_PAGE, TEXT_FIELD_OTHERS_PAGE });
	public static final FolderSpec TSX_GETPROPERTY_FOLDER = new FolderSpec("TSX GetProperty", new PageSpec[] { TSX_GETPROPERTY_PAGE });
	public static final FolderSpec TSX_REPEAT_FOLDER = new FolderSpec("TSX Repeat", new PageSpec[] { TSX_REPEAT_PAGE });
	/**
	 * Wraps the unknown-tag page. It is listed last in FOLDERS, so every other folder is checked
	 * before it.
	 */
	public static final FolderSpec UNKNOWN_TAG_FOLDER = new FolderSpec("Unknown Tag", new PageSpec[] { UNKNOWN_TAG_PAGE });
	
	
	/**
	 * Search order for findPage. A page that sits in no folder listed here can never be returned
	 * by findPage, so a new page needs a folder, and that folder needs a slot in this array. When
	 * several pages give the same getName() object, the folder listed first wins. The final groups
	 * are free-layout, WML, page-template, and then the unknown-tag folder.
	 */
	private static final FolderSpec FOLDERS[] = {
			A_FOLDER,
			ABBR_FOLDER,
			ACRONYM_FOLDER,
			APPLET_FOLDER,
			BASEFONT_FOLDER,
			BDO_FOLDER,
			BODY_FOLDER,
			BUTTON_FOLDER,
			CHECKBOX_FOLDER,
			COMMENT_FOLDER,
			DEFINITION_LIST_FOLDER,
			DEL_FOLDER,
			DIRECTORY_LIST_FOLDER,
			DIV_FOLDER,
			FIELDSET_FOLDER,
			FILEINPUT_FOLDER,
			FONT_FOLDER,
			FORM_FOLDER,
			FRAME_FOLDER,
			FRAMESET_FOLDER,
			HORIZONTAL_RULE_FOLDER,
			IMAGE_FOLDER,
			INLINE_FRAME_FOLDER,
			INLINE_LEVEL_STYLE_CONTAINER_FOLDER,
			INS_FOLDER,
			JSP_DECLARATION_FOLDER,
			JSP_DIRECTIVE_INCLUDE_FOLDER,
			JSP_DIRECTIVE_PAGE_FOLDER,
			JSP_DIRECTIVE_TAGLIB_FOLDER,
			JSP_EXPRESSION_FOLDER,
			JSP_FORWARD_FOLDER,
			JSP_GETPROPERTY_FOLDER,
			JSP_INCLUDE_FOLDER,
			JSP_PLUGIN_FOLDER,
			JSP_SCRIPTLET_FOLDER,
			JSP_SETPROPERTY_FOLDER,
			JSP_USEBEAN_FOLDER,
			LABEL_FOLDER,
			LARGE_FONT_FOLDER,
			LAYOUT_FRAME_FOLDER,
			LIST_FOLDER,
			LISTBOX_FOLDER,
			LOGICAL_EMPHASIS_FOLDER,
			MARQUEE_FOLDER,
			MENU_FOLDER,
			NOSCRIPT_FOLDER,
			OBJECT_FOLDER,
			OPTIONMENU_FOLDER,
			PARAGRAPH_FOLDER,
			PHYSICAL_EMPHASIS_FOLDER,
			PLUGIN_FOLDER,
			PROMPT_FOLDER,
			PUSH_BUTTON_FOLDER,
			QUOTATION_FOLDER,
			RADIO_BUTTON_FOLDER,
			SCRIPT_FOLDER,
			SMALL_FONT_FOLDER,
			SSI_CONFIG_FOLDER,
			SSI_ECHO_FOLDER,
			SSI_EXEC_FOLDER,
			SSI_FLASTMOD_FOLDER,
			SSI_FSIZE_FOLDER,
			SSI_INCLUDE_FOLDER,
			TABLE_FOLDER,
			TEXT_AREA_FOLDER,
			TEXT_FIELD_FOLDER,
			TSX_GETPROPERTY_FOLDER,
			TSX_REPEAT_FOLDER,

			FREE_LAYOUT_TABLE_FOLDER,
			FREE_LAYOUT_CELL_FOLDER,

			WML_CARD_FOLDER,
			WML_DO_FOLDER,
			WML_ANCHOR_FOLDER,
			WML_ONEVENT_FOLDER,
			WML_OPTIONMENU_FOLDER,
			WML_LISTBOX_FOLDER,

			PAGE_TEMPLATE_INSERT_FOLDER,
			PAGE_TEMPLATE_INSERT_TPL_FOLDER,
			PAGE_TEMPLATE_INSERT_TPL_RO_FOLDER,
			PAGE_TEMPLATE_GET_FOLDER,
			PAGE_TEMPLATE_PUT_FOLDER,

			UNKNOWN_TAG_FOLDER
	};
			
	/**
	 * Returns the specification for a node, or null. The choice of name is made entirely by
	 * PropertyPageUtil.findPage. This method only turns that name into a PageSpec by a linear
	 * scan. Example: if the name is the same String object that TABLE_ROW_PAGE.getName() returns,
	 * the outer loop passes every folder up to TABLE_FOLDER. Inside it, j = 0 (TABLE_PAGE) fails,
	 * and j = 1 returns TABLE_ROW_PAGE.
	 */
	public static PageSpec findPage(
			Node node) {
		// A null name means no page applies. The scan is skipped and null is returned without
		// touching FOLDERS.
		String name = PropertyPageUtil.findPage(node);
		if (name != null) {
			// Walks the folders in FOLDERS order, so an earlier folder shadows a later one that
			// holds a page with the same name object.
			for (int i = 0; i < FOLDERS.length; i++) {
				// Reads each folder's page array through getPages() and checks its pages in array
				// order.
				PageSpec pages[] = FOLDERS[i].getPages();
				for (int j = 0; j < pages.length; j++) {
					// The test uses ==, which compares String references, not their characters. A
					// match needs the very object that getName() returns. Compile-time constant
					// strings are interned by the JVM, so identical literals compare equal. A
					// string built at run time with equal text, such as one from concatenation or
					// new String, does not match unless it is interned.
					if (pages[j].getName() == name)
						return pages[j];
				}
			}
			// Reached when a name was produced but no page in any listed folder returned that same
			// object from getName().
			return null;
		}
		// Reached only when PropertyPageUtil.findPage returned null.
		return null;
	}
}
