package com.ibm.etools.siteedit.layout.editpart;

import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.Request;
import com.ibm.etools.webedit.editpart.DocumentEditPolicy;

/**
 * Returning null for every request keeps the layout editor read-only.
 */
public class LayoutModelEditPolicy extends DocumentEditPolicy {
	// no commands are supported in the layout editor
	public Command getCommand(Request request) {
		return null;
	}
}
