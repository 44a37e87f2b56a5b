/*
 * Opens an SCLM member when it is double-clicked in a view. If a remote edit file for the member
 * exists, the member is opened for continued editing; otherwise it is browsed. Any other selection
 * is ignored.
 */
package com.ibm.etools.team.sclm.bwb.model.view;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.view.actions.BrowseAction;
import com.ibm.etools.team.sclm.bwb.view.actions.ContinueEditAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredSelection;

public class SclmViewDoubleClickListener implements IDoubleClickListener {
	
	public SclmViewDoubleClickListener()
	{
		
	}

	@Override
	public void doubleClick(DoubleClickEvent event) {
		StructuredSelection structuredSelection = (StructuredSelection ) event.getSelection();
		// Empty and multi-element selections do nothing.
		if (structuredSelection.size() != 1) {
			return;
		}
		Object object = structuredSelection.getFirstElement();
		if (object instanceof SclmMember)
		{
			// One delegate, created with a null argument, is passed to whichever action runs.
			SCLMCoreActions delegate = new SCLMCoreActions(null);
			SclmMember member = (SclmMember)object;

			IFile remoteEditFile = ResourceOperations.findRemoteEditFile(member);
			// Continuing an edit needs both a file handle and an existing file; if either is
			// missing, the member is browsed instead.
			if ((remoteEditFile != null) && (remoteEditFile.exists()))
			{
				ContinueEditAction.continueEdit(member, delegate);
			}
			else
			{
				BrowseAction.browseMember(member, delegate);
			}		
		}
		
	}

}
