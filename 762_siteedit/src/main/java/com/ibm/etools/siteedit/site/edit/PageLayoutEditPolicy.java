/*
 * Layout policy for an XY layout in which every command factory and the child-policy factory
 * return null, so no add, create, move, resize, orphan, alignment or delete-dependant request on
 * this container produces a command. GEF treats a null command as not executable, so those
 * operations are turned off here rather than carried out. The overloads without @Override take
 * plain objects and also yield nothing.
 */
package com.ibm.etools.siteedit.site.edit;

import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.Request;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

public class PageLayoutEditPolicy extends XYLayoutEditPolicy {
	@Override
	protected Command createAddCommand(EditPart child, Object constraint) {
		return null;
	}

	/**
	 * Overload taking plain objects instead of an EditPart; like the overridden version, it gives
	 * no command.
	 */
	protected Command createAddCommand(Object parent, Object child,
			Object constraint) {
		return null;
	}

	@Override
	protected Command createChangeConstraintCommand(EditPart child,
			Object constraint) {
		return null;
	}

	protected Command createChangeConstraintCommand(Object child,
			Object constraint) {
		return null;
	}

	/**
	 * No child receives a primary drag policy from this container, because null is returned here.
	 */
	@Override
	protected EditPolicy createChildEditPolicy(EditPart child) {
		return null;
	}

	@Override
	protected Command getAddCommand(Request generic) {
		return null;
	}

	protected Command getAlignmentChildCommand(Request generic) {
		return null;
	}

	@Override
	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

	@Override
	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}

	@Override
	protected Command getMoveChildrenCommand(Request request) {
		return null;
	}

	protected Command getOrphanChildCommand(Request request) {
		return null;
	}

	@Override
	protected Command getOrphanChildrenCommand(Request request) {
		return null;
	}

}
