/*
 * Changes the automatic-login setting of a WPSInfo as an undoable command; execute keeps the
 * previous setting and undo restores it.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfoeditor;

import com.ibm.etools.portal.server.tools.common.WPSDebugPlugin;
import com.ibm.etools.portal.server.tools.common.wpsinfo.WPSInfo;

public class SetIsUseAutomaticLoginCommand extends ConfigurationCommand {

    /**
     * The value requested at construction; it is never changed, so repeated execute calls write
     * the same setting.
     */
    protected boolean isUseAutomaticLogin;
    protected boolean oldIsUseAutomaticLogin;

    public SetIsUseAutomaticLoginCommand(WPSInfo info, boolean isUseAutomaticLogin) {
        super(info);

        this.isUseAutomaticLogin = isUseAutomaticLogin;
    }

    public boolean execute() {
        oldIsUseAutomaticLogin = wpsInfo.getIsUseAutomaticLogin();
        wpsInfo.setIsUseAutomaticLogin(isUseAutomaticLogin);

        return true;
    }

    public String getDescription() {
        return WPSDebugPlugin.getResourceStr("L-SetIsUseAutomaticLoginDescription");
    }

    public String getLabel() {
        return isUseAutomaticLogin ? 
                WPSDebugPlugin.getResourceStr("L-SetIsUseAutomaticLoginTrueCommandLabel") :
                WPSDebugPlugin.getResourceStr("L-SetIsUseAutomaticLoginFalseCommandLabel");
    }

    /**
     * Writes back the value saved by the last execute, or false if execute has not run.
     */
    public void undo() {
        wpsInfo.setIsUseAutomaticLogin(oldIsUseAutomaticLogin);
    }
}
