/*
 * Holds the short names of the WPS attributes view pages and folders. Most topics use the same
 * string for a page and its folder. The if entries differ: pages name if, if2 and if3 separately
 * with version-suffixed forms, while folders have a single if name with version-suffixed forms.
 */
package com.ibm.etools.portal.internal.themeskin.attrview;

/**
 *
 * The constant class of WPS Attributes View
 *
 */

public class WPSAttributesViewNames {
	/**
	 * Each page name equals the folder name of the same topic, so the string alone does not tell
	 * whether a page or a folder is meant.
	 */
	public static final String WPS_TEXT_PAGE = "text"; //$NON-NLS-1$

	public static final String WPS_BIDI_PAGE = "bidi"; //$NON-NLS-1$

	public static final String WPS_NAVIGATION_PAGE = "navigation"; //$NON-NLS-1$

	public static final String WPS_NAVIGATIONSHIFT_PAGE = "navigationShift"; //$NON-NLS-1$

	public static final String WPS_PORTLETCONFIGURE_PAGE = "portletConfigure"; //$NON-NLS-1$

	public static final String WPS_PORTLETEDIT_PAGE = "portletEdit"; //$NON-NLS-1$

	public static final String WPS_PORTLETEDITDEFAULTS_PAGE = "portletEditDefaults"; //$NON-NLS-1$

	public static final String WPS_PORTLETHELP_PAGE = "portletHelp"; //$NON-NLS-1$

	public static final String WPS_ANSWER_PAGE = "answer"; //$NON-NLS-1$

	public static final String WPS_PORTLETTITLE_PAGE = "portletTitle"; //$NON-NLS-1$

	public static final String WPS_PROBLEM_PAGE = "problem"; //$NON-NLS-1$

	public static final String WPS_IF_PAGE = "if"; //$NON-NLS-1$

	/**
	 * The v502x and v51 suffixes mark version-specific forms of the second if page. The third if
	 * page has a v502x form but no v51 form.
	 */
	public static final String WPS_IF_PAGE2_V502X = "if2v502x"; //$NON-NLS-1$

	public static final String WPS_IF_PAGE2_V51 = "if2v51"; //$NON-NLS-1$

	public static final String WPS_IF_PAGE2 = "if2"; //$NON-NLS-1$

	public static final String WPS_IF_PAGE3_V502X = "if3v502x"; //$NON-NLS-1$

	public static final String WPS_IF_PAGE3 = "if3"; //$NON-NLS-1$

	public static final String WPS_SCREENRENDER_PAGE = "screenRender"; //$NON-NLS-1$

	/**
	 * Page metadata has both a page and a folder constant named pageMetaData, the same pattern as
	 * the other topics.
	 */
	public static final String WPS_PAGEMETADATA_PAGE = "pageMetaData"; //$NON-NLS-1$

	// the HTMLFolder names
	public static final String WPS_TEXT_FOLDER = "text"; //$NON-NLS-1$

	public static final String WPS_BIDI_FOLDER = "bidi"; //$NON-NLS-1$

	public static final String WPS_NAVIGATION_FOLDER = "navigation"; //$NON-NLS-1$

	public static final String WPS_NAVIGATIONSHIFT_FOLDER = "navigationShift"; //$NON-NLS-1$

	public static final String WPS_PORTLETCONFIGURE_FOLDER = "portletConfigure"; //$NON-NLS-1$

	public static final String WPS_PORTLETEDIT_FOLDER = "portletEdit"; //$NON-NLS-1$

	public static final String WPS_PORTLETEDITDEFAULTS_FOLDER = "portletEditDefaults"; //$NON-NLS-1$

	public static final String WPS_PORTLETHELP_FOLDER = "portletHelp"; //$NON-NLS-1$

	public static final String WPS_ANSWER_FOLDER = "answer"; //$NON-NLS-1$

	public static final String WPS_PORTLETTITLE_FOLDER = "portletTitle"; //$NON-NLS-1$

	public static final String WPS_PROBLEM_FOLDER = "problem"; //$NON-NLS-1$

	/**
	 * Unlike the page set, the folder set has no numbered if entries. One if folder plus its v502x
	 * and v51 forms covers them.
	 */
	public static final String WPS_IF_FOLDER_V502X = "ifv502x"; //$NON-NLS-1$

	public static final String WPS_IF_FOLDER_V51 = "ifv51"; //$NON-NLS-1$

	/**
	 * WPS_IF_FOLDER and WPS_IF_PAGE share the value if, while the version-suffixed folder names
	 * (ifv502x, ifv51) differ from every page name.
	 */
	public static final String WPS_IF_FOLDER = "if"; //$NON-NLS-1$

	public static final String WPS_SCREENRENDER_FOLDER = "screenRender"; //$NON-NLS-1$

	/**
	 * Last folder constant. Each page constant has a folder constant with the same topic, apart
	 * from the numbered if pages.
	 */
	public static final String WPS_PAGEMETADATA_FOLDER = "pageMetaData"; //$NON-NLS-1$
}
