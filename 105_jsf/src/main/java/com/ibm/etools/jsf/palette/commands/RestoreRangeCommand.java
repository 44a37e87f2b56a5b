package com.ibm.etools.jsf.palette.commands;

import com.ibm.etools.jsf.ResourceHandler;
import com.ibm.etools.webedit.common.commands.RangeCommand;

import org.w3c.dom.Node;
import org.w3c.dom.ranges.Range;

public class RestoreRangeCommand extends RangeCommand {

	/** Field newRange */
	private Range newRange;

	/** Field newFocus */
	private Node newFocus;

	/**
	 * Constructor for RestoreRangeCommand.
	 * @param trueRange
	 */
	public RestoreRangeCommand(Range trueRange) {

		super(ResourceHandler.getString("commands.tag_insert_1"));

		this.newRange = trueRange;
	}

	/**
	 * Constructor for RestoreRangeCommand.
	 * @param trueRange
	 * @param newFocus
	 */
	public RestoreRangeCommand(Range trueRange, Node newFocus) {

		super(ResourceHandler.getString("commands.tag_insert_1"));

		this.newRange = trueRange;
		this.newFocus = newFocus;
	}

	protected void doExecute() {

		// Do nothing if the newRange is null
		if (newRange == null) {

			// A null range makes this command do nothing, so it can sit in a command sequence
			// without effect.
			return;
		}

		// Otherwise apply the new range
		if (newFocus != null) {

			// The range is applied together with the given focus node; without one, only the range
			// is set.
			setRange(newRange, newFocus);
		} else {

			setRange(newRange);
		}
	}
}
