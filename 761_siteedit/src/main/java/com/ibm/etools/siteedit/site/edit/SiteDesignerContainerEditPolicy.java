/*
 * Container edit policy that offers no create command and no delete-dependant command, returning
 * null for both kinds of request.
 */
package com.ibm.etools.siteedit.site.edit;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.ContainerEditPolicy;
import com.ibm.etools.gef.requests.CreateRequest;

public class SiteDesignerContainerEditPolicy extends ContainerEditPolicy {

	protected Command getCreateCommand(CreateRequest request) {
		return null;
	}

	protected Command getDeleteDependantCommand(Request request) {
		return null;
	}
}
