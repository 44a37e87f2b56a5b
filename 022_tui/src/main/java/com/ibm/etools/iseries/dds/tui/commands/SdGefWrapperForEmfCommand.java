package com.ibm.etools.iseries.dds.tui.commands;

import org.eclipse.gef.commands.Command;

/**
 * Wrapper for an EMF command that represents that EMF command as a GEF command.
 */
public class SdGefWrapperForEmfCommand extends org.eclipse.gef.commands.Command {

/******************************************************************************/
/*                     C O P Y R I G H T    S T A T E M E N T                 */
/******************************************************************************/
public static final String copyright =
"© Copyright IBM Corporation 2006, 2008."; //$NON-NLS-1$
/******************************************************************************/
/*                                   F I E L D S                              */
/******************************************************************************/
org.eclipse.emf.common.command.Command _emfCommand = null;
/**
 * Set once any label is assigned through setLabel; never cleared, so the wrapped label is hidden
 * from then on.
 */
boolean _labelOverride = false;
/******************************************************************************/
/*                               C O N S T R U C T O R                        */
/******************************************************************************/
/**
 * Constructor that takes the EMF command to be wrapped 
 */
public SdGefWrapperForEmfCommand(org.eclipse.emf.common.command.Command emfCommand)
{
	// Rejects null up front so every delegating method can assume a wrapped command.
	if (emfCommand == null)
		throw new NullPointerException();
	_emfCommand = emfCommand;
}
/**
 * Unwraps this representation of a GEF command to get the EMF command.
 */
public org.eclipse.emf.common.command.Command unwrap() {
	return _emfCommand;
}

/******************************************************************************/
/*                              P U B L I C    M E T H O D S                  */
/******************************************************************************/

public boolean canExecute() {
	return  _emfCommand.canExecute();
}
public boolean canUndo() {
	return _emfCommand.canUndo();
}
public Command chain(Command command) {
	// The argument is converted to EMF, chained there, and the result converted back to GEF.
	return SdCommandStackForEmf.convertToGef(_emfCommand.chain(SdCommandStackForEmf.convertToEmf(command)));
}

public void dispose() {
	_emfCommand.dispose();
}

/*
 * 
 * @see java.lang.Object#equals(java.lang.Object)
 * @param object
 * @return boolean
 */
public boolean equals(Object object) {
	// Equality is that of the wrapped EMF command, so a wrapper equals its EMF command rather than
	// another wrapper.
	return _emfCommand.equals(object);
}
public void execute() {
	_emfCommand.execute();
}
public void redo() {
	_emfCommand.redo();
}
/*
 * Returns corresponding EMF command string 
 * @see java.lang.Object#toString()
 */
public String toString() {
	return _emfCommand.toString();
}
public void undo() {
	_emfCommand.undo();
}
/**
 * @see org.eclipse.gef.commands.Command#getDebugLabel()
 */
public String getDebugLabel() {
	return super.getDebugLabel();
}

/**
 * @see org.eclipse.gef.commands.Command#setDebugLabel(java.lang.String)
 */
public void setDebugLabel(String label) {
	super.setDebugLabel(label);
}

/**
 * @return String
 */
public String getLabel() {
	// An explicit label wins over the wrapped command's label, even an empty or null one passed to
	// setLabel.
	if (_labelOverride)
		return super.getLabel();
	else
		return _emfCommand.getLabel();
}

/**
 * @param s
 */
public void setLabel(String s) {
	// The flag is set before storing the label so getLabel switches to it immediately.
	_labelOverride = true;
	super.setLabel(s);
}


}
