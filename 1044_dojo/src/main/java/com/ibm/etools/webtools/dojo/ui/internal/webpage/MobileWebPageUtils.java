/*
 * Holds constants for the mobile viewport and web-app meta tags and a template id, and recognizes
 * the two mobile page templates by their descriptor id.
 */
package com.ibm.etools.webtools.dojo.ui.internal.webpage;

import com.ibm.etools.webpage.template.selection.core.ITemplateDescriptor;

public class MobileWebPageUtils {
	
	public static final String VIEWPORT = "viewport";
	public static final String VIEWPORT_VALUE = "width=device-width, initial-scale=1, maximum-scale=1, user-scalable=no";
	public static final String APPLE_MOBILE = "apple-mobile-web-app-capable";
	
	public static final String ADD_ON_LOAD_TEMPLATE = "com.ibm.etools.webtools.versioned.templates.dojo.addonload";
	
	private static final String MOBILE_HTML_TEMPLATE_ID = "com.ibm.etools.webtools.dojo.ui.MobileHTMLTemplate"; //$NON-NLS-1$
	private static final String MOBILE_JSP_TEMPLATE_ID = "MobileJSPTemplate"; //$NON-NLS-1$
	
	
	
	/**
	 * Returns true only for an exact id match with one of the two mobile template ids; the
	 * template and its id must be non-null.
	 */
	public static boolean isMobileTemplate(ITemplateDescriptor template) {
		
		final String id = template.getID();
		if (id.equals(MobileWebPageUtils.MOBILE_HTML_TEMPLATE_ID) || id.equals(MobileWebPageUtils.MOBILE_JSP_TEMPLATE_ID)) {
			return true;
		}
		
		return false;
	}

}
