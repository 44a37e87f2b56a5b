/*
 * Maps a JSF page element to the folder descriptor that lists the property pages the attributes
 * view shows for it. findFolder dispatches on the element's tag name. Some tags get one fixed
 * folder, and a few choose between two fixed folders with JsfTagModeUtil.isUsingIbmTags. Most tags
 * pass a page array to getHTMLFolderDescriptor, which keeps only the pages whose property bits
 * match the project's mode and caches the result by tag name in one of three static maps.
 * Converter, validator, select-item and param child tags under a JSF HTML taglib parent resolve to
 * their parent's folder, and anything else goes to RiAllAttributesViewSpecification.findAllFolder.
 * findFolderForHTML5 treats unprefixed HTML elements the same way, using keys suffixed with
 * "_html5".
 */
package com.ibm.etools.jsf.ri.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewSpecification;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.attrview.JsfPageDescriptor;
import com.ibm.etools.jsf.palette.commands.JsfCommandUtil;
import com.ibm.etools.jsf.preferences.JsfTagModeUtil;
import com.ibm.etools.jsf.util.JsfProjectUtil;
import com.ibm.etools.jsf.util.TaglibPrefixUtil;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.wst.xml.core.internal.provisional.document.IDOMDocument;
import org.w3c.dom.Node;

/**
 * Holds only static descriptors and static lookups, so every caller shares the same page constants
 * and the same three caches, which getHTMLFolderDescriptor fills lazily.
 */
public class RiAttributesViewSpecification extends JsfAttributesViewSpecification {
	/**
	 * Folder class name used by every folder built through getHTMLFolderDescriptor and by most
	 * fixed folders; only subview, viewParam and metadata use NOSTYLESFOLDER instead.
	 */
	private static final String RIFOLDER = "com.ibm.etools.jsf.ri.attrview.folders.JsfRiFolder";
	public static final String NOSTYLESFOLDER = "com.ibm.etools.jsf.ri.attrview.folders.FolderWithoutStyles";
	/**
	 * Cache of filtered folders for projects using IBM tags (mode bit 1), keyed by tag name, or by
	 * tag name plus "_html5" for plain HTML elements. It is filled on first lookup, and each later
	 * lookup in that mode returns the stored object.
	 */
	private static Map<String, HTMLFolderDescriptor> hx_map = new HashMap<String, HTMLFolderDescriptor>();
	/**
	 * Same cache for projects that use neither IBM tags nor the JSF 2.0 facet (mode bit 2).
	 */
	private static Map<String, HTMLFolderDescriptor> nohx_map = new HashMap<String, HTMLFolderDescriptor>();
	/**
	 * Same cache for projects without IBM tags that have the JSF 2.0 facet (mode bit 4).
	 */
	private static Map<String, HTMLFolderDescriptor> jsf2_map = new HashMap<String, HTMLFolderDescriptor>();

	/**
	 * Shared Ajax page placed at the end of most page arrays. Its mask is 4, so
	 * getHTMLFolderDescriptor keeps it only for JSF 2.0 projects. LINKFOLDER, BUTTONFOLDER and
	 * BODYFOLDER list it directly, and there no bit test is made.
	 */
	private static final JsfPageDescriptor AJAXPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.AjaxPage", "ajax", "com.ibm.etools.jsf.helpID", 4);

	/**
	 * The last constructor argument is the property mask that getHTMLFolderDescriptor ANDs with
	 * the mode bit. A mask of 1 keeps the page only in IBM-tag mode, 4 only in JSF 2.0 mode, 6
	 * (bits 2 and 4) in both non-IBM modes, and 255 in every mode.
	 */
	private static final JsfPageDescriptor BASICSPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextBasicsPage", "inputText", "com.ibm.etools.jsf.helpID",
			1);
	/**
	 * Mask 1, so IBM-tag projects see this validation page and other projects see
	 * VALIDATIONPAGE_NOHX in its place.
	 */
	private static final JsfPageDescriptor VALIDATIONPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextValidationPage", "inputText", "com.ibm.etools.jsf.helpID",
			1);
	/**
	 * Mask 1, paired with BEHAVIORPAGE_NOHX for the two non-IBM modes.
	 */
	private static final JsfPageDescriptor BEHAVIORPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextBehaviorPage", "inputText", "com.ibm.etools.jsf.helpID",
			1);
	/**
	 * Mask 255 sets every mode bit, so this page and the messages page below appear whatever the
	 * project's mode.
	 */
	private static final JsfPageDescriptor INPUTTEXTACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextAccessibilityPage", "inputText", "com.ibm.etools.jsf.helpID",
			255);
	private static final JsfPageDescriptor INPUTTEXTMESSAGESPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextMessagesPage", "inputText", "com.ibm.etools.jsf.helpID",
			255);

	/**
	 * The _NOHX pages carry 6, which never overlaps the bit-1 pages. As a result, each project
	 * sees either BASICSPAGE, VALIDATIONPAGE and BEHAVIORPAGE or these replacements, never both.
	 */
	private static final JsfPageDescriptor BASICSPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextBasicsPage_NOHX", "inputText", "com.ibm.etools.jsf.helpID",
			6);
	/**
	 * Also mask 6, but it has no bit-1 counterpart, so IBM-tag projects get no HTML5 page for
	 * inputText.
	 */
	private static final JsfPageDescriptor INPUTTEXTHTML5PAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextHTML5Page_NOHX", "inputText", "com.ibm.etools.jsf.helpID",
			6);
	private static final JsfPageDescriptor VALIDATIONPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextValidationPage_NOHX", "inputText", "com.ibm.etools.jsf.helpID",
			6);
	private static final JsfPageDescriptor BEHAVIORPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextBehaviorPage_NOHX", "inputText", "com.ibm.etools.jsf.helpID",
			6);
	/**
	 * In IBM mode (bit 1) filtering keeps the three bit-1 pages plus the two 255 pages, 5 in all.
	 * JSF 2.0 mode (bit 4) keeps the four 6-mask pages, the two 255 pages and AJAXPAGE, 7 in all.
	 * The remaining mode (bit 2) keeps the same minus AJAXPAGE, 6 in all. Filtering preserves
	 * array order, so this order is the page order of the resulting folder.
	 */
	private static final JsfPageDescriptor[] INPUTTEXTPAGES = new JsfPageDescriptor[] { BASICSPAGE, BASICSPAGE_NOHX,
			INPUTTEXTHTML5PAGE_NOHX, VALIDATIONPAGE, VALIDATIONPAGE_NOHX, BEHAVIORPAGE, BEHAVIORPAGE_NOHX,
			INPUTTEXTMESSAGESPAGE, INPUTTEXTACCESSIBILITYPAGE, AJAXPAGE };
	/**
	 * Holds the same five pages, in the same order, that filtering INPUTTEXTPAGES gives in IBM
	 * mode. findFolder builds its inputText folder from INPUTTEXTPAGES and returns the cached
	 * object, not this one.
	 */
	public static final HTMLFolderDescriptor INPUTTEXTFOLDER = new HTMLFolderDescriptor(RIFOLDER, "inputText",
			new HTMLPageDescriptor[] { BASICSPAGE, VALIDATIONPAGE, BEHAVIORPAGE, INPUTTEXTMESSAGESPAGE,
					INPUTTEXTACCESSIBILITYPAGE });

	private static final JsfPageDescriptor COMMANDLINKPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.CommandLinkPage", "commandLink", "com.ibm.etools.jsf.helpID",
			255);
	/**
	 * Mask 6 puts the HTML5 page in both non-IBM modes but not in IBM-tag mode.
	 */
	public static final JsfPageDescriptor COMMANDLINKHTML5PAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.CommandLinkHTML5Page", "commandLink", "com.ibm.etools.jsf.helpID",
			6);
	private static final JsfPageDescriptor COMMANDLINKPARAMETERPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.CommandLinkParameterPage", "commandLink", "com.ibm.etools.jsf.helpID",
			255);
	private static final JsfPageDescriptor COMMANDLINKACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.CommandLinkAccessibilityPage", "commandLink", "com.ibm.etools.jsf.helpID",
			255);
	/**
	 * IBM mode keeps COMMANDLINKPAGE, COMMANDLINKPARAMETERPAGE and COMMANDLINKACCESSIBILITYPAGE.
	 * JSF 2.0 mode keeps all five pages, and the other mode keeps all but AJAXPAGE. That gives 3,
	 * 5 and 4 pages.
	 */
	private static final JsfPageDescriptor[] COMMANDLINKPAGES = new JsfPageDescriptor[] { COMMANDLINKPAGE,
			COMMANDLINKHTML5PAGE, COMMANDLINKPARAMETERPAGE, COMMANDLINKACCESSIBILITYPAGE, AJAXPAGE };
	/**
	 * A plain HTMLPageDescriptor carries no property mask; here it appears only in a fixed folder
	 * that findFolder returns unchanged in every mode.
	 */
	public static final HTMLPageDescriptor ERRORMESSAGEPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.MessagePage", "message", "com.ibm.etools.jsf.helpID");
	/**
	 * Returned directly by findFolder for the message tag, with no mode filtering and no caching.
	 */
	public static final HTMLFolderDescriptor ERRORMESSAGEFOLDER = new HTMLFolderDescriptor(RIFOLDER, "message",
			new HTMLPageDescriptor[] { ERRORMESSAGEPAGE });
	public static final HTMLPageDescriptor ERRORMESSAGESPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.MessagesPage", "messages", "com.ibm.etools.jsf.helpID");
	/**
	 * Returned directly for the messages tag; like the other fixed folders, it is one shared
	 * object for all projects.
	 */
	public static final HTMLFolderDescriptor ERRORMESSAGESFOLDER = new HTMLFolderDescriptor(RIFOLDER, "messages",
			new HTMLPageDescriptor[] { ERRORMESSAGESPAGE });

	public static final JsfPageDescriptor SELECTONERADIOPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneRadioPage", "selectOneRadio", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor SELECTONERADIOVALIDATIONPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneRadioValidationPage", "selectOneRadio",
			"com.ibm.etools.jsf.helpID", 255);
	/**
	 * The only bit-1 page in this group. Every other radio page except its _NOHX twin and AJAXPAGE
	 * carries 255.
	 */
	public static final JsfPageDescriptor SELECTONERADIOBEHAVIORPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneRadioBehaviorPage", "selectOneRadio", "com.ibm.etools.jsf.helpID",
			1);
	public static final JsfPageDescriptor SELECTONERADIOMESSAGESPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneRadioMessagesPage", "selectOneRadio",
			"com.ibm.etools.jsf.helpID", 255);
	/**
	 * Mask 6 stands in for SELECTONERADIOBEHAVIORPAGE in both non-IBM modes.
	 */
	public static final JsfPageDescriptor SELECTONERADIOBEHAVIORPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneRadioBehaviorPage_NOHX", "selectOneRadio", "com.ibm.etools.jsf.helpID",
			6);
	public static final JsfPageDescriptor SELECTONERADIOACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneRadioAccessibilityPage", "selectOneRadio",
			"com.ibm.etools.jsf.helpID", 255);
	/**
	 * IBM mode keeps SELECTONERADIOBEHAVIORPAGE and the four 255 pages. Both non-IBM modes take
	 * the _NOHX behavior page instead, and only JSF 2.0 mode adds AJAXPAGE. That gives 5, 6 and 5
	 * pages.
	 */
	private static final JsfPageDescriptor[] SELECTONERADIOPAGES = new JsfPageDescriptor[] { SELECTONERADIOPAGE,
			SELECTONERADIOVALIDATIONPAGE, SELECTONERADIOBEHAVIORPAGE, SELECTONERADIOBEHAVIORPAGE_NOHX, SELECTONERADIOMESSAGESPAGE, SELECTONERADIOACCESSIBILITYPAGE, AJAXPAGE };
	/**
	 * Matches page for page the IBM-mode result of filtering SELECTONERADIOPAGES.
	 */
	public static final HTMLFolderDescriptor SELECTONERADIOFOLDER = new HTMLFolderDescriptor(RIFOLDER,
			"selectOneRadio", new HTMLPageDescriptor[] { SELECTONERADIOPAGE, SELECTONERADIOVALIDATIONPAGE,
					SELECTONERADIOBEHAVIORPAGE, SELECTONERADIOMESSAGESPAGE, SELECTONERADIOACCESSIBILITYPAGE });

	
	public static final JsfPageDescriptor SELECTBOOLEANCHECKBOXPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectBooleanCheckboxPage", "selectBooleanCheckbox", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor SELECTBOOLEANCHECKBOXVALIDATIONPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectBooleanCheckboxValidationPage", "selectBooleanCheckbox",
			"com.ibm.etools.jsf.helpID", 255);
	public static final JsfPageDescriptor SELECTBOOLEANCHECKBOXBEHAVIORPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectBooleanCheckboxBehaviorPage", "selectBooleanCheckbox", "com.ibm.etools.jsf.helpID",
			1);
	public static final JsfPageDescriptor SELECTBOOLEANCHECKBOXBEHAVIORPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectBooleanCheckboxBehaviorPage_NOHX", "selectBooleanCheckbox", "com.ibm.etools.jsf.helpID",
			6);
	public static final JsfPageDescriptor SELECTBOOLEANCHECKBOXACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectBooleanCheckboxAccessibilityPage", "selectBooleanCheckbox",
			"com.ibm.etools.jsf.helpID", 255);
	public static final JsfPageDescriptor SELECTBOOLEANCHECKBOXMESSAGESPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectBooleanCheckboxMessagesPage", "selectBooleanCheckbox",
			"com.ibm.etools.jsf.helpID", 255);
	/**
	 * Same mask pattern as SELECTONERADIOPAGES: 5 pages in IBM mode, 6 in JSF 2.0 mode (with
	 * AJAXPAGE) and 5 in the other mode.
	 */
	private static final JsfPageDescriptor[] SELECTBOOLEANCHECKBOXPAGES = new JsfPageDescriptor[] { SELECTBOOLEANCHECKBOXPAGE,
			SELECTBOOLEANCHECKBOXVALIDATIONPAGE, SELECTBOOLEANCHECKBOXBEHAVIORPAGE, SELECTBOOLEANCHECKBOXBEHAVIORPAGE_NOHX, SELECTBOOLEANCHECKBOXMESSAGESPAGE, SELECTBOOLEANCHECKBOXACCESSIBILITYPAGE, AJAXPAGE };
	/**
	 * Equals the IBM-mode filter result of SELECTBOOLEANCHECKBOXPAGES.
	 */
	public static final HTMLFolderDescriptor SELECTBOOLEANCHECKBOXFOLDER = new HTMLFolderDescriptor(RIFOLDER,
			"selectBooleanCheckbox", new HTMLPageDescriptor[] { SELECTBOOLEANCHECKBOXPAGE, SELECTBOOLEANCHECKBOXVALIDATIONPAGE,
					SELECTBOOLEANCHECKBOXBEHAVIORPAGE, SELECTBOOLEANCHECKBOXMESSAGESPAGE, SELECTBOOLEANCHECKBOXACCESSIBILITYPAGE });

	
	public static final JsfPageDescriptor SELECTMANYCHECKBOXPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyCheckboxPage", "selectManyCheckbox", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor SELECTMANYCHECKBOXVALIDATIONPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyCheckboxValidationPage", "selectManyCheckbox",
			"com.ibm.etools.jsf.helpID", 255);
	public static final JsfPageDescriptor SELECTMANYCHECKBOXBEHAVIORPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyCheckboxBehaviorPage", "selectManyCheckbox", "com.ibm.etools.jsf.helpID",
			1);
	public static final JsfPageDescriptor SELECTMANYCHECKBOXBEHAVIORPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyCheckboxBehaviorPage_NOHX", "selectManyCheckbox", "com.ibm.etools.jsf.helpID",
			6);
	public static final JsfPageDescriptor SELECTMANYCHECKBOXACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyCheckboxAccessibilityPage", "selectManyCheckbox",
			"com.ibm.etools.jsf.helpID", 255);
	public static final JsfPageDescriptor SELECTMANYCHECKBOXMESSAGESPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyCheckboxMessagesPage", "selectManyCheckbox",
			"com.ibm.etools.jsf.helpID", 255);
	/**
	 * Same shape again: the bit-1 behavior page for IBM projects, its 6-mask twin otherwise, and
	 * AJAXPAGE only for JSF 2.0, so 5, 6 and 5 pages.
	 */
	private static final JsfPageDescriptor[] SELECTMANYCHECKBOXPAGES = new JsfPageDescriptor[] { SELECTMANYCHECKBOXPAGE,
			SELECTMANYCHECKBOXVALIDATIONPAGE, SELECTMANYCHECKBOXBEHAVIORPAGE, SELECTMANYCHECKBOXBEHAVIORPAGE_NOHX, SELECTMANYCHECKBOXMESSAGESPAGE, SELECTMANYCHECKBOXACCESSIBILITYPAGE, AJAXPAGE };
	public static final HTMLFolderDescriptor SELECTMANYCHECKBOXFOLDER = new HTMLFolderDescriptor(RIFOLDER,
			"selectManyCheckbox", new HTMLPageDescriptor[] { SELECTMANYCHECKBOXPAGE, SELECTMANYCHECKBOXVALIDATIONPAGE,
					SELECTMANYCHECKBOXBEHAVIORPAGE, SELECTMANYCHECKBOXMESSAGESPAGE, SELECTMANYCHECKBOXACCESSIBILITYPAGE });

	public static final JsfPageDescriptor SELECTONELISTBOXPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneListboxPage", "selectOneListbox", "com.ibm.etools.jsf.helpID",
			255);
	/**
	 * Mask 6, so the listbox HTML5 page joins only non-IBM folders.
	 */
	public static final JsfPageDescriptor SELECTONELISTBOXHTML5PAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneListboxHTML5Page", "selectOneListbox",
			"com.ibm.etools.jsf.helpID", 6);
	public static final JsfPageDescriptor SELECTONELISTBOXVALIDATIONPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneListboxValidationPage", "selectOneListbox",
			"com.ibm.etools.jsf.helpID", 255);
	public static final JsfPageDescriptor SELECTONELISTBOXBEHAVIORPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneListboxBehaviorPage", "selectOneListbox", "com.ibm.etools.jsf.helpID",
			1);
	public static final JsfPageDescriptor SELECTONELISTBOXBEHAVIORPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneListboxBehaviorPage_NOHX", "selectOneListbox", "com.ibm.etools.jsf.helpID",
			6);
	public static final JsfPageDescriptor SELECTONELISTBOXACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneListboxAccessibilityPage", "selectOneListbox",
			"com.ibm.etools.jsf.helpID", 255);
	public static final JsfPageDescriptor SELECTONELISTBOXMESSAGESPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneListboxMessagesPage", "selectOneListbox",
			"com.ibm.etools.jsf.helpID", 255);
	/**
	 * With the extra HTML5 page the results are 5 pages in IBM mode, 7 in JSF 2.0 mode and 6 in
	 * the other mode. The HTML5 page sits second because array order becomes folder order.
	 */
	private static final JsfPageDescriptor[] SELECTONELISTBOXPAGES = new JsfPageDescriptor[] { SELECTONELISTBOXPAGE,
			SELECTONELISTBOXHTML5PAGE, SELECTONELISTBOXVALIDATIONPAGE, SELECTONELISTBOXBEHAVIORPAGE,
			SELECTONELISTBOXBEHAVIORPAGE_NOHX, SELECTONELISTBOXMESSAGESPAGE, SELECTONELISTBOXACCESSIBILITYPAGE, AJAXPAGE };
	public static final HTMLFolderDescriptor SELECTONELISTBOXFOLDER = new HTMLFolderDescriptor(RIFOLDER,
			"selectOneListbox", new HTMLPageDescriptor[] { SELECTONELISTBOXPAGE, SELECTONELISTBOXVALIDATIONPAGE,
					SELECTONELISTBOXBEHAVIORPAGE, SELECTONELISTBOXMESSAGESPAGE, SELECTONELISTBOXACCESSIBILITYPAGE });

	public static final JsfPageDescriptor SELECTMANYLISTBOXPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyListboxPage", "selectManyListbox", "com.ibm.etools.jsf.helpID",
			255);
	/**
	 * Mask 6, like SELECTONELISTBOXHTML5PAGE.
	 */
	public static final JsfPageDescriptor SELECTMANYLISTBOXHTML5PAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyListboxHTML5Page", "selectManyListbox",
			"com.ibm.etools.jsf.helpID", 6);
	public static final JsfPageDescriptor SELECTMANYLISTBOXVALIDATIONPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyListboxValidationPage", "selectManyListbox",
			"com.ibm.etools.jsf.helpID", 255);
	public static final JsfPageDescriptor SELECTMANYLISTBOXBEHAVIORPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyListboxBehaviorPage", "selectManyListbox", "com.ibm.etools.jsf.helpID",
			1);
	public static final JsfPageDescriptor SELECTMANYLISTBOXBEHAVIORPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyListboxBehaviorPage_NOHX", "selectManyListbox", "com.ibm.etools.jsf.helpID",
			6);
	public static final JsfPageDescriptor SELECTMANYLISTBOXACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyListboxAccessibilityPage", "selectManyListbox",
			"com.ibm.etools.jsf.helpID", 255);
	public static final JsfPageDescriptor SELECTMANYLISTBOXMESSAGESPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyListboxMessagesPage", "selectManyListbox",
			"com.ibm.etools.jsf.helpID", 255);
	/**
	 * Same results as SELECTONELISTBOXPAGES: 5, 7 and 6 pages for IBM, JSF 2.0 and other projects.
	 */
	private static final JsfPageDescriptor[] SELECTMANYLISTBOXPAGES = new JsfPageDescriptor[] { SELECTMANYLISTBOXPAGE,
			SELECTMANYLISTBOXHTML5PAGE, SELECTMANYLISTBOXVALIDATIONPAGE, SELECTMANYLISTBOXBEHAVIORPAGE,
			SELECTMANYLISTBOXBEHAVIORPAGE_NOHX, SELECTMANYLISTBOXMESSAGESPAGE, SELECTMANYLISTBOXACCESSIBILITYPAGE, AJAXPAGE };
	public static final HTMLFolderDescriptor SELECTMANYLISTBOXFOLDER = new HTMLFolderDescriptor(RIFOLDER,
			"selectManyListbox", new HTMLPageDescriptor[] { SELECTMANYLISTBOXPAGE, SELECTMANYLISTBOXVALIDATIONPAGE,
					SELECTMANYLISTBOXBEHAVIORPAGE, SELECTMANYLISTBOXMESSAGESPAGE, SELECTMANYLISTBOXACCESSIBILITYPAGE });

	public static final JsfPageDescriptor SELECTONEMENUPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneMenuPage", "selectOneMenu", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor SELECTONEMENUVALIDATIONPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneMenuValidationPage", "selectOneMenu", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor SELECTONEMENUBEHAVIORPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneMenuBehaviorPage", "selectOneMenu", "com.ibm.etools.jsf.helpID",
			1);
	public static final JsfPageDescriptor SELECTONEMENUBEHAVIORPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneMenuBehaviorPage_NOHX", "selectOneMenu",
			"com.ibm.etools.jsf.helpID", 6);
	/**
	 * Mask 6. It is listed before the validation page in SELECTONEMENUPAGES, so non-IBM folders
	 * show it second.
	 */
	public static final JsfPageDescriptor SELECTONEMENUHTML5PAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneMenuHTML5Page_NOHX", "selectOneMenu",
			"com.ibm.etools.jsf.helpID", 6);
	public static final JsfPageDescriptor SELECTONEMENUACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneMenuAccessibilityPage", "selectOneMenu",
			"com.ibm.etools.jsf.helpID", 255);
	public static final JsfPageDescriptor SELECTONEMENUMESSAGESPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectOneMenuMessagesPage", "selectOneMenu", "com.ibm.etools.jsf.helpID",
			255);
	/**
	 * Filters to 5 pages in IBM mode, 7 in JSF 2.0 mode and 6 in the other mode.
	 */
	private static final JsfPageDescriptor[] SELECTONEMENUPAGES = new JsfPageDescriptor[] { SELECTONEMENUPAGE,
			SELECTONEMENUHTML5PAGE_NOHX, SELECTONEMENUVALIDATIONPAGE, SELECTONEMENUBEHAVIORPAGE,
			SELECTONEMENUBEHAVIORPAGE_NOHX, SELECTONEMENUMESSAGESPAGE, SELECTONEMENUACCESSIBILITYPAGE, AJAXPAGE };
	public static final HTMLFolderDescriptor SELECTONEMENUFOLDER = new HTMLFolderDescriptor(RIFOLDER,
			"selectOneMenu", new HTMLPageDescriptor[] { SELECTONEMENUPAGE, SELECTONEMENUVALIDATIONPAGE,
					SELECTONEMENUBEHAVIORPAGE, SELECTONEMENUMESSAGESPAGE, SELECTONEMENUACCESSIBILITYPAGE });

	public static final JsfPageDescriptor SELECTMANYMENUPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyMenuPage", "selectManyMenu", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor SELECTMANYMENUVALIDATIONPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyMenuValidationPage", "selectManyMenu", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor SELECTMANYMENUBEHAVIORPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyMenuBehaviorPage", "selectManyMenu", "com.ibm.etools.jsf.helpID",
			1);
	public static final JsfPageDescriptor SELECTMANYMENUBEHAVIORPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyMenuBehaviorPage_NOHX", "selectManyMenu",
			"com.ibm.etools.jsf.helpID", 6);
	public static final JsfPageDescriptor SELECTMANYMENUACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyMenuAccessibilityPage", "selectManyMenu",
			"com.ibm.etools.jsf.helpID", 255);
	public static final JsfPageDescriptor SELECTMANYMENUMESSAGESPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SelectManyMenuMessagesPage", "selectManyMenu", "com.ibm.etools.jsf.helpID",
			255);
	/**
	 * No HTML5 page here, so the counts are 5, 6 and 5 pages.
	 */
	private static final JsfPageDescriptor[] SELECTMANYMENUPAGES = new JsfPageDescriptor[] { SELECTMANYMENUPAGE,
			SELECTMANYMENUVALIDATIONPAGE, SELECTMANYMENUBEHAVIORPAGE, SELECTMANYMENUBEHAVIORPAGE_NOHX,
			SELECTMANYMENUMESSAGESPAGE, SELECTMANYMENUACCESSIBILITYPAGE, AJAXPAGE };
	public static final HTMLFolderDescriptor SELECTMANYMENUFOLDER = new HTMLFolderDescriptor(RIFOLDER,
			"selectManyMenu", new HTMLPageDescriptor[] { SELECTMANYMENUPAGE, SELECTMANYMENUVALIDATIONPAGE,
					SELECTMANYMENUBEHAVIORPAGE, SELECTMANYMENUMESSAGESPAGE, SELECTMANYMENUACCESSIBILITYPAGE });

	/**
	 * Every dataTable page carries mask 1 or 6 except AJAXPAGE, so no page is shared between IBM
	 * and non-IBM folders.
	 */
	public static final JsfPageDescriptor DATATABLEPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.DataTablePage", "dataTable", "com.ibm.etools.jsf.helpID",
			1);
	public static final JsfPageDescriptor DATATABLEOPTIONSPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.DataTableOptionsPage", "dataTable", "com.ibm.etools.jsf.helpID",
			1);
	public static final JsfPageDescriptor DATATABLEROWACTIONPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.DataTableRowActionPage", "dataTable", "com.ibm.etools.jsf.helpID",
			1);
	public static final JsfPageDescriptor DATATABLEPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.DataTablePage_NOHX", "dataTable", "com.ibm.etools.jsf.helpID",
			6);
	public static final JsfPageDescriptor DATATABLEOPTIONSPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.DataTableOptionsPage_NOHX", "dataTable", "com.ibm.etools.jsf.helpID",
			6);
	/**
	 * IBM mode gives DATATABLEPAGE, DATATABLEOPTIONSPAGE and DATATABLEROWACTIONPAGE. JSF 2.0 mode
	 * gives the two _NOHX pages and AJAXPAGE, and the other mode gives only the two _NOHX pages.
	 */
	private static final JsfPageDescriptor[] DATATABLEPAGES = new JsfPageDescriptor[] { DATATABLEPAGE, DATATABLEPAGE_NOHX,
			DATATABLEOPTIONSPAGE, DATATABLEOPTIONSPAGE_NOHX, DATATABLEROWACTIONPAGE, AJAXPAGE };

	public static final JsfPageDescriptor OUTPUTLABELPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.OutputLabelPage", "outputLabel", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor OUTPUTLABELHTML5PAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.OutputLabelHTML5Page", "outputLabel", "com.ibm.etools.jsf.helpID",
			6);
	/**
	 * Filters to 1 page in IBM mode, 3 in JSF 2.0 mode and 2 in the other mode.
	 */
	private static final JsfPageDescriptor[] OUTPUTLABELPAGES = new JsfPageDescriptor[] { OUTPUTLABELPAGE,
			OUTPUTLABELHTML5PAGE, AJAXPAGE };
	public static final HTMLPageDescriptor OUTPUTFORMATPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.OutputFormatPage", "outputFormat", "com.ibm.etools.jsf.helpID");
	/**
	 * Returned directly for outputFormat in every mode.
	 */
	public static final HTMLFolderDescriptor OUTPUTFORMATFOLDER = new HTMLFolderDescriptor(RIFOLDER,
			"outputFormat", new HTMLPageDescriptor[] { OUTPUTFORMATPAGE });

	public static final HTMLPageDescriptor VERBATIMPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.VerbatimPage", "verbatim", "com.ibm.etools.jsf.helpID");
	/**
	 * Returned directly for verbatim in every mode.
	 */
	public static final HTMLFolderDescriptor VERBATIMFOLDER = new HTMLFolderDescriptor(RIFOLDER, "verbatim",
			new HTMLPageDescriptor[] { VERBATIMPAGE });

	public static final JsfPageDescriptor FORMPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.FormPage", "form", "com.ibm.etools.jsf.helpID", 255);
	private static final JsfPageDescriptor FORMHTML5PAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.FormHTML5Page", "form", "com.ibm.etools.jsf.helpID",
			6);
	/**
	 * Mask 1, so the key-assist page appears only for IBM-tag projects.
	 */
	public static final JsfPageDescriptor FORMKEYASSISTPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.FormKeyAssistPage", "form", "com.ibm.etools.jsf.helpID",
			1);
	public static final JsfPageDescriptor FORMHIDDENFIELDSPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.FormHiddenPage", "form", "com.ibm.etools.jsf.helpID",
			255);
	/**
	 * IBM mode keeps FORMPAGE, FORMKEYASSISTPAGE and FORMHIDDENFIELDSPAGE, the same list
	 * FORMFOLDER holds. JSF 2.0 mode keeps FORMPAGE, FORMHTML5PAGE, FORMHIDDENFIELDSPAGE and
	 * AJAXPAGE, and the other mode drops AJAXPAGE from that. The result is cached under "form",
	 * apart from the "form_html5" key findFolderForHTML5 uses.
	 */
	private static final JsfPageDescriptor[] FORMPAGES = new JsfPageDescriptor[] { FORMPAGE, FORMHTML5PAGE,
			FORMKEYASSISTPAGE, FORMHIDDENFIELDSPAGE,
			AJAXPAGE };
	public static final HTMLFolderDescriptor FORMFOLDER = new HTMLFolderDescriptor(RIFOLDER, "form",
			new HTMLPageDescriptor[] { FORMPAGE, FORMKEYASSISTPAGE, FORMHIDDENFIELDSPAGE });

	public static final JsfPageDescriptor VIEWPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.ViewPage", "view", "com.ibm.etools.jsf.helpID", 255);
	public static final JsfPageDescriptor LOADBUNDLEPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.LoadBundlePage", "loadBundle", "com.ibm.etools.jsf.helpID",
			255);
	/**
	 * Mask 4, so the view folder gains this page only in JSF 2.0 projects.
	 */
	public static final JsfPageDescriptor VIEWMETADATAPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.ViewMetadataPage", "view", "com.ibm.etools.jsf.helpID",
			4);
	/**
	 * Filters to 2 pages in IBM and plain non-IBM mode and to 3 in JSF 2.0 mode. It has no
	 * AJAXPAGE entry.
	 */
	private static final JsfPageDescriptor[] VIEWPAGES = new JsfPageDescriptor[] { VIEWPAGE, LOADBUNDLEPAGE,
			VIEWMETADATAPAGE };
	public static final HTMLPageDescriptor SUBVIEWPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.SubviewPage", "subview", "com.ibm.etools.jsf.helpID");
	/**
	 * One of the three folders built with NOSTYLESFOLDER rather than RIFOLDER.
	 */
	public static final HTMLFolderDescriptor SUBVIEWFOLDER = new HTMLFolderDescriptor(NOSTYLESFOLDER, "subview",
			new HTMLPageDescriptor[] { SUBVIEWPAGE });

	public static final HTMLPageDescriptor FACETPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.FacetPage", "facet", "com.ibm.etools.jsf.helpID");
	/**
	 * Returned directly for facet in every mode.
	 */
	public static final HTMLFolderDescriptor FACETFOLDER = new HTMLFolderDescriptor(RIFOLDER, "facet",
			new HTMLPageDescriptor[] { FACETPAGE });

	public static final HTMLPageDescriptor OUTPUTTEXTPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.OutputTextPage", "outputText", "com.ibm.etools.jsf.helpID");
	/**
	 * findFolder picks between this folder and OUTPUTTEXTFOLDER_NOHX with isUsingIbmTags alone, so
	 * JSF 2.0 and plain non-IBM projects share the _NOHX folder.
	 */
	public static final HTMLFolderDescriptor OUTPUTTEXTFOLDER = new HTMLFolderDescriptor(RIFOLDER, "outputText",
			new HTMLPageDescriptor[] { OUTPUTTEXTPAGE });
	public static final HTMLPageDescriptor OUTPUTTEXTPAGE_NOHX = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.OutputTextPage_NOHX", "outputText", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTTEXTFOLDER_NOHX = new HTMLFolderDescriptor(RIFOLDER, "outputText",
			new HTMLPageDescriptor[] { OUTPUTTEXTPAGE_NOHX });

	public static final JsfPageDescriptor INPUTHIDDENPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputHiddenPage", "inputHidden", "com.ibm.etools.jsf.helpID",
			255);
	/**
	 * Mask 1. Its twin INPUTHIDDENVALIDATIONPAGE_NOHX carries 6, so exactly one of the two is kept
	 * in any mode.
	 */
	public static final JsfPageDescriptor INPUTHIDDENVALIDATIONPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputHiddenValidationPage", "inputHidden", "com.ibm.etools.jsf.helpID",
			1);
	public static final JsfPageDescriptor INPUTHIDDENVALIDATIONPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputHiddenValidationPage_NOHX", "inputHidden", "com.ibm.etools.jsf.helpID",
			6);
	/**
	 * Gives 2 pages in every mode: INPUTHIDDENPAGE plus one of the two validation pages. There is
	 * no Ajax page.
	 */
	private static final JsfPageDescriptor[] INPUTHIDDENPAGES = new JsfPageDescriptor[] { INPUTHIDDENPAGE,
			INPUTHIDDENVALIDATIONPAGE, INPUTHIDDENVALIDATIONPAGE_NOHX };

	public static final JsfPageDescriptor INPUTSECRETPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputSecretPage", "inputSecret", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor INPUTSECRETVALIDATIONPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputSecretValidationPage", "inputSecret", "com.ibm.etools.jsf.helpID",
			1);
	
	public static final JsfPageDescriptor INPUTSECRETBEHAVIORPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputSecretBehaviorPage", "inputSecret", "com.ibm.etools.jsf.helpID",
			1);
	public static final JsfPageDescriptor INPUTSECRETMESSAGESPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputSecretMessagesPage", "inputSecret", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor INPUTSECRETACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputSecretAccessibilityPage", "inputSecret", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor INPUTSECRETVALIDATIONPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputSecretValidationPage_NOHX", "inputSecret", "com.ibm.etools.jsf.helpID",
			6);
	public static final JsfPageDescriptor INPUTSECRETBEHAVIORPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputSecretBehaviorPage_NOHX", "inputSecret", "com.ibm.etools.jsf.helpID",
			6);
	/**
	 * IBM mode keeps INPUTSECRETPAGE, the bit-1 validation and behavior pages, and the messages
	 * and accessibility pages, 5 in all. JSF 2.0 mode swaps in the two _NOHX pages and adds
	 * AJAXPAGE, 6 in all, and the other mode keeps those without AJAXPAGE, 5 in all.
	 */
	private static final JsfPageDescriptor[] INPUTSECRETPAGES = new JsfPageDescriptor[] { INPUTSECRETPAGE,
			INPUTSECRETVALIDATIONPAGE, INPUTSECRETVALIDATIONPAGE_NOHX, INPUTSECRETBEHAVIORPAGE,
			INPUTSECRETBEHAVIORPAGE_NOHX, INPUTSECRETMESSAGESPAGE, INPUTSECRETACCESSIBILITYPAGE, AJAXPAGE };

	public static final JsfPageDescriptor INPUTTEXTAREAPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextAreaPage", "inputTextarea", "com.ibm.etools.jsf.helpID",
			255);
	private static final JsfPageDescriptor INPUTTEXTAREAHTML5PAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextAreaHTML5Page", "inputTextarea", "com.ibm.etools.jsf.helpID",
			6);
	public static final JsfPageDescriptor INPUTTEXTAREAVALIDATIONPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextAreaValidationPage", "inputTextarea", "com.ibm.etools.jsf.helpID",
			1);
	/**
	 * Unlike the other behavior pages this one carries 255, so all three modes share it and
	 * INPUTTEXTAREAPAGES has no _NOHX behavior page.
	 */
	public static final JsfPageDescriptor INPUTTEXTAREABEHAVIORPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextAreaBehaviorPage", "inputTextarea", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor INPUTTEXTAREAACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextAreaAccessibilityPage", "inputTextarea",
			"com.ibm.etools.jsf.helpID", 255);
	public static final JsfPageDescriptor INPUTTEXTAREAMESSAGESPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextAreaMessagesPage", "inputTextarea", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor INPUTTEXTAREAVALIDATIONPAGE_NOHX = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputTextAreaValidationPage_NOHX", "inputTextarea",
			"com.ibm.etools.jsf.helpID", 6);
	/**
	 * Filters to 5 pages in IBM mode, 7 in JSF 2.0 mode (with the HTML5 page and AJAXPAGE) and 6
	 * in the other mode.
	 */
	private static final JsfPageDescriptor[] INPUTTEXTAREAPAGES = new JsfPageDescriptor[] { INPUTTEXTAREAPAGE,
			INPUTTEXTAREAHTML5PAGE, INPUTTEXTAREAVALIDATIONPAGE, INPUTTEXTAREAVALIDATIONPAGE_NOHX,
			INPUTTEXTAREABEHAVIORPAGE, INPUTTEXTAREAMESSAGESPAGE, INPUTTEXTAREAACCESSIBILITYPAGE, AJAXPAGE };

	public static final HTMLPageDescriptor VIEWPARAMPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.ViewParamPage", "viewParam", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor VIEWPARAMVALIDATIONPAGE_NOHX = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.ViewParamValidationPage_NOHX", "viewParam", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor VIEWPARAMMESSAGESPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.ViewParamMessagesPage", "viewParam", "com.ibm.etools.jsf.helpID");
	/**
	 * A fixed NOSTYLESFOLDER folder, so its _NOHX validation page appears in IBM-tag projects too;
	 * no mask is checked for plain page descriptors.
	 */
	public static final HTMLFolderDescriptor VIEWPARAMFOLDER = new HTMLFolderDescriptor(NOSTYLESFOLDER, "viewParam",
			new HTMLPageDescriptor[] { VIEWPARAMPAGE, VIEWPARAMVALIDATIONPAGE_NOHX, VIEWPARAMMESSAGESPAGE }
	);

	public static final JsfPageDescriptor PANELGRIDPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.PanelGridPage", "panelGrid", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor PANELGRIDITEMSPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.PanelGridItemsPage", "panelGrid", "com.ibm.etools.jsf.helpID",
			255);
	/**
	 * Refers to a different AjaxPage class from AJAXPAGE and carries mask 1. IBM-tag projects
	 * therefore get this page, while JSF 2.0 projects get AJAXPAGE.
	 */
	public static final JsfPageDescriptor PANELGRIDAJAXPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.attrview.pages.AjaxPage", "panelGrid", "com.ibm.etools.jsf.helpID",
			1);
	/**
	 * IBM mode gives PANELGRIDPAGE, PANELGRIDITEMSPAGE and PANELGRIDAJAXPAGE, and JSF 2.0 mode
	 * gives the first two plus AJAXPAGE. The other mode gives only the first two.
	 */
	private static final JsfPageDescriptor[] PANELGRIDPAGES = new JsfPageDescriptor[] { PANELGRIDPAGE,
			PANELGRIDITEMSPAGE, PANELGRIDAJAXPAGE, AJAXPAGE };

	public static final HTMLPageDescriptor COLUMNPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.ColumnPage", "column", "com.ibm.etools.jsf.helpID");
	/**
	 * Chosen for IBM-tag projects; all others get COLUMNFOLDER_NOHX.
	 */
	public static final HTMLFolderDescriptor COLUMNFOLDER = new HTMLFolderDescriptor(RIFOLDER, "column",
			new HTMLPageDescriptor[] { COLUMNPAGE });
	public static final HTMLPageDescriptor COLUMNPAGE_NOHX = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.ColumnPage_NOHX", "column", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor COLUMNFOLDER_NOHX = new HTMLFolderDescriptor(RIFOLDER, "column",
			new HTMLPageDescriptor[] { COLUMNPAGE_NOHX });

	public static final JsfPageDescriptor GRAPHICIMAGEPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.GraphicImagePage", "graphicImage", "com.ibm.etools.jsf.helpID",
			255);
	/**
	 * Mask 6, so graphicImage shows an HTML5 page only in non-IBM projects.
	 */
	public static final JsfPageDescriptor GRAPHICIMAGEHTML5PAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.GraphicImageHTML5Page", "graphicImage", "com.ibm.etools.jsf.helpID",
			6);
	public static final JsfPageDescriptor GRAPHICIMAGEACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.GraphicImageAccessibilityPage", "graphicImage",
			"com.ibm.etools.jsf.helpID", 255);
	/**
	 * Filters to 2 pages in IBM mode, 4 in JSF 2.0 mode and 3 in the other mode.
	 */
	private static final JsfPageDescriptor[] GRAPHICIMAGEPAGES = new JsfPageDescriptor[] { GRAPHICIMAGEPAGE,
			GRAPHICIMAGEHTML5PAGE, GRAPHICIMAGEACCESSIBILITYPAGE, AJAXPAGE };

	public static final JsfPageDescriptor OUTPUTLINKPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.OutputLinkPage", "outputLink", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor OUTPUTLINKHTML5PAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.OutputLinkHTML5Page", "outputLink", "com.ibm.etools.jsf.helpID",
			6);
	public static final JsfPageDescriptor OUTPUTLINKPARAMETERPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.OutputLinkParameterPage", "outputLink", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor OUTPUTLINKACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.OutputLinkAccessibilityPage", "outputLink", "com.ibm.etools.jsf.helpID",
			255);
	/**
	 * Same shape as COMMANDLINKPAGES: 3, 5 and 4 pages for IBM, JSF 2.0 and other projects.
	 */
	private static final JsfPageDescriptor[] OUTPUTLINKPAGES = new JsfPageDescriptor[] { OUTPUTLINKPAGE,
			OUTPUTLINKHTML5PAGE, OUTPUTLINKPARAMETERPAGE, OUTPUTLINKACCESSIBILITYPAGE, AJAXPAGE };

	public static final HTMLPageDescriptor LINKPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.LinkPage", "link", "com.ibm.etools.jsf.helpID");
	public static final JsfPageDescriptor LINKHTML5PAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.LinkHTML5Page", "link", "com.ibm.etools.jsf.helpID",
			6);
	public static final HTMLPageDescriptor LINKPARAMETERPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.LinkParameterPage", "link", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor LINKACCESSIBILITYPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.LinkAccessibilityPage", "link", "com.ibm.etools.jsf.helpID");
	/**
	 * Returned directly for link, so LINKHTML5PAGE and AJAXPAGE are listed in every mode. Masks
	 * are read only when a page array passes through getHTMLFolderDescriptor.
	 */
	public static final HTMLFolderDescriptor LINKFOLDER = new HTMLFolderDescriptor(RIFOLDER, "link",
			new HTMLPageDescriptor[] { LINKPAGE, LINKHTML5PAGE, LINKPARAMETERPAGE, LINKACCESSIBILITYPAGE, AJAXPAGE });

	public static final JsfPageDescriptor COMMANDBUTTONPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.CommandButtonPage", "commandButton", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor COMMANDBUTTONFORMATPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.CommandButtonFormatPage", "commandButton", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor COMMANDBUTTONPARAMETERPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.CommandButtonParameterPage", "commandButton", "com.ibm.etools.jsf.helpID",
			255);
	public static final JsfPageDescriptor COMMANDBUTTONACCESSIBILITYPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.CommandButtonAccessibilityPage", "commandButton",
			"com.ibm.etools.jsf.helpID", 255);
	/**
	 * All four command-button pages carry 255, so the only mode difference is AJAXPAGE in JSF 2.0
	 * mode. That gives 4, 5 and 4 pages.
	 */
	private static final JsfPageDescriptor[] COMMANDBUTTONPAGES = new JsfPageDescriptor[] { COMMANDBUTTONPAGE,
			COMMANDBUTTONFORMATPAGE, COMMANDBUTTONPARAMETERPAGE, COMMANDBUTTONACCESSIBILITYPAGE, AJAXPAGE };

	public static final JsfPageDescriptor INPUTFILEPAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.InputFilePage", "inputFile", "com.ibm.etools.jsf.helpID",
			255);
	/**
	 * One 255 page, so every mode gets the same single page. Each mode map still stores its own
	 * folder object for inputFile.
	 */
	private static final JsfPageDescriptor[] INPUTFILEPAGES = new JsfPageDescriptor[] { INPUTFILEPAGE };

	public static final HTMLPageDescriptor BUTTONPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.ButtonPage", "button", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor BUTTONFORMATPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.ButtonFormatPage", "button", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor BUTTONPARAMETERPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.ButtonParameterPage", "button", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor BUTTONACCESSIBILITYPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.ButtonAccessibilityPage", "button", "com.ibm.etools.jsf.helpID");
	/**
	 * A fixed folder that findFolder also returns for param children of button, with AJAXPAGE in
	 * every mode.
	 */
	public static final HTMLFolderDescriptor BUTTONFOLDER = new HTMLFolderDescriptor(RIFOLDER, "button",
			new HTMLPageDescriptor[] { BUTTONPAGE, BUTTONFORMATPAGE, BUTTONPARAMETERPAGE, BUTTONACCESSIBILITYPAGE, AJAXPAGE });

	public static final HTMLPageDescriptor PANELGROUPPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.PanelGroupPage", "panelGroup", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor PANELGROUPITEMSPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.PanelGroupItemsPage", "panelGroup", "com.ibm.etools.jsf.helpID");
	/**
	 * Names the same AjaxPage class as PANELGRIDAJAXPAGE, but as a plain page descriptor with no
	 * mask.
	 */
	public static final HTMLPageDescriptor PANELGROUPAJAXPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.attrview.pages.AjaxPage", "panelGroup", "com.ibm.etools.jsf.helpID");
	/**
	 * findFolder returns this folder for IBM-tag projects and PANELGROUPFOLDER_NOHX, which leaves
	 * out PANELGROUPAJAXPAGE, for all other projects.
	 */
	public static final HTMLFolderDescriptor PANELGROUPFOLDER = new HTMLFolderDescriptor(RIFOLDER, "panelGroup",
			new HTMLPageDescriptor[] { PANELGROUPPAGE, PANELGROUPITEMSPAGE, PANELGROUPAJAXPAGE });
	public static final HTMLFolderDescriptor PANELGROUPFOLDER_NOHX = new HTMLFolderDescriptor(RIFOLDER, "panelGroup",
			new HTMLPageDescriptor[] { PANELGROUPPAGE, PANELGROUPITEMSPAGE });

	public static final HTMLPageDescriptor METADATAPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.MetadataPage", "metadata", "com.ibm.etools.jsf.helpID");
	/**
	 * Built with NOSTYLESFOLDER, like the subview and viewParam folders.
	 */
	public static final HTMLFolderDescriptor METADATAFOLDER = new HTMLFolderDescriptor(NOSTYLESFOLDER, "metadata",
			new HTMLPageDescriptor[] { METADATAPAGE });
	public static final HTMLPageDescriptor HEADPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.HeadPage", "head", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor HEADFOLDER = new HTMLFolderDescriptor(RIFOLDER, "head",
			new HTMLPageDescriptor[] { HEADPAGE });
	public static final HTMLPageDescriptor BODYPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.BodyPage", "body", "com.ibm.etools.jsf.helpID");
	/**
	 * Returned directly for the JSF body tag and includes AJAXPAGE in every mode. The plain HTML
	 * body element goes through findFolderForHTML5 instead.
	 */
	public static final HTMLFolderDescriptor BODYFOLDER = new HTMLFolderDescriptor(RIFOLDER, "body",
			new HTMLPageDescriptor[] { BODYPAGE, AJAXPAGE });

	public static final HTMLPageDescriptor OUTPUTSTYLESHEETPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.OutputStylesheetPage", "outputStylesheet", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTSTYLESHEETFOLDER = new HTMLFolderDescriptor(RIFOLDER,
			"outputStylesheet", new HTMLPageDescriptor[] { OUTPUTSTYLESHEETPAGE });
	public static final HTMLPageDescriptor OUTPUTSCRIPTPAGE = new HTMLPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.OutputScriptPage", "outputScript", "com.ibm.etools.jsf.helpID");
	public static final JsfPageDescriptor OUTPUTSCRIPTHTML5PAGE = new JsfPageDescriptor(
			"com.ibm.etools.jsf.ri.attrview.pages.OutputScriptHTML5Page", "outputLabel", "com.ibm.etools.jsf.helpID",
			6);
	/**
	 * A fixed folder, so the mask-6 HTML5 script page is listed even for IBM-tag projects.
	 */
	public static final HTMLFolderDescriptor OUTPUTSCRIPTFOLDER = new HTMLFolderDescriptor(RIFOLDER, "outputScript",
			new HTMLPageDescriptor[] { OUTPUTSCRIPTPAGE, OUTPUTSCRIPTHTML5PAGE });
	
	/**
	 * The HTML5 single-page arrays below are used only by findFolderForHTML5. Each page carries 6,
	 * so in IBM-tag mode filtering leaves an empty array and the cached folder for that key has no
	 * pages.
	 */
	private static final JsfPageDescriptor HTML5HEADPAGE = new JsfPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.HTML5HeadPage",
			"head", "com.ibm.etools.jsf.helpID", 6);
	private static final JsfPageDescriptor[] HTML5HEADPAGES = new JsfPageDescriptor[] { HTML5HEADPAGE };
	private static final JsfPageDescriptor HTML5BODYPAGE = new JsfPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.HTML5BodyPage",
			"body", "com.ibm.etools.jsf.helpID", 6);
	private static final JsfPageDescriptor[] HTML5BODYPAGES = new JsfPageDescriptor[] { HTML5BODYPAGE };
	private static final JsfPageDescriptor HTML5FORMPAGE = new JsfPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.HTML5FormPage",
			"form", "com.ibm.etools.jsf.helpID", 6);
	private static final JsfPageDescriptor[] HTML5FORMPAGES = new JsfPageDescriptor[] { HTML5FORMPAGE };
	private static final JsfPageDescriptor HTML5TABLEPAGE = new JsfPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.HTML5TablePage",
			"table", "com.ibm.etools.jsf.helpID", 6);
	private static final JsfPageDescriptor[] HTML5TABLEPAGES = new JsfPageDescriptor[] { HTML5TABLEPAGE };
	private static final JsfPageDescriptor HTML5SPANPAGE = new JsfPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.HTML5SpanPage",
			"span", "com.ibm.etools.jsf.helpID", 6);
	private static final JsfPageDescriptor[] HTML5SPANPAGES = new JsfPageDescriptor[] { HTML5SPANPAGE };
	private static final JsfPageDescriptor HTML5INPUTPAGE = new JsfPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.HTML5InputPage",
			"input", "com.ibm.etools.jsf.helpID", 6);
	private static final JsfPageDescriptor[] HTML5INPUTPAGES = new JsfPageDescriptor[] { HTML5INPUTPAGE };
	private static final JsfPageDescriptor HTML5IMGPAGE = new JsfPageDescriptor("com.ibm.etools.jsf.ri.attrview.pages.HTML5ImgPage",
			"img", "com.ibm.etools.jsf.helpID", 6);
	private static final JsfPageDescriptor[] HTML5IMGPAGES = new JsfPageDescriptor[] { HTML5IMGPAGE };
	
	
	/**
	 * Returns the folder for node, or null for a null node. The project read from the node's
	 * document sets the mode for every filtered or IBM/non-IBM choice. A listed tag name returns
	 * at once, an unlisted child tag may resolve to its parent's folder, and every other case,
	 * including a null tag name, ends in RiAllAttributesViewSpecification.findAllFolder.
	 */
	public static HTMLFolderDescriptor findFolder(Node node) {
		if (node == null) {
			return null;
		}

		// Resolved before the tag test because nearly every branch below needs the project for its
		// mode check.
		IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument) JsfCommandUtil.getDocument(node));
		String tagName = JsfAttributesViewUtil.getTagName(node);
		if (tagName != null) {
			if (tagName.equals("inputText")) {
				// Each filtered branch passes the tag name as the cache key and always the same
				// array for that name, so the cached folder stays consistent with that array.
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, INPUTTEXTPAGES);
			} else if (tagName.equals("inputHidden")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, INPUTHIDDENPAGES);
			} else if (tagName.equals("inputSecret")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, INPUTSECRETPAGES);
			} else if (tagName.equals("inputFile")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, INPUTFILEPAGES);
			} else if (tagName.equals("inputTextarea")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, INPUTTEXTAREAPAGES);
			} else if (tagName.equals("outputText")) {
				// The choice rests only on isUsingIbmTags; the JSF 2.0 facet plays no part here.
				return JsfTagModeUtil.isUsingIbmTags(project) ? OUTPUTTEXTFOLDER : OUTPUTTEXTFOLDER_NOHX;
			} else if (tagName.equals("commandLink")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, COMMANDLINKPAGES);
			} else if (tagName.equals("commandButton")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, COMMANDBUTTONPAGES);
			} else if (tagName.equals("button")) {
				// Fixed folders like this one skip getHTMLFolderDescriptor, so they are neither
				// filtered by mode nor stored in the caches.
				return BUTTONFOLDER;
			} else if (tagName.equals("message")) {
				return ERRORMESSAGEFOLDER;
			} else if (tagName.equals("messages")) {
				return ERRORMESSAGESFOLDER;
			} else if (tagName.equals("selectOneRadio")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, SELECTONERADIOPAGES);
			} else if (tagName.equals("selectBooleanCheckbox")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, SELECTBOOLEANCHECKBOXPAGES);
			} else if (tagName.equals("selectManyCheckbox")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, SELECTMANYCHECKBOXPAGES);
			} else if (tagName.equals("selectOneListbox")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, SELECTONELISTBOXPAGES);
			} else if (tagName.equals("selectManyListbox")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, SELECTMANYLISTBOXPAGES);
			} else if (tagName.equals("selectOneMenu")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, SELECTONEMENUPAGES);
			} else if (tagName.equals("selectManyMenu")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, SELECTMANYMENUPAGES);
			} else if (tagName.equals("dataTable")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, DATATABLEPAGES);
			} else if (tagName.equals("outputLabel")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, OUTPUTLABELPAGES);
			} else if (tagName.equals("outputFormat")) {
				return OUTPUTFORMATFOLDER;
			} else if (tagName.equals("verbatim")) {
				return VERBATIMFOLDER;
			} else if (tagName.equals("column")) {
				// Two fixed folders picked by isUsingIbmTags alone, as for outputText and
				// panelGroup.
				return JsfTagModeUtil.isUsingIbmTags(project) ? COLUMNFOLDER : COLUMNFOLDER_NOHX;
			} else if (tagName.equals("form")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, FORMPAGES);
			} else if (tagName.equals("view")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, VIEWPAGES);
			} else if (tagName.equals("subview")) {
				return SUBVIEWFOLDER;
			} else if (tagName.equals("facet")) {
				return FACETFOLDER;
			} else if (tagName.equals("panelGrid")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, PANELGRIDPAGES);
			} else if (tagName.equals("panelGroup")) {
				return JsfTagModeUtil.isUsingIbmTags(project) ? PANELGROUPFOLDER : PANELGROUPFOLDER_NOHX;
			} else if (tagName.equals("graphicImage")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, GRAPHICIMAGEPAGES);
			} else if (tagName.equals("outputLink")) {
				return getHTMLFolderDescriptor(project, RIFOLDER, tagName, OUTPUTLINKPAGES);
			} else if (tagName.equals("link")) {
				return LINKFOLDER;
			} else if (tagName.equals("viewParam")) {
				return VIEWPARAMFOLDER;
			} else if (tagName.equals("metadata")) {
				return METADATAFOLDER;
			} else if (tagName.equals("head")) {
				return HEADFOLDER;
			} else if (tagName.equals("body")) {
				return BODYFOLDER;
			} else if (tagName.equals("outputStylesheet")) {
				return OUTPUTSTYLESHEETFOLDER;
			} else if (tagName.equals("outputScript")) {
				return OUTPUTSCRIPTFOLDER;
			} else {
				// Child tags of JSF HTML components show the folder of their parent component
				Node parent = node.getParentNode();
				// A node with no parent skips the child-tag mapping and falls to findAllFolder.
				if (parent != null) {
					TaglibPrefixUtil uriMapper = TaglibPrefixUtil.getMapperUtil(JsfCommandUtil.getDocument(parent));
					String taglibUri = uriMapper.getUriForPrefix(parent.getPrefix());
					// The parent counts only if its prefix maps to the JSF HTML taglib URI in its
					// own document; any other URI sends the node to findAllFolder.
					if ("http://java.sun.com/jsf/html".equals(taglibUri)) {
						String parentName = JsfAttributesViewUtil.getTagName(parent);
						if (parentName != null) {
							// Converters resolve to the parent only under inputText or outputText;
							// under any other parent they fall through to findAllFolder.
							if (tagName.equals("convertDateTime") || tagName.equals("convertNumber")) {
								if (parentName.equals("inputText")) {
									// Passing parentName rather than tagName makes the cache key
									// the parent's. A convertNumber under inputText thus gets the
									// same folder object that selecting the inputText itself
									// returns.
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, INPUTTEXTPAGES);
								} else
									if (parentName.equals("outputText")) { return JsfTagModeUtil.isUsingIbmTags(project) ? OUTPUTTEXTFOLDER
											: OUTPUTTEXTFOLDER_NOHX; }
							} else if (tagName.equals("selectItem") || tagName.equals("selectItems")) {
								// selectItem or selectItems under one of the seven select
								// components shows that component's folder, built from the same
								// page array as the component's own branch.
								if (parentName.equals("selectManyMenu")) {
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, SELECTMANYMENUPAGES);
								} else if (parentName.equals("selectManyCheckbox")) {
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, SELECTMANYCHECKBOXPAGES);
								} else if (parentName.equals("selectManyListbox")) {
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, SELECTMANYLISTBOXPAGES);
								} else if (parentName.equals("selectOneListbox")) {
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, SELECTONELISTBOXPAGES);
								} else if (parentName.equals("selectOneMenu")) {
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, SELECTONEMENUPAGES);
								} else if (parentName.equals("selectOneRadio")) {
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, SELECTONERADIOPAGES);
								} else if (parentName.equals("selectBooleanCheckbox")) {
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, SELECTBOOLEANCHECKBOXPAGES);
								}
							} else if (tagName.equals("param")) {
								// param resolves under commandLink, commandButton and outputLink
								// through the cache, and under button and link to their fixed
								// folders.
								if (parentName.equals("commandLink")) {
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, COMMANDLINKPAGES);
								} else if (parentName.equals("commandButton")) {
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, COMMANDBUTTONPAGES);
								} else if (parentName.equals("button")) {
									return BUTTONFOLDER;
								} else if (parentName.equals("outputLink")) {
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, OUTPUTLINKPAGES);
								} else if (parentName.equals("link")) {
									return LINKFOLDER;
								}
							} else if (tagName.equals("validateDoubleRange") || tagName.equals("validateLength")
									|| tagName.equals("validateLongRange")) {
								// The two range validators and validateLength map only to
								// inputText, inputSecret and inputTextarea parents. A validator
								// under inputHidden, for example, reaches findAllFolder.
								if (parentName.equals("inputText")) {
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, INPUTTEXTPAGES);
								} else if (parentName.equals("inputSecret")) {
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, INPUTSECRETPAGES);
								} else if (parentName.equals("inputTextarea")) {
									return getHTMLFolderDescriptor(project, RIFOLDER, parentName, INPUTTEXTAREAPAGES);
								}
							}
						}
					}
				}
			}

		}
		// Reached for null tag names, unlisted tags, and child tags whose parent did not match.
		return RiAllAttributesViewSpecification.findAllFolder(node);
	}

	/**
	 * Returns a filtered, cached folder for the plain HTML head, body, form, table, span, input
	 * and img elements. It returns null for a null node, a non-element node, a prefixed name or
	 * any other element; unlike findFolder, it has no fallback lookup.
	 */
	public static HTMLFolderDescriptor findFolderForHTML5(Node node) {
		// Suffix appended to every cache key so HTML elements do not share entries with JSF tags
		// of the same name. Without it, the form element would read the JSF form folder that
		// findFolder caches under "form", or seed that key with the HTML5 page.
		String aux = "_" + "html5";
		
		if (node == null) return null;

		// The project decides the mode; in IBM-tag mode every folder returned here is empty, since
		// each HTML5 page has mask 6.
		IProject project = JsfProjectUtil.getProjectForPage((IDOMDocument)JsfCommandUtil.getDocument(node));
				String tagName = null;
				// Only unprefixed elements are plain HTML tags
				if (node.getNodeType() == Node.ELEMENT_NODE)
				{
					// The whole node name, case included, becomes the tag name. "h:form" contains
					// a colon and leaves tagName null, while "FORM" is kept but matches no branch
					// below.
					int i = node.getNodeName().indexOf(':');
					if (i<0) tagName = node.getNodeName();
				}
				
				if (tagName != null) {
					if (tagName.equals("head")) {
						// Example: a head element in a JSF 2.0 project is looked up as
						// "head_html5" in the JSF 2.0 map, and on a miss a folder holding
						// HTML5HEADPAGE is built and stored.
						return getHTMLFolderDescriptor(project, RIFOLDER, tagName + aux, HTML5HEADPAGES);
					} else if (tagName.equals("body")) {
						return getHTMLFolderDescriptor(project, RIFOLDER, tagName + aux, HTML5BODYPAGES);
					} else 
						if (tagName.equals("form")) {
							return getHTMLFolderDescriptor(project, RIFOLDER, tagName + aux, HTML5FORMPAGES);
						} 
						else if (tagName.equals("table")) {
							return getHTMLFolderDescriptor(project, RIFOLDER, tagName + aux, HTML5TABLEPAGES);
						} 
						else if (tagName.equals("span")) {
							return getHTMLFolderDescriptor(project, RIFOLDER, tagName + aux, HTML5SPANPAGES);
						} 
						else if (tagName.equals("input")) {
							return getHTMLFolderDescriptor(project, RIFOLDER, tagName + aux, HTML5INPUTPAGES);
						} 
						else if (tagName.equals("img")) {
							return getHTMLFolderDescriptor(project, RIFOLDER, tagName + aux, HTML5IMGPAGES);
						} 
				}
		// Covers null or prefixed names and unmatched elements alike.
		return null;
	}
	
	/**
	 * Builds or fetches the folder for tagName holding only the entries of pages whose property
	 * mask shares a bit with the project's mode bit. The mode is worked out on every call, so a
	 * project whose mode changes simply reads a different map. The key includes neither the
	 * project nor the array; callers must pair each key with one fixed array, or the first cached
	 * folder would be returned for a different array.
	 */
	protected static HTMLFolderDescriptor getHTMLFolderDescriptor(IProject project, String folderClass, String tagName,
			JsfPageDescriptor[] pages) {
		HTMLFolderDescriptor folder = null;
		// Page property bit for the project mode: 1 = IBM tags, 4 = JSF 2.0, 2 = otherwise
		int properties = 0;
		// IBM-tag mode wins even when the project also has the JSF 2.0 facet; the facet is checked
		// only for non-IBM projects.
		if (JsfTagModeUtil.isUsingIbmTags(project)) {
			properties = 1;
			folder = hx_map.get(tagName);
		} else {
			if (JsfProjectUtil.hasJsf20Facet(project))
			{
				properties = 4;
				folder = jsf2_map.get(tagName);
			}
			else
			{
				properties = 2;
				folder = nohx_map.get(tagName);
			}
		}
		// A hit returns the shared cached object; callers receive the same instance on every call
		// for that tag and mode.
		if (folder != null) {
			return folder;
		}
		// Two passes: the first counts matches to size the array exactly, and the second copies
		// them in source order. For INPUTTEXTPAGES in JSF 2.0 mode (bit 4), masks 6, 255 and 4
		// pass while 1 fails (1 & 4 = 0), so count reaches 7.
		int count = 0;
		for (int i = 0; i < pages.length; i++) {
			if ((pages[i].getProperties() & properties) != 0) {
				count++;
			}
		}
		// A zero count yields an empty array, and a folder is still built and cached, as happens
		// for each HTML5 array in IBM mode.
		JsfPageDescriptor[] validPages = new JsfPageDescriptor[count];
		count = 0;
		for (int i = 0; i < pages.length; i++) {
			if ((pages[i].getProperties() & properties) != 0) {
				validPages[count++] = pages[i];
			}
		}
		// The cache key is also the folder's tag-name argument, so HTML5 folders are built with
		// names like "head_html5".
		folder = new HTMLFolderDescriptor(folderClass, tagName, validPages);
		// By now properties is always 1, 4 or 2, so each new folder lands in exactly one map. The
		// next call in the same mode returns it from the check above.
		if (properties == 1) {
			hx_map.put(tagName, folder);
	    }
		else
			if (properties == 4) {
			     jsf2_map.put(tagName, folder);
		    }
			else if (properties == 2) {
		        nohx_map.put(tagName, folder);
		    }
		return folder;
	}

}
