package com.ibm.etools.ocb.commands;

import com.ibm.etools.common.command.AbstractCommand;
import com.ibm.etools.common.command.Command;
import com.ibm.etools.emf.ref.RefRegister;
import com.ibm.etools.gef.emf.commands.CommandBuilder;
import com.ibm.etools.ocm.KeyedLocation;
import com.ibm.etools.ocm.KeyedValue;
import com.ibm.etools.ocm.KeyedValueHolder;
import com.ibm.etools.ocm.OCMPackage;
import com.ibm.etools.ocm.VisualInfo;
import com.ibm.etools.ocm.model.Point;

import java.util.Iterator;

/**
 * Applies a visual location
 */
public class ApplyVisualLocationCommand extends AbstractCommand {
	/**
	 * The copyright statement.
	 */
	public static final String copyright = "(c) Copyright IBM Corporation 2001."; //$NON-NLS-1$

	/**
	 * Treated as a KeyedValueHolder when its keyed values are searched.
	 */
	protected VisualInfo fTarget;
	protected Point fNewLocation;
	protected Command fApplyCommand;

	/**
	 * Creates a ApplyVisualLocationCommand
	 */
	public ApplyVisualLocationCommand(String label) {
		super( label );
	}
	/**
	 * Sets the target of the command
	 * @param target the VisualInfo
	 */
	public void setTarget(VisualInfo target) {
		fTarget = target;
	}
	/**
	 * defines the condition for the execution of the command.
	 * @see Command#canExecute()
	 * @return boolean
	 */
	public boolean canExecute() {
		// Execution requires a location to have been set through setLocation.
		return fNewLocation != null;
	}
	/**
	 * defines the condition of an undo of the command.
	 * @see Command#canUndo()
	 * @return boolean
	 */
	public boolean canUndo() {
		return true;
	}
	/**
	 * Builds and executes the command that applies the visual location
	 * @see Command#execute()
	 */
	public void execute() {
		OCMPackage PKG =
			(OCMPackage) RefRegister.getPackage("OCM.xmi"); //$NON-NLS-1$
		// Wraps the new point in a keyed value under the visual constraint key.
		KeyedLocation location =
			PKG.getOCMFactory().createKeyedLocation();
		((KeyedValue) location).setKey(
			"com.ibm.etools.ocm.model.visualconstraintkey"); //$NON-NLS-1$
		location.setValue(fNewLocation);
		// Find the position in the feature of the keyed point.
		Iterator it = ((KeyedValueHolder) fTarget).getKeyedValues().iterator();
		int index = -1;
		int replaceIndex = -1;
		// Finds the first keyed value that already holds the visual constraint key, so it is
		// replaced rather than duplicated.
		while (it.hasNext()) {
			index++;
			KeyedValue value = (KeyedValue) it.next();
			if ("com.ibm.etools.ocm.model.visualconstraintkey".equals(value.getKey())) { //$NON-NLS-1$
				replaceIndex = index;
				break;
			}
		}
		CommandBuilder cmdBuilder = new CommandBuilder(getLabel());

		// With no existing constraint the location is applied as a new setting; otherwise the
		// matching entry is replaced at its position.
		if (replaceIndex == -1) {
			cmdBuilder.applyAttributeSetting(
				fTarget,
				PKG.getKeyedValueHolder_KeyedValues(),
				location);
		} else {
			cmdBuilder.replaceAttributeSetting(
				fTarget,
				PKG.getKeyedValueHolder_KeyedValues(),
				location,
				replaceIndex);
		}
		// The built command is kept so undo and redo act on exactly what execute applied.
		fApplyCommand = cmdBuilder.getCommand().unwrap();
		fApplyCommand.execute();
	}
	/**
	 * @see Command#redo()
	 */
	public void redo() {
		// Only valid after execute, because the inner command is created there.
		fApplyCommand.redo();
	}
	/**
	 * Sets the location
	 * @param newLocation the new location
	 */
	public void setLocation(Point newLocation) {
		fNewLocation = newLocation;
	}
	/**
	 * @see Command#undo()
	 */
	public void undo() {
		fApplyCommand.undo();
	}
}
