package com.ibm.etools.jsf.client.databind.command;

import com.ibm.etools.webedit.common.commands.EditRangeCommand;

import org.w3c.dom.Element;

/**
 * Creates selection on target node so new selection can house caret at correct
 * location. Command should be added as last in sequence
 * 
 *  
 */
public class DummySetRangeCommand extends EditRangeCommand {
	private Element targetNode;

	/**
	 * DummySetRangeCommand constructor.
	 */
	public DummySetRangeCommand(Element element) {
		super(null);
		targetNode = element;
	}

	protected boolean canDoExecute() {
		return (targetNode != null);
	}

	protected void doExecute() {
		// Re-sets the current range onto the target element so the caret lands inside it.
		setRange(getRange(), targetNode);
	}

}
