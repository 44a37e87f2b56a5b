/*
 * Runs the host TSO command MEMSTATS for the location of the selected tree member and parses the
 * XML it returns with MemberStatsReader. On a good parse, the XML is written to memberStats.xml in
 * the plugin's config project and opened in an editor. isEnabled sets the location from the
 * member's root as a side effect, and returns true only for a TreeMember with a non-empty
 * location. run sets the location again from its own selection. A parse failure shows an error
 * dialog, and a CoreException while writing is printed to the error stream.
 */
package com.ibm.etools.team.sclm.bwb.sclmzservices.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.sclmzservices.operations.TSOCommandOperation;
import com.ibm.etools.team.sclm.bwb.sclmzservices.util.MemberStatsReader;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.view.TreeElement;
import com.ibm.etools.team.sclm.bwb.view.TreeMember;

import java.io.ByteArrayInputStream;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PartInitException;

public class TestStatsAction extends SCLMUIAction {

	public static final String copyright =
		"Licensed Materials - Property of IBM 5655-R37 (C) Copyright IBM Corp. 2005, 2006, 2007 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	/**
	 * selectedElement is a TreeMember in the tree view
	 */
	private TreeMember selectedElement;
    private IFile resultFile;

	public void run(IAction action) {
		this.run();
	}
	
	public void run() {
		putBeginTraceMessage();
		
		// The cast needs the first selected element to be a TreeMember, which is the condition
		// isEnabled checks.
		selectedElement = (TreeMember)getSelection().getFirstElement();

		if(selectedElement != null) {
			setLocation(selectedElement.getRoot().getLocation());
		}
		
		if(getLocation() != null && SCLMCoreActions.isNonEmptyString(getLocation().toString())) {
			
			// These three fixed strings go to the operation with the command name, in this order.
			String[] parmData = {
					"TSOUSER.CLIST(BLAB)",
					"TSOUSER.CLIST(TEMP)",
					"nSCLMDW.V3DEV1.SOURCE(BWBMSTAT)"
			};
			
			TSOCommandOperation operation = new TSOCommandOperation(getLocation(),"MEMSTATS", parmData);
			operation.setTitle("Retrieving Member Statistics");
			
			// The XML is read only when the operation succeeds; otherwise nothing more happens
			// beyond the end trace.
			if(executeOperation(operation,false,false)) {
				String xmlData = operation.getXmlData().toString();
				MemberStatsReader parser = new MemberStatsReader(xmlData);
				// When parse() returns false, the error dialog is shown and no file is written or
				// opened.
				if(!parser.parse()){
					MessageDialog.openError(new Shell(), "Error", "Error parsing member list statistics");
				} else {
					
					// write data to file
		            resultFile = SCLMTeamPlugin.getConfigProject().getFile("memberStats.xml");
		            
		            // The dialog shows the raw XML and the file's project-relative path before the
		            // file is written.
		            MessageDialog.openError(new Shell(), "Success", "statistics returned" + xmlData + "\n\nresultfile: " + resultFile.getProjectRelativePath().toOSString());
		            
		            try {
			            // setContents needs an existing file and create needs a missing one, so
			            // exists() picks the call; both write the XML's bytes in the platform
			            // default charset with force set to true.
			            if(resultFile.exists()){
			                resultFile.setContents(new ByteArrayInputStream(xmlData.getBytes()), true, true, null);
			            } else {
			                resultFile.create(new ByteArrayInputStream(xmlData.getBytes()), true, null);
			            }
			            // A refresh one level deep makes the workspace see the written file before
			            // the editor opens it.
			            SCLMTeamPlugin.getConfigProject().refreshLocal(IResource.DEPTH_ONE, null);
			            
			            editResultFile(this.resultFile);
		            } catch (CoreException e) {
		            	e.printStackTrace();
		            }
				}
			}
		}
				
		putEndTraceMessage();
	}

	public boolean isEnabled() {

		TreeElement selectedElement =
			(TreeElement) getSelection().getFirstElement();
		if (selectedElement == null) {
			return false;
		}

		if (!(selectedElement instanceof TreeMember)) {
			return false;
		}

		// This sets the location shared with run(), so checking enablement also changes the
		// action's state.
		setLocation(selectedElement.getRoot().getLocation());

		if (getLocation() == null) {
			return false;
		} else if (SCLMCoreActions.isNonEmptyString(getLocation().toString())) {
			return true;
		} else {
			return false;
		}
	}

	/**
     * Opens the results file. If it exists.
     */
    private void editResultFile(IFile localFile){

        // A missing file is skipped without notice; a failure to open the editor is printed and
        // also shown in an error dialog.
        if(localFile.exists()) {
            try {
                EditorManagement.openEditor(localFile);
            }
            catch (PartInitException e) {
            	e.printStackTrace();
            	MessageDialog.openError(
            			SCLMTeamPlugin.getActiveWorkbenchShell(),
						"Error",
						e.getMessage());
            }
        }
    }
    
}
