/*
 * Builds a fixed set of attribute-view page and folder descriptors for Struts tags, and finds the
 * page that matches a DOM node. Page descriptors come first. Folder descriptors then group one to
 * three pages each, and the private STRUTSFOLDERS array collects every folder so that findPage can
 * search them. findPage gets a name for the node from StrutsAttributesViewUtil.findPage, then
 * walks the folders and their pages in array order. It returns the first page whose getName() is
 * the same String object as that name. Every member is a static final built once when the class is
 * initialized, so all callers share the same descriptor objects.
 */
package com.ibm.etools.struts.jspeditor.attrview;

import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * Holds only static constants and one static method, so callers reach everything through the class
 * name. Static fields are initialized in declaration order, so the order pages, then folders, then
 * STRUTSFOLDERS must stay: an initializer that names a static field declared further down by its
 * simple name is an illegal forward reference and does not compile.
 */
public class StrutsAttributesViewSpecification {
	/**
	 * Each page is built from three strings: a name, a display label and a third string. Every
	 * page in this html-tag group passes the same third string, so a new html page would normally
	 * reuse it. findPage matches on the name, not on the label.
	 */
	public static final HTMLPageDescriptor HTML_BUTTON_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLButtonPage",
			"Button",
			"com.ibm.etools.struts.attr0002");
	/**
	 * An Others page is not listed in a folder of its own: HTML_BUTTON_FOLDER lists it right after
	 * HTML_BUTTON_PAGE. The same main-plus-Others pairing is repeated below for checkbox, cancel,
	 * password, radio, reset, multibox and submit.
	 */
	public static final HTMLPageDescriptor HTML_BUTTON_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLButtonOthersPage",
			"Button Others",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Paired with HTML_CHECKBOX_OTHERS_PAGE in HTML_CHECKBOX_FOLDER. The nested group has a
	 * separate NESTED_CHECKBOX_PAGE with its own name, so the two never collide in findPage.
	 */
	public static final HTMLPageDescriptor HTML_CHECKBOX_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLCheckboxPage",
			"Checkbox",
			"com.ibm.etools.struts.attr0002");
	public static final HTMLPageDescriptor HTML_CHECKBOX_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLCheckboxOthersPage",
			"Checkbox Others",
			"com.ibm.etools.struts.attr0002");
	/**
	 * The cancel pair follows the same two-page layout as button and checkbox.
	 */
	public static final HTMLPageDescriptor HTML_CANCEL_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLCancelPage",
			"Cancel",
			"com.ibm.etools.struts.attr0002");
	public static final HTMLPageDescriptor HTML_CANCEL_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLCancelOthersPage",
			"Cancel Others",
			"com.ibm.etools.struts.attr0002");
	/**
	 * The form tag has no Others or Render companion, so HTML_FORM_FOLDER holds this single page.
	 */
	public static final HTMLPageDescriptor HTML_FORM_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLFormPage",
			"Form",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Frame is also a single-page folder; findPage can return it only if the utility produces its
	 * exact name object.
	 */
	public static final HTMLPageDescriptor HTML_FRAME_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLFramePage",
			"Frame",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Image and Img are separate pages with different names and separate folders. A node resolved
	 * to one never returns the other.
	 */
	public static final HTMLPageDescriptor HTML_IMAGE_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLImagePage",
			"Image",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Img is the only html tag here paired with a Layout page instead of an Others page; the
	 * nested group repeats that pairing for NESTED_IMG_PAGE.
	 */
	public static final HTMLPageDescriptor HTML_IMG_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLImgPage",
			"Img",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Second page of HTML_IMG_FOLDER, listed after HTML_IMG_PAGE.
	 */
	public static final HTMLPageDescriptor HTML_IMG_LAYOUT_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLImgLayoutPage",
			"Img Layout",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Single-page link folder; the nested counterpart is NESTED_LINK_PAGE.
	 */
	public static final HTMLPageDescriptor HTML_LINK_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLLinkPage",
			"Link",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Hidden has only this page and its own single-page folder.
	 */
	public static final HTMLPageDescriptor HTML_HIDDEN_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLHiddenPage",
			"Hidden",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Option and Options differ only by a trailing s in both name and label. Each sits in its own
	 * folder, so the utility must return exactly the intended name.
	 */
	public static final HTMLPageDescriptor HTML_OPTION_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLOptionPage",
			"Option",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Options page, separate from HTML_OPTION_PAGE and from the Select Options page defined
	 * further down.
	 */
	public static final HTMLPageDescriptor HTML_OPTIONS_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLOptionsPage",
			"Options",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Param has no companion page and gets a single-page folder.
	 */
	public static final HTMLPageDescriptor HTML_PARAM_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLParamPage",
			"Param",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Password is paired with an Others page, like button.
	 */
	public static final HTMLPageDescriptor HTML_PASSWORD_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLPasswordPage",
			"Password",
			"com.ibm.etools.struts.attr0002");
	public static final HTMLPageDescriptor HTML_PASSWORD_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLPasswordOthersPage",
			"Password Others",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Radio pair, grouped in HTML_RADIO_FOLDER in this order.
	 */
	public static final HTMLPageDescriptor HTML_RADIO_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLRadioPage",
			"Radio",
			"com.ibm.etools.struts.attr0002");
	public static final HTMLPageDescriptor HTML_RADIO_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLRadioOthersPage",
			"Radio Others",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Reset pair; the nested group has no reset pages, so only this html variant exists.
	 */
	public static final HTMLPageDescriptor HTML_RESET_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLResetPage",
			"Reset",
			"com.ibm.etools.struts.attr0002");
	public static final HTMLPageDescriptor HTML_RESET_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLResetOthersPage",
			"Reset Others",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Multibox pair, grouped in HTML_MULTIBOX_FOLDER.
	 */
	public static final HTMLPageDescriptor HTML_MULTIBOX_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLMultiboxPage",
			"Multibox",
			"com.ibm.etools.struts.attr0002");
	public static final HTMLPageDescriptor HTML_MULTIBOX_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLMultiboxOthersPage",
			"Multibox Others",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Submit pair, grouped in HTML_SUBMIT_FOLDER.
	 */
	public static final HTMLPageDescriptor HTML_SUBMIT_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLSubmitPage",
			"Submit",
			"com.ibm.etools.struts.attr0002");
	public static final HTMLPageDescriptor HTML_SUBMIT_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLSubmitOthersPage",
			"Submit Others",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Text is single-page, unlike password, which shares similar attributes but has an Others
	 * companion.
	 */
	public static final HTMLPageDescriptor HTML_TEXT_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLTextPage",
			"Text",
			"com.ibm.etools.struts.attr0002");
	/**
	 * The field is spelled TEXTAREA but the page name is spelled TextArea. Any lookup has to use
	 * the name string, not a name built from the field.
	 */
	public static final HTMLPageDescriptor HTML_TEXTAREA_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLTextAreaPage",
			"Text Area",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Select is the only html tag with three pages. HTML_SELECT_FOLDER lists this page, then the
	 * Select Options page, then the Select Others page.
	 */
	public static final HTMLPageDescriptor HTML_SELECT_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLSelectPage",
			"Select",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Middle page of the select folder; its name is distinct from HTML_OPTIONS_PAGE although both
	 * deal with options.
	 */
	public static final HTMLPageDescriptor HTML_SELECT_OPTIONS_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLSelectOptionsPage",
			"Select Options",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Last of the three select pages.
	 */
	public static final HTMLPageDescriptor HTML_SELECT_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLSelectOthersPage",
			"Select Others",
			"com.ibm.etools.struts.attr0002");

	/**
	 * The field and name say Errors while the label says Error. findPage compares names only, so
	 * the label's spelling does not affect lookup.
	 */
	public static final HTMLPageDescriptor HTML_ERRORS_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLErrorsPage",
			"Error",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Render pages pair with a main page the way Others pages do; here the errors folder lists
	 * this page second.
	 */
	public static final HTMLPageDescriptor HTML_ERRORS_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLErrorsRenderPage",
			"Error Render",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Messages page; it differs from BEAN_MESSAGE_PAGE and NESTED_MESSAGE_PAGE by name.
	 */
	public static final HTMLPageDescriptor HTML_MESSAGES_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLMessagesPage",
			"Messages",
			"com.ibm.etools.struts.attr0002");
	/**
	 * Second page of HTML_MESSAGES_FOLDER.
	 */
	public static final HTMLPageDescriptor HTML_MESSAGES_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsHTMLMessagesRenderPage",
			"Messages Render",
			"com.ibm.etools.struts.attr0002");

	/**
	 * The bean group passes a third string different from the html group's, shared by all pages in
	 * this group. Each bean page stands alone in its folder.
	 */
	public static final HTMLPageDescriptor BEAN_DEFINE_PAGE =
		new HTMLPageDescriptor(
			"StrutsBeanDefinePage",
			"Define",
			"com.ibm.etools.struts.attr0001");

	/**
	 * Single-page include folder.
	 */
	public static final HTMLPageDescriptor BEAN_INCLUDE_PAGE =
		new HTMLPageDescriptor(
			"StrutsBeanIncludePage",
			"Include",
			"com.ibm.etools.struts.attr0001");

	/**
	 * Single-page message folder; its name is distinct from the html Messages page.
	 */
	public static final HTMLPageDescriptor BEAN_MESSAGE_PAGE =
		new HTMLPageDescriptor(
			"StrutsBeanMessagePage",
			"Message",
			"com.ibm.etools.struts.attr0001");

	/**
	 * Write page; the nested group defines its own NESTED_WRITE_PAGE.
	 */
	public static final HTMLPageDescriptor BEAN_WRITE_PAGE =
		new HTMLPageDescriptor(
			"StrutsBeanWritePage",
			"Write",
			"com.ibm.etools.struts.attr0001");

	/**
	 * The logic group shares its own third string. Most logic tags pair a main page with a Render
	 * page; forward and redirect are the exceptions.
	 */
	public static final HTMLPageDescriptor LOGIC_EMPTY_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicEmptyPage",
			"Empty",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Render companion of LOGIC_EMPTY_PAGE, listed second in LOGIC_EMPTY_FOLDER.
	 */
	public static final HTMLPageDescriptor LOGIC_EMPTY_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicEmptyRenderPage",
			"Empty Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Equal pair; the comparison tags that follow (greater/less, equal/than) all keep the same
	 * two-page layout.
	 */
	public static final HTMLPageDescriptor LOGIC_EQUAL_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicEqualPage",
			"Equal",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_EQUAL_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicEqualRenderPage",
			"Equal Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Forward has no Render page, so LOGIC_FORWARD_FOLDER holds only this entry.
	 */
	public static final HTMLPageDescriptor LOGIC_FORWARD_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicForwardPage",
			"Forward",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Greater Equal and Greater Than are separate pages and folders; their names differ only after
	 * Greater.
	 */
	public static final HTMLPageDescriptor LOGIC_GREATER_EQUAL_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicGreaterEqualPage",
			"Greater Equal",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_GREATER_EQUAL_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicGreaterEqualRenderPage",
			"Greater Equal Render",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_GREATER_THAN_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicGreaterThanPage",
			"Greater Than",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_GREATER_THAN_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicGreaterThanRenderPage",
			"Greater Than Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Iterate pair; NESTED_ITERATE_PAGE is a separate page with its own name.
	 */
	public static final HTMLPageDescriptor LOGIC_ITERATE_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicIteratePage",
			"Iterate",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_ITERATE_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicIterateRenderPage",
			"Iterate Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Less Equal pair, mirroring Greater Equal.
	 */
	public static final HTMLPageDescriptor LOGIC_LESS_EQUAL_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicLessEqualPage",
			"Less Equal",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_LESS_EQUAL_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicLessEqualRenderPage",
			"Less Equal Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Less Than pair, mirroring Greater Than.
	 */
	public static final HTMLPageDescriptor LOGIC_LESS_THAN_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicLessThanPage",
			"Less Than",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_LESS_THAN_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicLessThanRenderPage",
			"Less Than Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Match pair, with a Not Match counterpart below.
	 */
	public static final HTMLPageDescriptor LOGIC_MATCH_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicMatchPage",
			"Match",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_MATCH_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicMatchRenderPage",
			"Match Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Messages Not Present and Messages Present each have their own pair and folder. The Not names
	 * are longer, so neither name is a prefix-equal duplicate of the other.
	 */
	public static final HTMLPageDescriptor LOGIC_MESSAGES_NOT_PRESENT_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicMessagesNotPresentPage",
			"Messages Not Present",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_MESSAGES_NOT_PRESENT_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicMessagesNotPresentRenderPage",
			"Messages Not Present Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Messages Present pair.
	 */
	public static final HTMLPageDescriptor LOGIC_MESSAGES_PRESENT_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicMessagesPresentPage",
			"Messages Present",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_MESSAGES_PRESENT_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicMessagesPresentRenderPage",
			"Messages Present Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Not Empty pair, the inverse of the Empty pair above.
	 */
	public static final HTMLPageDescriptor LOGIC_NOT_EMPTY_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicNotEmptyPage",
			"Not Empty",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_NOT_EMPTY_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicNotEmptyRenderPage",
			"Not Empty Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Not Equal pair.
	 */
	public static final HTMLPageDescriptor LOGIC_NOT_EQUAL_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicNotEqualPage",
			"Not Equal",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_NOT_EQUAL_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicNotEqualRenderPage",
			"Not Equal Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Not Match pair.
	 */
	public static final HTMLPageDescriptor LOGIC_NOT_MATCH_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicNotMatchPage",
			"Not Match",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_NOT_MATCH_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicNotMatchRenderPage",
			"Not Match Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Not Present pair, separate from Messages Not Present.
	 */
	public static final HTMLPageDescriptor LOGIC_NOT_PRESENT_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicNotPresentPage",
			"Not Present",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_NOT_PRESENT_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicNotPresentRenderPage",
			"Not Present Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Present pair.
	 */
	public static final HTMLPageDescriptor LOGIC_PRESENT_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicPresentPage",
			"Present",
			"com.ibm.etools.struts.attr0003");
	public static final HTMLPageDescriptor LOGIC_PRESENT_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicPresentRenderPage",
			"Present Render",
			"com.ibm.etools.struts.attr0003");
	/**
	 * Redirect, like forward, has no Render page and gets a single-page folder.
	 */
	public static final HTMLPageDescriptor LOGIC_REDIRECT_PAGE =
		new HTMLPageDescriptor(
			"StrutsLogicRedirectPage",
			"Redirect",
			"com.ibm.etools.struts.attr0003");

	/**
	 * The nested group shares a fourth third string, and every label starts with "Nested ". Pages
	 * pair with Others, Render or Layout companions the same way as in the html and logic groups.
	 */
	public static final HTMLPageDescriptor NESTED_CHECKBOX_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedCheckboxPage",
			"Nested Checkbox",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Others companion of NESTED_CHECKBOX_PAGE.
	 */
	public static final HTMLPageDescriptor NESTED_CHECKBOX_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedCheckboxOthersPage",
			"Nested Checkbox Others",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Define stands alone, like BEAN_DEFINE_PAGE.
	 */
	public static final HTMLPageDescriptor NESTED_DEFINE_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedDefinePage",
			"Nested Define",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Empty pair.
	 */
	public static final HTMLPageDescriptor NESTED_EMPTY_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedEmptyPage",
			"Nested Empty",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_EMPTY_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedEmptyRenderPage",
			"Nested Empty Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Equal pair.
	 */
	public static final HTMLPageDescriptor NESTED_EQUAL_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedEqualPage",
			"Nested Equal",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_EQUAL_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedEqualRenderPage",
			"Nested Equal Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * As in the html group, the name says Errors while the label says Error.
	 */
	public static final HTMLPageDescriptor NESTED_ERRORS_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedErrorsPage",
			"Nested Error",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_ERRORS_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedErrorsRenderPage",
			"Nested Error Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Form is single-page.
	 */
	public static final HTMLPageDescriptor NESTED_FORM_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedFormPage",
			"Nested Form",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Greater Equal pair.
	 */
	public static final HTMLPageDescriptor NESTED_GREATER_EQUAL_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedGreaterEqualPage",
			"Nested Greater Equal",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_GREATER_EQUAL_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedGreaterEqualRenderPage",
			"Nested Greater Equal Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Greater Than pair.
	 */
	public static final HTMLPageDescriptor NESTED_GREATER_THAN_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedGreaterThanPage",
			"Nested Greater Than",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_GREATER_THAN_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedGreaterThanRenderPage",
			"Nested Greater Than Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Hidden is single-page.
	 */
	public static final HTMLPageDescriptor NESTED_HIDDEN_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedHiddenPage",
			"Nested Hidden",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Image and Nested Img are distinct pages with distinct folders, as in the html group.
	 */
	public static final HTMLPageDescriptor NESTED_IMAGE_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedImagePage",
			"Nested Image",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Img is paired with a Layout page.
	 */
	public static final HTMLPageDescriptor NESTED_IMG_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedImgPage",
			"Nested Img",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_IMG_LAYOUT_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedImgLayoutPage",
			"Nested Img Layout",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Iterate pair.
	 */
	public static final HTMLPageDescriptor NESTED_ITERATE_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedIteratePage",
			"Nested Iterate",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_ITERATE_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedIterateRenderPage",
			"Nested Iterate Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Less Equal pair.
	 */
	public static final HTMLPageDescriptor NESTED_LESS_EQUAL_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedLessEqualPage",
			"Nested Less Equal",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_LESS_EQUAL_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedLessEqualRenderPage",
			"Nested Less Equal Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Less Than pair.
	 */
	public static final HTMLPageDescriptor NESTED_LESS_THAN_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedLessThanPage",
			"Nested Less Than",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_LESS_THAN_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedLessThanRenderPage",
			"Nested Less Than Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Match page; its Render companion is declared after NESTED_LINK_PAGE. Field order
	 * among pages does not affect lookup, because findPage walks the folders, not the fields.
	 */
	public static final HTMLPageDescriptor NESTED_MATCH_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedMatchPage",
			"Nested Match",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Link has no companion and its own single-page folder.
	 */
	public static final HTMLPageDescriptor NESTED_LINK_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedLinkPage",
			"Nested Link",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Render companion of NESTED_MATCH_PAGE, listed second in NESTED_MATCH_FOLDER.
	 */
	public static final HTMLPageDescriptor NESTED_MATCH_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedMatchRenderPage",
			"Nested Match Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Messages Not Present pair.
	 */
	public static final HTMLPageDescriptor NESTED_MESSAGES_NOT_PRESENT_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedMessagesNotPresentPage",
			"Nested Messages Not Present",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_MESSAGES_NOT_PRESENT_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedMessagesNotPresentRenderPage",
			"Nested Messages Not Present Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Messages Present pair.
	 */
	public static final HTMLPageDescriptor NESTED_MESSAGES_PRESENT_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedMessagesPresentPage",
			"Nested Messages Present",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_MESSAGES_PRESENT_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedMessagesPresentRenderPage",
			"Nested Messages Present Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Messages pair; the nested group also has a single Nested Message page below.
	 */
	public static final HTMLPageDescriptor NESTED_MESSAGES_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedMessagesPage",
			"Nested Messages",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_MESSAGES_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedMessagesRenderPage",
			"Nested Messages Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Message, singular, is single-page and separate from the Nested Messages pair.
	 */
	public static final HTMLPageDescriptor NESTED_MESSAGE_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedMessagePage",
			"Nested Message",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Multibox pair with an Others page.
	 */
	public static final HTMLPageDescriptor NESTED_MULTIBOX_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedMultiboxPage",
			"Nested Multibox",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_MULTIBOX_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedMultiboxOthersPage",
			"Nested Multibox Others",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Not Empty pair.
	 */
	public static final HTMLPageDescriptor NESTED_NOT_EMPTY_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedNotEmptyPage",
			"Nested Not Empty",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_NOT_EMPTY_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedNotEmptyRenderPage",
			"Nested Not Empty Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Not Equal pair.
	 */
	public static final HTMLPageDescriptor NESTED_NOT_EQUAL_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedNotEqualPage",
			"Nested Not Equal",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_NOT_EQUAL_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedNotEqualRenderPage",
			"Nested Not Equal Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Not Match pair.
	 */
	public static final HTMLPageDescriptor NESTED_NOT_MATCH_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedNotMatchPage",
			"Nested Not Match",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_NOT_MATCH_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedNotMatchRenderPage",
			"Nested Not Match Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Not Present pair.
	 */
	public static final HTMLPageDescriptor NESTED_NOT_PRESENT_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedNotPresentPage",
			"Nested Not Present",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_NOT_PRESENT_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedNotPresentRenderPage",
			"Nested Not Present Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Options is single-page; the nested group has no singular Option page.
	 */
	public static final HTMLPageDescriptor NESTED_OPTIONS_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedOptionsPage",
			"Nested Options",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Password pair with an Others page.
	 */
	public static final HTMLPageDescriptor NESTED_PASSWORD_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedPasswordPage",
			"Nested Password",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_PASSWORD_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedPasswordOthersPage",
			"Nested Password Others",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Present pair.
	 */
	public static final HTMLPageDescriptor NESTED_PRESENT_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedPresentPage",
			"Nested Present",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_PRESENT_RENDER_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedPresentRenderPage",
			"Nested Present Render",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Radio pair with an Others page.
	 */
	public static final HTMLPageDescriptor NESTED_RADIO_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedRadioPage",
			"Nested Radio",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_RADIO_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedRadioOthersPage",
			"Nested Radio Others",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Select has three pages, like the html select.
	 */
	public static final HTMLPageDescriptor NESTED_SELECT_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedSelectPage",
			"Nested Select",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_SELECT_OPTIONS_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedSelectOptionsPage",
			"Nested Select Options",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_SELECT_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedSelectOthersPage",
			"Nested Select Others",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Submit pair with an Others page.
	 */
	public static final HTMLPageDescriptor NESTED_SUBMIT_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedSubmitPage",
			"Nested Submit",
			"com.ibm.etools.struts.attr0004");
	public static final HTMLPageDescriptor NESTED_SUBMIT_OTHERS_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedSubmitOthersPage",
			"Nested Submit Others",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Text is single-page.
	 */
	public static final HTMLPageDescriptor NESTED_TEXT_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedTextPage",
			"Nested Text",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Text Area is single-page; its name also uses the TextArea spelling.
	 */
	public static final HTMLPageDescriptor NESTED_TEXTAREA_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedTextAreaPage",
			"Nested Text Area",
			"com.ibm.etools.struts.attr0004");
	/**
	 * Nested Write is single-page and is the last page declared.
	 */
	public static final HTMLPageDescriptor NESTED_WRITE_PAGE =
		new HTMLPageDescriptor(
			"StrutsNestedWritePage",
			"Nested Write",
			"com.ibm.etools.struts.attr0004");


	/**
	 * Every folder passes the same first string, "StrutsFolder", so that argument cannot tell
	 * folders apart; only the label and page array differ. The page array lists the folder's pages
	 * in the order findPage will check them.
	 */
	public static final HTMLFolderDescriptor HTML_BUTTON_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Button",
			new HTMLPageDescriptor[] {
				HTML_BUTTON_PAGE,
				HTML_BUTTON_OTHERS_PAGE });
	public static final HTMLFolderDescriptor HTML_CHECKBOX_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Checkbox",
			new HTMLPageDescriptor[] {
				HTML_CHECKBOX_PAGE,
				HTML_CHECKBOX_OTHERS_PAGE });
	public static final HTMLFolderDescriptor HTML_CANCEL_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Cancel",
			new HTMLPageDescriptor[] {
				HTML_CANCEL_PAGE,
				HTML_CANCEL_OTHERS_PAGE });
	/**
	 * A one-element page array, used for tags with no companion page.
	 */
	public static final HTMLFolderDescriptor HTML_FORM_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Form",
			new HTMLPageDescriptor[] { HTML_FORM_PAGE });
	public static final HTMLFolderDescriptor HTML_FRAME_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Frame",
			new HTMLPageDescriptor[] { HTML_FRAME_PAGE });
	public static final HTMLFolderDescriptor HTML_IMAGE_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Image",
			new HTMLPageDescriptor[] { HTML_IMAGE_PAGE });
	/**
	 * The img folder lists the main page first, then the Layout page.
	 */
	public static final HTMLFolderDescriptor HTML_IMG_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Img",
			new HTMLPageDescriptor[] {
				HTML_IMG_PAGE,
				HTML_IMG_LAYOUT_PAGE });
	public static final HTMLFolderDescriptor HTML_LINK_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Link",
			new HTMLPageDescriptor[] { HTML_LINK_PAGE });
	public static final HTMLFolderDescriptor HTML_HIDDEN_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Hidden",
			new HTMLPageDescriptor[] { HTML_HIDDEN_PAGE });
	public static final HTMLFolderDescriptor HTML_OPTION_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Option",
			new HTMLPageDescriptor[] { HTML_OPTION_PAGE });
	public static final HTMLFolderDescriptor HTML_OPTIONS_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Options",
			new HTMLPageDescriptor[] { HTML_OPTIONS_PAGE });
	public static final HTMLFolderDescriptor HTML_PARAM_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Param",
			new HTMLPageDescriptor[] { HTML_PARAM_PAGE });
	public static final HTMLFolderDescriptor HTML_PASSWORD_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Password",
			new HTMLPageDescriptor[] {
				HTML_PASSWORD_PAGE,
				HTML_PASSWORD_OTHERS_PAGE });
	public static final HTMLFolderDescriptor HTML_RADIO_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Radio",
			new HTMLPageDescriptor[] {
				HTML_RADIO_PAGE,
				HTML_RADIO_OTHERS_PAGE });
	public static final HTMLFolderDescriptor HTML_RESET_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Reset",
			new HTMLPageDescriptor[] {
				HTML_RESET_PAGE,
				HTML_RESET_OTHERS_PAGE });
	public static final HTMLFolderDescriptor HTML_MULTIBOX_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Multibox",
			new HTMLPageDescriptor[] {
				HTML_MULTIBOX_PAGE,
				HTML_MULTIBOX_OTHERS_PAGE });
	public static final HTMLFolderDescriptor HTML_SUBMIT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Submit",
			new HTMLPageDescriptor[] {
				HTML_SUBMIT_PAGE,
				HTML_SUBMIT_OTHERS_PAGE });
	public static final HTMLFolderDescriptor HTML_TEXT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Text",
			new HTMLPageDescriptor[] { HTML_TEXT_PAGE });
	public static final HTMLFolderDescriptor HTML_TEXTAREA_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Text Area",
			new HTMLPageDescriptor[] { HTML_TEXTAREA_PAGE });
	/**
	 * The only html folder with three pages; the order is main, Options, Others.
	 */
	public static final HTMLFolderDescriptor HTML_SELECT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Select",
			new HTMLPageDescriptor[] {
				HTML_SELECT_PAGE,
				HTML_SELECT_OPTIONS_PAGE,
				HTML_SELECT_OTHERS_PAGE });

	/**
	 * Errors folder with its Render page second.
	 */
	public static final HTMLFolderDescriptor HTML_ERRORS_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Error",
			new HTMLPageDescriptor[] {
				HTML_ERRORS_PAGE,
				HTML_ERRORS_RENDER_PAGE });
	public static final HTMLFolderDescriptor HTML_MESSAGES_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Messages",
			new HTMLPageDescriptor[] {
				HTML_MESSAGES_PAGE,
				HTML_MESSAGES_RENDER_PAGE });

	/**
	 * Bean folders each wrap a single page.
	 */
	public static final HTMLFolderDescriptor BEAN_DEFINE_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Define",
			new HTMLPageDescriptor[] { BEAN_DEFINE_PAGE });

	public static final HTMLFolderDescriptor BEAN_INCLUDE_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Include",
			new HTMLPageDescriptor[] { BEAN_INCLUDE_PAGE });

	public static final HTMLFolderDescriptor BEAN_MESSAGE_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Message",
			new HTMLPageDescriptor[] { BEAN_MESSAGE_PAGE });

	public static final HTMLFolderDescriptor BEAN_WRITE_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Write",
			new HTMLPageDescriptor[] { BEAN_WRITE_PAGE });

	/**
	 * Logic folders pair the main page with its Render page, main first.
	 */
	public static final HTMLFolderDescriptor LOGIC_EMPTY_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Empty",
			new HTMLPageDescriptor[] {
				LOGIC_EMPTY_PAGE,
				LOGIC_EMPTY_RENDER_PAGE });
	public static final HTMLFolderDescriptor LOGIC_EQUAL_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Equal",
			new HTMLPageDescriptor[] {
				LOGIC_EQUAL_PAGE,
				LOGIC_EQUAL_RENDER_PAGE });
	/**
	 * Single-page folder, because forward has no Render page.
	 */
	public static final HTMLFolderDescriptor LOGIC_FORWARD_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Forward",
			new HTMLPageDescriptor[] { LOGIC_FORWARD_PAGE });
	public static final HTMLFolderDescriptor LOGIC_GREATER_EQUAL_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Greater Equal",
			new HTMLPageDescriptor[] {
				LOGIC_GREATER_EQUAL_PAGE,
				LOGIC_GREATER_EQUAL_RENDER_PAGE });
	public static final HTMLFolderDescriptor LOGIC_GREATER_THAN_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Greater Than",
			new HTMLPageDescriptor[] {
				LOGIC_GREATER_THAN_PAGE,
				LOGIC_GREATER_THAN_RENDER_PAGE });
	public static final HTMLFolderDescriptor LOGIC_ITERATE_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Iterate",
			new HTMLPageDescriptor[] {
				LOGIC_ITERATE_PAGE,
				LOGIC_ITERATE_RENDER_PAGE });
	public static final HTMLFolderDescriptor LOGIC_LESS_EQUAL_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Less Equal",
			new HTMLPageDescriptor[] {
				LOGIC_LESS_EQUAL_PAGE,
				LOGIC_LESS_EQUAL_RENDER_PAGE });
	public static final HTMLFolderDescriptor LOGIC_LESS_THAN_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Less Than",
			new HTMLPageDescriptor[] {
				LOGIC_LESS_THAN_PAGE,
				LOGIC_LESS_THAN_RENDER_PAGE });
	public static final HTMLFolderDescriptor LOGIC_MATCH_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Match",
			new HTMLPageDescriptor[] {
				LOGIC_MATCH_PAGE,
				LOGIC_MATCH_RENDER_PAGE });
	public static final HTMLFolderDescriptor LOGIC_MESSAGES_NOT_PRESENT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Messages Not Present",
			new HTMLPageDescriptor[] {
				LOGIC_MESSAGES_NOT_PRESENT_PAGE,
				LOGIC_MESSAGES_NOT_PRESENT_RENDER_PAGE });
	public static final HTMLFolderDescriptor LOGIC_MESSAGES_PRESENT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Messages Present",
			new HTMLPageDescriptor[] {
				LOGIC_MESSAGES_PRESENT_PAGE,
				LOGIC_MESSAGES_PRESENT_RENDER_PAGE });
	public static final HTMLFolderDescriptor LOGIC_NOT_EMPTY_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Not Empty",
			new HTMLPageDescriptor[] {
				LOGIC_NOT_EMPTY_PAGE,
				LOGIC_NOT_EMPTY_RENDER_PAGE });
	public static final HTMLFolderDescriptor LOGIC_NOT_EQUAL_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Not Equal",
			new HTMLPageDescriptor[] {
				LOGIC_NOT_EQUAL_PAGE,
				LOGIC_NOT_EQUAL_RENDER_PAGE });
	public static final HTMLFolderDescriptor LOGIC_NOT_MATCH_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Not Match",
			new HTMLPageDescriptor[] {
				LOGIC_NOT_MATCH_PAGE,
				LOGIC_NOT_MATCH_RENDER_PAGE });
	public static final HTMLFolderDescriptor LOGIC_NOT_PRESENT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Not Present",
			new HTMLPageDescriptor[] {
				LOGIC_NOT_PRESENT_PAGE,
				LOGIC_NOT_PRESENT_RENDER_PAGE });
	public static final HTMLFolderDescriptor LOGIC_PRESENT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Present",
			new HTMLPageDescriptor[] {
				LOGIC_PRESENT_PAGE,
				LOGIC_PRESENT_RENDER_PAGE });
	/**
	 * Single-page folder for redirect.
	 */
	public static final HTMLFolderDescriptor LOGIC_REDIRECT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Redirect",
			new HTMLPageDescriptor[] { LOGIC_REDIRECT_PAGE });

	/**
	 * Nested folders follow the same grouping rules as the html and logic ones.
	 */
	public static final HTMLFolderDescriptor NESTED_CHECKBOX_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Checkbox",
			new HTMLPageDescriptor[] {
				NESTED_CHECKBOX_PAGE,
				NESTED_CHECKBOX_OTHERS_PAGE });
	public static final HTMLFolderDescriptor NESTED_DEFINE_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Define",
			new HTMLPageDescriptor[] { NESTED_DEFINE_PAGE });
	public static final HTMLFolderDescriptor NESTED_EMPTY_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Empty",
			new HTMLPageDescriptor[] {
				NESTED_EMPTY_PAGE,
				NESTED_EMPTY_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_EQUAL_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Equal",
			new HTMLPageDescriptor[] {
				NESTED_EQUAL_PAGE,
				NESTED_EQUAL_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_ERRORS_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Error",
			new HTMLPageDescriptor[] {
				NESTED_ERRORS_PAGE,
				NESTED_ERRORS_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_FORM_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Form",
			new HTMLPageDescriptor[] { NESTED_FORM_PAGE });
	public static final HTMLFolderDescriptor NESTED_GREATER_EQUAL_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Greater Equal",
			new HTMLPageDescriptor[] {
				NESTED_GREATER_EQUAL_PAGE,
				NESTED_GREATER_EQUAL_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_GREATER_THAN_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Greater Than",
			new HTMLPageDescriptor[] {
				NESTED_GREATER_THAN_PAGE,
				NESTED_GREATER_THAN_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_HIDDEN_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Hidden",
			new HTMLPageDescriptor[] { NESTED_HIDDEN_PAGE });
	public static final HTMLFolderDescriptor NESTED_IMAGE_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Image",
			new HTMLPageDescriptor[] { NESTED_IMAGE_PAGE });
	public static final HTMLFolderDescriptor NESTED_IMG_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Img",
			new HTMLPageDescriptor[] {
				NESTED_IMG_PAGE,
				NESTED_IMG_LAYOUT_PAGE });
	public static final HTMLFolderDescriptor NESTED_ITERATE_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Iterate",
			new HTMLPageDescriptor[] {
				NESTED_ITERATE_PAGE,
				NESTED_ITERATE_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_LESS_EQUAL_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Less Equal",
			new HTMLPageDescriptor[] {
				NESTED_LESS_EQUAL_PAGE,
				NESTED_LESS_EQUAL_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_LESS_THAN_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Less Than",
			new HTMLPageDescriptor[] {
				NESTED_LESS_THAN_PAGE,
				NESTED_LESS_THAN_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_LINK_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Link",
			new HTMLPageDescriptor[] { NESTED_LINK_PAGE });
	public static final HTMLFolderDescriptor NESTED_MATCH_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Match",
			new HTMLPageDescriptor[] {
				NESTED_MATCH_PAGE,
				NESTED_MATCH_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_MESSAGES_NOT_PRESENT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Messages Not Present",
			new HTMLPageDescriptor[] {
				NESTED_MESSAGES_NOT_PRESENT_PAGE,
				NESTED_MESSAGES_NOT_PRESENT_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_MESSAGES_PRESENT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Messages Present",
			new HTMLPageDescriptor[] {
				NESTED_MESSAGES_PRESENT_PAGE,
				NESTED_MESSAGES_PRESENT_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_MESSAGES_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Messages",
			new HTMLPageDescriptor[] {
				NESTED_MESSAGES_PAGE,
				NESTED_MESSAGES_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_MESSAGE_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Message",
			new HTMLPageDescriptor[] { NESTED_MESSAGE_PAGE });
	public static final HTMLFolderDescriptor NESTED_MULTIBOX_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Multibox",
			new HTMLPageDescriptor[] {
				NESTED_MULTIBOX_PAGE,
				NESTED_MULTIBOX_OTHERS_PAGE });
	public static final HTMLFolderDescriptor NESTED_NOT_EMPTY_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Not Empty",
			new HTMLPageDescriptor[] {
				NESTED_NOT_EMPTY_PAGE,
				NESTED_NOT_EMPTY_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_NOT_EQUAL_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Not Equal",
			new HTMLPageDescriptor[] {
				NESTED_NOT_EQUAL_PAGE,
				NESTED_NOT_EQUAL_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_NOT_MATCH_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Not Match",
			new HTMLPageDescriptor[] {
				NESTED_NOT_MATCH_PAGE,
				NESTED_NOT_MATCH_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_NOT_PRESENT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Not Present",
			new HTMLPageDescriptor[] {
				NESTED_NOT_PRESENT_PAGE,
				NESTED_NOT_PRESENT_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_OPTIONS_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Options",
			new HTMLPageDescriptor[] { NESTED_OPTIONS_PAGE });
	public static final HTMLFolderDescriptor NESTED_PASSWORD_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Password",
			new HTMLPageDescriptor[] {
				NESTED_PASSWORD_PAGE,
				NESTED_PASSWORD_OTHERS_PAGE });
	public static final HTMLFolderDescriptor NESTED_PRESENT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Present",
			new HTMLPageDescriptor[] {
				NESTED_PRESENT_PAGE,
				NESTED_PRESENT_RENDER_PAGE });
	public static final HTMLFolderDescriptor NESTED_RADIO_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Radio",
			new HTMLPageDescriptor[] {
				NESTED_RADIO_PAGE,
				NESTED_RADIO_OTHERS_PAGE });
	/**
	 * Three-page nested select folder, in the same order as HTML_SELECT_FOLDER.
	 */
	public static final HTMLFolderDescriptor NESTED_SELECT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Select",
			new HTMLPageDescriptor[] {
				NESTED_SELECT_PAGE,
				NESTED_SELECT_OPTIONS_PAGE,
				NESTED_SELECT_OTHERS_PAGE });
	public static final HTMLFolderDescriptor NESTED_SUBMIT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Submit",
			new HTMLPageDescriptor[] {
				NESTED_SUBMIT_PAGE,
				NESTED_SUBMIT_OTHERS_PAGE });
	public static final HTMLFolderDescriptor NESTED_TEXT_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Text",
			new HTMLPageDescriptor[] { NESTED_TEXT_PAGE });
	public static final HTMLFolderDescriptor NESTED_TEXTAREA_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Text Area",
			new HTMLPageDescriptor[] { NESTED_TEXTAREA_PAGE });
	public static final HTMLFolderDescriptor NESTED_WRITE_FOLDER =
		new HTMLFolderDescriptor(
			"StrutsFolder",
			"Nested Write",
			new HTMLPageDescriptor[] { NESTED_WRITE_PAGE });

	/**
	 * The only collection findPage searches. A folder left out of this array keeps its public
	 * constant, but none of its pages can be found. Every folder declared above appears here,
	 * grouped as html, bean, logic and nested. The array order is the search order, and it must
	 * stay below the folder declarations to avoid an illegal forward reference.
	 */
	private static final HTMLFolderDescriptor STRUTSFOLDERS[] =
		{
			HTML_BUTTON_FOLDER,
			HTML_CHECKBOX_FOLDER,
			HTML_CANCEL_FOLDER,
			HTML_FORM_FOLDER,
			HTML_FRAME_FOLDER,
			HTML_IMAGE_FOLDER,
			HTML_IMG_FOLDER,
			HTML_LINK_FOLDER,
			HTML_HIDDEN_FOLDER,
			HTML_OPTION_FOLDER,
			HTML_OPTIONS_FOLDER,
			HTML_PARAM_FOLDER,
			HTML_PASSWORD_FOLDER,
			HTML_RADIO_FOLDER,
			HTML_RESET_FOLDER,
			HTML_MULTIBOX_FOLDER,
			HTML_SUBMIT_FOLDER,
			HTML_TEXT_FOLDER,
			HTML_TEXTAREA_FOLDER,
			HTML_SELECT_FOLDER,
			HTML_ERRORS_FOLDER,
			HTML_MESSAGES_FOLDER,

			BEAN_DEFINE_FOLDER,
			BEAN_INCLUDE_FOLDER,
			BEAN_MESSAGE_FOLDER,
			BEAN_WRITE_FOLDER,

			LOGIC_EMPTY_FOLDER,
			LOGIC_EQUAL_FOLDER,
			LOGIC_FORWARD_FOLDER,
			LOGIC_GREATER_EQUAL_FOLDER,
			LOGIC_GREATER_THAN_FOLDER,
			LOGIC_ITERATE_FOLDER,
			LOGIC_LESS_EQUAL_FOLDER,
			LOGIC_LESS_THAN_FOLDER,
			LOGIC_MATCH_FOLDER,
			LOGIC_MESSAGES_NOT_PRESENT_FOLDER,
			LOGIC_MESSAGES_PRESENT_FOLDER,
			LOGIC_NOT_EMPTY_FOLDER,
			LOGIC_NOT_EQUAL_FOLDER,
			LOGIC_NOT_MATCH_FOLDER,
			LOGIC_NOT_PRESENT_FOLDER,
			LOGIC_PRESENT_FOLDER,
			LOGIC_REDIRECT_FOLDER,

			NESTED_CHECKBOX_FOLDER,
			NESTED_DEFINE_FOLDER,
			NESTED_EMPTY_FOLDER,
			NESTED_EQUAL_FOLDER,
			NESTED_ERRORS_FOLDER,
			NESTED_FORM_FOLDER,
			NESTED_GREATER_EQUAL_FOLDER,
			NESTED_GREATER_THAN_FOLDER,
			NESTED_HIDDEN_FOLDER,
			NESTED_IMAGE_FOLDER,
			NESTED_IMG_FOLDER,
			NESTED_ITERATE_FOLDER,
			NESTED_LESS_EQUAL_FOLDER,
			NESTED_LESS_THAN_FOLDER,
			NESTED_LINK_FOLDER,
			NESTED_MATCH_FOLDER,
			NESTED_MESSAGES_NOT_PRESENT_FOLDER,
			NESTED_MESSAGES_PRESENT_FOLDER,
			NESTED_MESSAGES_FOLDER,
			NESTED_MESSAGE_FOLDER,
			NESTED_MULTIBOX_FOLDER,
			NESTED_NOT_EMPTY_FOLDER,
			NESTED_NOT_EQUAL_FOLDER,
			NESTED_NOT_MATCH_FOLDER,
			NESTED_NOT_PRESENT_FOLDER,
			NESTED_OPTIONS_FOLDER,
			NESTED_PASSWORD_FOLDER,
			NESTED_PRESENT_FOLDER,
			NESTED_RADIO_FOLDER,
			NESTED_SELECT_FOLDER,
			NESTED_SUBMIT_FOLDER,
			NESTED_TEXT_FOLDER,
			NESTED_TEXTAREA_FOLDER,
			NESTED_WRITE_FOLDER };

	/**
	 * Returns the page descriptor whose name matches the one StrutsAttributesViewUtil derives for
	 * targetNode, or null when no name is derived or no page matches. The result is one of the
	 * shared static descriptors above.
	 */
	public static HTMLPageDescriptor findPage(Node targetNode) {
		// How the name is derived from the node happens in the utility. This method only matches
		// the returned string against the pages.
		String name = StrutsAttributesViewUtil.findPage(targetNode);
		// A null name skips the search entirely and falls through to return null.
		if (name != null) {
			// Folders are checked in STRUTSFOLDERS order: html folders first, then bean, logic and
			// nested.
			for (int i = 0; i < STRUTSFOLDERS.length; i++) {
				// Each folder's pages are fetched fresh on every iteration; the folder, not this
				// class, supplies the array.
				HTMLPageDescriptor[] pages = STRUTSFOLDERS[i].getPages();
				for (int j = 0; j < pages.length; j++) {
					// == compares references, so a page matches only when getName() returns the
					// same String object as name; equal text in a different object does not match.
					// Example: if name is the object that getName() of HTML_TEXT_PAGE returns, the
					// search reaches folder index 17 (HTML_TEXT_FOLDER), checks its single page at
					// j = 0, and returns HTML_TEXT_PAGE.
					if (pages[j].getName() == name) {
						// The first match ends both loops, so if two pages ever shared a name, the
						// one in the earlier folder would win.
						return pages[j];
					}
				}
			}
		}
		// Reached when name is null or no page matched, so callers must handle a null page.
		return null;
	}


}
