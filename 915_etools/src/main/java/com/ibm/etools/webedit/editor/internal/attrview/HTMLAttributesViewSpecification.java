/*
 * Holds a fixed registry of attribute-view page descriptors and the folders that group them, and
 * maps a DOM node to one of those pages. Every descriptor is a public static final constant
 * created once during class initialization, in textual order, and each folder is built from page
 * constants declared above it. findPage first turns the node into a page display name. A document
 * node gets a fixed literal, and any other node gets whatever HTMLAttributesViewUtil.findPage
 * reports. It then walks FOLDERS and each folder's pages in array order and returns the first page
 * whose getName() is the identical String object. No code here changes the registry after
 * initialization.
 */
package com.ibm.etools.webedit.editor.internal.attrview;

import com.ibm.etools.attrview.AVEditorContextProvider;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

/**
 * Has only static members, so nothing needs an instance. findPage depends on class initialization
 * having filled every constant, with FOLDERS filled last.
 */
public class HTMLAttributesViewSpecification {
	/**
	 * A shared zero-length String array. An empty array has no elements to change, so this one
	 * instance can serve wherever an empty list is needed. Default access limits its use to this
	 * package.
	 */
	static final String[] NULL_STRING_LIST = new String[0];

	/**
	 * Overload for callers without an editor context. It passes a null provider to the
	 * two-argument findPage. A document node resolves exactly as there, and any other node is
	 * looked up by HTMLAttributesViewUtil.findPage with that null provider.
	 */
	public static HTMLPageDescriptor findPage(Node node) {
		return findPage(null, node);
	}
	
	/**
	 * Resolves node in two steps: pick a display name, then search FOLDERS for a page carrying
	 * that exact name. node must not be null, because getNodeType is called on it before anything
	 * else. Returns null when no name is picked or when no page in any listed folder carries the
	 * identical name, so callers must handle a null result.
	 */
	public static HTMLPageDescriptor findPage(AVEditorContextProvider provider, Node node) {
		// Starts null, so a null answer from HTMLAttributesViewUtil.findPage skips the search and
		// the method returns null.
		String pageName = null;
		// Document nodes get a fixed name here, and every other node type is delegated to
		// HTMLAttributesViewUtil. The cast on the next line holds because a DOM node whose type is
		// DOCUMENT_NODE implements Document.
		if (node.getNodeType() == Node.DOCUMENT_NODE) {
			// This literal is the same text given as COMMON_PAGE's display name, and PAGE_FOLDER
			// holds that page. It stays the result for any document that isHTML5 does not accept.
			pageName = "Common Page";
			// Assigning the common name first and then overwriting it means exactly one of the two
			// literals is chosen for every document node, never null.
			if (HTMLAttributesViewUtil.isHTML5((Document)node)) pageName = "Page Page"; //Always make "Page Page" a default for html 5	
		} else {
			// The provider is passed through unchanged. It is null when this method is reached
			// from the one-argument overload.
			pageName = HTMLAttributesViewUtil.findPage(provider, node);
		}
		// A null name skips the scan entirely and falls through to the final return of null.
		if (pageName != null) {
			// Folders are scanned in FOLDERS order and pages in each folder's own order, so the
			// first match wins. Trace for an HTML5 document: the name "Page Page" is compared
			// against every page in the 69 folders at indices 0 to 68. That includes PAGE_FOLDER,
			// whose only page has the display name "Common Page". The scan then reaches
			// PAGE_HTML5_FOLDER at index 69, whose first page, PAGE_PAGE, was built with "Page
			// Page" as its display name.
			for (int i = 0; i < FOLDERS.length; i++) {				
				// Only pages reachable through a folder in FOLDERS are searched. A page constant
				// that no listed folder holds cannot be returned from here.
				HTMLPageDescriptor[] pages = FOLDERS[i].getPages();
				// A page object listed in several folders, such as APPLET_LAYOUT_PAGE, yields the
				// same object whichever of those folders is reached first.
				for (int j = 0; j < pages.length; j++) {
					// == compares references, not contents, so a page matches only when getName()
					// returns the very same String object as pageName. The language interns string
					// literals, so the "Common Page" and "Page Page" literals above are the same
					// objects as equal literals anywhere else in this class. A name with equal
					// characters but built at run time would not match unless it had been
					// interned.
					if (pages[j].getName() == pageName) {
						// Returns from inside both loops at the first match, so later folders are
						// never consulted. If two listed pages had the same name, moving a folder
						// earlier in FOLDERS would change which page wins.
						return pages[j];
					}
				}
			}
		}
		// Reached when pageName is null or when no listed page carries that exact name object.
		return null;
	}

	// common
	public static final HTMLPageDescriptor COMMON_PAGE = new HTMLPageDescriptor(
		"PageCommonPage",
		"Common Page",
		"com.ibm.etools.webedit.editor.attv0700");
	/**
	 * Must come after COMMON_PAGE. Java rejects a forward reference by simple name in a static
	 * initializer, and field initializers run in textual order. The same rule makes every folder
	 * below follow the pages it lists. This folder's single page is the target of the "Common
	 * Page" literal in findPage.
	 */
	public static final HTMLFolderDescriptor PAGE_FOLDER = new HTMLFolderDescriptor(
		"PageFolder",
		"Page Folder",
		new HTMLPageDescriptor[] { COMMON_PAGE });

	/**
	 * Built with the same display name as the "Page Page" literal that findPage picks for HTML5
	 * documents. Its third argument repeats COMMON_PAGE's third argument.
	 */
	public static final HTMLPageDescriptor PAGE_PAGE = new HTMLPageDescriptor(
		"PagePage",
		"Page Page",
		"com.ibm.etools.webedit.editor.attv0700");
	
	/**
	 * The document case in findPage only ever names "Common Page" or "Page Page". This page can
	 * therefore be returned only when HTMLAttributesViewUtil.findPage reports, for some
	 * non-document node, a name identical to the one getName() gives for it.
	 */
	public static final HTMLPageDescriptor HTML5_PAGE = new HTMLPageDescriptor(
		"HTML5Page", 
		"HTML5",
		"com.ibm.etools.webedit.editor.attv0800");
	
	/**
	 * Holds PAGE_PAGE first and HTML5_PAGE second. FOLDERS lists it right after PAGE_FOLDER, so a
	 * lookup for either document literal ends in one of these two adjacent folders.
	 */
	public static final HTMLFolderDescriptor PAGE_HTML5_FOLDER = new HTMLFolderDescriptor(
		"PageHTML5Folder",
		"HTML5 Folder",
		new HTMLPageDescriptor[] { PAGE_PAGE, HTML5_PAGE });
	
	public static final HTMLPageDescriptor ICON_LINKS_PAGE = new HTMLPageDescriptor(
		"IconLinksPage",
		"Icon Links",
		"com.ibm.etools.webedit.editor.attv0900");
	
	/**
	 * Single-page folder for ICON_LINKS_PAGE. It is placed in FOLDERS between
	 * HORIZONTAL_RULE_FOLDER and IMAGE_FOLDER.
	 */
	public static final HTMLFolderDescriptor ICON_LINKS_FOLDER = new HTMLFolderDescriptor(
		"IconLinksFolder",
		"Icon Links Folder",
		new HTMLPageDescriptor[] { ICON_LINKS_PAGE });
	// style
	public static final HTMLPageDescriptor STYLE_PAGE = new HTMLPageDescriptor(
		"StylePage",
		"All Style Page",
		"com.ibm.etools.webedit.editor.attv0600");
	/**
	 * Its only folder, ALL_FOLDER, is the second-to-last entry of FOLDERS. This page is therefore
	 * compared only after the pages of 102 earlier folders have failed to match.
	 */
	public static final HTMLPageDescriptor ALL_PAGE = new HTMLPageDescriptor(
		"HTMLAllPage",
		"All Attributes Page",
		"com.ibm.etools.webedit.editor.attv0520");
	public static final HTMLFolderDescriptor ALL_FOLDER = new HTMLFolderDescriptor(
		"HTMLAllFolder",
		"All Attributes Folder",
		new HTMLPageDescriptor[] { ALL_PAGE });
	/**
	 * Shares its first argument, "TextPage", and its third argument with TEXT_PAGE. The two are
	 * still separate objects that differ only in display name, and each has a folder of its own.
	 */
	public static final HTMLPageDescriptor ALL_TEXT_PAGE = new HTMLPageDescriptor(
		"TextPage",
		"All Text Attribute Page",
		"com.ibm.etools.webedit.editor.attv0510");
	/**
	 * PHYSICAL_EMPHASIS_PAGE also uses "TextPage" as its first argument, so three pages share that
	 * value and it does not single out one descriptor.
	 */
	public static final HTMLPageDescriptor TEXT_PAGE = new HTMLPageDescriptor(
		"TextPage",
		"Text Attribute Page",
		"com.ibm.etools.webedit.editor.attv0510");
	/**
	 * ALL_TEXT_FOLDER and TEXT_FOLDER each wrap one page. FOLDERS lists TEXT_FOLDER first, both
	 * near the end, just before ALL_FOLDER and UNKNOWN_TAG_FOLDER.
	 */
	public static final HTMLFolderDescriptor ALL_TEXT_FOLDER = new HTMLFolderDescriptor(
		"AllTextFolder",
		"All Text Attribute Folder",
		new HTMLPageDescriptor[] { ALL_TEXT_PAGE });
	public static final HTMLFolderDescriptor TEXT_FOLDER = new HTMLFolderDescriptor(
		"TextFolder",
		"Text Attribute Folder",
		new HTMLPageDescriptor[] { TEXT_PAGE });
	// wml
	public static final HTMLPageDescriptor WML_CARD_PAGE = new HTMLPageDescriptor(
		"WMLCardPage",
		"WML Card",
		"com.ibm.etools.webedit.editor.wml0050");
	public static final HTMLPageDescriptor WML_ONEVENT_PAGE = new HTMLPageDescriptor(
		"WMLOneventPage",
		"WML Onevent",
		"com.ibm.etools.webedit.editor.wml0070");
	public static final HTMLPageDescriptor WML_DO_PAGE = new HTMLPageDescriptor(
		"WMLDoPage",
		"WML Do",
		"com.ibm.etools.webedit.editor.wml0060");
	public static final HTMLPageDescriptor WML_DO_TASK_PAGE = new HTMLPageDescriptor(
		"WMLDoTaskPage",
		"WML Do Task",
		"com.ibm.etools.webedit.editor.wml0090");
	public static final HTMLPageDescriptor WML_ANCHOR_PAGE = new HTMLPageDescriptor(
		"WMLAnchorPage",
		"WML Anchor",
		"com.ibm.etools.webedit.editor.wml0080");
	public static final HTMLPageDescriptor WML_ANCHOR_TYPE_PAGE = new HTMLPageDescriptor(
		"WMLAnchorTypePage",
		"WML Anchor Type",
		"com.ibm.etools.webedit.editor.wml0100");
	/**
	 * Built with a null third argument, like WML_OPTIONMENU_OPTIONS_PAGE and the three WML listbox
	 * pages below. Anything that reads that value from these descriptors sees null.
	 */
	public static final HTMLPageDescriptor WML_OPTIONMENU_PAGE = new HTMLPageDescriptor(
		"",
		"WML Optionmenu",
		null);
	public static final HTMLPageDescriptor WML_OPTIONMENU_OPTIONS_PAGE = new HTMLPageDescriptor(
		"",
		"WML Optionmenu Options",
		null);
	/**
	 * Unlike the two optionmenu pages before it, this one passes a non-null third argument, so the
	 * members of WML_OPTIONMENU_FOLDER do not all carry the same kind of value there.
	 */
	public static final HTMLPageDescriptor WML_OPTIONMENU_OTHERS_PAGE = new HTMLPageDescriptor(
		"",
		"WML Optionmenu Others",
		"com.ibm.etools.webedit.editor.null");
	/**
	 * The three WML listbox pages all pass null as their third argument but, unlike the optionmenu
	 * pages, each has a non-empty first argument.
	 */
	public static final HTMLPageDescriptor WML_LISTBOX_PAGE = new HTMLPageDescriptor(
		"WMLListBoxPage",
		"WML Listbox",
		null);
	public static final HTMLPageDescriptor WML_LISTBOX_OPTIONS_PAGE = new HTMLPageDescriptor(
		"WMLListBoxOptionsPage",
		"WML Listbox Options",
		null);
	public static final HTMLPageDescriptor WML_LISTBOX_OTHERS_PAGE = new HTMLPageDescriptor(
		"WMLListBoxOthersPage",
		"WML Listbox Others",
		null);
	/**
	 * The WML folders are listed in FOLDERS after the two free-layout folders and before the text
	 * folders. A WML page is reached only after every HTML, JSP and SSI folder earlier in the
	 * array has been scanned.
	 */
	public static final HTMLFolderDescriptor WML_CARD_FOLDER = new HTMLFolderDescriptor(
		"WMLCardFolder",
		"WML Card",
		new HTMLPageDescriptor[] { WML_CARD_PAGE });
	/**
	 * Page order here is do, then do task. findPage compares them in that order within this
	 * folder.
	 */
	public static final HTMLFolderDescriptor WML_DO_FOLDER = new HTMLFolderDescriptor(
		"WMLDoFolder",
		"WML Do",
		new HTMLPageDescriptor[] { WML_DO_PAGE, WML_DO_TASK_PAGE });
	public static final HTMLFolderDescriptor WML_ANCHOR_FOLDER = new HTMLFolderDescriptor(
		"WMLAnchorFolder",
		"WML Anchor",
		new HTMLPageDescriptor[] { WML_ANCHOR_PAGE, WML_ANCHOR_TYPE_PAGE });
	public static final HTMLFolderDescriptor WML_ONEVENT_FOLDER = new HTMLFolderDescriptor(
		"WMLOneventFolder",
		"WML Onevent",
		new HTMLPageDescriptor[] { WML_ONEVENT_PAGE });
	/**
	 * Its three pages are scanned in the order listed here: the main page, then options, then
	 * others.
	 */
	public static final HTMLFolderDescriptor WML_OPTIONMENU_FOLDER = new HTMLFolderDescriptor(
		"",
		"WML Optionmenu",
		new HTMLPageDescriptor[] {
			WML_OPTIONMENU_PAGE,
			WML_OPTIONMENU_OPTIONS_PAGE,
			WML_OPTIONMENU_OTHERS_PAGE });
	/**
	 * The folder's display name is "WML listbox" in lower case, unlike its pages. findPage reads
	 * only page names, never folder names, so the case difference has no effect on lookup.
	 */
	public static final HTMLFolderDescriptor WML_LISTBOX_FOLDER = new HTMLFolderDescriptor(
		"WMLListBoxFolder",
		"WML listbox",
		new HTMLPageDescriptor[] {
			WML_LISTBOX_PAGE,
			WML_LISTBOX_OPTIONS_PAGE,
			WML_LISTBOX_OTHERS_PAGE });
	// free layout
	public static final HTMLPageDescriptor FREE_LAYOUT_TABLE_PAGE = new HTMLPageDescriptor(
		"FreeLayoutTablePage",
		"Free Layout Table",
		"com.ibm.etools.webedit.editor.attv0500");
	public static final HTMLPageDescriptor FREE_LAYOUT_CELL_PAGE = new HTMLPageDescriptor(
		"FreeLayoutCellPage",
		"Free Layout Cell",
		"com.ibm.etools.webedit.editor.attv0501");
	/**
	 * The two free-layout folders reuse their pages' display names as their own. FOLDERS places
	 * them after the TSX folders and before the WML ones.
	 */
	public static final HTMLFolderDescriptor FREE_LAYOUT_TABLE_FOLDER = new HTMLFolderDescriptor(
		"FreeLayoutTableFolder",
		"Free Layout Table",
		new HTMLPageDescriptor[] { FREE_LAYOUT_TABLE_PAGE });
	public static final HTMLFolderDescriptor FREE_LAYOUT_CELL_FOLDER = new HTMLFolderDescriptor(
		"FreeLayoutCellFolder",
		"Free Layout Cell",
		new HTMLPageDescriptor[] { FREE_LAYOUT_CELL_PAGE });
		
	/**
	 * First page of A_FOLDER, the first entry of FOLDERS. It is therefore the first page compared
	 * in every scan findPage makes.
	 */
	public static final HTMLPageDescriptor A_PAGE = new HTMLPageDescriptor(
		"LinkPage",
		"Link",
		"com.ibm.etools.webedit.editor.attv0260");
	public static final HTMLPageDescriptor A_LABEL_PAGE = new HTMLPageDescriptor(
		"LinkLabelPage",
		"Link Anchor",
		"com.ibm.etools.webedit.editor.attv0265");		
	public static final HTMLPageDescriptor A_OTHERS_PAGE = new HTMLPageDescriptor(
		"LinkOthersPage",
		"Link Others",
		"com.ibm.etools.webedit.editor.attv0266");
	public static final HTMLPageDescriptor ABBR_PAGE = new HTMLPageDescriptor(
		"AbbreviationPage",
		"Abbreviation",
		"com.ibm.etools.webedit.editor.attv0000");
	public static final HTMLPageDescriptor ACRONYM_PAGE = new HTMLPageDescriptor(
		"AcronymPage",
		"Acronym",
		"com.ibm.etools.webedit.editor.attv0010");
	public static final HTMLPageDescriptor APPLET_PAGE = new HTMLPageDescriptor(
		"AppletPage",
		"Applet",
		"com.ibm.etools.webedit.editor.attv0020");
	/**
	 * Listed in two folders, APPLET_FOLDER and APPLET_LAYOUT_FOLDER. Both arrays hold this one
	 * object, so findPage returns the same instance whichever folder matches.
	 */
	public static final HTMLPageDescriptor APPLET_LAYOUT_PAGE = new HTMLPageDescriptor(
		"AppletLayoutPage",
		"Applet Layout",
		"com.ibm.etools.webedit.editor.attv0022");
	public static final HTMLPageDescriptor APPLET_PARAM_PAGE = new HTMLPageDescriptor(
		"AppletParamPage",
		"Applet Parameters",
		"com.ibm.etools.webedit.editor.attv0024");
	/**
	 * Repeats APPLET_PAGE's first and third arguments and differs only in display name. It is a
	 * separate object, used as the first page of APPLET_LAYOUT_FOLDER instead of APPLET_PAGE.
	 */
	public static final HTMLPageDescriptor APPLET_PAGE2 = new HTMLPageDescriptor(
		"AppletPage",
		"Applet 2",
		"com.ibm.etools.webedit.editor.attv0020");
	/**
	 * Same first and third arguments as APPLET_PARAM_PAGE but a distinct object with its own
	 * display name. It is the only page of APPLET_PARAM_FOLDER.
	 */
	public static final HTMLPageDescriptor APPLET_PARAM_PAGE2 = new HTMLPageDescriptor(
		"AppletParamPage",
		"Applet Parameters 2",
		"com.ibm.etools.webedit.editor.attv0024");
	public static final HTMLPageDescriptor BASEFONT_PAGE = new HTMLPageDescriptor(
		"BaseFontPage",
		"Basefont",
		"com.ibm.etools.webedit.editor.attv0030");
	public static final HTMLPageDescriptor BDO_PAGE = new HTMLPageDescriptor(
		"TextDirectionPage",
		"Text Direction",
		"com.ibm.etools.webedit.editor.attv0470");
	public static final HTMLPageDescriptor BODY_PAGE = new HTMLPageDescriptor(
		"BodyPage",
		"Body",
		"com.ibm.etools.webedit.editor.attv0310");
	public static final HTMLPageDescriptor BUTTON_PAGE = new HTMLPageDescriptor(
		"ButtonPage",
		"Button",
		"com.ibm.etools.webedit.editor.attv0032");
	public static final HTMLPageDescriptor BUTTON_OTHERS_PAGE = new HTMLPageDescriptor(
		"ButtonOthersPage",
		"Button Others",
		"com.ibm.etools.webedit.editor.attv0034");
	public static final HTMLPageDescriptor CHECKBOX_PAGE = new HTMLPageDescriptor(
		"CheckboxPage",
		"Checkbox",
		"com.ibm.etools.webedit.editor.attv0050");
	/**
	 * "OthersPage" is also the first argument of FILEINPUT_OTHERS_PAGE, PUSH_BUTTON_OTHERS_PAGE,
	 * RADIO_BUTTON_OTHERS_PAGE and TEXT_FIELD_OTHERS_PAGE. That argument alone does not tell these
	 * five pages apart.
	 */
	public static final HTMLPageDescriptor CHECKBOX_OTHERS_PAGE = new HTMLPageDescriptor(
		"OthersPage",
		"Checkbox Others",
		"com.ibm.etools.webedit.editor.attv0052");
	public static final HTMLPageDescriptor COMMENT_PAGE = new HTMLPageDescriptor(
		"CommentPage",
		"Comment",
		"com.ibm.etools.webedit.editor.attv0060");
	/**
	 * Declared before DEFINITION_LIST_PAGE and DEFINITION_TERM_PAGE, but declaration order has no
	 * effect on lookup. DEFINITION_LIST_FOLDER lists this page last, and that array order is what
	 * findPage scans.
	 */
	public static final HTMLPageDescriptor DEFINITION_DESCRIPTION_PAGE = new HTMLPageDescriptor(
		"",
		"Definition Description",
		null);
	public static final HTMLPageDescriptor DEFINITION_LIST_PAGE = new HTMLPageDescriptor(
		"",
		"Definition List",
		null);
	public static final HTMLPageDescriptor DEFINITION_TERM_PAGE = new HTMLPageDescriptor(
		"",
		"Definition Term",
		null);
	public static final HTMLPageDescriptor DEL_PAGE = new HTMLPageDescriptor(
		"DocumentHistoryPage",
		"Document History",
		"com.ibm.etools.webedit.editor.attv0370");
	public static final HTMLPageDescriptor DIRECTORY_LIST_PAGE = new HTMLPageDescriptor(
		"",
		"Directory List",
		null);
	public static final HTMLPageDescriptor DIRECTORY_LIST_ITEM_PAGE = new HTMLPageDescriptor(
		"",
		"Directory List Item",
		null);
	public static final HTMLPageDescriptor DIV_PAGE = new HTMLPageDescriptor(
		"DivPage",
		"Div",
		"com.ibm.etools.webedit.editor.attv0040");
	public static final HTMLPageDescriptor FIELDSET_PAGE = new HTMLPageDescriptor(
		"FieldSetPage",
		"Fieldset",
		"com.ibm.etools.webedit.editor.attv0130");
	public static final HTMLPageDescriptor FIELDSET_OTHERS_PAGE = new HTMLPageDescriptor(
		"FieldSetOthersPage",
		"Fieldset Others",
		"com.ibm.etools.webedit.editor.attv0132");
	/**
	 * Built from exactly the same three arguments as FIELDSET_PAGE, yet it is a different object.
	 * A reference comparison between the two is false even though every argument agrees.
	 */
	public static final HTMLPageDescriptor FIELDSET_LEGEND_PAGE = new HTMLPageDescriptor(
		"FieldSetPage",
		"Fieldset",
		"com.ibm.etools.webedit.editor.attv0130");
	public static final HTMLPageDescriptor FILEINPUT_PAGE = new HTMLPageDescriptor(
		"FileInputPage",
		"Fileinput",
		"com.ibm.etools.webedit.editor.attv0080");
	public static final HTMLPageDescriptor FILEINPUT_OTHERS_PAGE = new HTMLPageDescriptor(
		"OthersPage",
		"Fileinput Others",
		"com.ibm.etools.webedit.editor.attv0082");
	public static final HTMLPageDescriptor FONT_PAGE = new HTMLPageDescriptor(
		"FontPage",
		"Font",
		"com.ibm.etools.webedit.editor.attv0090");
	public static final HTMLPageDescriptor FORM_PAGE = new HTMLPageDescriptor(
		"FormPage",
		"Form",
		"com.ibm.etools.webedit.editor.attv0100");
	public static final HTMLPageDescriptor FORM_PARAMETERS_PAGE = new HTMLPageDescriptor(
		"",
		"Form Parameters",
		"com.ibm.etools.webedit.editor.attv0102");
	public static final HTMLPageDescriptor FORM_HIDDEN_FIELDS_PAGE = new HTMLPageDescriptor(
		"FormHiddenFieldsPage",
		"Form Hidden Fields",
		"com.ibm.etools.webedit.editor.attv0104");
	/**
	 * Copies FORM_PAGE's first and third arguments under its own display name. It is the only page
	 * of FORM_FOLDER2, so that folder shows the form page without the hidden-fields page that
	 * FORM_FOLDER adds.
	 */
	public static final HTMLPageDescriptor FORM_PAGE2 = new HTMLPageDescriptor(
		"FormPage",
		"Form 2",
		"com.ibm.etools.webedit.editor.attv0100");
	/**
	 * Separate copy of FORM_HIDDEN_FIELDS_PAGE with its own display name. It is held alone by
	 * FORM_HIDDEN_FIELDS_FOLDER, while the original stays in FORM_FOLDER.
	 */
	public static final HTMLPageDescriptor FORM_HIDDEN_FIELDS_PAGE2 = new HTMLPageDescriptor(
		"FormHiddenFieldsPage",
		"Form Hidden Fields 2",
		"com.ibm.etools.webedit.editor.attv0104");
	public static final HTMLPageDescriptor FRAME_PAGE = new HTMLPageDescriptor(
		"FramePage",
		"Frame",
		"com.ibm.etools.webedit.editor.attv0110");
	public static final HTMLPageDescriptor FRAMESET_PAGE = new HTMLPageDescriptor(
		"FramesetPage",
		"Frameset",
		"com.ibm.etools.webedit.editor.attv0120");
	public static final HTMLPageDescriptor HORIZONTAL_RULE_PAGE = new HTMLPageDescriptor(
		"HorizontalRulePage",
		"Horizontal Rule",
		"com.ibm.etools.webedit.editor.attv0140");
	public static final HTMLPageDescriptor IMAGE_PAGE = new HTMLPageDescriptor(
		"ImagePage",
		"Image",
		"com.ibm.etools.webedit.editor.attv0150");
	public static final HTMLPageDescriptor IMAGE_LAYOUT_PAGE = new HTMLPageDescriptor(
		"",
		"Image Layout",
		"com.ibm.etools.webedit.editor.attv0152");
	public static final HTMLPageDescriptor IMAGE_OTHERS_PAGE = new HTMLPageDescriptor(
		"ImageOthersPage",
		"Image Others",
		"com.ibm.etools.webedit.editor.attv0154");
	public static final HTMLPageDescriptor INLINE_FRAME_PAGE = new HTMLPageDescriptor(
		"InlineFramePage",
		"Inline Frame",
		"com.ibm.etools.webedit.editor.attv0160");
	public static final HTMLPageDescriptor INLINE_FRAME_LAYOUT_PAGE = new HTMLPageDescriptor(
		"InlineFrameLayoutPage",
		"Inline Frame Layout",
		"com.ibm.etools.webedit.editor.attv0162");
	public static final HTMLPageDescriptor INLINE_LEVEL_STYLE_CONTAINER_PAGE = new HTMLPageDescriptor(
		"",
		"Inline Level Style Container",
		null);
	public static final HTMLPageDescriptor INS_PAGE = new HTMLPageDescriptor(
		"InsertionHistoryPage",
		"Insertion History",
		"com.ibm.etools.webedit.editor.attv0165");
	public static final HTMLPageDescriptor JSP_DECLARATION_PAGE = new HTMLPageDescriptor(
		"JSPDeclarationPage",
		"JSP Declaration",
		"com.ibm.etools.webedit.editor.attv0172");
	public static final HTMLPageDescriptor JSP_DIRECTIVE_INCLUDE_PAGE = new HTMLPageDescriptor(
		"JSPDirectiveIncludePage",
		"JSP Directive Include",
		"com.ibm.etools.webedit.editor.attv0170");
	public static final HTMLPageDescriptor JSP_DIRECTIVE_PAGE_PAGE = new HTMLPageDescriptor(
		"JSPDirectivePagePage",
		"JSP Directive Page",
		"com.ibm.etools.webedit.editor.attv0070");
	public static final HTMLPageDescriptor JSP_DIRECTIVE_TAGLIB_PAGE = new HTMLPageDescriptor(
		"JSPDirectiveTaglibPage",
		"JSP Directive TagLib",
		"com.ibm.etools.webedit.editor.attv0072");
	public static final HTMLPageDescriptor JSP_EXPRESSION_PAGE = new HTMLPageDescriptor(
		"JSPExpressionPage",
		"JSP Expression",
		"com.ibm.etools.webedit.editor.attv0174");
	public static final HTMLPageDescriptor JSP_FORWARD_PAGE = new HTMLPageDescriptor(
		"JSPForwardPage",
		"JSP Forward",
		"com.ibm.etools.webedit.editor.attv0180");
	public static final HTMLPageDescriptor JSP_FORWARD_PARAMETERS_PAGE =
		new HTMLPageDescriptor(
			"JSPForwardParametersPage",
			"JSP Forward Parameters",
			"com.ibm.etools.webedit.editor.attv0182");
	/**
	 * Copy of JSP_FORWARD_PAGE differing only in display name. JSP_FORWARD_FOLDER2 holds it alone,
	 * and the parameters page moves to JSP_FORWARD_PARAMETERS_FOLDER as
	 * JSP_FORWARD_PARAMETERS_PAGE2.
	 */
	public static final HTMLPageDescriptor JSP_FORWARD_PAGE2 = new HTMLPageDescriptor(
		"JSPForwardPage",
		"JSP Forward 2",
		"com.ibm.etools.webedit.editor.attv0180");
	public static final HTMLPageDescriptor JSP_FORWARD_PARAMETERS_PAGE2 =
		new HTMLPageDescriptor(
			"JSPForwardParametersPage",
			"JSP Forward Parameters 2",
			"com.ibm.etools.webedit.editor.attv0182");
	public static final HTMLPageDescriptor JSP_GETPROPERTY_PAGE = new HTMLPageDescriptor(
		"JSPGetPropertyPage",
		"JSP GetProperty",
		"com.ibm.etools.webedit.editor.attv0190");
	public static final HTMLPageDescriptor JSP_INCLUDE_PAGE = new HTMLPageDescriptor(
		"JSPIncludePage",
		"JSP Include",
		"com.ibm.etools.webedit.editor.attv0230");
	public static final HTMLPageDescriptor JSP_INCLUDE_PARAMETERS_PAGE =
		new HTMLPageDescriptor(
			"JSPParametersPage",
			"JSP Include Parameters",
			"com.ibm.etools.webedit.editor.attv0232");
	/**
	 * Follows the same split as the forward pages. JSP_INCLUDE_FOLDER2 holds this copy alone, and
	 * the parameters copy sits in JSP_INCLUDE_PARAMETERS_FOLDER.
	 */
	public static final HTMLPageDescriptor JSP_INCLUDE_PAGE2 = new HTMLPageDescriptor(
		"JSPIncludePage",
		"JSP Include 2",
		"com.ibm.etools.webedit.editor.attv0230");
	public static final HTMLPageDescriptor JSP_INCLUDE_PARAMETERS_PAGE2 =
		new HTMLPageDescriptor(
			"JSPParametersPage",
			"JSP Include Parameters 2",
			"com.ibm.etools.webedit.editor.attv0232");
	public static final HTMLPageDescriptor JSP_PLUGIN_PAGE = new HTMLPageDescriptor(
		"JSPPluginPage",
		"JSP Plugin",
		"com.ibm.etools.webedit.editor.attv0200");
	/**
	 * Shared by all three plugin folders, JSP_PLUGIN_FOLDER, JSP_PLUGIN_FOLDER2 and
	 * JSP_PLUGIN_FOLDER3. Unlike the plugin, parameters and fallback pages, it has no numbered
	 * copy.
	 */
	public static final HTMLPageDescriptor JSP_PLUGIN_LAYOUT_PAGE = new HTMLPageDescriptor(
		"JSPPluginLayoutPage",
		"JSP Plugin Layout",
		"com.ibm.etools.webedit.editor.attv0202");
	public static final HTMLPageDescriptor JSP_PLUGIN_PARAMETERS_PAGE =
		new HTMLPageDescriptor(
			"JSPPluginParametersPage",
			"JSP Plugin Parameters",
			"com.ibm.etools.webedit.editor.attv0204");
	public static final HTMLPageDescriptor JSP_PLUGIN_FALLBACK_PAGE = new HTMLPageDescriptor(
		"JSPPluginFallbackPage",
		"JSP Plugin Fallback",
		"com.ibm.etools.webedit.editor.attv0206");
	/**
	 * JSP_PLUGIN_PAGE2 and JSP_PLUGIN_PAGE3 both repeat JSP_PLUGIN_PAGE's first and third
	 * arguments. Each heads a different plugin folder with a distinct display name.
	 */
	public static final HTMLPageDescriptor JSP_PLUGIN_PAGE2 = new HTMLPageDescriptor(
		"JSPPluginPage",
		"JSP Plugin 2",
		"com.ibm.etools.webedit.editor.attv0200");
	public static final HTMLPageDescriptor JSP_PLUGIN_PAGE3 = new HTMLPageDescriptor(
		"JSPPluginPage",
		"JSP Plugin 3",
		"com.ibm.etools.webedit.editor.attv0200");
	public static final HTMLPageDescriptor JSP_PLUGIN_PARAMETERS_PAGE2 =
		new HTMLPageDescriptor(
			"JSPPluginParametersPage",
			"JSP Plugin Parameters 2",
			"com.ibm.etools.webedit.editor.attv0204");
	public static final HTMLPageDescriptor JSP_PLUGIN_FALLBACK_PAGE2 =
		new HTMLPageDescriptor(
			"JSPPluginFallbackPage",
			"JSP Plugin Fallback 2",
			"com.ibm.etools.webedit.editor.attv0206");
	public static final HTMLPageDescriptor JSP_SCRIPTLET_PAGE = new HTMLPageDescriptor(
		"JSPScriptletPage",
		"JSP Scriptlet",
		"com.ibm.etools.webedit.editor.attv0209");
	public static final HTMLPageDescriptor JSP_SETPROPERTY_PAGE = new HTMLPageDescriptor(
		"JSPSetPropertyPage",
		"JSP SetProperty",
		"com.ibm.etools.webedit.editor.attv0210");
	public static final HTMLPageDescriptor JSP_USEBEAN_PAGE = new HTMLPageDescriptor(
		"JSPUseBeanPage",
		"JSP Usebean",
		"com.ibm.etools.webedit.editor.attv0220");
	public static final HTMLPageDescriptor JSP_USEBEAN_SETPROPERTY_PAGE =
		new HTMLPageDescriptor(
			"JSPUseBeanSetPropertyPage",
			"JSP Usebean SetProperty",
			"com.ibm.etools.webedit.editor.attv0222");
	public static final HTMLPageDescriptor JSP_USEBEAN_JSP_TAGS_PAGE =
		new HTMLPageDescriptor(
			"JSPUseBeanJSPTagsPage",
			"JSP Usebean JSP Tags",
			"com.ibm.etools.webedit.editor.attv0224");
	public static final HTMLPageDescriptor LABEL_PAGE = new HTMLPageDescriptor(
		"LabelPage",
		"Label",
		"com.ibm.etools.webedit.editor.attv0240");
	public static final HTMLPageDescriptor LABEL_OTHERS_PAGE = new HTMLPageDescriptor(
		"LabelOthersPage",
		"Label Others",
		"com.ibm.etools.webedit.editor.attv0242");
	public static final HTMLPageDescriptor LARGE_FONT_PAGE = new HTMLPageDescriptor(
		"",
		"Large Font",
		null);
	public static final HTMLPageDescriptor LAYOUT_FRAME_PAGE = new HTMLPageDescriptor(
		"LayoutFramePage",
		"Layout Frame",
		"com.ibm.etools.webedit.editor.attv0250");
	public static final HTMLPageDescriptor LAYOUT_FRAME_STACKORDER_PAGE =
		new HTMLPageDescriptor(
			"LayoutFrameStackOrderPage",
			"Layout Frame StackOrder",
			"com.ibm.etools.webedit.editor.attv0252");
	public static final HTMLPageDescriptor LAYOUT_FRAME_EFFECT_PAGE = new HTMLPageDescriptor(
		"",
		"Layout Frame Effect",
		null);
	public static final HTMLPageDescriptor LIST_PAGE = new HTMLPageDescriptor(
		"ListPage",
		"List",
		"com.ibm.etools.webedit.editor.attv0267");
	public static final HTMLPageDescriptor LIST_ITEM_PAGE =
		new HTMLPageDescriptor(
			"ListItemPage",
			"List Item",
			"com.ibm.etools.webedit.editor.attv0268");
	public static final HTMLPageDescriptor LISTBOX_PAGE = new HTMLPageDescriptor(
		"ListBoxPage",
		"Listbox",
		"com.ibm.etools.webedit.editor.attv0270");
	public static final HTMLPageDescriptor LISTBOX_OPTIONS_PAGE =
		new HTMLPageDescriptor(
			"ListBoxOptionsPage",
			"Listbox Options",
			"com.ibm.etools.webedit.editor.attv0272");
	public static final HTMLPageDescriptor LISTBOX_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"ListBoxOthersPage",
			"Listbox Others",
			"com.ibm.etools.webedit.editor.attv0274");
	/**
	 * Copy of LISTBOX_PAGE under a distinct display name. It heads LISTBOX_FOLDER2, which reuses
	 * the original LISTBOX_OTHERS_PAGE object rather than a copy.
	 */
	public static final HTMLPageDescriptor LISTBOX_PAGE2 = new HTMLPageDescriptor(
		"ListBoxPage",
		"Listbox 2",
		"com.ibm.etools.webedit.editor.attv0270");
	public static final HTMLPageDescriptor LISTBOX_OPTIONS_PAGE2 =
		new HTMLPageDescriptor(
			"ListBoxOptionsPage",
			"Listbox Options 2",
			"com.ibm.etools.webedit.editor.attv0272");
	public static final HTMLPageDescriptor LOGICAL_EMPHASIS_PAGE = new HTMLPageDescriptor(
		"",
		"Logical Emphasis",
		null);
	public static final HTMLPageDescriptor MARQUEE_PAGE = new HTMLPageDescriptor(
		"MarqueePage",
		"Marquee",
		"com.ibm.etools.webedit.editor.attv0280");
	public static final HTMLPageDescriptor MARQUEE_BEHAVIOR_PAGE =
		new HTMLPageDescriptor(
			"MarqueeBehaviourPage",
			"Marquee Behavior",
			"com.ibm.etools.webedit.editor.attv0282");
	public static final HTMLPageDescriptor MENU_PAGE = new HTMLPageDescriptor(
		"",
		"Menu",
		null);
	public static final HTMLPageDescriptor MENU_ITEM_PAGE = new HTMLPageDescriptor(
		"",
		"Menu Item",
		null);
	public static final HTMLPageDescriptor NOSCRIPT_PAGE = new HTMLPageDescriptor(
		"",
		"Noscript",
		null);
	public static final HTMLPageDescriptor OBJECT_PAGE = new HTMLPageDescriptor(
		"ObjectPage",
		"Object",
		"com.ibm.etools.webedit.editor.attv0290");
	public static final HTMLPageDescriptor OBJECT_LAYOUT_PAGE =
		new HTMLPageDescriptor(
			"ObjectLayoutPage",
			"Object Layout",
			"com.ibm.etools.webedit.editor.attv0291");
	public static final HTMLPageDescriptor OBJECT_PARAM_PAGE =
		new HTMLPageDescriptor(
			"ObjectParamPage",
			"Object Parameters",
			"com.ibm.etools.webedit.editor.attv0292");
	public static final HTMLPageDescriptor OBJECT_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"ObjectOthersPage",
			"Object Others",
			"com.ibm.etools.webedit.editor.attv0294");
	/**
	 * Copy of OBJECT_PAGE that heads OBJECT_FOLDER2. The parameters page is split out as
	 * OBJECT_PARAM_PAGE2 into OBJECT_PARAM_FOLDER.
	 */
	public static final HTMLPageDescriptor OBJECT_PAGE2 = new HTMLPageDescriptor(
		"ObjectPage",
		"Object 2",
		"com.ibm.etools.webedit.editor.attv0290");
	public static final HTMLPageDescriptor OBJECT_PARAM_PAGE2 =
		new HTMLPageDescriptor(
			"ObjectParamPage",
			"Object Parameters 2",
			"com.ibm.etools.webedit.editor.attv0292");
	public static final HTMLPageDescriptor OPTIONMENU_PAGE = new HTMLPageDescriptor(
		"OptionMenuPage",
		"Optionmenu",
		"com.ibm.etools.webedit.editor.attv0300");
	public static final HTMLPageDescriptor OPTIONMENU_OPTIONS_PAGE =
		new HTMLPageDescriptor(
			"OptionMenuOptionsPage",
			"Optionmenu Options",
			"com.ibm.etools.webedit.editor.attv0302");
	public static final HTMLPageDescriptor OPTIONMENU_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"OptionMenuOthersPage",
			"Optionmenu Others",
			"com.ibm.etools.webedit.editor.attv0304");
	/**
	 * Copy of OPTIONMENU_PAGE that heads OPTIONMENU_FOLDER2. Its options counterpart,
	 * OPTIONMENU_OPTIONS_PAGE2, is held alone by OPTIONMENU_OPTIONS_FOLDER.
	 */
	public static final HTMLPageDescriptor OPTIONMENU_PAGE2 = new HTMLPageDescriptor(
		"OptionMenuPage",
		"Optionmenu 2",
		"com.ibm.etools.webedit.editor.attv0300");
	public static final HTMLPageDescriptor OPTIONMENU_OPTIONS_PAGE2 =
		new HTMLPageDescriptor(
			"OptionMenuOptionsPage",
			"Optionmenu Options 2",
			"com.ibm.etools.webedit.editor.attv0302");
	public static final HTMLPageDescriptor PARAGRAPH_PAGE = new HTMLPageDescriptor(
		"ParagraphPage",
		"Paragraph",
		"com.ibm.etools.webedit.editor.attv0320");
	/**
	 * Passes "TextPage" as the first argument, the same as the two text pages, and null as the
	 * third. Its folder PHYSICAL_EMPHASIS_FOLDER still has a distinct first argument of its own.
	 */
	public static final HTMLPageDescriptor PHYSICAL_EMPHASIS_PAGE =
		new HTMLPageDescriptor("TextPage", "Physical Emphasis", null);
	public static final HTMLPageDescriptor PLUGIN_PAGE = new HTMLPageDescriptor(
		"PluginPage",
		"Plugin",
		"com.ibm.etools.webedit.editor.attv0330");
	public static final HTMLPageDescriptor PROMPT_PAGE = new HTMLPageDescriptor(
		"PromptPage",
		"Single-Line Prompt",
		"com.ibm.etools.webedit.editor.attv0380");
	public static final HTMLPageDescriptor PUSH_BUTTON_PAGE =
		new HTMLPageDescriptor(
			"PushButtonPage",
			"Push Button",
			"com.ibm.etools.webedit.editor.attv0340");
	public static final HTMLPageDescriptor PUSH_BUTTON_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"OthersPage",
			"Push Button Others",
			"com.ibm.etools.webedit.editor.attv0342");
	public static final HTMLPageDescriptor QUOTATION_PAGE = new HTMLPageDescriptor(
		"QuotationPage",
		"Quotation",
		"com.ibm.etools.webedit.editor.attv0350");
	public static final HTMLPageDescriptor RADIO_BUTTON_PAGE =
		new HTMLPageDescriptor(
			"RadioButtonPage",
			"Radio Button",
			"com.ibm.etools.webedit.editor.attv0360");
	public static final HTMLPageDescriptor RADIO_BUTTON_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"OthersPage",
			"Radio Button Others",
			"com.ibm.etools.webedit.editor.attv0362");
	public static final HTMLPageDescriptor SCRIPT_PAGE = new HTMLPageDescriptor(
		"ScriptPage",
		"Script",
		"com.ibm.etools.webedit.editor.attv0378");
	public static final HTMLPageDescriptor SMALL_FONT_PAGE = new HTMLPageDescriptor(
		"",
		"Small Font",
		null);
	public static final HTMLPageDescriptor SSI_CONFIG_PAGE =
		new HTMLPageDescriptor(
			"SSIConfigPage",
			"SSI CONFIG",
			"com.ibm.etools.webedit.editor.attv0390");
	public static final HTMLPageDescriptor SSI_ECHO_PAGE = new HTMLPageDescriptor(
		"SSIEchoPage",
		"SSI ECHO",
		"com.ibm.etools.webedit.editor.attv0400");
	public static final HTMLPageDescriptor SSI_EXEC_PAGE = new HTMLPageDescriptor(
		"SSIExecPage",
		"SSI Command Execution",
		"com.ibm.etools.webedit.editor.attv0410");
	public static final HTMLPageDescriptor SSI_FLASTMOD_PAGE =
		new HTMLPageDescriptor(
			"SSIFLastModPage",
			"SSI Display Last Modified Time",
			"com.ibm.etools.webedit.editor.attv0420");
	public static final HTMLPageDescriptor SSI_FSIZE_PAGE =
		new HTMLPageDescriptor(
			"SSIFSizePage",
			"SSI Display File Size",
			"com.ibm.etools.webedit.editor.attv0430");
	public static final HTMLPageDescriptor SSI_INCLUDE_PAGE =
		new HTMLPageDescriptor(
			"SSIIncludePage",
			"SSI File Include",
			"com.ibm.etools.webedit.editor.attv0440");
	public static final HTMLPageDescriptor TABLE_PAGE = new HTMLPageDescriptor(
		"TablePage",
		"Table",
		"com.ibm.etools.webedit.editor.attv0450");
	public static final HTMLPageDescriptor TABLE_ROW_PAGE =
		new HTMLPageDescriptor(
			"TableRowPage",
			"Table Row",
			"com.ibm.etools.webedit.editor.attv0452");
	public static final HTMLPageDescriptor TABLE_CELL_PAGE =
		new HTMLPageDescriptor(
			"TableCellPage",
			"Table Cell",
			"com.ibm.etools.webedit.editor.attv0454");
	public static final HTMLPageDescriptor TABLE_COLUMN_PAGE =
		new HTMLPageDescriptor(
			"",
			"Table Column",
			"com.ibm.etools.webedit.editor.attv0456");
	public static final HTMLPageDescriptor TEXT_AREA_PAGE =
		new HTMLPageDescriptor(
			"TextAreaPage",
			"Text Area",
			"com.ibm.etools.webedit.editor.attv0460");
	public static final HTMLPageDescriptor TEXT_AREA_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"TextAreaOthersPage",
			"Text Area Others",
			"com.ibm.etools.webedit.editor.attv0462");
	public static final HTMLPageDescriptor TEXT_FIELD_PAGE =
		new HTMLPageDescriptor(
			"TextFieldPage",
			"Text Field",
			"com.ibm.etools.webedit.editor.attv0480");
	public static final HTMLPageDescriptor TEXT_FIELD_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"OthersPage",
			"Text Field Others",
			"com.ibm.etools.webedit.editor.attv0482");
	public static final HTMLPageDescriptor TSX_GETPROPERTY_PAGE =
		new HTMLPageDescriptor(
			"",
			"TSX GetProperty",
			null);
	public static final HTMLPageDescriptor TSX_REPEAT_PAGE =
		new HTMLPageDescriptor(
			"",
			"TSX Repeat",
			null);
	public static final HTMLPageDescriptor UNKNOWN_TAG_PAGE =
		new HTMLPageDescriptor(
			"",
			"Unknown Tag",
			null);
	/**
	 * First entry of FOLDERS. Its three pages are compared before any other page in every findPage
	 * scan.
	 */
	public static final HTMLFolderDescriptor A_FOLDER = new HTMLFolderDescriptor(
		"LinkFolder",
		"Link",
		new HTMLPageDescriptor[] {
			A_PAGE,
			A_LABEL_PAGE,
			A_OTHERS_PAGE });
	public static final HTMLFolderDescriptor ABBR_FOLDER =
		new HTMLFolderDescriptor(
			"AbbreviationFolder",
			"Abbreviation",
			new HTMLPageDescriptor[] { ABBR_PAGE });
	public static final HTMLFolderDescriptor ACRONYM_FOLDER =
		new HTMLFolderDescriptor(
			"AcronymFolder",
			"Acronym",
			new HTMLPageDescriptor[] { ACRONYM_PAGE });
	/**
	 * The full applet folder with main, layout and parameter pages. APPLET_LAYOUT_FOLDER and
	 * APPLET_PARAM_FOLDER split the same content into two smaller folders.
	 */
	public static final HTMLFolderDescriptor APPLET_FOLDER =
		new HTMLFolderDescriptor(
			"AppletFolder",
			"Applet",
			new HTMLPageDescriptor[] {
				APPLET_PAGE,
				APPLET_LAYOUT_PAGE,
				APPLET_PARAM_PAGE });
	/**
	 * Pairs APPLET_PAGE2 with the shared APPLET_LAYOUT_PAGE object. The layout page is therefore
	 * found here only if APPLET_FOLDER, which FOLDERS lists earlier, has not matched first.
	 */
	public static final HTMLFolderDescriptor APPLET_LAYOUT_FOLDER =
		new HTMLFolderDescriptor(
			"AppletLayoutFolder",
			"Applet Layout",
			new HTMLPageDescriptor[] {
				APPLET_PAGE2,
				APPLET_LAYOUT_PAGE });
	/**
	 * Holds only the parameter copy, APPLET_PARAM_PAGE2, and never the original APPLET_PARAM_PAGE.
	 */
	public static final HTMLFolderDescriptor APPLET_PARAM_FOLDER =
		new HTMLFolderDescriptor(
			"AppletParamFolder",
			"Applet Parameters",
			new HTMLPageDescriptor[] { APPLET_PARAM_PAGE2 });
	public static final HTMLFolderDescriptor BASEFONT_FOLDER =
		new HTMLFolderDescriptor(
			"BaseFontFolder",
			"BaseFont",
			new HTMLPageDescriptor[] { BASEFONT_PAGE });
	public static final HTMLFolderDescriptor BDO_FOLDER =
		new HTMLFolderDescriptor(
			"TextDirectionFolder",
			"Text Direction",
			new HTMLPageDescriptor[] { BDO_PAGE });
	public static final HTMLFolderDescriptor BODY_FOLDER =
		new HTMLFolderDescriptor(
			"BodyFolder",
			"Body",
			new HTMLPageDescriptor[] { BODY_PAGE });
	public static final HTMLFolderDescriptor BUTTON_FOLDER =
		new HTMLFolderDescriptor(
			"ButtonFolder",
			"Button",
			new HTMLPageDescriptor[] { BUTTON_PAGE, BUTTON_OTHERS_PAGE });
	public static final HTMLFolderDescriptor CHECKBOX_FOLDER =
		new HTMLFolderDescriptor(
			"CheckboxFolder",
			"Checkbox",
			new HTMLPageDescriptor[] { CHECKBOX_PAGE, CHECKBOX_OTHERS_PAGE });
	public static final HTMLFolderDescriptor COMMENT_FOLDER =
		new HTMLFolderDescriptor(
			"CommentFolder",
			"Comment",
			new HTMLPageDescriptor[] { COMMENT_PAGE });
	/**
	 * Page order list, term, description is the order findPage compares them in, regardless of the
	 * order the pages were declared in.
	 */
	public static final HTMLFolderDescriptor DEFINITION_LIST_FOLDER =
		new HTMLFolderDescriptor(
			"",
			"Definition List",
			new HTMLPageDescriptor[] {
				DEFINITION_LIST_PAGE,
				DEFINITION_TERM_PAGE,
				DEFINITION_DESCRIPTION_PAGE });
	public static final HTMLFolderDescriptor DEL_FOLDER =
		new HTMLFolderDescriptor(
			"DocumentHistoryFolder",
			"Document History",
			new HTMLPageDescriptor[] { DEL_PAGE });
	public static final HTMLFolderDescriptor DIRECTORY_LIST_FOLDER =
		new HTMLFolderDescriptor(
			"",
			"Directory List",
			new HTMLPageDescriptor[] {
				DIRECTORY_LIST_PAGE,
				DIRECTORY_LIST_ITEM_PAGE });
	public static final HTMLFolderDescriptor DIV_FOLDER =
		new HTMLFolderDescriptor(
			"DivFolder",
			"Div",
			new HTMLPageDescriptor[] { DIV_PAGE });
	public static final HTMLFolderDescriptor FIELDSET_FOLDER =
		new HTMLFolderDescriptor(
			"FieldSetFolder",
			"Fieldset",
			new HTMLPageDescriptor[] { FIELDSET_PAGE, FIELDSET_OTHERS_PAGE });
	public static final HTMLFolderDescriptor FILEINPUT_FOLDER =
		new HTMLFolderDescriptor(
			"FileInputFolder",
			"Fileinput",
			new HTMLPageDescriptor[] { FILEINPUT_PAGE, FILEINPUT_OTHERS_PAGE });
	public static final HTMLFolderDescriptor FONT_FOLDER =
		new HTMLFolderDescriptor(
			"FontFolder",
			"Font",
			new HTMLPageDescriptor[] { FONT_PAGE });
	/**
	 * Contains the original form page and hidden-fields page. FORM_FOLDER2 and
	 * FORM_HIDDEN_FIELDS_FOLDER each hold one copy.
	 */
	public static final HTMLFolderDescriptor FORM_FOLDER =
		new HTMLFolderDescriptor(
			"FormFolder",
			"Form",
			new HTMLPageDescriptor[] { FORM_PAGE, FORM_HIDDEN_FIELDS_PAGE });
	public static final HTMLFolderDescriptor FORM_FOLDER2 =
		new HTMLFolderDescriptor(
			"FormFolder2",
			"Form 2",
			new HTMLPageDescriptor[] { FORM_PAGE2 });
	public static final HTMLFolderDescriptor FORM_HIDDEN_FIELDS_FOLDER =
		new HTMLFolderDescriptor(
			"FormHiddenFieldsFolder",
			"Form Hidden Fields",
			new HTMLPageDescriptor[] { FORM_HIDDEN_FIELDS_PAGE2 });
	public static final HTMLFolderDescriptor FRAME_FOLDER =
		new HTMLFolderDescriptor(
			"FrameFolder",
			"Frame",
			new HTMLPageDescriptor[] { FRAME_PAGE });
	public static final HTMLFolderDescriptor FRAMESET_FOLDER =
		new HTMLFolderDescriptor(
			"FramesetFolder",
			"Frameset",
			new HTMLPageDescriptor[] { FRAMESET_PAGE });
	public static final HTMLFolderDescriptor HORIZONTAL_RULE_FOLDER =
		new HTMLFolderDescriptor(
			"HorizontalRuleFolder",
			"Horizontal rule",
			new HTMLPageDescriptor[] { HORIZONTAL_RULE_PAGE });
	public static final HTMLFolderDescriptor IMAGE_FOLDER =
		new HTMLFolderDescriptor(
			"ImageFolder",
			"Image",
			new HTMLPageDescriptor[] { IMAGE_PAGE, IMAGE_OTHERS_PAGE });
	public static final HTMLFolderDescriptor INLINE_FRAME_FOLDER =
		new HTMLFolderDescriptor(
			"InlineFrameFolder",
			"Inline Frame",
			new HTMLPageDescriptor[] {
				INLINE_FRAME_PAGE,
				INLINE_FRAME_LAYOUT_PAGE });
	public static final HTMLFolderDescriptor INLINE_LEVEL_STYLE_CONTAINER_FOLDER =
		new HTMLFolderDescriptor(
			"",
			"Inline Level Style Container",
			new HTMLPageDescriptor[] { INLINE_LEVEL_STYLE_CONTAINER_PAGE });
	public static final HTMLFolderDescriptor INS_FOLDER =
		new HTMLFolderDescriptor(
			"InsertionHistoryFolder",
			"Insertion History",
			new HTMLPageDescriptor[] { INS_PAGE });
	public static final HTMLFolderDescriptor JSP_DECLARATION_FOLDER =
		new HTMLFolderDescriptor(
			"JSPDeclarationFolder",
			"JSP Declaration",
			new HTMLPageDescriptor[] { JSP_DECLARATION_PAGE });
	public static final HTMLFolderDescriptor JSP_DIRECTIVE_INCLUDE_FOLDER =
		new HTMLFolderDescriptor(
			"JSPDirectiveIncludeFolder",
			"JSP Directive Include",
			new HTMLPageDescriptor[] { JSP_DIRECTIVE_INCLUDE_PAGE });
	public static final HTMLFolderDescriptor JSP_DIRECTIVE_PAGE_FOLDER =
		new HTMLFolderDescriptor(
			"JSPDirectivePageFolder",
			"JSP Directive Page",
			new HTMLPageDescriptor[] { JSP_DIRECTIVE_PAGE_PAGE });
	public static final HTMLFolderDescriptor JSP_DIRECTIVE_TAGLIB_FOLDER =
		new HTMLFolderDescriptor(
			"JSPDirectiveTaglibFolder",
			"JSP Directive TagLib",
			new HTMLPageDescriptor[] { JSP_DIRECTIVE_TAGLIB_PAGE });
	public static final HTMLFolderDescriptor JSP_EXPRESSION_FOLDER =
		new HTMLFolderDescriptor(
			"JSPExpressionFolder",
			"JSP Expression",
			new HTMLPageDescriptor[] { JSP_EXPRESSION_PAGE });
	/**
	 * JSP_FORWARD_FOLDER and JSP_FORWARD_PARAMETERS_FOLDER share the folder display name "JSP
	 * Forward". Lookup never reads folder names, so this does not affect findPage.
	 */
	public static final HTMLFolderDescriptor JSP_FORWARD_FOLDER =
		new HTMLFolderDescriptor(
			"JSPForwardFolder",
			"JSP Forward",
			new HTMLPageDescriptor[] {
				JSP_FORWARD_PAGE,
				JSP_FORWARD_PARAMETERS_PAGE });
	public static final HTMLFolderDescriptor JSP_FORWARD_FOLDER2 =
		new HTMLFolderDescriptor(
			"JSPForwardFolder2",
			"JSP Forward 2",
			new HTMLPageDescriptor[] { JSP_FORWARD_PAGE2 });
	public static final HTMLFolderDescriptor JSP_FORWARD_PARAMETERS_FOLDER =
		new HTMLFolderDescriptor(
			"JSPForwardParametersFolder",
			"JSP Forward",
			new HTMLPageDescriptor[] { JSP_FORWARD_PARAMETERS_PAGE2 });
	public static final HTMLFolderDescriptor JSP_GETPROPERTY_FOLDER =
		new HTMLFolderDescriptor(
			"JSPGetPropertyFolder",
			"JSP GetProperty",
			new HTMLPageDescriptor[] { JSP_GETPROPERTY_PAGE });
	/**
	 * Holds the original include and include-parameter pages. The copies are spread over
	 * JSP_INCLUDE_FOLDER2 and JSP_INCLUDE_PARAMETERS_FOLDER.
	 */
	public static final HTMLFolderDescriptor JSP_INCLUDE_FOLDER =
		new HTMLFolderDescriptor(
			"JSPIncludeFolder",
			"JSP Include",
			new HTMLPageDescriptor[] {
				JSP_INCLUDE_PAGE,
				JSP_INCLUDE_PARAMETERS_PAGE });
	public static final HTMLFolderDescriptor JSP_INCLUDE_FOLDER2 =
		new HTMLFolderDescriptor(
			"JSPIncludeFolder2",
			"JSP Include 2",
			new HTMLPageDescriptor[] { JSP_INCLUDE_PAGE2 });
	public static final HTMLFolderDescriptor JSP_INCLUDE_PARAMETERS_FOLDER =
		new HTMLFolderDescriptor(
			"JSPIncludeParametersFolder",
			"JSP Include Parameters",
			new HTMLPageDescriptor[] { JSP_INCLUDE_PARAMETERS_PAGE2 });
	/**
	 * The only plugin folder with all four pages. The numbered folders below each drop one of them
	 * but keep the shared layout page.
	 */
	public static final HTMLFolderDescriptor JSP_PLUGIN_FOLDER =
		new HTMLFolderDescriptor(
			"JSPPluginFolder",
			"JSP Plugin",
			new HTMLPageDescriptor[] {
				JSP_PLUGIN_PAGE,
				JSP_PLUGIN_LAYOUT_PAGE,
				JSP_PLUGIN_PARAMETERS_PAGE,
				JSP_PLUGIN_FALLBACK_PAGE });
	/**
	 * Omits the fallback page and reuses the original JSP_PLUGIN_PARAMETERS_PAGE object, so that
	 * object appears in both this folder and JSP_PLUGIN_FOLDER.
	 */
	public static final HTMLFolderDescriptor JSP_PLUGIN_FOLDER2 =
		new HTMLFolderDescriptor(
			"JSPPluginFolder2",
			"JSP Plugin 2",
			new HTMLPageDescriptor[] {
				JSP_PLUGIN_PAGE2,
				JSP_PLUGIN_LAYOUT_PAGE,
				JSP_PLUGIN_PARAMETERS_PAGE });
	/**
	 * Omits the parameters page and reuses the original JSP_PLUGIN_FALLBACK_PAGE object, which
	 * JSP_PLUGIN_FOLDER also holds.
	 */
	public static final HTMLFolderDescriptor JSP_PLUGIN_FOLDER3 =
		new HTMLFolderDescriptor(
			"JSPPluginFolder3",
			"JSP Plugin 3",
			new HTMLPageDescriptor[] {
				JSP_PLUGIN_PAGE3,
				JSP_PLUGIN_LAYOUT_PAGE,
				JSP_PLUGIN_FALLBACK_PAGE });
	public static final HTMLFolderDescriptor JSP_PLUGIN_PARAMETERS_FOLDER =
		new HTMLFolderDescriptor(
			"JSPPluginParametersFolder",
			"JSP Plugin Parameters",
			new HTMLPageDescriptor[] { JSP_PLUGIN_PARAMETERS_PAGE2 });
	public static final HTMLFolderDescriptor JSP_PLUGIN_FALLBACK_FOLDER =
		new HTMLFolderDescriptor(
			"JSPPluginFallbackFolder",
			"JSP Plugin Fallback",
			new HTMLPageDescriptor[] { JSP_PLUGIN_FALLBACK_PAGE2 });
	public static final HTMLFolderDescriptor JSP_SCRIPTLET_FOLDER =
		new HTMLFolderDescriptor(
			"JSPScriptletFolder",
			"JSP Scriptlet",
			new HTMLPageDescriptor[] { JSP_SCRIPTLET_PAGE });
	public static final HTMLFolderDescriptor JSP_SETPROPERTY_FOLDER =
		new HTMLFolderDescriptor(
			"JSPSetPropertyFolder",
			"JSP SetProperty",
			new HTMLPageDescriptor[] { JSP_SETPROPERTY_PAGE });
	public static final HTMLFolderDescriptor JSP_USEBEAN_FOLDER =
		new HTMLFolderDescriptor(
			"JSPUseBeanFolder",
			"JSP UseBean",
			new HTMLPageDescriptor[] {
				JSP_USEBEAN_PAGE,
				JSP_USEBEAN_SETPROPERTY_PAGE,
				JSP_USEBEAN_JSP_TAGS_PAGE });
	public static final HTMLFolderDescriptor LABEL_FOLDER =
		new HTMLFolderDescriptor(
			"LabelFolder",
			"Label",
			new HTMLPageDescriptor[] { LABEL_PAGE, LABEL_OTHERS_PAGE });
	public static final HTMLFolderDescriptor LARGE_FONT_FOLDER =
		new HTMLFolderDescriptor(
			"",
			"Large Font",
			new HTMLPageDescriptor[] { LARGE_FONT_PAGE });
	public static final HTMLFolderDescriptor LAYOUT_FRAME_FOLDER =
		new HTMLFolderDescriptor(
			"LayoutFrameFolder",
			"Layout Frame",
			new HTMLPageDescriptor[] {
				LAYOUT_FRAME_PAGE,
				LAYOUT_FRAME_STACKORDER_PAGE });
	/**
	 * LIST_FOLDER and LIST_ITEM_FOLDER both carry the folder display name "List", while their
	 * pages have different display names. Only page names take part in lookup.
	 */
	public static final HTMLFolderDescriptor LIST_FOLDER =
		new HTMLFolderDescriptor(
			"ListFolder",
			"List",
			new HTMLPageDescriptor[] { LIST_PAGE });
	public static final HTMLFolderDescriptor LIST_ITEM_FOLDER =
		new HTMLFolderDescriptor(
			"ListItemFolder",
			"List",
			new HTMLPageDescriptor[] { LIST_ITEM_PAGE });
	/**
	 * The full listbox folder. LISTBOX_FOLDER2 covers the main and others pages, and
	 * LISTBOX_OPTIONS_FOLDER holds the options copy.
	 */
	public static final HTMLFolderDescriptor LISTBOX_FOLDER =
		new HTMLFolderDescriptor(
			"ListBoxFolder",
			"Listbox",
			new HTMLPageDescriptor[] {
				LISTBOX_PAGE,
				LISTBOX_OPTIONS_PAGE,
				LISTBOX_OTHERS_PAGE });
	/**
	 * Combines the copy LISTBOX_PAGE2 with the original LISTBOX_OTHERS_PAGE object. That others
	 * page is compared first through LISTBOX_FOLDER, which FOLDERS lists earlier.
	 */
	public static final HTMLFolderDescriptor LISTBOX_FOLDER2 =
		new HTMLFolderDescriptor(
			"ListBoxFolder2",
			"Listbox 2",
			new HTMLPageDescriptor[] {
				LISTBOX_PAGE2,
				LISTBOX_OTHERS_PAGE });
	public static final HTMLFolderDescriptor LISTBOX_OPTIONS_FOLDER =
		new HTMLFolderDescriptor(
			"ListBoxOptionsFolder",
			"Listbox",
			new HTMLPageDescriptor[] { LISTBOX_OPTIONS_PAGE2 });
	public static final HTMLFolderDescriptor LOGICAL_EMPHASIS_FOLDER =
		new HTMLFolderDescriptor(
			"",
			"Logical Emphasis",
			new HTMLPageDescriptor[] { LOGICAL_EMPHASIS_PAGE });
	public static final HTMLFolderDescriptor MARQUEE_FOLDER =
		new HTMLFolderDescriptor(
			"MarqueeFolder",
			"Marquee",
			new HTMLPageDescriptor[] { MARQUEE_PAGE, MARQUEE_BEHAVIOR_PAGE });
	public static final HTMLFolderDescriptor MENU_FOLDER =
		new HTMLFolderDescriptor(
			"",
			"Menu",
			new HTMLPageDescriptor[] { MENU_PAGE, MENU_ITEM_PAGE });
	public static final HTMLFolderDescriptor NOSCRIPT_FOLDER =
		new HTMLFolderDescriptor(
			"",
			"Noscript",
			new HTMLPageDescriptor[] { NOSCRIPT_PAGE });
	/**
	 * The full object folder with four pages. OBJECT_LAYOUT_PAGE and OBJECT_OTHERS_PAGE are reused
	 * as the same objects in OBJECT_FOLDER2.
	 */
	public static final HTMLFolderDescriptor OBJECT_FOLDER =
		new HTMLFolderDescriptor(
			"ObjectFolder",
			"Object",
			new HTMLPageDescriptor[] {
				OBJECT_PAGE,
				OBJECT_LAYOUT_PAGE,
				OBJECT_PARAM_PAGE,
				OBJECT_OTHERS_PAGE });
	/**
	 * Leaves out the parameters page, which OBJECT_PARAM_FOLDER supplies as OBJECT_PARAM_PAGE2.
	 */
	public static final HTMLFolderDescriptor OBJECT_FOLDER2 =
		new HTMLFolderDescriptor(
			"ObjectFolder2",
			"Object 2",
			new HTMLPageDescriptor[] {
				OBJECT_PAGE2,
				OBJECT_LAYOUT_PAGE,
				OBJECT_OTHERS_PAGE });
	public static final HTMLFolderDescriptor OBJECT_PARAM_FOLDER =
		new HTMLFolderDescriptor(
			"ObjectParamFolder",
			"Object Parameters",
			new HTMLPageDescriptor[] { OBJECT_PARAM_PAGE2 });
	/**
	 * OPTIONMENU_FOLDER, OPTIONMENU_FOLDER2 and OPTIONMENU_OPTIONS_FOLDER all use the folder
	 * display name "Optionmenu". The folders differ only in their first argument and their pages.
	 */
	public static final HTMLFolderDescriptor OPTIONMENU_FOLDER =
		new HTMLFolderDescriptor(
			"OptionMenuFolder",
			"Optionmenu",
			new HTMLPageDescriptor[] {
				OPTIONMENU_PAGE,
				OPTIONMENU_OPTIONS_PAGE,
				OPTIONMENU_OTHERS_PAGE });
	/**
	 * Pairs the copy OPTIONMENU_PAGE2 with the original OPTIONMENU_OTHERS_PAGE object, which
	 * OPTIONMENU_FOLDER also holds.
	 */
	public static final HTMLFolderDescriptor OPTIONMENU_FOLDER2 =
		new HTMLFolderDescriptor(
			"OptionMenuFolder2",
			"Optionmenu",
			new HTMLPageDescriptor[] {
				OPTIONMENU_PAGE2,
				OPTIONMENU_OTHERS_PAGE });
	public static final HTMLFolderDescriptor OPTIONMENU_OPTIONS_FOLDER =
		new HTMLFolderDescriptor(
			"OptionMenuOptionsFolder",
			"Optionmenu",
			new HTMLPageDescriptor[] { OPTIONMENU_OPTIONS_PAGE2 });
	public static final HTMLFolderDescriptor PARAGRAPH_FOLDER =
		new HTMLFolderDescriptor(
			"ParagraphFolder",
			"Paragraph",
			new HTMLPageDescriptor[] { PARAGRAPH_PAGE });
	/**
	 * Its only page is the one whose first argument "TextPage" is shared with the two text pages
	 * near the end of FOLDERS.
	 */
	public static final HTMLFolderDescriptor PHYSICAL_EMPHASIS_FOLDER =
		new HTMLFolderDescriptor(
			"PhysicalEmphasisFolder",
			"Physical Emphasis",
			new HTMLPageDescriptor[] { PHYSICAL_EMPHASIS_PAGE });
	public static final HTMLFolderDescriptor PLUGIN_FOLDER =
		new HTMLFolderDescriptor(
			"PluginFolder",
			"Plugin",
			new HTMLPageDescriptor[] { PLUGIN_PAGE });
	public static final HTMLFolderDescriptor PROMPT_FOLDER =
		new HTMLFolderDescriptor(
			"PromptFolder",
			"Single-Line Prompt",
			new HTMLPageDescriptor[] { PROMPT_PAGE });
	public static final HTMLFolderDescriptor PUSH_BUTTON_FOLDER =
		new HTMLFolderDescriptor(
			"PushButtonFolder",
			"Push Button",
			new HTMLPageDescriptor[] {
				PUSH_BUTTON_PAGE,
				PUSH_BUTTON_OTHERS_PAGE });
	public static final HTMLFolderDescriptor QUOTATION_FOLDER =
		new HTMLFolderDescriptor(
			"QuotationFolder",
			"Quotation",
			new HTMLPageDescriptor[] { QUOTATION_PAGE });
	public static final HTMLFolderDescriptor RADIO_BUTTON_FOLDER =
		new HTMLFolderDescriptor(
			"RadioButtonFolder",
			"Radio Button",
			new HTMLPageDescriptor[] {
				RADIO_BUTTON_PAGE,
				RADIO_BUTTON_OTHERS_PAGE });
	public static final HTMLFolderDescriptor SCRIPT_FOLDER =
		new HTMLFolderDescriptor(
			"ScriptFolder",
			"Script",
			new HTMLPageDescriptor[] { SCRIPT_PAGE });
	public static final HTMLFolderDescriptor SMALL_FONT_FOLDER =
		new HTMLFolderDescriptor(
			"",
			"Small Font",
			new HTMLPageDescriptor[] { SMALL_FONT_PAGE });
	public static final HTMLFolderDescriptor SSI_CONFIG_FOLDER =
		new HTMLFolderDescriptor(
			"SSIConfigFolder",
			"SSI CONFIG",
			new HTMLPageDescriptor[] { SSI_CONFIG_PAGE });
	public static final HTMLFolderDescriptor SSI_ECHO_FOLDER =
		new HTMLFolderDescriptor(
			"SSIEchoFolder",
			"SSI ECHO",
			new HTMLPageDescriptor[] { SSI_ECHO_PAGE });
	public static final HTMLFolderDescriptor SSI_EXEC_FOLDER =
		new HTMLFolderDescriptor(
			"SSIExecFolder",
			"SSI Command Execution",
			new HTMLPageDescriptor[] { SSI_EXEC_PAGE });
	public static final HTMLFolderDescriptor SSI_FLASTMOD_FOLDER =
		new HTMLFolderDescriptor(
			"SSIFLastModFolder",
			"SSI Display Last Modified Time",
			new HTMLPageDescriptor[] { SSI_FLASTMOD_PAGE });
	public static final HTMLFolderDescriptor SSI_FSIZE_FOLDER =
		new HTMLFolderDescriptor(
			"SSIFSizeFolder",
			"SSI Display File Size",
			new HTMLPageDescriptor[] { SSI_FSIZE_PAGE });
	public static final HTMLFolderDescriptor SSI_INCLUDE_FOLDER =
		new HTMLFolderDescriptor(
			"SSIIncludeFolder",
			"SSI File Include",
			new HTMLPageDescriptor[] { SSI_INCLUDE_PAGE });
	/**
	 * TABLE_FOLDER, TABLE_ROW_FOLDER and TABLE_CELL_FOLDER share the folder display name "Table"
	 * but each holds a single different page, and findPage compares only those page names.
	 */
	public static final HTMLFolderDescriptor TABLE_FOLDER =
		new HTMLFolderDescriptor(
			"TableFolder",
			"Table",
			new HTMLPageDescriptor[] { TABLE_PAGE });
	public static final HTMLFolderDescriptor TABLE_ROW_FOLDER =
		new HTMLFolderDescriptor(
			"TableRowFolder",
			"Table",
			new HTMLPageDescriptor[] { TABLE_ROW_PAGE });
	public static final HTMLFolderDescriptor TABLE_CELL_FOLDER =
		new HTMLFolderDescriptor(
			"TableCellFolder",
			"Table",
			new HTMLPageDescriptor[] { TABLE_CELL_PAGE });
	public static final HTMLFolderDescriptor TEXT_AREA_FOLDER =
		new HTMLFolderDescriptor(
			"TextAreaFolder",
			"Text Area",
			new HTMLPageDescriptor[] { TEXT_AREA_PAGE, TEXT_AREA_OTHERS_PAGE });
	public static final HTMLFolderDescriptor TEXT_FIELD_FOLDER =
		new HTMLFolderDescriptor(
			"TextFieldFolder",
			"Text Field",
			new HTMLPageDescriptor[] { TEXT_FIELD_PAGE, TEXT_FIELD_OTHERS_PAGE });
	public static final HTMLFolderDescriptor TSX_GETPROPERTY_FOLDER =
		new HTMLFolderDescriptor(
			"",
			"TSX GetProperty",
			new HTMLPageDescriptor[] { TSX_GETPROPERTY_PAGE });
	public static final HTMLFolderDescriptor TSX_REPEAT_FOLDER =
		new HTMLFolderDescriptor(
			"",
			"TSX Repeat",
			new HTMLPageDescriptor[] { TSX_REPEAT_PAGE });
	/**
	 * Last entry of FOLDERS. Its page is compared only after every other listed page has failed to
	 * match the name.
	 */
	public static final HTMLFolderDescriptor UNKNOWN_TAG_FOLDER =
		new HTMLFolderDescriptor(
			"",
			"Unknown Tag",
			new HTMLPageDescriptor[] { UNKNOWN_TAG_PAGE });

	/**
	 * The search order findPage uses. It runs alphabetically by element through the HTML, JSP, SSI
	 * and TSX folders, then covers the free-layout, WML, text, all-attributes and unknown-tag
	 * folders. It is declared after every folder, so each element is already set when the array is
	 * built; moving it above them would be rejected as an illegal forward reference. final fixes
	 * only the reference, so code with protected access can still reassign elements, and that
	 * would change findPage results for every caller. The trailing comma is legal and adds no
	 * element, leaving 104 folders.
	 */
	protected static final HTMLFolderDescriptor[] FOLDERS =
		new HTMLFolderDescriptor[] {
			A_FOLDER,
			ABBR_FOLDER,
			ACRONYM_FOLDER,
			APPLET_FOLDER,
			APPLET_LAYOUT_FOLDER,
			APPLET_PARAM_FOLDER,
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
			FORM_FOLDER2,
			FORM_HIDDEN_FIELDS_FOLDER,
			FRAME_FOLDER,
			FRAMESET_FOLDER,
			HORIZONTAL_RULE_FOLDER,
			ICON_LINKS_FOLDER,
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
			JSP_FORWARD_FOLDER2,
			JSP_FORWARD_PARAMETERS_FOLDER,
			JSP_GETPROPERTY_FOLDER,
			JSP_INCLUDE_FOLDER,
			JSP_INCLUDE_FOLDER2,
			JSP_INCLUDE_PARAMETERS_FOLDER,
			JSP_PLUGIN_FOLDER,
			JSP_PLUGIN_FOLDER2,
			JSP_PLUGIN_FOLDER3,
			JSP_PLUGIN_PARAMETERS_FOLDER,
			JSP_PLUGIN_FALLBACK_FOLDER,
			JSP_SCRIPTLET_FOLDER,
			JSP_SETPROPERTY_FOLDER,
			JSP_USEBEAN_FOLDER,
			LABEL_FOLDER,
			LARGE_FONT_FOLDER,
			LAYOUT_FRAME_FOLDER,
			LIST_FOLDER,
			LIST_ITEM_FOLDER,
			LISTBOX_FOLDER,
			LISTBOX_FOLDER2,
			LISTBOX_OPTIONS_FOLDER,
			LOGICAL_EMPHASIS_FOLDER,
			MARQUEE_FOLDER,
			MENU_FOLDER,
			NOSCRIPT_FOLDER,
			OBJECT_FOLDER,
			OBJECT_FOLDER2,
			OBJECT_PARAM_FOLDER,
			OPTIONMENU_FOLDER,
			OPTIONMENU_FOLDER2,
			OPTIONMENU_OPTIONS_FOLDER,
			PAGE_FOLDER,
			PAGE_HTML5_FOLDER,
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
			TABLE_ROW_FOLDER, 
			TABLE_CELL_FOLDER, 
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
			TEXT_FOLDER,
			ALL_TEXT_FOLDER,
			ALL_FOLDER,
			UNKNOWN_TAG_FOLDER, 
		};
}
