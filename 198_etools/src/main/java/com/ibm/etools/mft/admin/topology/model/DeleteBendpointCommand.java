/*
 * Removes the bend point at the index and keeps that object, so undo puts the same point back at
 * the same index.
 */
package com.ibm.etools.mft.admin.topology.model;

import org.eclipse.draw2d.Bendpoint;

/** Removes a bend point of a wire. */
public class DeleteBendpointCommand extends BendpointCommand {

	private Bendpoint ivBendpoint;

	public void execute() {
		ivBendpoint = (Bendpoint) getWire().getBendpoints().get(getIndex());
		getWire().removeBendpoint(getIndex());
	}

	public void undo() {
		getWire().insertBendpoint(getIndex(), ivBendpoint);
	}
}
