/*
 * Handles connection gestures on a component node. Creation takes two steps: the source node's
 * policy builds the command and stores it on the request, then the target node's policy completes
 * it. Reconnects build a command that moves one end of an existing connection.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.draw2d.PolylineConnection;
import com.ibm.etools.emf.ref.RefObject;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.gef.editpolicies.GraphicalNodeEditPolicy;
import com.ibm.etools.gef.requests.CreateConnectionRequest;
import com.ibm.etools.gef.requests.ReconnectRequest;
import com.ibm.etools.ocb.OCBNls;
import com.ibm.etools.ocb.commands.ChangeConnectionActivityCommand;
import com.ibm.etools.ocb.commands.CreateComponentConnectionCommand;
import com.ibm.etools.ocb.figures.ConnectionDecorationLocator;
import com.ibm.etools.ocb.figures.CrossDecoration;
import com.ibm.etools.ocb.ui.parts.IVCEEditDomain;
import com.ibm.etools.ocm.Composition;
import com.ibm.etools.ocm.Connection;

public class ComponentConnectionNodeEditPolicy extends GraphicalNodeEditPolicy {
public static final String copyright = "(c) Copyright Sample Vendor 2001.";

protected Command getConnectionCompleteCommand(CreateConnectionRequest request) 
	{
	// The start command must be the one stored by getConnectionCreateCommand, or the cast fails.
	CreateComponentConnectionCommand command	= (CreateComponentConnectionCommand)request.getStartCommand();
	command.setTarget((RefObject)getHost().getModel());
	return command;	
	}
protected Command getConnectionCreateCommand(CreateConnectionRequest request) 
	{
	// The viewer's edit domain must be an IVCEEditDomain, since it supplies the composition the
	// new connection belongs to.
	IVCEEditDomain domain = (IVCEEditDomain)getHost().getRoot().getViewer().getEditDomain();	
	Composition composition = domain.getComposition();
	
	CreateComponentConnectionCommand command = new CreateComponentConnectionCommand(composition);
	command.setSource((RefObject)getHost().getModel());	
	// Storing the command on the request is what lets getConnectionCompleteCommand on the target
	// set the other end.
	request.setStartCommand(command);
	return command;	
	}
protected Command getReconnectSourceCommand(ReconnectRequest request) 
	{ 	 
	Connection		conn   	= (Connection)((EditPart)request.getConnectionEditPart()).getModel();
	Object	newSource	= getHost().getModel();

	// A source reconnect is offered only when the connection already has a target node; otherwise
	// null is returned and no reconnect command exists.
	if( conn.getTargetNode() != null )
		{	
		// The code 1 marks the source end; getReconnectTargetCommand passes 2 for the target end.
		ChangeConnectionActivityCommand command = new ChangeConnectionActivityCommand(conn, newSource, 1,OCBNls.RESBUNDLE.getString("Change_connection_source_command"));
		return command;
		}
	else
	return null;
	}
protected Command getReconnectTargetCommand(ReconnectRequest request) {
	 
	Connection		conn   	= (Connection)((EditPart)request.getConnectionEditPart()).getModel();
	Object	newTarget	= getHost().getModel();


	// Like the source case, this checks the target node, returning null when the connection has
	// none.
	if( conn.getTargetNode() != null )
		{	
		ChangeConnectionActivityCommand command = new ChangeConnectionActivityCommand(conn, newTarget, 2,OCBNls.RESBUNDLE.getString("Change_connection_target_command"));
		return command;
		}
	else
	return null;
	}
/**
 * Creates the feedback connection, marked with a cross decoration.
 * @return com.ibm.etools.draw2d.Connection
 * @param request com.ibm.etools.gef.Request
 */
protected com.ibm.etools.draw2d.Connection createDummyConnection(Request request) {

	PolylineConnection con = new PolylineConnection();
	// Clearing the start decoration leaves the cross added next as the only mark on the feedback
	// line.
	con.setStartDecoration(null);
	con.add(new CrossDecoration(),new ConnectionDecorationLocator(con,2));
	return con;
	
}
}
