package com.ibm.etools.team.sclm.bwb.view.compare.actions;

import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.operations.BrowseCompareMemberOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.preferences.ExtensionPreferences;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeNewMemberElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeRootElement;

import java.io.File;
import java.io.FileInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourceAttributes;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Browse new members from SCLM in a read-only editor when in the Synch view
 */
public class BrowseAction extends SCLMSynchViewAction {
	
	public static final String copyright = "Licensed Materials - Property of IBM "  //$NON-NLS-1$
		+"5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "  //$NON-NLS-1$
		+"US Government Users Restricted Rights - Use, duplication or disclosure "  //$NON-NLS-1$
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
		CompareTreeNewMemberElement compareSelection = null;
		IProject iProject = null;
		// If the selection is not a new member element, compareSelection and iProject stay null
		// and the code below still runs, reaching the operation with nulls.
		if (selected instanceof CompareTreeNewMemberElement) {
			compareSelection = (CompareTreeNewMemberElement)selected;
			iProject = ((CompareTreeRootElement)compareSelection.getRoot()).getIProject();
			setResource(iProject);
		}
		// Check to see if we have authorization to log on to the hosts
		if (noLogon()) {
			return;
		}
		
		String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(getLocation());
		// The host user name is passed in upper case to the browse operation.
		userName = userName.toUpperCase();
		
		BrowseCompareMemberOperation op = new BrowseCompareMemberOperation(compareSelection, userName, iProject);
		boolean success = this.executeOperation(op, false, false);
		// Both the operation's success flag and a zero return code are required before the temp
		// file is read.
		if (success && op.getRC() == 0) {
			// All went well
			// Copy the temp file into the configuration project and open it in the editor
			try {
				// The temp copy goes under deltmp in the config project, named from the member's
				// short name plus the extension configured for its language.
				IFile internalFile = ResourceOperations.writeFile(
						SCLMTeamPlugin.getConfigProject(), 
						"deltmp" //$NON-NLS-1$
							+ File.separator 
							+ compareSelection.getInfo().getShortName() 
							+ ExtensionPreferences.getExtension(compareSelection.getInfo().getLanguage().getName()),
							new FileInputStream(op.getTmpFile()));
				// Mark the file as a sclm temp browse file
				PrptyMng.setPersistentProperty(internalFile, PrptyMng.QremoteEditFile, "true"); //$NON-NLS-1$
				// Set the correct encoding for the temp file
				String encoding = compareSelection.getInfo().getLocalEncoding();
				internalFile.setCharset(encoding, new NullProgressMonitor());
				// See if the bidi features are enabled
				// Check if smart bidi mode is set
				boolean bidiSupport = SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled"); //$NON-NLS-1$
				if (bidiSupport) {
					// Get the smart logical property setting for the local resource
					if (BidiTools.isSmartLogical(getResource())) {
						BidiTools.setSmartLogical(internalFile);
					}
				}
				ResourceAttributes ra = internalFile.getResourceAttributes();
				// The copy is made read only before the editor opens, so a browse cannot be edited
				// or saved back.
				ra.setReadOnly(true);
				internalFile.setResourceAttributes(ra);
				EditorManagement.openEditor(internalFile);
			} catch (Exception e) {
				SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLM.BrowseSCLM.Failed"), e); //$NON-NLS-1$
			}
		}	
	}
}
