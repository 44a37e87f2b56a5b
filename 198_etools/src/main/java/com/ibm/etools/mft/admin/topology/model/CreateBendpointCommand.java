package com.ibm.etools.mft.admin.topology.model;

/** Adds a bend point to a wire. */
public class CreateBendpointCommand extends BendpointCommand {

	public void execute() {
		getWire().insertBendpoint(getIndex(), newBendPoint());
	}

	public void undo() {
		getWire().removeBendpoint(getIndex());
	}
}
