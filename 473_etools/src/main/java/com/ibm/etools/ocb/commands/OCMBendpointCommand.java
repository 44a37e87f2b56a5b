package com.ibm.etools.ocb.commands;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.common.command.Command;
import com.ibm.etools.gef.editparts.AbstractEditPart;
import com.ibm.etools.ocb.editparts.CompositionConnectionEditPart;
import com.ibm.etools.ocm.Connection;
import com.ibm.etools.ocm.model.Point;

/**
 * Base for bendpoint edits; subclasses set fCommand in execute, and undo and redo forward to it.
 */
public abstract class OCMBendpointCommand extends AbstractCommand {
	public static final String copyright = "(c) Copyright IBM Corporation 2001.";

	protected int index;

	protected Point location;

	protected CompositionConnectionEditPart fEditPart;

	protected Connection fConnection;

	protected Command fCommand;

	public OCMBendpointCommand(CompositionConnectionEditPart editPart) {
		fEditPart = editPart;
		// The edit part's model must be a Connection, or a ClassCastException is thrown here.
		fConnection = (Connection) ((AbstractEditPart) fEditPart).getModel();
	}

	/**
	 * Returns index
	 * 
	 * @return int
	 */
	protected int getIndex() {
		return index;
	}

	/**
	 * Returns location
	 * 
	 * @return Point
	 */
	protected Point getLocation() {
		return location;
	}

	/**
	 * Sets index
	 * 
	 * @param index
	 *            The index to set
	 */
	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Sets location
	 * 
	 * @param location
	 *            The location to set
	 */
	public void setLocation(Point location) {
		this.location = location;
	}

	/**
	 * @see Command#redo()
	 */
	public final void redo() {
		// Before fCommand is set, undo and redo do nothing.
		if (fCommand != null)
			fCommand.redo();
	}

	/**
	 * @see Command#undo()
	 */
	public final void undo() {
		if (fCommand != null)
			fCommand.undo();
	}

	/**
	 * OCM's default implementation.
	 * 
	 * @see Command#canExecute()
	 */
	public boolean canExecute() {
		return true;
	}

	/**
	 * Undoable unless the forwarded command is not.
	 * 
	 * @see Command#canUndo()
	 */
	public final boolean canUndo() {
		// Undoable before fCommand exists, otherwise only as far as fCommand is.
		return fCommand != null ? fCommand.canUndo() : true;
	}
}
