/*
 * Declares the attribute-view pages for portal theme and skin tags, groups them into folders, and
 * maps a selected DOM node to one of those pages. Each page's second constructor argument is the
 * same literal that WPSAttributesViewUtil.findPage returns for the matching tag, such as "text" or
 * "if2". Each folder wraps one or more pages. findPage asks the util for the node's page name,
 * then scans FOLDERS in order and returns the first page whose name matches. A node with no page
 * name, or with a name that matches no page, yields null.
 */
package com.ibm.etools.portal.internal.themeskin.attrview;

import com.ibm.etools.webedit.common.attrview.HTMLFolderDescriptor;
import com.ibm.etools.webedit.common.attrview.HTMLPageDescriptor;

import org.w3c.dom.Node;

/**
 * View specification of WPS attributes
 */
public class WPSAttributesViewSpecification {
	/**
	 * Package-visible zero-length String array; having no elements, it cannot be changed through
	 * any reference.
	 */
	static final String[] NULL_STRING_LIST = new String[] {};

	/**
	 * Pairs with the "text" tag in WPSAttributesViewUtil, whose findPage returns "text" for it;
	 * the pages below follow the same pattern with their own names.
	 */
	public static final HTMLPageDescriptor WPS_TEXT_PAGE = new HTMLPageDescriptor("WPSTextPage", "text",
					"com.ibm.etools.portal.themeskin.wpsTextTag");
	public static final HTMLPageDescriptor WPS_BIDI_PAGE = new HTMLPageDescriptor("WPSBidiPage", "bidi",
					"com.ibm.etools.portal.themeskin.wpsBidiTag");
	public static final HTMLPageDescriptor WPS_NAVIGATION_PAGE = new HTMLPageDescriptor("WPSNavigationPage",
					"navigation", "com.ibm.etools.portal.themeskin.wpsNavigationTag");
	public static final HTMLPageDescriptor WPS_NAVIGATIONSHIFT_PAGE = new HTMLPageDescriptor("WPSNavigationShiftPage",
					"navigationShift", "com.ibm.etools.portal.themeskin.wpsNavigationShiftTag");
	public static final HTMLPageDescriptor WPS_PORTLETCONFIGURE_PAGE = new HTMLPageDescriptor("WPSPortletConfigurePage",
					"portletConfigure", "com.ibm.etools.portal.themeskin.wpsPortletConfigureTag");
	
	public static final HTMLPageDescriptor WPS_PORTLETEDIT_PAGE = new HTMLPageDescriptor("WPSPortletEditPage",
			"portletEdit", "com.ibm.etools.portal.themeskin.wpsPortletEditTag");
	public static final HTMLPageDescriptor WPS_PORTLETEDITDEFAULTS_PAGE = new HTMLPageDescriptor("WPSPortletEditDefaultsPage",
			"portletEditDefaults", "com.ibm.etools.portal.themeskin.wpsPortletEditDefaultsTag");
	public static final HTMLPageDescriptor WPS_PORTLETHELP_PAGE = new HTMLPageDescriptor("WPSPortletHelpPage",
			"portletHelp", "com.ibm.etools.portal.themeskin.wpsPortletHelpTag");
	public static final HTMLPageDescriptor WPS_ANSWER_PAGE = new HTMLPageDescriptor("WPSAnswerPage",
			"answer", "com.ibm.etools.portal.themeskin.wpsAnswerTag");
	public static final HTMLPageDescriptor WPS_PORTLETTITLE_PAGE = new HTMLPageDescriptor("WPSPortletTitlePage",
			"portletTitle", "com.ibm.etools.portal.themeskin.wpsPortletTitleTag");
	public static final HTMLPageDescriptor WPS_PROBLEM_PAGE = new HTMLPageDescriptor("WPSProblemPage",
			"problem", "com.ibm.etools.portal.themeskin.wpsProblemTag");
	
	/**
	 * The "if" tag has several page variants. This one and WPS_IF_PAGE share the second argument
	 * "if", while WPS_IF_PAGE2_V51 and WPS_IF_PAGE2 share the same third argument, so only the
	 * first argument tells those pairs apart.
	 */
	public static final HTMLPageDescriptor WPS_IF_PAGE_V51 = new HTMLPageDescriptor("WPSIfPageV51", "if",
					"com.ibm.etools.portal.themeskin.wpsIfTagV51");
	public static final HTMLPageDescriptor WPS_IF_PAGE = new HTMLPageDescriptor("WPSIfPage", "if",
					"com.ibm.etools.portal.themeskin.wpsIfTag");
	public static final HTMLPageDescriptor WPS_IF_PAGE2_V502X = new HTMLPageDescriptor("WPSIfPage2V502x", "if2v502x",
					"com.ibm.etools.portal.themeskin.wpsIfTag2V502x");
	/**
	 * "if2v51" is what WPSAttributesViewUtil.findPage returns for an if tag whose prefix is bound
	 * through portal.tld or is literally "wps".
	 */
	public static final HTMLPageDescriptor WPS_IF_PAGE2_V51 = new HTMLPageDescriptor("WPSIfPage2V51", "if2v51",
					"com.ibm.etools.portal.themeskin.wpsIfTag2");
	/**
	 * "if2" is returned for an if tag whose prefix is bound to the v6 portal-logic URI, and also
	 * as the fallback for any other prefix.
	 */
	public static final HTMLPageDescriptor WPS_IF_PAGE2 = new HTMLPageDescriptor("WPSIfPage2", "if2",
	"com.ibm.etools.portal.themeskin.wpsIfTag2");
	public static final HTMLPageDescriptor WPS_IF_PAGE3_V502X = new HTMLPageDescriptor("WPSIfPage3V502x", "if3v502x",
					"com.ibm.etools.portal.themeskin.wpsIfTag3V502x");
	public static final HTMLPageDescriptor WPS_IF_PAGE3 = new HTMLPageDescriptor("WPSIfPage3", "if3",
					"com.ibm.etools.portal.themeskin.wpsIfTag3");
	public static final HTMLPageDescriptor WPS_SCREENRENDER_PAGE = new HTMLPageDescriptor("WPSScreenRenderPage",
					"screenRender", "com.ibm.etools.portal.themeskin.wpsScreenRenderTag");	
		
	public static final HTMLPageDescriptor WPS_PAGEMETADATA_PAGE = new HTMLPageDescriptor("WPSPageMetaDataPage",
			"pageMetaData", "com.ibm.etools.portal.themeskin.wpsPageMetaDataTag");	
		
	
		
	/**
	 * Folders come after the pages because static fields initialise in textual order; a folder
	 * that referred to a page declared further down would capture null in its array.
	 */
	public static final HTMLFolderDescriptor WPS_TEXT_FOLDER = new HTMLFolderDescriptor("WPSTextFolder", "text", new HTMLPageDescriptor[] {WPS_TEXT_PAGE});
	public static final HTMLFolderDescriptor WPS_BIDI_FOLDER = new HTMLFolderDescriptor("WPSBidiFolder", "bidi", new HTMLPageDescriptor[] {WPS_BIDI_PAGE});
	public static final HTMLFolderDescriptor WPS_NAVIGATION_FOLDER = new HTMLFolderDescriptor("WPSNavigationFolder", "navigation", new HTMLPageDescriptor[] {WPS_NAVIGATION_PAGE});
	public static final HTMLFolderDescriptor WPS_NAVIGATIONSHIFT_FOLDER = new HTMLFolderDescriptor("WPSNavigationShiftFolder", "navigationShift", new HTMLPageDescriptor[] {WPS_NAVIGATIONSHIFT_PAGE});
	public static final HTMLFolderDescriptor WPS_PORTLETCONFIGURE_FOLDER = new HTMLFolderDescriptor("WPSPortletConfigureFolder", "portletConfigure", new HTMLPageDescriptor[] {WPS_PORTLETCONFIGURE_PAGE});

	public static final HTMLFolderDescriptor WPS_PORTLETEDIT_FOLDER = new HTMLFolderDescriptor("WPSPortletEditFolder", "portletEdit", new HTMLPageDescriptor[] {WPS_PORTLETEDIT_PAGE});
	public static final HTMLFolderDescriptor WPS_PORTLETEDITDEFAULTS_FOLDER = new HTMLFolderDescriptor("WPSPortletEditDefaultsFolder", "portletEditDefaults", new HTMLPageDescriptor[] {WPS_PORTLETEDITDEFAULTS_PAGE});
	public static final HTMLFolderDescriptor WPS_PORTLETHELP_FOLDER = new HTMLFolderDescriptor("WPSPortletHelpFolder", "portletHelp", new HTMLPageDescriptor[] {WPS_PORTLETHELP_PAGE});
	public static final HTMLFolderDescriptor WPS_ANSWER_FOLDER = new HTMLFolderDescriptor("WPSAnswerFolder", "answer", new HTMLPageDescriptor[] {WPS_ANSWER_PAGE});
	public static final HTMLFolderDescriptor WPS_PORTLETTITLE_FOLDER = new HTMLFolderDescriptor("WPSPortletTitleFolder", "portletTitle", new HTMLPageDescriptor[] {WPS_PORTLETTITLE_PAGE});
	public static final HTMLFolderDescriptor WPS_PROBLEM_FOLDER = new HTMLFolderDescriptor("WPSProblemFolder", "problem", new HTMLPageDescriptor[] {WPS_PROBLEM_PAGE});
	
	/**
	 * The if folders share page objects: WPS_IF_PAGE sits here and in WPS_IF_FOLDER, and
	 * WPS_IF_PAGE3 sits in both WPS_IF_FOLDER_V51 and WPS_IF_FOLDER, so one page can be reached
	 * through more than one folder.
	 */
	public static final HTMLFolderDescriptor WPS_IF_FOLDER_V502X = new HTMLFolderDescriptor(
			"WPSIfFolderV502x", "ifv502x", new HTMLPageDescriptor[] { WPS_IF_PAGE, WPS_IF_PAGE2_V502X, WPS_IF_PAGE3_V502X});
	public static final HTMLFolderDescriptor WPS_IF_FOLDER_V51 = new HTMLFolderDescriptor("WPSIfFolderV51", "ifv51",
					new HTMLPageDescriptor[] { WPS_IF_PAGE_V51, WPS_IF_PAGE2_V51, WPS_IF_PAGE3});
	public static final HTMLFolderDescriptor WPS_IF_FOLDER = new HTMLFolderDescriptor("WPSIfFolder", "if",
	new HTMLPageDescriptor[] { WPS_IF_PAGE, WPS_IF_PAGE2, WPS_IF_PAGE3});	

				
	public static final HTMLFolderDescriptor WPS_SCREENRENDER_FOLDER = new HTMLFolderDescriptor("WPSScreenRenderFolder", "screenRender", new HTMLPageDescriptor[] {WPS_SCREENRENDER_PAGE});
	
	public static final HTMLFolderDescriptor WPS_PAGEMETADATA_FOLDER = new HTMLFolderDescriptor("WPSPageMetaDataFolder", "pageMetaData", new HTMLPageDescriptor[] {WPS_PAGEMETADATA_PAGE});
	

	/**
	 * Search order for findPage. The first folder holding a matching page wins, so WPS_IF_FOLDER
	 * is scanned before its V51 and V502x variants, and a folder left out of this array is never
	 * matched.
	 */
	private static final HTMLFolderDescriptor FOLDERS[] = new HTMLFolderDescriptor[] {
				WPS_TEXT_FOLDER,
				WPS_BIDI_FOLDER,
				WPS_NAVIGATION_FOLDER,
				WPS_NAVIGATIONSHIFT_FOLDER,
				WPS_PORTLETCONFIGURE_FOLDER,
				WPS_PORTLETEDIT_FOLDER,
				WPS_PORTLETEDITDEFAULTS_FOLDER,
				WPS_PORTLETHELP_FOLDER,
				WPS_ANSWER_FOLDER,
				WPS_PORTLETTITLE_FOLDER,
				WPS_PROBLEM_FOLDER,
				WPS_IF_FOLDER,
				WPS_IF_FOLDER_V51,
				WPS_IF_FOLDER_V502X,
				WPS_SCREENRENDER_FOLDER,
				WPS_PAGEMETADATA_FOLDER
				};

	/**
	 * Example: for a node named "wps:text" whose prefix is registered for the text tag, the util
	 * returns "text", and the loops stop at the single page inside WPS_TEXT_FOLDER.
	 */
	public static HTMLPageDescriptor findPage(Node domnode) {
		String pagename = WPSAttributesViewUtil.findPage(domnode);
		if (pagename != null) {
			for (int i = 0; i < FOLDERS.length; i++) {
				HTMLPageDescriptor pds[] = FOLDERS[i].getPages();
				for (int j = 0; j < pds.length; j++) {
					if (pds[j].getName() == pagename) {
						return pds[j];
					}
				}
			}
			// Reached when the util knows the tag but no page in FOLDERS carries that name.
			return null;
		} else {
			return null;
		}
	}
}
