/*
 * Handles a view command that shows and edits the description of the selected SCLM member. After
 * the logon check it fetches the current description from the host and stores it on the member. It
 * then opens an editing dialog. When the user confirms a changed text, it sends that text back to
 * the host. On return code 0 it moves the member to the development group of the selected filter
 * and saves the model, if the member was in another group.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.SCLMFunctionProperties;
import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.actions.SCLMUIAction;
import com.ibm.etools.team.sclm.bwb.dialog.SCLMDialog;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.model.view.listener.SclmSelectionListener;
import com.ibm.etools.team.sclm.bwb.operations.EditMemberDescriptionOperation;
import com.ibm.etools.team.sclm.bwb.operations.RequestMemberDescriptionOperation;
import com.ibm.etools.team.sclm.bwb.pages.MemberDescriptionPage;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

/**
 * View menu action to show and edit the description of a sclm member
 */
public class GetMemberDescriptionAction extends AbstractHandler {	
	public static final String copyright = "Licensed Materials - Property of Contoso 5724-T07(C) Copyright Contoso Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Contoso Corp."; 
	
	protected SCLMCoreActions delegate = new SCLMCoreActions(null);
	
	public GetMemberDescriptionAction() {
		super();
	}

	public Object execute(ExecutionEvent event) throws ExecutionException {
		delegate.putBeginTraceMessage();		
		IStructuredSelection selection = (IStructuredSelection) HandlerUtil.getCurrentSelectionChecked(event);
		
		Object object = selection.getFirstElement();
		if (object instanceof SclmMember) {
			SclmMember member = (SclmMember)object;
			SclmProject project = SclmResourceManager.getProjectFor(member);

			// The location must be set before noLogon can check the logon for it.
			delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin().getSCLMLocation(project.getLocation()));

			if (delegate.noLogon()) 
				return null;	
			
			SCLMFunctionProperties funcProps = new SCLMFunctionProperties();
			funcProps.setProperties(member);
			delegate.setFunctionProperties(funcProps);
			
			delegate.setConnection(SCLMTeamPlugin.getConnections().getConnection(delegate.getLocation()));	
			// Both the fetch and the edit operations use the same function properties built from
			// the member.
			RequestMemberDescriptionOperation operation = new RequestMemberDescriptionOperation(funcProps, delegate.getLocation());
			if (!SCLMUIAction.executeOperation(operation, false, false))
				return null;
			String memberDescription = operation.getMemberDescription();
			// The model is updated with the fetched description before the dialog opens, even if
			// the user then cancels.
			member.setDescription(memberDescription);
			
			MemberDescriptionPage page = new MemberDescriptionPage(memberDescription);
			SCLMDialog dialog = new SCLMDialog(SCLMCoreActions.getShell(), page);
			int result = dialog.open();			
			
			if (result == Dialog.OK) 
			{
				String text = page.getText();
				// Line breaks are removed so the description is one line; e.g. "first\r\nsecond"
				// becomes "firstsecond". "\r\n" is removed before "\n" so no stray "\r" remains.
				text = text.replace("\r\n", "");
				text = text.replace("\n", "");
				// No host edit is sent when the text equals the fetched description after line
				// breaks are removed.
				if (!text.equals(memberDescription))
				{
					EditMemberDescriptionOperation editOperation = new EditMemberDescriptionOperation(funcProps, delegate.getLocation(), text);
					if (!SCLMUIAction.executeOperation(editOperation, true, false)) {
						return null;
					}
					// Only return code 0 counts as a successful edit for updating the model.
					if (editOperation.getRC() == 0)
					{
						// the edited member now lives in the development group
						if (member.getGroup() != SclmSelectionListener.getSelectedFilter().getDevelopmentGroup())
	                    {
	                        member.setGroup(SclmSelectionListener.getSelectedFilter().getDevelopmentGroup());
	                        member.setDescription(text);
	                        SclmResourceManager.save();
	                    }
					}
				}
			}
			
			return null;
		}
		
		throw new IllegalStateException();
	}
	
}
