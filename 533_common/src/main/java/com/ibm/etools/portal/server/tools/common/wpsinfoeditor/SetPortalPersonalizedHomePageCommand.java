/*
 * Changes the personalized home page setting on a WPSInfo as an undoable command: execute records
 * the current value before setting the new one, and undo writes that recorded value back.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;

public class SetPortalPersonalizedHomePageCommand extends ConfigurationCommand {

    protected String portalPersonalizedHomePage = null;
    /**
     * Filled in only by execute, so it stays null until the command has run.
     */
    protected String oldPortalPersonalizedHomePage = null;

    /**
     * Constructor for SetPortalPersonalizedHomePageCommand.
     */
    public SetPortalPersonalizedHomePageCommand(WPSInfo wpsInfo, String portalPersonalizedHomePage) {
        super(wpsInfo);
        this.portalPersonalizedHomePage = portalPersonalizedHomePage;
    }

    public String getLabel() {
        return WPSDebugPlugin.getResourceStr("L-SetPortalPersonalizedHomePageCommandLabel", portalPersonalizedHomePage);
    }

    public boolean execute() {
        // Read the old value before the set below, or undo would restore the new value.
        this.oldPortalPersonalizedHomePage = wpsInfo.getPortalPersonalizedHomePage();
        wpsInfo.setPortalPersonalizedHomePage(portalPersonalizedHomePage);
        return true;
    }

    public String getDescription() {
        return WPSDebugPlugin.getResourceStr("L-SetPortalPersonalizedHomePageCommandDescription");
    }

    /**
     * If called before execute, this writes null into the setting.
     */
    public void undo() {
        wpsInfo.setPortalPersonalizedHomePage(oldPortalPersonalizedHomePage);
    }
}
