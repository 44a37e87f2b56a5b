/*
 * Edit policy for a component in a tree viewer that passes a "move" request to the parent as "move
 * children". Every other request type goes to the inherited handling.
 */
package com.ibm.etools.ocb.editpolicies;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.common.command.UnexecutableCommand;
import com.ibm.etools.gef.EditPart;
import com.ibm.etools.gef.Request;
import com.ibm.etools.ocb.editparts.ComponentInputPolicyVCE;

public class ComponentTreeEditPolicy extends ComponentInputPolicyVCE
{
public static final String copyright = "(c) Copyright Sample Vendor 2001.";

public Command getCommand(Request request) 
	{
	if( "move".equals(request.getType()) )
		return getMoveCommand(request);
	else
		return super.getCommand(request);
	
	}
/**
 * Lets the parent build the move command as a move of its children.
 * @param request com.ibm.etools.gef.Request
 */
protected Command getMoveCommand(Request request) 
	{
	EditPart part = (EditPart)getHost().getParent();
	
	if( part != null )
		{
		// The type is switched only while the parent is asked, then put back, so later users of
		// the same request still see "move".
		request.setType("move children");
		Command command = part.getCommand(request);
		request.setType("move");	 
		return command;		
		}
	else
		return UnexecutableCommand.INSTANCE;
	}
public com.ibm.etools.gef.EditPart getTargetEditPart(Request request) 
	{
	// Returning null means this policy never names a target edit part for any request.
	return null;
	
	
	}
}
