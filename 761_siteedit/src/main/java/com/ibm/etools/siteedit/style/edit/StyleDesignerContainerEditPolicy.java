/*
 * Container edit policy that answers creation and dependant-deletion requests with null, so
 * neither kind of request yields a command from it.
 */
package com.ibm.etools.siteedit.style.edit;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.ContainerEditPolicy;
import com.ibm.etools.gef.requests.CreateRequest;

public class StyleDesignerContainerEditPolicy extends ContainerEditPolicy {

	public StyleDesignerContainerEditPolicy() {
		super();
	}

	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}
	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}
}
