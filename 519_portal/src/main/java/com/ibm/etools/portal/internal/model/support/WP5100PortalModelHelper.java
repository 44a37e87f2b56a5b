/*
 * Sets the task portlet's portlet-application and web-application UIDs to different fixed values
 * and inherits everything else from WP51PortalModelHelper.
 */
package com.ibm.etools.portal.internal.model.support;

public class WP5100PortalModelHelper extends WP51PortalModelHelper {
	WP5100PortalModelHelper(final String portalVersion){
		super(portalVersion);
	}
	
	@Override
	public String getTaskPortletPortletAppUID() {
		return "com.ibm.wps.tasklist.TList.404d0c05df.1"; //$NON-NLS-1$
	}
	@Override
	public String getTaskPortletWebAppUID() {
		return "com.ibm.wps.tasklist.TList.a4c83c05df"; //$NON-NLS-1$		
	}	
	
}
