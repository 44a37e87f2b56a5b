/*
 * Direct-edit policy for sticky notes that lets the edit part build the command;
 * showCurrentEditValue is empty, so the figure shows no live preview while typing.
 */
package com.ibm.etools.sfm.flow.policies;

import com.ibm.etools.sfm.flow.editpart.SFMStickyNoteEditPart;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.DirectEditPolicy;
import org.eclipse.gef.requests.DirectEditRequest;

public class StickyNoteDirectEditPolicy extends DirectEditPolicy {

	protected Command getDirectEditCommand(DirectEditRequest request) {
		return ((SFMStickyNoteEditPart)getHost()).getDirectEditCommand(request);
	}

	protected void showCurrentEditValue(DirectEditRequest request) {
	}

}
