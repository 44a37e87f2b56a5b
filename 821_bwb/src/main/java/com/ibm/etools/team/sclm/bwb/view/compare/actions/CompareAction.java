package com.ibm.etools.team.sclm.bwb.view.compare.actions;

import com.ibm.etools.team.sclm.bwb.bidi.BidiTools;
import com.ibm.etools.team.sclm.bwb.operations.BrowseCompareMemberOperation;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.util.SCLMCompareEditorInput;
import com.ibm.etools.team.sclm.bwb.util.SynchronizeWithLocalFileSystem;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeFileElement;

import java.io.File;
import java.io.FileInputStream;

import org.eclipse.compare.CompareConfiguration;
import org.eclipse.compare.CompareUI;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;

/**
 * Action to compare out of sync members (Synch view)
 */

public class CompareAction extends SCLMSynchViewAction {

	public static final String copyright = "Licensed Materials - Property of IBM "  //$NON-NLS-1$
		+"5724-T07(C) Copyright IBM Corp. 2009 All Rights Reserved. "  //$NON-NLS-1$
		+"US Government Users Restricted Rights - Use, duplication or disclosure "  //$NON-NLS-1$
		+"restricted by GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$

		
	/**
	 * Run the action
	 */
	public void run(IAction action) {
		// Unlike the other actions, only run(IAction) has this logic here; calling run() with no
		// arguments does not reach it.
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
		    setResource(compareSelection.getFile());
			// Check to see if we have authorization to log on to the hosts
			if (noLogon()) {
				return;
			}		

			String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(getResource().getProject());
			userName = userName.toUpperCase();
			BrowseCompareMemberOperation op = null;	
			op = new BrowseCompareMemberOperation((IFile)getResource(), userName);
			
			boolean success = this.executeOperation(op, false, false);
			if (success) {
				// All went well
	            // Open the Compare Editor
	            try {
	            	IFile file = (IFile)getResource();
	        		// Synchronize the resource with the local file system
	        		SynchronizeWithLocalFileSystem.synch(file);
	        		// Copy the SCLM version to a temp file and compare it to the member in the local file system
	                IFile internalFile = ResourceOperations.writeFile(
	                		SCLMTeamPlugin.getConfigProject(), 
	                		"deltmp" //$NON-NLS-1$
	                			+ File.separator 
	                			+ file.getName(), 
	                			new FileInputStream(op.getTmpFile()));
	                
	                // Set the correct encoding for the temp file
	        		internalFile.setCharset(file.getCharset(), null);
					
					// See if the bidi features are enabled
					// Check if smart bidi mode is set
					boolean bidiSupport = SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled"); //$NON-NLS-1$
					if (bidiSupport) {
						// Get the smart logical property setting for the local resource
						if (BidiTools.isSmartLogical(file)) {
							BidiTools.setSmartLogical(internalFile);
						}
					}
	                
	            	CompareConfiguration cc = new CompareConfiguration();
	            	String local = NLS.getFormattedString("SCLM.LocalFile", file.getName());//$NON-NLS-1$
	        		cc.setLeftLabel(local);
	        		cc.setRightLabel(NLS.getString("SCLM.SCLMFile")); //$NON-NLS-1$
	        		// Do not let the SCLM version be editable
	        		cc.setLeftEditable(true);
	        		cc.setRightEditable(false);
	        			
	            	SCLMCompareEditorInput input = new SCLMCompareEditorInput(cc, file, internalFile);
		            input.setTitle(file.getLocation().lastSegment());        	
	           		CompareUI.openCompareEditor(input);
	            	// Delete the temp file 
	           		internalFile.delete(true, null);
	           		} catch(Exception e) {
	           			SCLMTeamPlugin.log(IStatus.ERROR, e.toString(), e);
	           		}
			}
		}
	}
}
