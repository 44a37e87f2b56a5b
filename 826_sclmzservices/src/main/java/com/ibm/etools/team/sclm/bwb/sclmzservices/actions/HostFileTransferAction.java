/*
 * Starts a host file transfer for the SCLM location of the first element selected in the tree
 * view. run(IAction) gives the action a new, empty dataset list and then calls run(). run() takes
 * the location from the selected element's root and looks up project information for that
 * element's project. It wraps the datasets, location and project information in a
 * HostFileTransferData and executes a HostFileTransferOperation with it. If the operation fails,
 * its message is shown in an error dialog. Begin and end trace messages bracket the work.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.HostFileTransferOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.HostFileTransferData;
import com.ibm.etools.team.sclm.bwb.util.ProjectInformation;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;

import java.util.ArrayList;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;

public class HostFileTransferAction extends SCLMUIAction {

	public static final String copyright =
		"Licensed Materials - Property of IBM 5655-R37 (C) Copyright IBM Corp. 2005, 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	private TreeElement selectedElement;
	
	private HostFileTransferData fileXferData = null;
	private ProjectInformation projectInformation = null; 
	
	private ArrayList<String> datasets;

	/**
	 * Each call through the action framework starts from a fresh, empty list, so the transfer data
	 * built in run() carries no dataset names from an earlier run.
	 */
	public void run(IAction action) {
		this.datasets = new ArrayList<String>();
		run();
	}
	
	@Override
	public void run() {
		putBeginTraceMessage();
				
		selectedElement = (TreeElement) getSelection().getFirstElement();
		if (selectedElement != null) {
			setLocation(selectedElement.getRoot().getLocation());
		}
		
		// The transfer is built only when the location is set and its string form is non-empty;
		// otherwise only the end trace is written.
		if (getLocation() != null && SCLMCoreActions.isNonEmptyString(getLocation().toString())) {
			
			projectInformation = SCLMTeamPlugin.getProjectInformation(
					selectedElement.getProject().getProjectName(),
					selectedElement.getProject().getProjDef(),
					this.getLocation());

			this.fileXferData =
				new HostFileTransferData(this.datasets, this.getLocation(), this.projectInformation, true);

			HostFileTransferOperation operation =
				new HostFileTransferOperation(this.fileXferData);

			// On success the end trace is written and the method returns early, so the error
			// dialog below is reached only when executeOperation returns false.
			if(executeOperation(operation, true, false)){
				putEndTraceMessage();
				return;
			}

			Shell shell = SCLMTeamPlugin.getActiveWorkbenchShell();
			MessageDialog.openError(shell, "Error", operation.getMessage().toString());
		}
		
		putEndTraceMessage();
		
	}
	
	@Override
	public boolean isEnabled() {
		return false;
	}
	
	
}
