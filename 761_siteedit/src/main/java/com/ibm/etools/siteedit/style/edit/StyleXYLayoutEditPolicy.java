/*
 * XY layout policy whose create, add, constraint-change, orphan and dependant-delete requests all
 * produce null, so none of them yields a command; its only other role is assigning child policies.
 */
package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.XYLayoutEditPolicy;
import com.ibm.etools.gef.requests.CreateRequest;

public class StyleXYLayoutEditPolicy extends XYLayoutEditPolicy {

	protected Command getOrphanChildrenCommand(Request request) {
		return null;
	}

	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}

	protected EditPolicy createChildEditPolicy(EditPart child) {
		// Each child gets a move-only selection policy with no resize handles.
		return new StyleXYConstraintEditPolicy();
	}

	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		return null;
	}

	protected Command createAddCommand(EditPart child, Object constraint) {
		return null;
	}
}
