/*
 * Turns anonymous user access on or off in a WPSInfo as an undoable command, saving the old
 * setting in execute so that undo can write it back.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;

public class SetIsUseAnonymousUserAccessCommand extends ConfigurationCommand {

    protected boolean isUseAnonymousUserAccess;
    protected boolean oldIsUseAnonymousUserAccess;

    public SetIsUseAnonymousUserAccessCommand(WPSInfo info, boolean isUseAnonymousUserAccess) {
        super(info);

        this.isUseAnonymousUserAccess = isUseAnonymousUserAccess;
    }

    /**
     * The read must come before the write: with the order reversed, the saved value would equal
     * the new one and undo would change nothing.
     */
    public boolean execute() {
        oldIsUseAnonymousUserAccess = wpsInfo.getIsUseAnonymousUserAccess();
        wpsInfo.setIsUseAnonymousUserAccess(isUseAnonymousUserAccess);

        return true;
    }

    public String getDescription() {
        return WPSDebugPlugin.getResourceStr("L-SetIsUseAnonymousUserAccessDescription");
    }

    /**
     * Chooses between the true and false label resources by the requested value.
     */
    public String getLabel() {
        return isUseAnonymousUserAccess ? 
                WPSDebugPlugin.getResourceStr("L-SetIsUseAnonymousUserAccessTrueCommandLabel") :
                WPSDebugPlugin.getResourceStr("L-SetIsUseAnonymousUserAccessFalseCommandLabel");
    }

    public void undo() {
        wpsInfo.setIsUseAnonymousUserAccess(oldIsUseAnonymousUserAccess);
    }
}
