/*
 * Subclasses the add-page request so that the parent page's unique name is always a fixed
 * constant.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

public class AddPortletPageXmlRequest51 extends AddPageXmlRequest {

	public AddPortletPageXmlRequest51() {
		super();
	}
		
	/**
	 * Returns the same literal on every call and reads no instance state.
	 */
	public String getParentPageUniqueName() {
		return "wps.My Portal";
	}
}
