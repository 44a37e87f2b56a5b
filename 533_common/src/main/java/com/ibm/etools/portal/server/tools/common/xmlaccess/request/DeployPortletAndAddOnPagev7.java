package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

/** DeployPortletAndAddOnPage for portal 7 (PortalConfig_7.0.0 schema). */
public class DeployPortletAndAddOnPagev7 extends DeployPortletAndAddOnPage {

	public DeployPortletAndAddOnPagev7(String id, String url, boolean deleteApp) {
		super("update", true, "PortalConfig_7.0.0.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
		this.portletId = id;
		this.delete = deleteApp;
		this.url = url;
	}
}
