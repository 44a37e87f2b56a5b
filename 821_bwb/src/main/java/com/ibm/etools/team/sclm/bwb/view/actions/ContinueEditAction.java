/*
 * Eclipse command handler that reopens the editor on the local remote-edit copy of the first
 * selected SCLM member. execute passes that member and the handler's delegate to the static
 * continueEdit. continueEdit sets the delegate's location from the member's project and returns
 * without logon. It then finds the member's remote-edit file, synchronizes it with the local file
 * system and opens it in an editor. If the file is gone, an error dialog is shown; if opening
 * fails, the failure is only logged.
 */
package com.ibm.etools.team.sclm.bwb.view.actions;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmProject;
import com.ibm.etools.team.sclm.bwb.model.sclm.util.SclmResourceManager;
import com.ibm.etools.team.sclm.bwb.plugin.SCLMTeamPlugin;
import com.ibm.etools.team.sclm.bwb.util.EditorManagement;
import com.ibm.etools.team.sclm.bwb.util.NLS;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.util.SynchronizeWithLocalFileSystem;

import org.eclipse.core.commands.AbstractHandler;
import org.eclipse.core.commands.ExecutionEvent;
import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ui.handlers.HandlerUtil;

public class ContinueEditAction extends AbstractHandler {
	public static final String copyright = "Licensed Materials - Property of Example Corp. (C) Copyright Example Corp. All Rights Reserved.";

	protected SCLMCoreActions delegate = new SCLMCoreActions(null);

	public Object execute(ExecutionEvent event) throws ExecutionException {
		delegate.putBeginTraceMessage();
		IStructuredSelection selection = (IStructuredSelection) HandlerUtil
				.getCurrentSelectionChecked(event);
		// Only the first selected element is used. A selected element that is not an SclmMember
		// fails this cast with ClassCastException.
		SclmMember member = (SclmMember) selection.getFirstElement();
		continueEdit(member, delegate);
		return null;
	}

	/**
	 * This method is static so callers can pass in their own delegate; the delegate's location is
	 * overwritten with the member's project location.
	 */
	public static void continueEdit(SclmMember member,
			SCLMCoreActions delegate) {
		SclmProject project = SclmResourceManager.getProjectFor(member);
		delegate.setLocation(SCLMTeamPlugin.getConnectionPlugin()
				.getSCLMLocation(project.getLocation()));
		if (delegate.noLogon()) {
			return;
		}
		IFile file = ResourceOperations.findRemoteEditFile(member);
		// The workspace copy is synchronized with the local file system before the editor is
		// opened on it.
		SynchronizeWithLocalFileSystem.synch(file);
		if (file == null) {
			MessageDialog.openError(SCLMCoreActions.getShell(), NLS
					.getString("SCLM.RemoteEdit"), NLS
					.getString("RemoteEditTmpFileDeleted"));
			return;
		}
		try {
			EditorManagement.openEditor(file);
		} catch (Exception e) {
			SCLMTeamPlugin.log(IStatus.ERROR, NLS
					.getString("ContinueEditAction.Failed"), e);
		}
	}
}
