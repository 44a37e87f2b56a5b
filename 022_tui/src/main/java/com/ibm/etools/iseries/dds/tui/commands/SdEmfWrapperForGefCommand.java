package com.ibm.etools.iseries.dds.tui.commands;

import java.util.ArrayList;
import java.util.Collection;

import org.eclipse.emf.common.command.Command;

/**
 * Wrapper for a GEF command that represents that GEF command as an EMF command.
 *
 */
public class SdEmfWrapperForGefCommand  implements Command {

/******************************************************************************/
/*                     C O P Y R I G H T    S T A T E M E N T                 */
/******************************************************************************/
public static final String copyright =
"© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
/******************************************************************************/
/*                                   F I E L D S                              */
/******************************************************************************/
org.eclipse.gef.commands.Command _gefCommand = null;
/******************************************************************************/
/*                               C O N S T R U C T O R                        */
/******************************************************************************/

/**
 * Constructor that takes the GEF command to be wrapped. 
 */
public SdEmfWrapperForGefCommand(org.eclipse.gef.commands.Command gefCommand)
{
	// No null check here, so a null command only fails later when any delegating method is called.
	_gefCommand = gefCommand;
}
/******************************************************************************/
/*                              P U B L I C    M E T H O D S                  */
/******************************************************************************/
public String getLabel() {
	
	return _gefCommand.getLabel();
}
/**
 * Unwraps this representation of an EMF command to get the GEF command.
 */
public org.eclipse.gef.commands.Command unwrap() {
	return _gefCommand;
}
/**
 * Compares the _gefCommand field to see if it's equal to the Object obj passed in.
 */
public boolean equals(Object obj)
{
	// Equality and hashing are those of the wrapped GEF command, so a wrapper equals its GEF
	// command rather than another wrapper around the same command.
	return _gefCommand.equals(obj);
}
/**
 * Returns the result of calling hashCode on the _gefCommand field.
 */
public int hashCode()
{
	return _gefCommand.hashCode();
} 
/**
 * Returns the result of calling toString on the _gefCommand field.
 */
public String toString()
{
	return _gefCommand.toString();
}
public boolean canUndo() {
	
	return _gefCommand.canUndo();
}
public void execute() {
	_gefCommand.execute();
}
public void redo() {
	_gefCommand.redo();
}
public void undo() {
	_gefCommand.undo();
}

public boolean canExecute() {
	return  _gefCommand.canExecute();
}
public Command chain(Command command) {
	// The argument is converted to GEF, chained there, and the result converted back so callers
	// stay in EMF types.
	return SdCommandStackForEmf.convertToEmf(_gefCommand.chain(SdCommandStackForEmf.convertToGef(command)));
}
public void dispose() {
	_gefCommand.dispose();
}
/**
 * Always a new empty list; the wrapped GEF command exposes no affected objects.
 */
public Collection getAffectedObjects() {
	// Return an empty list.
	return new ArrayList();
}
/**
 * The label doubles as the description, so both change together.
 */
public String getDescription() {
	return getLabel();
}
public Collection getResult() {
	// Return an empty list.
	return new ArrayList();
}

}
