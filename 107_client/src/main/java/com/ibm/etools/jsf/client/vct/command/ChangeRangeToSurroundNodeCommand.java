/*
 * Widens the command's current range so that it surrounds the whole node that is its end
 * container.
 */
package com.ibm.etools.jsf.client.vct.command;

import com.ibm.etools.webedit.common.commands.RangeCommand;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class ChangeRangeToSurroundNodeCommand extends RangeCommand {

	private static String DEFAULT_COMMAND_NAME = "Update range";

	public ChangeRangeToSurroundNodeCommand() {
		super(DEFAULT_COMMAND_NAME);
	}
	/**
	 * Constructor for ChangeRangeToSurroundNodeCommand.
	 * @param label
	 */
	public ChangeRangeToSurroundNodeCommand(String label) {
		super(label);
	}

	protected void doExecute() {
		Range range = getRange();
		// Only the end container is used, so a range whose start lies in another node ends up
		// around the end node alone.
		Node eaNode = range.getEndContainer() ;
		range.setStartBefore(eaNode);
		range.setEndAfter(eaNode);
		setRange(range);
	}
}
