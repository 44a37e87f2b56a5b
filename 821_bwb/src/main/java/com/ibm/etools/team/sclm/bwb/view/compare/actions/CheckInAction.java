package com.ibm.etools.team.sclm.bwb.view.compare.actions;

import com.ibm.etools.team.sclm.bwb.SCLMException;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.SaveOperation;
import com.ibm.etools.team.sclm.bwb.pages.CheckInPage;
import com.ibm.etools.team.sclm.bwb.pages.TextDialogPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.MemberInfoParser;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.RecordLengthCheck;
import com.ibm.etools.team.sclm.bwb.util.SynchronizeWithLocalFileSystem;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeCheckedOutTreeElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeElement;
import com.ibm.etools.team.sclm.bwb.view.compare.CompareTreeRootElement;

import java.util.ArrayList;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.IWorkbench;

/**
 * Checkin out of sync members from the SCLM Synch View
 */
public class CheckInAction extends SCLMSynchViewAction {
	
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
		CompareTreeCheckedOutTreeElement checkedOutSelection = null;
		if (selected instanceof CompareTreeCheckedOutTreeElement) {
			checkedOutSelection = (CompareTreeCheckedOutTreeElement)selected;
			setResource(checkedOutSelection.getFile());
			// Check to see if we have authorization to log on to the hosts
			if (noLogon()) {
				return;
			}
			
			// Synchronize the resource with the local file system
			SynchronizeWithLocalFileSystem.synch(getResource());
			
			// Save all the workbench editors, prompting the user
			IWorkbench workbench = SCLMTeamPlugin.getDefault().getWorkbench();
			// true prompts the user; false means a cancel, and nothing is sent to the host.
			boolean successful = workbench.saveAllEditors(true);
			if (!successful) {
				// User pressed cancel when prompted to save - leave now
				return;
			}
			
			// Set the connection
			setConnection(SCLMTeamPlugin.getConnectionPlugin().getConnections().getConnection(getResource()));
			
			// Get the project information for the project
			SclmProject sclmInfo = SclmResourceManager.getProjectInformation(getResource());
			if (sclmInfo == null) {
				// No project information - fail
				MessageDialog.openError(
						this.getShell(), 
						NLS.getString("SCLM.ProjInfo"), //$NON-NLS-1$ 
						NLS.getString("NoProjInfo")); //$NON-NLS-1$
				return;
			}
			
			// Check the record length
			// If the data is binary, then we don't need to do the record length check
			if (!sclmInfo.getLanguageByName(PrptyMng.getPersistentProperty(getResource(), PrptyMng.Qlanguage)).isStoredAsBinary()) {
				// Check record length against the project information
				int recordLength = sclmInfo.getTypeByName(PrptyMng.getPersistentProperty(getResource(), PrptyMng.Qtype)).getRecordLength();
				// -1 means the type has no record length in the project information; check-in
				// stops with an error naming the type.
				if (recordLength == -1) {
					// Record length not found
					MessageDialog.openError(this.getShell(), 
							NLS.getString("SCLM.Record"),  //$NON-NLS-1$
							NLS.getString("RecordLengthFailure") + " " + PrptyMng.getPersistentProperty(getResource(), PrptyMng.Qtype)); //$NON-NLS-1$ //$NON-NLS-2$
					return;
				}
				ArrayList invalidLines = null;
				try {
					invalidLines = RecordLengthCheck.checkLength((IFile)getResource(), recordLength);
					// Any line over the record length blocks the check-in; the dialog lists each
					// offending line under the limit, for example "Record length = 80" followed by
					// the lines.
					if (invalidLines.size() > 0) {
						// We have invalid lengths - build the message listing them
						String theLines = ""; //$NON-NLS-1$
						theLines += NLS.getString("SCLM.RecordLen") + " = " + recordLength + "\n"; //$NON-NLS-1$ //$NON-NLS-2$
						theLines += NLS.getString("InvalidRecordLengthMessageHeader") + "\n\n"; //$NON-NLS-1$ //$NON-NLS-2$
						for (int i = 0; i < invalidLines.size(); i++) {
							theLines += (String)invalidLines.get(i) + "\n"; //$NON-NLS-1$
						}
						TextDialogPage warning = new TextDialogPage(getResource().getProjectRelativePath().toString(), theLines, 50, 100, 0, true);
						SCLMDialog sd = new SCLMDialog(this.getShell(), warning);
						sd.open();
						return;
					}
				} catch (Exception e) {
					SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("CheckRecordLengthError"), e); //$NON-NLS-1$
					return;
				}
				
			}

			
			// Project information is fetched again here, not reused from sclmInfo.
			CheckInPage page = new CheckInPage(
					PrptyMng.getPersistentProperty(getResource(), PrptyMng.Qlanguage),
					PrptyMng.getPersistentProperty(getResource(), PrptyMng.QsecuritySubproject),
					SclmResourceManager.getProjectInformation(getResource()),
					getResource().getProjectRelativePath().toString());
			SCLMDialog sd = new SCLMDialog(this.getShell(), page);
			int rc = sd.open();
			// Any nonzero dialog result is treated as cancel.
			if (rc != 0) {
				// User pressed cancel
				return;
			}
			
			SaveOperation op = new SaveOperation(getResource(), page);
			
			boolean success = this.executeOperation(op, true, false);
			if (success) {
				// Save worked
				try {				
					// Update the SCLM meta data
					// Update the properties
					
					// Remove the file from the compare tree since it is checked in now
					CompareTreeElement checkedout = checkedOutSelection.getParent();
					// The node is removed from the tree before the properties are updated, so the
					// view changes even if the update below fails.
					checkedout.removeChild(checkedOutSelection);
					((CompareTreeRootElement)checkedout.getRoot()).refreshView();
									
					MemberInfoParser parser = new MemberInfoParser(op.getInfo(),
							false, // Get all, not just selected members
							op.getHostMajorVersion());
					// The new timestamp comes from the host reply for this member; status returns
					// to available and the access key and modified flag are cleared.
					MemberInformation info = parser.getMember(PrptyMng.getPersistentProperty(getResource(), PrptyMng.Qmember));
					PrptyMng.setPersistentProperty(getResource(), PrptyMng.Qstatus, PrptyMng.AVAILABLE);
					PrptyMng.setPersistentProperty(getResource(), PrptyMng.QaccessKey, null);
					PrptyMng.setPersistentProperty(getResource(), PrptyMng.Qmodified, null);
					PrptyMng.setPersistentProperty(getResource(), PrptyMng.QtimeStamp, info.getTimeStamp());
					PrptyMng.setPersistentProperty(getResource(), PrptyMng.Qlanguage, page.getLanguage());
					PrptyMng.updateDecorator(getResource());
				
				} catch (SCLMException se) {
					SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("CheckInDataFailure"), se); //$NON-NLS-1$
				}
			}
		}
	}
}
