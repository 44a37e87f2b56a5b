/*
 * Configures each link the XML/JSP link factory builds for portlet markup, setting one fixed set
 * of resolution flags on every call whatever the tag or attribute name.
 */
package com.ibm.etools.portlet.jsf.internal;

import com.ibm.etools.linkscollection.collection.xmljsp.XMLJSPLinkFactory;
import com.ibm.etools.linkscollection.linksmodel.Link;

/**
 * Portlet XML Link Factory
 */
public class PortletXMLLinkFactory extends XMLJSPLinkFactory {


	/* (non-Javadoc)
	 * @see com.ibm.etools.linkscollection.collection.xmljsp.XMLJSPLinkFactory#setAttributes(java.lang.String, java.lang.String, com.ibm.etools.linkscollection.linksmodel.Link)
	 */
	protected void setAttributes(String tag, String attributeName, Link lnk) {
		// Links are resolved against the web application's document root rather than the page's
		// own location.
		lnk.setForceMakeDocRootRelative(true);
		lnk.setClassLink(false);
		lnk.setFullpath2WebApp(true);
		lnk.setIgnoreHTMLBaseHref(true);
		lnk.setRelative2WebApp(false);
		lnk.setServletMapping(false);
		lnk.setUseServerContextRootSensitive(false);
		lnk.setCodebaseRelative(false);
		lnk.setAllowExternalValidation(false);
		// Links that point into WEB-INF are allowed as targets.
		lnk.setWEBINFTargetAllowed(true);
	}

}
