package com.ibm.etools.fcb.commands;

import java.util.Collection;
import java.util.Collections;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.gef.commands.Command;

/**
 * Every operation here is a no-op or returns null, and canUndo is false, so this command can run
 * but can never be undone.
 */
public class FCBModelEditCommand extends Command {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	//$NON-NLS-1$

	/** The model object whose edit this command records (for example a node whose property was set), or null. */
	private EObject editedObject;

	public FCBModelEditCommand() {
	}

	/**
	 * A command recording an edit already made on the given object, so that the edit goes on the
	 * editor's command stack (which marks the editor dirty); the object is its affected object.
	 */
	public FCBModelEditCommand(EObject editedObject) {
		this.editedObject = editedObject;
	}



	public boolean canExecute() {
		return true;
	}




	public void execute() {

	}





	public boolean canUndo() {
		return false;
	}




	public void undo() {
		
	}




	public void redo() {
	}




	public Collection getResult() {
		return null;
	}




	public Collection getAffectedObjects() {
		if (editedObject != null) {
			return Collections.singletonList(editedObject);
		}
		return null;
	}




	public String getLabel() {
		return null;
	}




	public String getDescription() {
		return null;
	}




	public void dispose() {
		
	}




	public Command chain(Command command) {
		
		// Returns null rather than a chained command, so callers chaining onto this command get no
		// command back.
		return null;
	}

}
