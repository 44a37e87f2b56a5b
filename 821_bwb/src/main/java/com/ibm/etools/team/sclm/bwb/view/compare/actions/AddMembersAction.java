package com.ibm.etools.team.sclm.bwb.view.compare.actions;

import com.ibm.etools.team.sclm.bwb.Wizard.SCLMAddMembersWizard;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.AddOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.SCLMProjectAnalyser;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeFileElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeNonSCLMFileElement;
import com.ibm.etools.team.sclm.bwb.view.compare.SCLMCompareView;

import java.util.ArrayList;

import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.IViewPart;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchPage;
import org.eclipse.ui.IWorkbenchWindow;

/**
 * Add members to SCLM from local file system
 */
public class AddMembersAction extends SCLMSynchViewAction {
	
	public static final String copyright = "Licensed Materials - Property of IBM "  //$NON-NLS-1$
		+"5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "  //$NON-NLS-1$
		+"US Government Users Restricted Rights - Use, duplication or disclosure "  //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	/**
	 * Set by run() before the wizard opens; the add operation reads the user's choices from it, so
	 * it must outlive the dialog.
	 */
	SCLMAddMembersWizard wizard;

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
		// Are we adding a single member or all members in a tree branch?
		IResource [] members = null;
		// Anything other than a tree element (including an empty selection, where getFirstElement
		// yields null) silently does nothing.
		if (selected instanceof CompareTreeElement) {
			CompareTreeElement treeSelection = (CompareTreeElement)selected;
			// We are adding all members under this branch
			members = getAllSelection(treeSelection);
			// getAll returns a list even when nothing matches, so an empty array here is an empty
			// branch, not a failure; returning first avoids indexing members[0].
			if (members.length == 0) {
				// No members under the selection - do nothing
				return;
			}
			// The first collected file stands for the whole selection: logon, project information
			// and the project refreshed afterwards all come from it, so every member is assumed to
			// be in one project.
			setResource(members[0]);
			// Check to see if we have authorization to log on to the hosts
			if (noLogon()) {
				return;
			}
			
			// Open the wizard to select SCLM project information
			wizard = new SCLMAddMembersWizard(members);
			WizardDialog dialog = new WizardDialog(getShell(), wizard);
			if (dialog.open() == WizardDialog.CANCEL) {
				return;
			}
			
			// Get the project information for the user selected SCLM type
			SclmProject sclmInfo = SclmResourceManager.getProjectInformation(getResource());
			if (sclmInfo == null) {
				MessageDialog.openError(
						this.getShell(), 
						NLS.getString("SCLM.ProjInfo"), //$NON-NLS-1$
						NLS.getString("NoProjInfo")); //$NON-NLS-1$
				return;
			}
				
			// Add the member(s)
			AddOperation op = new AddOperation(getResource().getProject(), wizard, sclmInfo);
			boolean success = this.executeOperation(op, true, false);
			if (success) {
				// Update the synch view for this project
				IWorkbench workbench = SCLMTeamPlugin.getDefault().getWorkbench();
				IWorkbenchWindow window = workbench.getActiveWorkbenchWindow();
				IWorkbenchPage page = window.getActivePage();
				try {
					// showView also brings the view to the front, and opens it if closed, before
					// it is rebuilt from a fresh scan of the project's non SCLM files.
					IViewPart part = page.showView("com.ibm.etools.team.sclm.bwb.view.compare.SCLMCompareView"); //$NON-NLS-1$
					if (part instanceof SCLMCompareView) {
						SCLMCompareView view = (SCLMCompareView)part;
						SCLMProjectAnalyser analyser = new SCLMProjectAnalyser(
								getResource().getProject(), 
								new NullProgressMonitor());
						view.updateView(analyser.getNonSCLMFiles());
					}
				} catch (Exception e) {
					SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("CompareAddMembersAction.Failed"), e); //$NON-NLS-1$
				}
			}
		}

	}

	/**
	 * Collect all non SCLM files under the tree element as an array of resources
	 */
	private IResource[] getAllSelection(CompareTreeElement treeSelection) {
		ArrayList element = getAll(treeSelection);
		IResource [] files = new IResource[element.size()];
		// Copy the ArrayList elements into the array
		for (int i = 0; i < element.size(); i++) {
			files[i] = (IResource)element.get(i);
		}
		
		return files;
	}

	/**
	 * Recursively collect the files of all non SCLM file elements under the tree element
	 */
	private ArrayList getAll(CompareTreeElement selection) {
		ArrayList element = new ArrayList();
		// Only non SCLM file leaves are collected; other leaves yield an empty list, and folders
		// recurse into their children in order.
		if (selection instanceof CompareTreeNonSCLMFileElement) {
			// We found a non sclm file
			element.add(((CompareTreeFileElement)selection).getFile());
			return element;
		}
		// Process the children (if any)
		Object[] children = selection.getChildren();
		for (int i = 0; i < children.length; i++) {
			// Assumes every child is a CompareTreeElement; any other child type throws
			// ClassCastException.
			element.addAll(getAll((CompareTreeElement)children[i]));
		}
		return element;
	}

}
