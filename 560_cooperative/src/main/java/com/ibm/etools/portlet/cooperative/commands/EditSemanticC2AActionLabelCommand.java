/*
 * Writes an action label as text into a SPAN marked with class c2a:action-label inside the form,
 * using the shared tag command.
 */
package com.ibm.etools.portlet.cooperative.commands;

import org.w3c.dom.Element;

public class EditSemanticC2AActionLabelCommand extends EditSemanticC2ATagCommand {
	public EditSemanticC2AActionLabelCommand(String name, Element form, String value) {
		super(name, form, value);
	}
	
	protected String getClassName() {
		return "c2a:action-label";
	}
}
