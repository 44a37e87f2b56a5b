/*
 * Turns a delete request on a composition connection into a command that deletes the host's model,
 * which must be a Connection, and passes along the request type.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.editpolicies.ConnectionEditPolicy;
import com.ibm.etools.gef.requests.DeleteRequest;
import com.ibm.etools.ocb.commands.DeleteCompositionConnectionCommand;
import com.ibm.etools.ocm.Connection;

public class CompositionConnectionEditPolicy extends ConnectionEditPolicy
		{
	public static final String copyright = "(c) Copyright Sample Vendor 2001.";

	protected Command getDeleteCommand(DeleteRequest request) 
		{
		return new DeleteCompositionConnectionCommand((Connection)getHost().getModel(),request.getType());
		}
}
