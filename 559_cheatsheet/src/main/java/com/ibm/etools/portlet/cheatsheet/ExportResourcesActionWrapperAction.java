/*
 * Runs the workbench Export Resources action against the active window, creating a fresh wrapped
 * action on every run.
 */
package com.ibm.etools.portlet.cheatsheet;

import org.eclipse.jface.action.Action;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.actions.ExportResourcesAction;

/**
 * Action to expose the Export Resources action to the cheat sheet.
 */
public class ExportResourcesActionWrapperAction extends Action {

    protected ExportResourcesAction exportAction;

    public void run() {
        try {
            IWorkbench workbench = PlatformUI.getWorkbench();
            IWorkbenchWindow workbenchwin = workbench.getActiveWorkbenchWindow();
            exportAction = new ExportResourcesAction(workbenchwin);
            exportAction.run();
        } catch (Exception e) {
            // Any failure, including a missing active window, is logged with a message looked up
            // from the plugin's resource bundle, or with the key itself if none is found.
            String errorMsg =
                CheatSheetPlugin.getResourceString(
                    "%ExportResourcesActionWrapperAction_ERROR");
            CheatSheetPlugin.log(errorMsg, e);
        }
    }
}
