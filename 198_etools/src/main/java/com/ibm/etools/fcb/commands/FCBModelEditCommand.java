/*
 * A command in which every operation is inert: it always reports it can execute but never that it
 * can undo, its execute, undo, redo and dispose bodies are empty, and its result, affected
 * objects, label and description are all null.
 */
package com.ibm.etools.fcb.commands;

import java.util.Collection;

import org.eclipse.gef.commands.Command;

public class FCBModelEditCommand extends Command {

	public static final String copyright = "Licensed Material - Property of IBM 5724-E11, 5724-E26 (c)Copyright IBM Corp. 2002, 2006 - All Rights Reserved. US Government Users Restricted Rights - Use,duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";	//$NON-NLS-1$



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




	/**
	 * Returns null instead of a combined command, so chaining another command onto this one yields
	 * nothing.
	 */
	public Command chain(Command command) {
		
		return null;
	}

}
