/*
 * Returns null for every delete request, so no delete command is offered for connections that
 * carry this policy.
 */
package com.ibm.etools.jve.internal.jfc.gef;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Policy preventing the deletion of View connections.
 */
public class DefaultConnectionEditPolicy extends ConnectionEditPolicy {

	protected Command getDeleteCommand(GroupRequest request) {
		return null;
	}

}
