/*
 * Undoable command that sets the separate-page flag on a WPSInfo.
 */
package com.ibm.etools.portal.server.tools.common.wpsinfo;

public class SetIsUseSeparatePageCommand extends ConfigurationCommand {
    protected boolean isUseSeparatePage;
    protected boolean oldIsUseSeparatePage;

    public SetIsUseSeparatePageCommand(WPSInfo wpsInfo, boolean isUseSeparatePage) {
        super(wpsInfo, Messages.SetIsUseSeparatePageCommand_0);
        this.isUseSeparatePage = isUseSeparatePage;
    }

    /**
     * Reads the current flag into oldIsUseSeparatePage before writing the new one, so undo has a
     * value to restore.
     */
    public void execute() {
        oldIsUseSeparatePage = wpsInfo.getIsUseSeparatePage();
        wpsInfo.setIsUseSeparatePage(isUseSeparatePage);
    }

    public void undo() {
    		wpsInfo.setIsUseSeparatePage(oldIsUseSeparatePage);
    }
}
