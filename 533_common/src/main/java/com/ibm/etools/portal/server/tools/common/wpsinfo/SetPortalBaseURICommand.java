/*
 * Undoable command that sets the portal base URI string on a WPSInfo.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetPortalBaseURICommand extends ConfigurationCommand {
    protected String portalBaseURI;
    protected String oldPortalBaseURI;

    public SetPortalBaseURICommand(WPSInfo wpsInfo, String portalBaseURI) {
        super(wpsInfo, Messages.SetPortalBaseURICommand_0);
        this.portalBaseURI = portalBaseURI;
    }

    /**
     * Captures the old URI before setting the new one; undo depends on this step having run.
     */
    public void execute() {
        oldPortalBaseURI = wpsInfo.getPortalBaseURI();
        wpsInfo.setPortalBaseURI(portalBaseURI);
    }

    public void undo() {
    		wpsInfo.setPortalBaseURI(oldPortalBaseURI);
    }
}
