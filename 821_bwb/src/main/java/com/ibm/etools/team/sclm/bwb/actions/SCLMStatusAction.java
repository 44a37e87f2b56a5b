/*
 * Fetches a member's SCLM status from the host and brings the local persistent properties in line
 * with it. run builds the function properties, with GROUP replaced by the project's development
 * group, and runs a StatusOperation. compareStatus parses the host result into info. It compares
 * status, group, language and access key against the local properties and, once the user confirms
 * a StatusDifferencePage, writes the host values back. It finally shows the raw host reply, with
 * bidi attributes appended when enabled.
 */
package com.ibm.etools.team.sclm.bwb.actions;

import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.operations.SCLMOperation;
import com.ibm.etools.team.sclm.bwb.operations.StatusOperation;
import com.ibm.etools.team.sclm.bwb.pages.StatusDifferencePage;
import com.ibm.etools.team.sclm.bwb.pages.TextDialogPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.AccessKeyHandler;
import com.ibm.etools.team.sclm.bwb.util.MemberInformation;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ParseSCLMStatusInformation;
import com.ibm.etools.team.sclm.bwb.util.PrptyMng;
import com.ibm.etools.team.sclm.bwb.util.SCLMStatusInformation;

import java.util.ArrayList;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.QualifiedName;
import org.eclipse.jface.action.IAction;
import org.eclipse.jface.window.Window;

/**
 * This is the main class for the "Status" programming support function.
 *
 */
public class SCLMStatusAction extends SCLMUIAction {
	public static final String copyright = "Licensed Materials - Property of IBM 5724-T07(C) " + "Copyright IBM Corp. 2009 All Rights Reserved. "
		+ "US Government Users Restricted Rights - Use, duplication or disclosure restricted by "
		+ "GSA ADP Schedule Contract with IBM Corp.";
				
	/**
	 * Rows of differences that the StatusDifferencePage fills; compareStatus reads element 2 as
	 * the host value and element 3 as the property's QualifiedName.
	 */
	private ArrayList diffList;
	/**
	 * Null until compareStatus has parsed a host reply.
	 */
	private SCLMStatusInformation info = null;
	
	/* (non-Javadoc)
	 * @see com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction#run()
	 */
	public void run(IAction action) {
		putBeginTraceMessage();
		if(noResource()) return;
		if(noLogon()) return;
		
		SCLMFunctionProperties funcProps = new SCLMFunctionProperties();
		funcProps.setProperties(getResource());
		// Overrides the GROUP that setProperties set with the project's development group.
		funcProps.setProperty("GROUP",PrptyMng.getPersistentProperty(getResource().getProject(), PrptyMng.QdevGroup));  //$NON-NLS-1$
		setFunctionProperties(funcProps);
		setConnection(SCLMTeamPlugin.getConnections().getConnection(getResource()));
		setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(getResource()));
		StatusOperation operation = new StatusOperation(funcProps, getLocation());
		// A failed host call ends the action before any comparison.
		if (!executeOperation(operation, false, true)) return;

		compareStatus(operation);
	}

	/**
	 * Returns the status information parsed from the host result.
	 * @return status information
	 */
	public SCLMStatusInformation getStatusInformation() {
		return info;
	}

	/**
	 * Gets the signed-on user name, parses the host reply, collects any differing values as rows,
	 * and applies the confirmed rows to the resource's properties.
	 */
	private void compareStatus(SCLMOperation operation) {
		String userName = SCLMTeamPlugin.getConnectionPlugin().getConnections().getUserName(getResource());
		info = ParseSCLMStatusInformation.parseResult(operation.getInfo().toString());
		diffList = new ArrayList();
		StatusDifferencePage statusDiffPage = new StatusDifferencePage(diffList);
		String localStatus = PrptyMng.getPersistentProperty(getResource(), PrptyMng.Qstatus);
		// The status check only reports a change to or from AVAILABLE. For example, local
		// "AVAILABLE" with host "LOCKED" adds a row, and local locked with host AVAILABLE adds a
		// row, but two different lock values add none.
		if (localStatus.equalsIgnoreCase(PrptyMng.AVAILABLE)) {
			if (!localStatus.equalsIgnoreCase(info.getStatus())){
				statusDiffPage.addNewItem(NLS.getString("SCLM.Status"), localStatus, info.getStatus(), PrptyMng.Qstatus);  //$NON-NLS-1$
			}
		}
		else if (info.getStatus().equalsIgnoreCase(PrptyMng.AVAILABLE)) {
			statusDiffPage.addNewItem(NLS.getString("SCLM.Status"), localStatus, info.getStatus(), PrptyMng.Qstatus);			 //$NON-NLS-1$
		}
		
		String localGroup = PrptyMng.getPersistentProperty(getResource(), PrptyMng.Qgroup);
		if (!localGroup.equals(info.getGroup())){
			statusDiffPage.addNewItem(NLS.getString("SCLM.Group"), localGroup, info.getGroup(), PrptyMng.Qgroup);
		}
		String localLanguage = PrptyMng.getPersistentProperty(getResource(), PrptyMng.Qlanguage);
		if (!localLanguage.equals(info.getLanguage())){
			statusDiffPage.addNewItem(NLS.getString("SCLM.Language"), localLanguage, info.getLanguage(), PrptyMng.Qlanguage);
		}

		String localAccessKey = PrptyMng.getPersistentProperty(getResource(), PrptyMng.QaccessKey);
		// An empty local access key is compared as "NONE".
		if(localAccessKey.equals("")) localAccessKey = "NONE"; //$NON-NLS-1$ //$NON-NLS-2$
		if (!AccessKeyHandler.accessKeysEqual(localAccessKey, info.getAccessKey())) {
			statusDiffPage.addNewItem(NLS.getString("SCLM.AccessKey"), localAccessKey, info.getAccessKey(), PrptyMng.QaccessKey);			 //$NON-NLS-1$
		}
		
		// Display the difference dialog, if required
		if (diffList.size() > 0){
			SCLMDialog dialog = new SCLMDialog(getShell(), statusDiffPage);
			// Cancelling leaves the properties unchanged and skips the status text dialog.
			if (dialog.open() != Window.OK) return;
			// Update properties on this resource
			for(int i = 0; i < diffList.size(); i++) {
				ArrayList row = ((ArrayList)diffList.get(i));
				if(((QualifiedName)row.get(3)).equals(PrptyMng.Qstatus)) {
					// The host status is mapped to a local value: AVAILABLE stays AVAILABLE. Any
					// other value becomes MYLOCK when the host access key matches the user name,
					// ignoring case, and OTHERLOCK otherwise.
					if( ((String)row.get(2)).equalsIgnoreCase(PrptyMng.AVAILABLE))
						PrptyMng.setPersistentProperty(getResource(), PrptyMng.Qstatus, PrptyMng.AVAILABLE);
					else {
						if(info.getAccessKey().equalsIgnoreCase(userName)) {
							PrptyMng.setPersistentProperty(getResource(), PrptyMng.Qstatus, PrptyMng.MYLOCK);
						}
						else {
							PrptyMng.setPersistentProperty(getResource(), PrptyMng.Qstatus, PrptyMng.OTHERLOCK);
						}
					}
				}
				else {
					PrptyMng.setPersistentProperty(getResource(), (QualifiedName)row.get(3), (String)row.get(2));
				}
				
			}
			PrptyMng.updateDecorator(getResource());
		}
		
		try {
			StringBuffer bidiAttributesStringBuffer = new StringBuffer();
			// Append the bidi attributes, if enabled
			if(SCLMTeamPlugin.getSCLMData().getBoolean("sclm bidi enabled")) { //$NON-NLS-1$
				MemberInformation memberInformation = new MemberInformation();
				// Bidi text is appended only when both the local and host attributes are
				// non-empty. A value that is not a whole number makes the Integer constructor
				// throw; the catch below logs it, and no status dialog is shown.
				if (!(PrptyMng.getPersistentProperty(getResource(), PrptyMng.QlocalBidiAttributes)==null) && (!PrptyMng.getPersistentProperty(getResource(), PrptyMng.QlocalBidiAttributes).equals(""))) //$NON-NLS-1$
					if (!(PrptyMng.getPersistentProperty(getResource(), PrptyMng.QhostBidiAttributes)==null) && (!PrptyMng.getPersistentProperty(getResource(), PrptyMng.QhostBidiAttributes).equals(""))) { //$NON-NLS-1$
						memberInformation.setLocalBidiAttributes(new Integer(PrptyMng.getPersistentProperty(getResource(), PrptyMng.QlocalBidiAttributes)));
						memberInformation.setHostBidiAttributes(new Integer(PrptyMng.getPersistentProperty(getResource(), PrptyMng.QhostBidiAttributes)));
						bidiAttributesStringBuffer.append(memberInformation.attributesAsString());
					}
			}
			//Display the Status Information as read from the host
			TextDialogPage page = new TextDialogPage(NLS.getString("SCLMStatusAction.MemberStatus"),  //$NON-NLS-1$
					operation.getInfo().toString()+bidiAttributesStringBuffer.toString(),
					50, 100, 0, true);
			
			SCLMDialog dialog = new SCLMDialog(getShell(), page);
			if (dialog.open() == Window.OK) return;
		}
		catch (Exception e) {
			SCLMTeamPlugin.log(IStatus.ERROR, NLS.getString("SCLMStatusAction.StatusDisplayFailed"), e);  //$NON-NLS-1$
		}
		return;
	}
}
