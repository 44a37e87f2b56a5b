/*
 * Calls the inherited setRange with the range given at construction, both in the executability
 * check and on execution, so a compound command can move the selection between steps.
 */
package com.ibm.etools.webedit.editor.actions.design;

import com.ibm.etools.webedit.common.commands.RangeCommand;

import org.w3c.dom.ranges.Range;

class AlterRangeCommand extends RangeCommand {
	private Range newRange;
	private final DesignPageAction owner;
	/**
	 * @param label
	 */
	public AlterRangeCommand(DesignPageAction owner, String label, Range newRange) {
		super(label);
		this.owner = owner;
		this.newRange = newRange;
	}
	protected boolean canDoExecute() {
		setRange(newRange);
		return true;
	}
	public void doExecute() {
		setRange(newRange);
	}
}
