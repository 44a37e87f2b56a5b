package com.ibm.etools.siteedit.layout.editpart;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.Request;
import com.ibm.etools.webedit.editpart.ElementEditPolicy;

/**
 * Element policy installed as "input char" for layout parts.
 */
public class LayoutEditPolicy extends ElementEditPolicy 
{
	/**
	 * Called to retrieve a command based on the request type. An EditPolicy
	 * will return a command if it wishes to participate in the Request.
	 * 
	 * @param request
	 *            Typically represents some type of GUI gesture
	 * @return Command
	 */
	public Command getCommand(Request request) {
		// Returns null for every request, so this policy contributes no commands.
		return null;
	}

}
