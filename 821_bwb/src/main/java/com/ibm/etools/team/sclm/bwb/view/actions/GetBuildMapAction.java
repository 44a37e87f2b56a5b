/*
 * Handles a view command that shows the build map of the selected SCLM member. It resolves the
 * member's project and sets the location, then stops if the logon check fails. It fills the
 * function properties from the member and sets the connection, then runs a build-map request. The
 * returned text is shown in a dialog that has no Cancel button. A selection that is not a member
 * throws IllegalStateException.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.operations.RequestBuildMapOperation;
import com.ibm.etools.team.sclm.bwb.pages.TextDialogPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * View menu action to show the build map of a sclm member
 */
public class GetBuildMapAction extends AbstractHandler {	
	public static final String copyright = "Licensed Materials - Property of Contoso 5724-T07(C) Copyright Contoso Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Corp."; 
	
	protected SCLMCoreActions delegate = new SCLMCoreActions(null);
	
	public GetBuildMapAction() {
		super();
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
		delegate.putBeginTraceMessage();		
		IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelectionChecked(event);
		
		Object object = selection.getFirstElement();
		if (object instanceof SclmMember) {
			SclmMember member = (SclmMember)object;
			SclmProject project = SclmResourceManager.getProjectFor(member);

			// The location must be set before noLogon, which checks the logon for it.
			delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()));

			if (delegate.noLogon()) 
				return null;	
			
			// Function properties describe the member to the host request; the same object goes to
			// both the delegate and the operation.
			SCLMFunctionProperties funcProps = new SCLMFunctionProperties();
			funcProps.setProperties(member);
			delegate.setFunctionProperties(funcProps);
			
			delegate.setConnection(SCLMTeamPlugin.getConnections().getConnection(delegate.getLocation()));	
			RequestBuildMapOperation operation = new RequestBuildMapOperation(funcProps, delegate.getLocation());
			// If the request fails, the command ends without showing anything.
			if (!SCLMUIAction.executeOperation(operation, true, false))
				return null;
			
			TextDialogPage page = new TextDialogPage(NLS.getString("SCLM.ProjInfo"), operation.getBuildMap(), 50, 80, 0, true);
			// Clearing this flag leaves only the confirming button, since the dialog only displays
			// the map.
			page.hasCancelButton = false;
			SCLMDialog dialog = new SCLMDialog(SCLMCoreActions.getShell(), page);
			dialog.open();
			
			return null;
		}
		
		// Reached for any first element that is not a member.
		throw new IllegalStateException();
	}
	
}
