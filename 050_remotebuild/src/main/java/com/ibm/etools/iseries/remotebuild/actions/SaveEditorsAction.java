/*
 * Saves all dirty editors, prompting first, and marks the action canceled when saving does not
 * finish. The status is OK either way, so only the cancel flag shows the outcome.
 */
package com.ibm.etools.iseries.remotebuild.actions;

import com.ibm.etools.iseries.remotebuild.RBPlugin;
import com.ibm.etools.iseries.remotebuild.RBStatus;

import org.eclipse.ui.IWorkbench;

/**
 * An action that saves all open editors.
 */
public class SaveEditorsAction extends RBAction {
 	/**
     * Run the action.
     */
    public void run() {
        IWorkbench workbench = RBPlugin.getDefault().getWorkbench();
        boolean saveStatus = workbench.saveAllEditors(true);
        setCanceled(!saveStatus);
        setStatus(RBStatus.OK);
    }
}
