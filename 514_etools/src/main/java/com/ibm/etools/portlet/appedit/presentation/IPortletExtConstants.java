package com.ibm.etools.portlet.appedit.presentation;

/**
 * This interface consists of handy constants being used in the WP extension pages.
 */
public interface IPortletExtConstants {

	/**
	 * Page identifier for the WP extension page; it must match the ID that page registers.
	 */
	static final String WP_EXTENSION_PAGE_ID = "com.ibm.etools.portal.wp51.appedit.presentation.pages.PortletWPExtensionPage";
	
	/**
	 * Workspace-relative location of the extension XMI file within the web module.
	 */
	static final String WP51_EXTENSION_URI = "WEB-INF/ibm-portlet-portal-ext.xmi";
	
	/**
	 * Appended to an identifier to derive the matching extension ID.
	 */
	static final String EXTENSION_ID_SUFFIX = "_WPEXT";

	static final String EXTENSION_GENERAL_DESCRIPTION = "";

}
