package com.ibm.etools.mft.admin.topology.model;

/** Renames a node of the topology diagram (its "name" property), undoably. */
public class RenameCommand extends PropertyChangeCommand {

	public RenameCommand() {
		super();
	}
}
