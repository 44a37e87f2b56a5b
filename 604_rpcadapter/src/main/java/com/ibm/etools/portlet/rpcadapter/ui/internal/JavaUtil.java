/*
 * Supplies the opening of a JSP URL-encoding call, using portletResponse for IBM portlets and
 * renderResponse with the request context path otherwise.
 */
package com.ibm.etools.portlet.rpcadapter.ui.internal;

import org.eclipse.core.resources.IProject;

/**
 * 
 * Utility file for URL encoding
 * 
 */


public class JavaUtil extends
		com.ibm.etools.webtools.rpcadapter.core.internal.util.JavaUtil {

	
	public static String getWebRoot(IProject project, boolean isIBMPortlet) { 
		String webRoot = null;
		if (isIBMPortlet) {
			webRoot = "portletResponse.encodeURL(";
		} else {
			// The trailing plus expects the caller to append a quoted path and a closing
			// parenthesis, as ServicesUtil.constructURL does.
			webRoot = "renderResponse.encodeURL( renderRequest.getContextPath()   +";
		}
		return webRoot;
	}
}
