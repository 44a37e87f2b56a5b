/*
 * Registers two attributes-view folder descriptors for each navigation site tag: an "all
 * attributes" folder holding one page, and a specific folder holding one to four pages. A lookup
 * first turns a DOM node into its tag name through findTagName, then reads the matching folder
 * from allfolders or folders, so a null node or a tag outside the five siteedit keys yields null.
 * Page descriptors are static constants shared across folders, and findPageDescriptor treats a
 * folder's first page as its top page. The private maps are filled once during class
 * initialization and only read afterwards.
 */
package com.ibm.etools.siteedit.sitetags.attrview.descriptor;

import com.ibm.etools.siteedit.sitetags.attrview.folders.NavBarAVFolder;
import com.ibm.etools.siteedit.sitetags.attrview.folders.NavMenuAVFolder;
import com.ibm.etools.siteedit.sitetags.attrview.folders.NavSiteMapFolder;
import com.ibm.etools.siteedit.sitetags.attrview.folders.NavTabAVFolder;
import com.ibm.etools.siteedit.sitetags.attrview.folders.NavTrailAVFolder;
import com.ibm.etools.siteedit.sitetags.attrview.folders.all.NavBarAllAVFolder;
import com.ibm.etools.siteedit.sitetags.attrview.folders.all.NavMenuAllAVFolder;
import com.ibm.etools.siteedit.sitetags.attrview.folders.all.NavSiteMapAllAVFolder;
import com.ibm.etools.siteedit.sitetags.attrview.folders.all.NavTabAllAVFolder;
import com.ibm.etools.siteedit.sitetags.attrview.folders.all.NavTrailAllAVFolder;
import com.ibm.etools.siteedit.sitetags.attrview.pages.NavBarStyleAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.NavGroupAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.NavMapStyleAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.NavMenuStyleAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.NavMenuTargetAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.NavTabAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.NavTargetAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.NavTargetLevelAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.NavTrailStyleAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.all.NavBarAllAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.all.NavMapAllAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.all.NavMenuAllAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.all.NavTabAllAVPage;
import com.ibm.etools.siteedit.sitetags.attrview.pages.all.NavTrailAllAVPage;
import com.ibm.etools.siteedit.sitetags.proppage.core.PropertyPageStrings;
import com.ibm.etools.siteedit.sitetags.util.SiteTagDocumentUtil;
import com.ibm.etools.siteedit.util.SiteHelpUtil;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import java.util.HashMap;
import java.util.Map;

import org.w3c.dom.Node;

public class NavTagPageSpecification {

	/**
	 * These are the single pages for the all-attributes folders, one per tag. Java runs static
	 * initializers in textual order, so these must stay above the folder constants that wrap them,
	 * or the folders would capture null entries.
	 */
	public static final HTMLPageDescriptor NAV_BAR_AVALLPAGE = new HTMLPageDescriptor(
		NavBarAllAVPage.class.getName(),
		PropertyPageStrings.NAV_BAR_TAB,		SiteHelpUtil.NAV_NAVBAR_ALL);
	public static final HTMLPageDescriptor NAV_TAB_AVALLPAGE = new HTMLPageDescriptor(
			NavTabAllAVPage.class.getName(),
		PropertyPageStrings.NAV_IMGBAR_TAB,		SiteHelpUtil.NAV_NAVTAB_ALL);
	public static final HTMLPageDescriptor NAV_TRAIL_AVALLPAGE = new HTMLPageDescriptor(
		NavTrailAllAVPage.class.getName(),
			PropertyPageStrings.NAV_TRAIL_TAB,		SiteHelpUtil.NAV_NAVTRAIL_ALL);
	public static final HTMLPageDescriptor NAV_MENU_AVALLPAGE = new HTMLPageDescriptor(
		NavMenuAllAVPage.class.getName(),
			PropertyPageStrings.NAV_MENU_TAB,		SiteHelpUtil.NAV_NAVMENU_ALL);
	public static final HTMLPageDescriptor NAV_MAP_AVALLPAGE = new HTMLPageDescriptor(
			NavMapAllAVPage.class.getName(),
			PropertyPageStrings.NAV_MAP_TAB,		SiteHelpUtil.NAV_SITEMAP_ALL);
	/**
	 * Each all-attributes folder wraps exactly one page, so findPageDescriptor(0) returns that
	 * page and any other position throws. Class names come from class literals, so renaming a
	 * folder class keeps these names in step.
	 */
	public static final NavTagFolderDescriptor NAVBAR_AVALLFOLDER = new NavTagFolderDescriptor(
			NavBarAllAVFolder.class.getName(),
		"navbar",	new HTMLPageDescriptor[] { NAV_BAR_AVALLPAGE }); //$NON-NLS-1$
	public static final NavTagFolderDescriptor NAVTAB_AVALLFOLDER = new NavTagFolderDescriptor(
			NavTabAllAVFolder.class.getName(),
		"navtab",	new HTMLPageDescriptor[] { NAV_TAB_AVALLPAGE }); //$NON-NLS-1$
	public static final NavTagFolderDescriptor NAVTRAIL_AVALLFOLDER = new NavTagFolderDescriptor(
			NavTrailAllAVFolder.class.getName(),
		"navtrail",	new HTMLPageDescriptor[] { NAV_TRAIL_AVALLPAGE }); //$NON-NLS-1$

	public static final NavTagFolderDescriptor NAVSITEMAP_AVALLFOLDER = new NavTagFolderDescriptor(
			NavSiteMapAllAVFolder.class.getName(),
		"sitemap",	new HTMLPageDescriptor[] { NAV_MAP_AVALLPAGE }); //$NON-NLS-1$
	public static final NavTagFolderDescriptor NAVMENU_AVALLFOLDER = new NavTagFolderDescriptor(
		NavMenuAllAVFolder.class.getName(),
			"navmenu",		new HTMLPageDescriptor[] { NAV_MENU_AVALLPAGE }); //$NON-NLS-1$

	/**
	 * Keys are the prefixed tag names; for example, siteedit:navtab maps to NAVTAB_AVALLFOLDER.
	 * The capacity of 4 is only an initial size, and the HashMap grows to hold all five entries.
	 * The static block below must follow the folder constants or it would store nulls.
	 */
	private static Map allfolders = new HashMap(4);
	static{
		allfolders.put("siteedit:navbar", NAVBAR_AVALLFOLDER); //$NON-NLS-1$
		allfolders.put("siteedit:navtab", NAVTAB_AVALLFOLDER); //$NON-NLS-1$
		allfolders.put("siteedit:navtrail", NAVTRAIL_AVALLFOLDER); //$NON-NLS-1$		
		allfolders.put("siteedit:sitemap", NAVSITEMAP_AVALLFOLDER); //$NON-NLS-1$
		allfolders.put("siteedit:navmenu", NAVMENU_AVALLFOLDER); //$NON-NLS-1$
	}
	/**
	 * Returns null both for a null node and for a tag name with no entry. A node whose tag is
	 * siteedit:sitemap gets NAVSITEMAP_AVALLFOLDER, whose only page is NAV_MAP_AVALLPAGE. Callers
	 * must check for null before asking the result for pages.
	 */
	public static NavTagFolderDescriptor findALLFolderDescription(Node node) {
		String navTagName = findTagName(node);
		if(navTagName == null) return null;
		
		NavTagFolderDescriptor selectedFolderDesc = (NavTagFolderDescriptor)allfolders.get(navTagName);
		return selectedFolderDesc;
	}	
	
	/**
	 * These are the pages for the specific folders, and several are reused. NAV_TARGET_AVPAGE and
	 * NAV_GROUP_AVPAGE appear in both the navbar and navtab folders, and NAV_TARGETLEVEL_AVPAGE
	 * appears in the navbar, navtab and sitemap folders. A change to one of these descriptors
	 * therefore reaches every folder that lists it.
	 */
	public static final HTMLPageDescriptor NAV_BAR_AVPAGE = new HTMLPageDescriptor(
			NavBarStyleAVPage.class.getName(),
		"style",		SiteHelpUtil.NAV_NAVBAR_PAGE);
	public static final HTMLPageDescriptor NAV_TARGET_AVPAGE = new HTMLPageDescriptor(
		NavTargetAVPage.class.getName(),
			PropertyPageStrings.NAV_TARGET_PAGE_TAB,		SiteHelpUtil.NAV_TARGET_PAGE);
	public static final HTMLPageDescriptor NAV_TARGETLEVEL_AVPAGE = new HTMLPageDescriptor(
			NavTargetLevelAVPage.class.getName(),
			PropertyPageStrings.NAV_TARGET_LEVEL_PAGE_TAB,		SiteHelpUtil.NAV_TARGETLEVEL_PAGE);
	public static final HTMLPageDescriptor NAV_GROUP_AVPAGE = new HTMLPageDescriptor(
			NavGroupAVPage.class.getName(),
			"group",		SiteHelpUtil.NAV_GROUP_PAGE);
	public static final HTMLPageDescriptor NAV_TAB_AVPAGE = new HTMLPageDescriptor(
			NavTabAVPage.class.getName(),
			PropertyPageStrings.NAV_TAB_PAGE_TAB,		SiteHelpUtil.NAV_NAVTAB_PAGE);
	public static final HTMLPageDescriptor NAV_TRAIL_AVPAGE = new HTMLPageDescriptor(
			NavTrailStyleAVPage.class.getName(),
			PropertyPageStrings.NAV_TRAIL_PAGE_TAB,		SiteHelpUtil.NAV_NAVTRAIL_PAGE);
	public static final HTMLPageDescriptor NAV_MAP_AVPAGE = new HTMLPageDescriptor(
			NavMapStyleAVPage.class.getName(),
		"style", SiteHelpUtil.NAV_SITEMAP_PAGE); //$NON-NLS-1$
	public static final HTMLPageDescriptor NAV_MENU_AVPAGE = new HTMLPageDescriptor(
			NavMenuStyleAVPage.class.getName(),
		"spec", SiteHelpUtil.NAV_NAVMENU_PAGE); //$NON-NLS-1$
	public static final HTMLPageDescriptor NAV_MENU_LINKDESTINATION_AVPAGE = new HTMLPageDescriptor(
			NavMenuTargetAVPage.class.getName(),
		"target",	SiteHelpUtil.NAV_NAVMENU_LINK_PAGE); //$NON-NLS-1$
	/**
	 * Array order sets page positions. Index 0 is what findPageDescriptor returns, so
	 * NAVBAR_AVFOLDER yields NAV_BAR_AVPAGE and NAVTAB_AVFOLDER yields NAV_TAB_AVPAGE. Reordering
	 * an array shifts every findPageDescriptor(int) position.
	 */
	public static final NavTagFolderDescriptor NAVBAR_AVFOLDER = new NavTagFolderDescriptor(
			NavBarAVFolder.class.getName(),
		"navbar",	new HTMLPageDescriptor[] { NAV_BAR_AVPAGE, NAV_TARGET_AVPAGE, NAV_GROUP_AVPAGE, NAV_TARGETLEVEL_AVPAGE}); //$NON-NLS-1$
	public static final NavTagFolderDescriptor NAVTAB_AVFOLDER = new NavTagFolderDescriptor(
			NavTabAVFolder.class.getName(),
		"navtab",	new HTMLPageDescriptor[] { NAV_TAB_AVPAGE, NAV_TARGET_AVPAGE, NAV_GROUP_AVPAGE, NAV_TARGETLEVEL_AVPAGE}); //$NON-NLS-1$
	public static final NavTagFolderDescriptor NAVTRAIL_AVFOLDER = new NavTagFolderDescriptor(
			NavTrailAVFolder.class.getName(),
		"navtrail",	new HTMLPageDescriptor[] { NAV_TRAIL_AVPAGE}); //$NON-NLS-1$		
	public static final NavTagFolderDescriptor NAVSITEMAP_AVFOLDER = new NavTagFolderDescriptor(
			NavSiteMapFolder.class.getName(),
		"sitemap",	new HTMLPageDescriptor[] { NAV_MAP_AVPAGE, NAV_TARGETLEVEL_AVPAGE}); //$NON-NLS-1$
	public static final NavTagFolderDescriptor NAVMENU_AVFOLDER = new NavTagFolderDescriptor(
			NavMenuAVFolder.class.getName(),
			"navmenu",		new HTMLPageDescriptor[] { NAV_MENU_AVPAGE, NAV_MENU_LINKDESTINATION_AVPAGE}); //$NON-NLS-1$
	/**
	 * Uses the same five keys as allfolders, mapping each tag to its specific folder. It is
	 * declared after the folder constants for the same initialization-order reason.
	 */
	private static Map folders = new HashMap(5);
	static{
		folders.put("siteedit:navbar", NAVBAR_AVFOLDER); //$NON-NLS-1$
		folders.put("siteedit:navtab", NAVTAB_AVFOLDER); //$NON-NLS-1$
		folders.put("siteedit:navtrail", NAVTRAIL_AVFOLDER); //$NON-NLS-1$
		folders.put("siteedit:sitemap", NAVSITEMAP_AVFOLDER); //$NON-NLS-1$
		folders.put("siteedit:navmenu", NAVMENU_AVFOLDER); //$NON-NLS-1$
	}
	/**
	 * Mirrors findALLFolderDescription against the specific-folder map. A node whose tag is
	 * siteedit:navmenu yields NAVMENU_AVFOLDER, with pages NAV_MENU_AVPAGE then
	 * NAV_MENU_LINKDESTINATION_AVPAGE.
	 */
	public static NavTagFolderDescriptor findFolderDescription(Node node) {
		String navTagName = findTagName(node);
		if(navTagName == null) return null;
		
		NavTagFolderDescriptor selectedFolderDesc = (NavTagFolderDescriptor)folders.get(navTagName);
		return selectedFolderDesc;
	}
	
	/**
	 * The null guard here lets both folder lookups and NavTagAllDescriptor.findAllAttr(Node) pass
	 * a null node straight through.
	 */
	public static String findTagName(Node node) {
		if(node == null) return null;
		return SiteTagDocumentUtil.findNavTagName(node);
	}
	/**
	 * A null folderDesc throws NullPointerException, so a null result from either lookup must be
	 * checked before calling this. For NAVSITEMAP_AVFOLDER it returns NAV_MAP_AVPAGE.
	 */
	public static HTMLPageDescriptor findPageDescriptor(NavTagFolderDescriptor folderDesc) {
		return folderDesc.findTopPageDescriptor();
	}
	/**
	 * Holds four names matching the folders' display names for navbar, navtab, navtrail and
	 * sitemap; navmenu has no entry here.
	 */
	public static final String[] folderKeys = {"navbar", "navtab", "navtrail", "sitemap"}; //$NON-NLS-1$ //$NON-NLS-3$ //$NON-NLS-2$ //$NON-NLS-4$
}
