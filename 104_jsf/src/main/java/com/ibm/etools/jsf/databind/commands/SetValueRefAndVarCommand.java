/*
 * An undoable editor command that, when executed, sets the value and var attributes on a dataTable
 * element. Any other node is left untouched.
 */
package com.ibm.etools.jsf.databind.commands;

import com.ibm.etools.jsf.databind.commands.builder.BindingUtil;
import com.ibm.etools.webedit.common.commands.EditRangeCommand;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * This command sets the value and var attributes of a dataTable.
 */
public class SetValueRefAndVarCommand extends EditRangeCommand {
	private Node target;
	private String valueRef;
	private String var;

	public SetValueRefAndVarCommand(Node target, String valueRef, String var) {
		super("set var"); //$NON-NLS-1$
		this.target = target;
		this.valueRef = valueRef;
		this.var = var;
	}

	protected void doExecute() {
		// DOM nodes built without namespaces report a null local name, which equals() treats as a
		// mismatch.
		if (!"dataTable".equals(target.getLocalName()))return; //$NON-NLS-1$

		Element rcElement = (Element)target;
		
		// The value is wrapped by makeVbl, while var is written exactly as given.
		rcElement.setAttribute("value", BindingUtil.makeVbl(valueRef) ); //$NON-NLS-1$
		rcElement.setAttribute("var", var); //$NON-NLS-1$
	}	
}
