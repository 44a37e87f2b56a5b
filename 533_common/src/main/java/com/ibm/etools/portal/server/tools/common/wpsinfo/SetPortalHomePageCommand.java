/*
 * Undoable command that sets the portal home page stored in a WPSInfo.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetPortalHomePageCommand extends ConfigurationCommand {
    protected String portalHomePage;
    protected String oldPortalHomePage;

    public SetPortalHomePageCommand(WPSInfo wpsInfo, String portalHomePage) {
        super(wpsInfo, Messages.SetPortalHomePageCommand_0);
        this.portalHomePage = portalHomePage;
    }

    public void execute() {
        oldPortalHomePage = wpsInfo.getPortalHomePage();
        wpsInfo.setPortalHomePage(portalHomePage);
    }

    /**
     * Writes back the home page captured by execute, or null if execute has not run.
     */
    public void undo() {
    		wpsInfo.setPortalHomePage(oldPortalHomePage);
    }
}
