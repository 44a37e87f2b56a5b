/*
 * Sets the personalized home page on a WPSInfo and puts the previous one back on undo.
 */
package com.ibm.etools.portal.server.tools.common.ui.wpsinfo;

public class SetPortalPersonalizedHomePageCommand extends
		ConfigurationCommand {
	protected String portalPersonalizedHomePage = null;
	protected String oldPortalPersonalizedHomePage = null;

	public SetPortalPersonalizedHomePageCommand(WPSInfo wpsInfo,
			String portalPersonalizedHomePage) {
		super(wpsInfo, Messages.SetPortalPersonalizedHomePageCommand_0);
		this.portalPersonalizedHomePage = portalPersonalizedHomePage;
	}

	public void execute() {
		// Captured before the set replaces it; each execute overwrites it, so undo reverts only
		// the latest execute.
		oldPortalPersonalizedHomePage = wpsInfo
				.getPortalPersonalizedHomePage();
		wpsInfo.setPortalPersonalizedHomePage(portalPersonalizedHomePage);
	}

	public void undo() {
		wpsInfo.setPortalPersonalizedHomePage(oldPortalPersonalizedHomePage);
	}
}
