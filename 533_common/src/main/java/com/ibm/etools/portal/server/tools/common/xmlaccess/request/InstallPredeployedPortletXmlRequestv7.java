/*
 * Reuses the 6.1 request building unchanged. The default constructor targets
 * PortalConfig_7.0.0.xsd, and the three-argument constructor lets subclasses pick their own
 * schema.
 */
package com.ibm.etools.portal.server.tools.common.xmlaccess.request;

public class InstallPredeployedPortletXmlRequestv7 extends
		InstallPredeployedPortletXmlRequest_61 {
	public InstallPredeployedPortletXmlRequestv7() {
		super("update", true, "PortalConfig_7.0.0.xsd"); //$NON-NLS-1$ //$NON-NLS-2$
	}

	public InstallPredeployedPortletXmlRequestv7(String action,
			boolean createOids, String schemaVersion) {
		super(action, createOids, schemaVersion);
	}
}
