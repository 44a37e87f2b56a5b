/*
 * Undoable command that sets the personalized portal home page of a WPSInfo and keeps the replaced
 * value.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetPortalPersonalizedHomePageCommand extends ConfigurationCommand {
    protected String portalPersonalizedHomePage = null;
    protected String oldPortalPersonalizedHomePage = null;

    public SetPortalPersonalizedHomePageCommand(WPSInfo wpsInfo, String portalPersonalizedHomePage) {
        super(wpsInfo, Messages.SetPortalPersonalizedHomePageCommand_0);
        this.portalPersonalizedHomePage = portalPersonalizedHomePage;
    }

    /**
     * Stores the current value in oldPortalPersonalizedHomePage before overwriting it; undo
     * restores that stored value, which stays null until execute runs.
     */
    public void execute() {
        oldPortalPersonalizedHomePage = wpsInfo.getPortalPersonalizedHomePage();
        wpsInfo.setPortalPersonalizedHomePage(portalPersonalizedHomePage);
    }

    public void undo() {
    		wpsInfo.setPortalPersonalizedHomePage(oldPortalPersonalizedHomePage);
    }
}
