/*
 * Replaces the bend point at the index with one at the command's offsets. The old point is kept so
 * undo can restore it.
 */
package com.ibm.etools.mft.admin.topology.model;

import org.eclipse.draw2d.Bendpoint;

/** Moves a bend point of a wire. */
public class MoveBendpointCommand extends BendpointCommand {

	private Bendpoint ivOldBendpoint;

	public void execute() {
		ivOldBendpoint = (Bendpoint) getWire().getBendpoints().get(getIndex());
		getWire().setBendpoint(getIndex(), newBendPoint());
	}

	public void undo() {
		getWire().setBendpoint(getIndex(), ivOldBendpoint);
	}
}
