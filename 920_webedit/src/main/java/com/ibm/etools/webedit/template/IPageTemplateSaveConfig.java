/*
 * Names the option keys that page-template save code sets and tests on a SaveConfiguration during
 * a save-as.
 */
package com.ibm.etools.webedit.template;

public interface IPageTemplateSaveConfig {
	public static final String SAVE_AS_TEMPLATE = "saveAsPageTemplate";
	public static final String INSERT_CONTENT_AREA = "insertContentAreaIntoHead";
	public static final String CONVERT_LINKS_TO_DOCROOT = "convertLinksToDocRootRelative";
}
