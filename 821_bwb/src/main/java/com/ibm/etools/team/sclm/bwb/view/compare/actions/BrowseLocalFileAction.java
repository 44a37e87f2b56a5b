package com.ibm.etools.team.sclm.bwb.view.compare.actions;

import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeFileElement;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PartInitException;

/**
 * Browse member in the Synch view - Actually just open the editor
 */
public class BrowseLocalFileAction extends SCLMSynchViewAction {
	
	public static final String copyright = "Licensed Materials - Property of IBM " //$NON-NLS-1$
		+"5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. " //$NON-NLS-1$
		+"US Government Users Restricted Rights - Use, duplication or disclosure " //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Run the action
	 */
	public void run(IAction action) {
		run();
	}
	
	
	public void run() {
		putBeginTraceMessage();
		
		// Be sure the project hasn't been deleted or closed
		if (!checkProjectStatus()) {
			MessageDialog.openError(this.getShell(), NLS.getString("SCLMCompareView.OutOfSynchViewTitle"), //$NON-NLS-1$
					NLS.getString("SCLMCompareView.OutOfSynchViewMsg")); //$NON-NLS-1$
			return;
		}
		
		Object selected = getSelection().getFirstElement();
		CompareTreeFileElement compareSelection = null;

		if (selected instanceof CompareTreeFileElement) {
			compareSelection = (CompareTreeFileElement)selected;
		    // Any file element qualifies, so both SCLM and non SCLM files open in the normal
		    // editor.
		    setResource(compareSelection.getFile());
			// Check to see if we have authorization to log on to the hosts
			if (noLogon()) {
				return;
			}
			
			try {
				// Safe cast only because the resource was just set from a file element's
				// getFile().
				EditorManagement.openEditor((IFile)getResource());
			} catch (PartInitException pie) {
				SCLMTeamPlugin.log(IStatus.ERROR, pie.getMessage(), pie);
			}
		}
	}
}
