/*
 * Sets the stylesheetName attribute of a flow node to a value's string form, as a GEF command that
 * finds the attribute through MOF and writes it with eSet.
 */
package com.ibm.etools.fcb.commands;

import com.ibm.etools.eflow.FCMBlock;
import com.ibm.etools.eflow.FCMNode;
import com.ibm.etools.eflow.model.MOF;

import org.eclipse.gef.commands.Command;

public class FCBUpdateNodePropertyCommand extends Command {

	private final String attribute = "stylesheetName"; //$NON-NLS-1$

	private Object fNode;

	private String fPropertyName;

	public FCBUpdateNodePropertyCommand(Object fNode, Object value) {
		this.fNode = fNode;
		// A null value throws at construction, because toString is called here.
		this.fPropertyName = (value.toString());
	}

	/**
	 * Only an FCMNode target enables the command, and a null node disables it.
	 */
	public boolean canExecute() {
		if (!(fNode instanceof FCMNode))
			return false;
		return true;
	}

	public void execute() {
		setAttribute((FCMBlock) fNode);
	}

	private void setAttribute(FCMBlock block) {
		block.eSet(MOF.getEAttribute(block, attribute), fPropertyName);
	}

}
