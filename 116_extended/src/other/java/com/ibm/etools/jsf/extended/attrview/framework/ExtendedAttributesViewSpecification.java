/*
 * Maps a tag name read from a DOM node to a prebuilt folder of attribute-view pages for the
 * extended JSF tags. Page descriptors are created once as static constants and then grouped into
 * folder descriptors that all share the EXTENDEDFOLDER identifier. findFolder picks one folder by
 * exact string comparison against the node's tag name. No state changes after class
 * initialization, and every call of findFolder returns one of these shared constants or null.
 * Because static fields initialize in textual order, each group of page constants must stay above
 * the folder that lists them, or the folder would capture null entries.
 */
package com.ibm.etools.jsf.extended.attrview.framework;

import com.ibm.etools.jsf.attrview.JsfAttributesViewSpecification;
import com.ibm.etools.jsf.attrview.JsfAttributesViewUtil;
import com.ibm.etools.jsf.attrview.PageNames;
import com.ibm.etools.jsf.extended.ResourceHandler;
import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * Adds the extended-tag folders alongside the base JSF specification. This class declares only
 * static members, so nothing here depends on an instance being created.
 */
public class ExtendedAttributesViewSpecification extends
		JsfAttributesViewSpecification {
	
	/**
	 * Every folder below passes this as its first constructor argument, so all folders built here
	 * carry the same identifier and differ only in title and page list. Renaming it changes every
	 * one of them at once.
	 */
	public static final String EXTENDEDFOLDER = "JsfExtendedFolder";

	/**
	 * Each page descriptor takes an identifier from PageNames and a second string that is either a
	 * literal or a ResourceHandler lookup. The third argument is the same string for every page in
	 * this class.
	 */
	public static final HTMLPageDescriptor SEPARATORPAGE= new HTMLPageDescriptor(PageNames.SEPARATORPAGE, "outputSeparator", "com.ibm.etools.jsf.helpID");
	/**
	 * A folder wraps an ordered page array, and here the main page always comes first. The
	 * separator folder holds exactly one page.
	 */
	public static final HTMLFolderDescriptor SEPARATORFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "Separator", new HTMLPageDescriptor[] {SEPARATORPAGE});

	/**
	 * The main page and the items page pass the same second-argument literal. Only their PageNames
	 * identifiers tell them apart.
	 */
	public static final HTMLPageDescriptor PANELBOXPAGE= new HTMLPageDescriptor(PageNames.PANELBOXPAGE, "panelBox", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor PANELBOXITEMSPAGE= new HTMLPageDescriptor(PageNames.PANELBOXITEMSPAGE, "panelBox", "com.ibm.etools.jsf.helpID");
	/**
	 * The panel box folder lists the main page before the items page. Swapping the array entries
	 * changes which page comes first in the folder, while the page constants themselves are
	 * unaffected.
	 */
	public static final HTMLFolderDescriptor PANELBOXFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "Panel Box", new HTMLPageDescriptor[] {PANELBOXPAGE, PANELBOXITEMSPAGE});

	public static final HTMLPageDescriptor JSPPANELPAGE= new HTMLPageDescriptor(PageNames.JSPPANELPAGE, "jspPanel", "com.ibm.etools.jsf.helpID");
	/**
	 * The folder title comes from ResourceHandler.getString during static initialization, so the
	 * key is resolved once when the class loads rather than on each findFolder call.
	 */
	public static final HTMLFolderDescriptor JSPPANELFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, ResourceHandler.getString("ExtendedAttributesViewSpecification.Jsp_Panel_7"), new HTMLPageDescriptor[]{JSPPANELPAGE});

	public static final HTMLPageDescriptor FLASHPLAYERPAGE= new HTMLPageDescriptor(PageNames.FLASHPLAYERPAGE, "playerFlash", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor FLASHPLAYERPARAMETERPAGE= new HTMLPageDescriptor(PageNames.FLASHPLAYERPARAMETERPAGE, "playerFlash", "com.ibm.etools.jsf.helpID");
	/**
	 * The second argument is looked up by key rather than written as a literal. The Shockwave
	 * accessibility page below reuses the same key, so both hold the same resolved string.
	 */
	public static final HTMLPageDescriptor FLASHACCESSIBILITYPAGE= new HTMLPageDescriptor(PageNames.FLASHACCESSIBILITYPAGE,  ResourceHandler.getString("ExtendedAttributesViewSpecification.Accessibility_9"), "com.ibm.etools.jsf.helpID");
	/**
	 * Three pages in a fixed order: main, parameters, accessibility. The Shockwave, RealPlayer,
	 * generic and media player groups below follow the same three-page pattern with their own
	 * constants.
	 */
	public static final HTMLFolderDescriptor FLASHPLAYERFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, ResourceHandler.getString("ExtendedAttributesViewSpecification.Flash_Player_10"), new HTMLPageDescriptor[]{FLASHPLAYERPAGE, FLASHPLAYERPARAMETERPAGE, FLASHACCESSIBILITYPAGE});

	public static final HTMLPageDescriptor SHOCKWAVEPLAYERPAGE= new HTMLPageDescriptor(PageNames.SHOCKWAVEPLAYERPAGE, "playerShockwave", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor SHOCKWAVEPARAMETERPAGE= new HTMLPageDescriptor(PageNames.SHOCKWAVEPARAMETERPAGE, "Parameters", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor SHOCKWAVEACCESSIBILITYPAGE= new HTMLPageDescriptor(PageNames.SHOCKWAVEACCESSIBILITYPAGE,  ResourceHandler.getString("ExtendedAttributesViewSpecification.Accessibility_9"), "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SHOCKWAVEPLAYERFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "Shockwave Player", new HTMLPageDescriptor[]{SHOCKWAVEPLAYERPAGE, SHOCKWAVEPARAMETERPAGE, SHOCKWAVEACCESSIBILITYPAGE});

	public static final HTMLPageDescriptor REALPLAYERPAGE= new HTMLPageDescriptor(PageNames.REALPLAYERPAGE, "playerRealPlayer", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor REALPLAYERPARAMETERPAGE= new HTMLPageDescriptor(PageNames.REALPLAYERPARAMETERPAGE, "Parameters", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor REALPLAYERACCESSIBILITYPAGE= new HTMLPageDescriptor(PageNames.REALPLAYERACCESSIBILITYPAGE,  ResourceHandler.getString("ExtendedAttributesViewSpecification.Accessibility_12"), "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor REALPLAYERFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, ResourceHandler.getString("ExtendedAttributesViewSpecification.Flash_Player_13"), new HTMLPageDescriptor[]{REALPLAYERPAGE, REALPLAYERPARAMETERPAGE, REALPLAYERACCESSIBILITYPAGE});

	public static final HTMLPageDescriptor GENERICPLAYERPAGE= new HTMLPageDescriptor(PageNames.GENERICPLAYERPAGE, "playerGenericPlayer", "com.ibm.etools.jsf.helpID");
	/**
	 * These take their identifiers from PageNames constants named without PLAYER, so the field
	 * names here and the PageNames names do not line up one to one.
	 */
	public static final HTMLPageDescriptor GENERICPLAYERPARAMETERPAGE= new HTMLPageDescriptor(PageNames.GENERICPARAMETERPAGE, "Parameters", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor GENERICPLAYERACCESSIBILITYPAGE= new HTMLPageDescriptor(PageNames.GENERICACCESSIBILITYPAGE,  ResourceHandler.getString("ExtendedAttributesViewSpecification.Accessibility_12"), "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor GENERICPLAYERFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "playerGenericPlayer", new HTMLPageDescriptor[]{GENERICPLAYERPAGE, GENERICPLAYERPARAMETERPAGE, GENERICPLAYERACCESSIBILITYPAGE});

	/**
	 * The media player page reuses the generic player's second-argument literal. Only its
	 * PageNames identifier and its own tag check in findFolder distinguish it.
	 */
	public static final HTMLPageDescriptor MEDIAPLAYERPAGE= new HTMLPageDescriptor(PageNames.MEDIAPLAYERPAGE, "playerGenericPlayer", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor MEDIAPLAYERPARAMETERPAGE= new HTMLPageDescriptor(PageNames.MEDIAPARAMETERPAGE, "Parameters", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor MEDIAPLAYERACCESSIBILITYPAGE= new HTMLPageDescriptor(PageNames.MEDIAACCESSIBILITYPAGE,  ResourceHandler.getString("ExtendedAttributesViewSpecification.Accessibility_12"), "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor MEDIAPLAYERFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "playerGenericPlayer", new HTMLPageDescriptor[]{MEDIAPLAYERPAGE, MEDIAPLAYERPARAMETERPAGE, MEDIAPLAYERACCESSIBILITYPAGE});

	/**
	 * The command button group has four pages, all passing the same second-argument literal.
	 * findFolder returns the folder built from them for the tag commandExButton.
	 */
	public static final HTMLPageDescriptor COMMANDBUTTONEXPAGE= new HTMLPageDescriptor(PageNames.COMMANDBUTTONEXPAGE, "commandButtonEx", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor COMMANDBUTTONEXFORMATPAGE= new HTMLPageDescriptor(PageNames.COMMANDBUTTONEXFORMATPAGE, "commandButtonEx", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor COMMANDBUTTONEXPARAMETERPAGE= new HTMLPageDescriptor(PageNames.COMMANDBUTTONEXPARAMETERPAGE, "commandButtonEx", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor COMMANDBUTTONEXACCESSIBILITYPAGE= new HTMLPageDescriptor(PageNames.COMMANDBUTTONEXACCESSIBILITYPAGE, "commandButtonEx", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor COMMANDBUTTONEXFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "commandButtonEx", new HTMLPageDescriptor[]{COMMANDBUTTONEXPAGE, COMMANDBUTTONEXFORMATPAGE, COMMANDBUTTONEXPARAMETERPAGE, COMMANDBUTTONEXACCESSIBILITYPAGE});

	/**
	 * Row action has only a main page and a parameter page, with no accessibility page, unlike row
	 * edit just below.
	 */
	public static final HTMLPageDescriptor COMMANDEXROWACTIONPAGE= new HTMLPageDescriptor(PageNames.COMMANDEXROWACTIONPAGE, "commandExRowAction", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor COMMANDEXROWACTIONPARAMETERPAGE= new HTMLPageDescriptor(PageNames.COMMANDEXROWACTIONPARAMETERPAGE, "commandExRowAction", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor COMMANDEXROWACTIONFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "commandExRowAction", new HTMLPageDescriptor[]{COMMANDEXROWACTIONPAGE, COMMANDEXROWACTIONPARAMETERPAGE});

	public static final HTMLPageDescriptor COMMANDEXROWEDITPAGE= new HTMLPageDescriptor(PageNames.COMMANDEXROWEDITPAGE, "commandExRowEdit", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor COMMANDEXROWEDITPARAMETERPAGE= new HTMLPageDescriptor(PageNames.COMMANDEXROWEDITPARAMETERPAGE, "commandExRowEdit", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor COMMANDEXROWEDITACCESSIBILITYPAGE= new HTMLPageDescriptor(PageNames.COMMANDEXROWEDITACCESSIBILITYPAGE, "commandExRowEdit", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor COMMANDEXROWEDITFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "commandExRowEdit", new HTMLPageDescriptor[]{COMMANDEXROWEDITPAGE, COMMANDEXROWEDITPARAMETERPAGE, COMMANDEXROWEDITACCESSIBILITYPAGE});

	/**
	 * The image group pairs a main page with an accessibility page and has no parameter page.
	 */
	public static final HTMLPageDescriptor GRAPHICIMAGEEXPAGE= new HTMLPageDescriptor(PageNames.GRAPHICIMAGEEXPAGE, "graphicImageEx", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor GRAPHICIMAGEEXACCESSIBILITYPAGE= new HTMLPageDescriptor(PageNames.GRAPHICIMAGEEXACCESSIBILITYPAGE, "graphicImageEx", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor GRAPHICIMAGEEXFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "graphicImageEx", new HTMLPageDescriptor[]{GRAPHICIMAGEEXPAGE, GRAPHICIMAGEEXACCESSIBILITYPAGE});

	public static final HTMLPageDescriptor OUTPUTLINKEXPAGE= new HTMLPageDescriptor(PageNames.OUTPUTLINKEXPAGE, "OutputLinkEx", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor OUTPUTLINKEXPARAMETERPAGE= new HTMLPageDescriptor(PageNames.OUTPUTLINKEXPARAMETERPAGE, "OutputLinkEx", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor OUTPUTLINKEXACCESSIBILITYPAGE= new HTMLPageDescriptor(PageNames.OUTPUTLINKEXACCESSIBILITYPAGE, "OutputLinkEx", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTLINKEXFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "commandExRowEdit", new HTMLPageDescriptor[]{OUTPUTLINKEXPAGE, OUTPUTLINKEXPARAMETERPAGE, OUTPUTLINKEXACCESSIBILITYPAGE});
	
	/**
	 * The action bar's second page passes the literal Items rather than the tag-style literal used
	 * by the first page.
	 */
	public static final HTMLPageDescriptor PANELACTIONBARPAGE= new HTMLPageDescriptor(PageNames.PANELACTIONBARPAGE, "panelActionbar", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor PANELACTIONBARITEMSPAGE= new HTMLPageDescriptor(PageNames.PANELACTIONBARITEMSPAGE, "Items", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELACTIONBARFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "Panel Actionbar", new HTMLPageDescriptor[]{PANELACTIONBARPAGE, PANELACTIONBARITEMSPAGE});

	/**
	 * File upload adds a validation page between the main and accessibility pages. Its folder is
	 * returned for the lowercase tag fileupload.
	 */
	public static final HTMLPageDescriptor FILEUPLOADPAGE= new HTMLPageDescriptor(PageNames.FILEUPLOADPAGE, "fileUpload", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor FILEUPLOADVALIDATIONPAGE= new HTMLPageDescriptor(PageNames.FILEUPLOADVALIDATIONPAGE, "Validation", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor FILEUPLOADACCESSIBILITYPAGE= new HTMLPageDescriptor(PageNames.FILEUPLOADACCESSIBILITYPAGE, "Accessibility", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor FILEUPLOADFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "File Upload", new HTMLPageDescriptor[]{FILEUPLOADPAGE, FILEUPLOADVALIDATIONPAGE, FILEUPLOADACCESSIBILITYPAGE});
	
	public static final HTMLPageDescriptor SCRIPTCOLLECTORPAGE= new HTMLPageDescriptor(PageNames.SCRIPTCOLLECTORPAGE, "Accessibility", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor SCRIPTCOLLECTORFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "File Upload", new HTMLPageDescriptor[]{SCRIPTCOLLECTORPAGE});
	
	/**
	 * Panel layout pairs a main page with an items page, like panel box and action bar.
	 */
	public static final HTMLPageDescriptor PANELLAYOUTPAGE= new HTMLPageDescriptor(PageNames.PANELLAYOUTPAGE, "panelLayout", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor PANELLAYOUTITEMSPAGE= new HTMLPageDescriptor(PageNames.PANELLAYOUTITEMSPAGE, "panelLayout", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PANELLAYOUTFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "Snap to border", new HTMLPageDescriptor[]{PANELLAYOUTPAGE, PANELLAYOUTITEMSPAGE});
	
	/**
	 * Row select keeps a main page and a parameter page. findFolder returns this folder for the
	 * inputRowSelect tag.
	 */
	public static final HTMLPageDescriptor ROWSELECTPAGE = new HTMLPageDescriptor(PageNames.ROWSELECTPAGE, "inputRowSelect", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor ROWSELECTPARAMETERPAGE = new HTMLPageDescriptor(PageNames.ROWSELECTPARAMETERPAGE, "RowSelect", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor ROWSELECTFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "RowSelect", new HTMLPageDescriptor[]{ROWSELECTPAGE, ROWSELECTPARAMETERPAGE});
	
	/**
	 * The statistics, select menu, select icons and the four pager groups each wrap a single page
	 * in their own folder, so each of these page arrays has length one.
	 */
	public static final HTMLPageDescriptor OUTPUTSTATISTICSPAGE = new HTMLPageDescriptor(PageNames.OUTPUTSTATISTICSPAGE, "Page Statistics", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTSTATISTICSFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "Page Statistics", new HTMLPageDescriptor[]{OUTPUTSTATISTICSPAGE});

	public static final HTMLPageDescriptor OUTPUTSELECTMENUPAGE = new HTMLPageDescriptor(PageNames.OUTPUTSELECTMENUPAGE, "Select Menu", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTSELECTMENUFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "Select Menu", new HTMLPageDescriptor[]{OUTPUTSELECTMENUPAGE});

	public static final HTMLPageDescriptor OUTPUTSELECTICONSPAGE = new HTMLPageDescriptor(PageNames.OUTPUTSELECTICONSPAGE, "Select Icons", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor OUTPUTSELECTICONSFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "Select Icons", new HTMLPageDescriptor[]{OUTPUTSELECTICONSPAGE});

	public static final HTMLPageDescriptor PAGERWEBPAGE = new HTMLPageDescriptor(PageNames.PAGERWEBPAGE, "Web Pager", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PAGERWEBFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "Web Pager", new HTMLPageDescriptor[]{PAGERWEBPAGE});

	public static final HTMLPageDescriptor PAGERGOTOPAGE = new HTMLPageDescriptor(PageNames.PAGERGOTOPAGE, "Go To Pager", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PAGERGOTOFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "Go To Pager", new HTMLPageDescriptor[]{PAGERGOTOPAGE});

	public static final HTMLPageDescriptor PAGERSIMPLEPAGE = new HTMLPageDescriptor(PageNames.PAGERSIMPLEPAGE, "Simple Pager", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PAGERSIMPLEFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "Simple Pager", new HTMLPageDescriptor[]{PAGERSIMPLEPAGE});

	public static final HTMLPageDescriptor PAGERDELUXEPAGE = new HTMLPageDescriptor(PageNames.PAGERDELUXEPAGE, "Page Statistics", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor PAGERDELUXEFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "Page Statistics", new HTMLPageDescriptor[]{PAGERDELUXEPAGE});

	/**
	 * Declared last, so its folder initializes after every other constant. findFolder also checks
	 * its tag last.
	 */
	public static final HTMLPageDescriptor ROWCATEGORYPAGE = new HTMLPageDescriptor(PageNames.ROWCATEGORYPAGE, "panelRowCategory", "com.ibm.etools.jsf.helpID");
	public static final HTMLPageDescriptor ROWCATEGORYACCESSIBILITYPAGE = new HTMLPageDescriptor(PageNames.ROWCATEGORYACCESSIBILITYPAGE, "RowCategory", "com.ibm.etools.jsf.helpID");
	public static final HTMLFolderDescriptor ROWCATEGORYFOLDER = new HTMLFolderDescriptor(EXTENDEDFOLDER, "RowCategory", new HTMLPageDescriptor[]{ROWCATEGORYPAGE, ROWCATEGORYACCESSIBILITYPAGE});
	
	/* Returns the folder for the node's tag, or null if the tag is not handled here */
	public static HTMLFolderDescriptor findFolder(Node node) {
		
		// The tag name comes from the shared utility and is compared verbatim. Whatever prefix or
		// letter case the utility returns therefore decides whether any check below matches.
		String tag = JsfAttributesViewUtil.getTagName(node);
		// A node without a resolvable tag name returns null at once, before the equals calls,
		// which would throw NullPointerException on a null receiver.
		if (tag == null) {
			return null;
		}
		// Each check uses case-sensitive String.equals, and the tested strings are all distinct,
		// so at most one branch matches and reordering the checks does not change the result. For
		// example, a node tagged panelBox fails this check and returns PANELBOXFOLDER with its two
		// pages.
		if (tag.equals("outputSeparator")) {
			return SEPARATORFOLDER;
		}
		if (tag.equals("panelBox")) {
			return PANELBOXFOLDER;
		}
		if (tag.equals("jspPanel")) {
			return JSPPANELFOLDER;
		}
		if (tag.equals("playerFlash")) {
			return FLASHPLAYERFOLDER;
		}
		if (tag.equals("playerRealPlayer")) {
			return REALPLAYERFOLDER;
		}
		// The generic and media player folders are reached only through their own tags.
		// playerMediaPlayer is tested separately just below.
		if (tag.equals("playerGenericPlayer")) {
			return GENERICPLAYERFOLDER;
		}
		if (tag.equals("playerShockwave")) {
			return SHOCKWAVEPLAYERFOLDER;
		}
		if (tag.equals("playerMediaPlayer")) {
			return MEDIAPLAYERFOLDER;
		}
		// The string tested here is commandExButton, not the field-name spelling. A node tagged
		// commandButtonEx matches no check and falls through to null.
		if (tag.equals("commandExButton")) {
			return COMMANDBUTTONEXFOLDER;
		}
		if (tag.equals("commandExRowAction")) {
			return COMMANDEXROWACTIONFOLDER;
		}
		if (tag.equals("commandExRowEdit")) {
			return COMMANDEXROWEDITFOLDER;
		}
		if (tag.equals("graphicImageEx")) {
			return GRAPHICIMAGEEXFOLDER;
		}
		if (tag.equals("outputLinkEx")) {
			return OUTPUTLINKEXFOLDER;
		}
		if (tag.equals("panelActionbar")) {
			return PANELACTIONBARFOLDER;
		}
		// The comparison uses the all-lowercase fileupload, so a tag returned as fileUpload would
		// not match this branch.
		if (tag.equals("fileupload")) {
			return FILEUPLOADFOLDER;
		}
		if (tag.equals("scriptCollector")) {
			return SCRIPTCOLLECTORFOLDER;
		}
		if (tag.equals("panelLayout")) {
			return PANELLAYOUTFOLDER;
		}
		if (tag.equals("outputStatistics")) {
			return OUTPUTSTATISTICSFOLDER;
		}
		// Select icons is tested before select menu, although their constants are declared in the
		// opposite order. Since the tags differ, the order has no effect on the result.
		if (tag.equals("outputSelecticons")) {
			return OUTPUTSELECTICONSFOLDER;
		}
		if (tag.equals("outputSelectmenu")) {
			return OUTPUTSELECTMENUFOLDER;
		}
		if (tag.equals("pagerSimple")) {
			return PAGERSIMPLEFOLDER;
		}
		if (tag.equals("pagerGoto")) {
			return PAGERGOTOFOLDER;
		}
		if (tag.equals("pagerWeb")) {
			return PAGERWEBFOLDER;
		}
		// Like every other branch, this returns a shared static instance, so repeated calls for
		// the same tag return the same object.
		if (tag.equals("pagerDeluxe")) {
			return PAGERDELUXEFOLDER;
		}
		if (tag.equals("inputRowSelect")) {
			return ROWSELECTFOLDER;
		}
		if (tag.equals("panelRowCategory")) {
			return ROWCATEGORYFOLDER;
		}
		// Any tag not listed above ends here with null. The comparisons themselves raise no
		// exception for an unknown tag.
		return null;
	}
}
