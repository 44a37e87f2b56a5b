package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.editpolicies.ConnectionEditPolicy;
import com.ibm.etools.gef.requests.DeleteRequest;
import com.ibm.etools.ocb.commands.DeleteFlowNodeConnectionCommand;
import com.ibm.etools.ocm.Connection;

/**
 * This edit policy is used by the connection parts to respond
 * to REQ_DELETE requests. A connection command is generated to
 * do the appropriate work.
 *
 */
public class FlowNodeConnectionEditPolicy extends ConnectionEditPolicy
{	
	public static final String copyright = "(c) Copyright Example Vendor 2001.";

	/**
	 * Deletion is handed to a DeleteFlowNodeConnectionCommand for the host's Connection model,
	 * with the request type passed through unchanged.
	 */
	protected Command getDeleteCommand(DeleteRequest request)
	{
		return new DeleteFlowNodeConnectionCommand(
				(Connection)getHost().getModel(),
				request.getType());
	}		
}
