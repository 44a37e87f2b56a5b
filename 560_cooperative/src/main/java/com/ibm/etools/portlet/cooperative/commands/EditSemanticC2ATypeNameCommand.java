package com.ibm.etools.portlet.cooperative.commands;

import org.w3c.dom.Element;

public class EditSemanticC2ATypeNameCommand extends EditSemanticC2ATagCommand {
	public EditSemanticC2ATypeNameCommand(String name, Element form, String value) {
		super(name, form, value);
	}
	
	protected String getClassName() {
		return "c2a:typename";
	}
}
