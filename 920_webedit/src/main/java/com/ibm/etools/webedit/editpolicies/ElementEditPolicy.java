package com.ibm.etools.webedit.editpolicies;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.AbstractEditPolicy;

/**
 * Element Edit Policy provides the command for inserting characters.
 *  
 */
public class ElementEditPolicy extends AbstractEditPolicy {

	public Command getCommand(Request request) {
		if ("InsertChar".equals(request.getType())) {
			// Only "InsertChar" requests yield a command; any other type returns null.
			return CommandGeneratorUtil.getInsertCharCommand(request, getHost());
		}

		return null;
	}

	protected Command getDeleteDependantCommand(EditPart vo) {
		return null;
	}


	/**
	 * Always returns null so that the containing EditPart handles the request.
	 * 
	 */
	public EditPart getTargetEditPart(Request req) {
		// Returning null declines targeting, so the request goes to an enclosing part.
		return null;
	}
}
