/*
 * Asks the user to pick a project and runs the server tools' Run on Server action on it.
 */
package com.ibm.etools.portlet.cheatsheet;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.action.Action;
import org.eclipse.wst.server.ui.internal.actions.RunOnServerAction;

/**
 * Action to expose the "Run on server" action to the cheat sheet.
 */
public class RunOnServerActionWrapperAction extends Action {

    protected RunOnServerAction serverAction;

    public void run() {
        IProject project;
        try {
            project = CreatePortletAppCheatSheetUtil.getProjectContext();
            // If no project is chosen, the action reports a failed result; any exception,
            // including one from the selection dialog, is logged with a localized message.
            if (project != null) {
                serverAction = new RunOnServerAction(project);
                serverAction.run();
            } else {
                notifyResult(false);
            }
        } catch (Exception e) {
            String errorMsg =
                CheatSheetPlugin.getResourceString(
                    "%RunOnServerActionWrapperAction_ERROR");
			CheatSheetPlugin.log(errorMsg, e);
        }
    }
}
