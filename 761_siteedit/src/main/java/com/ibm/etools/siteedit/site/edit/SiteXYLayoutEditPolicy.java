/*
 * XY layout policy for the site diagram. Each of its five command hooks returns null, so
 * orphaning, dependant deletion, creation, constraint changes and adding children produce no
 * command here. Its other role is to give every child edit part a SiteNonResizableEditPolicy.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.EditPolicy;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.XYLayoutEditPolicy;
import com.ibm.etools.gef.requests.CreateRequest;

public class SiteXYLayoutEditPolicy extends XYLayoutEditPolicy {

	/**
	 * @see XYLayoutEditPolicy#getOrphanChildrenCommand(Request)
	 */
	protected Command getOrphanChildrenCommand(Request request) {
		return null;
	}

	/**
	 * @see XYLayoutEditPolicy#getDeleteDependantCommand(Request)
	 */
	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}

	/* (non-Javadoc)
	 * @see com.ibm.etools.gef.editpolicies.LayoutEditPolicy#createChildEditPolicy(EditPart)
	 */
	protected EditPolicy createChildEditPolicy(EditPart child) {
		// Each child gets its own new policy instance.
		return new SiteNonResizableEditPolicy();
	}

	/**
	 * @see XYLayoutEditPolicy#getCreateCommand(CreateRequest)
	 */
	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

	/**
	 * @see XYLayoutEditPolicy#createChangeConstraintCommand(EditPart, Object)
	 */
	protected Command createChangeConstraintCommand(EditPart child, Object constraint) {
		// Because this returns null, a changed position or size constraint for a child yields no
		// command from this policy.
		return null;
	}

	/**
	 * @see XYLayoutEditPolicy#createAddCommand(EditPart, Object)
	 */
	protected Command createAddCommand(EditPart child, Object constraint) {
		return null;
	}

}
