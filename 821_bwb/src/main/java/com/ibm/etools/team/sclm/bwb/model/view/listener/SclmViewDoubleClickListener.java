package com.ibm.etools.team.sclm.bwb.model.view.listener;

import com.ibm.etools.team.sclm.bwb.actions.SCLMCoreActions;
import com.ibm.etools.team.sclm.bwb.model.sclm.SclmMember;
import com.ibm.etools.team.sclm.bwb.util.ResourceOperations;
import com.ibm.etools.team.sclm.bwb.view.actions.BrowseAction;
import com.ibm.etools.team.sclm.bwb.view.actions.ContinueEditAction;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.viewers.DoubleClickEvent;
import org.eclipse.jface.viewers.IDoubleClickListener;
import org.eclipse.jface.viewers.StructuredSelection;

/**
 * Listen to double click events and continue a Remote Edit Session or Browse Member
 *
 */
public class SclmViewDoubleClickListener implements IDoubleClickListener {

	public SclmViewDoubleClickListener() {
		super();
	}

	/**
	 * Listen for double click events in any of the SclmViews and perform the following checks:
	 *
	 * 1. If a Remote Edit file exists for the member continue editing the member                          
	 * 2. If 1. is not true Browse the Member                            
	 * 
	 * @see org.eclipse.jface.viewers.IDoubleClickListener#doubleClick(org.eclipse.jface.viewers.DoubleClickEvent)
	 */
	public void doubleClick(DoubleClickEvent event) {

		StructuredSelection structuredSelection = (StructuredSelection)event.getSelection();		
		// Only a single selection is handled; multi-selection and empty selection are ignored.
		if (structuredSelection.size()!=1) return;
	      
		Object object = structuredSelection.getFirstElement();
		
		if (object instanceof SclmMember) {
			
			// A single delegate with a null argument is shared by whichever of the two actions
			// runs.
			SCLMCoreActions delegate = new SCLMCoreActions(null);
	
			// if remote edit file exists... then continue edit
			// else perform browse member
			
			SclmMember member = (SclmMember)object;
			IFile remoteEditFile = ResourceOperations.findRemoteEditFile(member);
			// A remote edit file that is known but no longer exists on disk falls back to browsing
			// the member.
			if (remoteEditFile!=null && remoteEditFile.exists())
				ContinueEditAction.continueEdit(member,delegate);
			else
				BrowseAction.browseMember(member,delegate);
		}
	}
	
}
