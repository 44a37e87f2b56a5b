package com.ibm.etools.tui.ui.editpolicies;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ContainerEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/** The container policy of a TUI container; creation is the layout policy's (TuiXYLayoutEditPolicy). */
public class TuiContainerEditPolicy extends ContainerEditPolicy {

	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}
}
