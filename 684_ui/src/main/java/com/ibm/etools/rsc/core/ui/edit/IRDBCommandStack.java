package com.ibm.etools.rsc.core.ui.edit;

import org.eclipse.emf.edit.command.OverrideableCommand;

/**
 * The basic interface for retriving, processing, and navigating over a series of commands.
 * It uses the command objects to encapsulate work to be done.
 */
public  interface IRDBCommandStack
{
	public static final String copyright = "(c) Copyright Acme Ltd 2000, 2001, 2002."; //$NON-NLS-1$
		
	/**
	 * Executes the command and marks this command stack as having changed.
	 * 
	 * @param command the command to execute.
	 */
	public  void execute(OverrideableCommand command);
	/**
	 * Tests whether or not a command can be performed by undo(). 
	 * 
	 * @return <code>true</code> if command can be undone; false otherwise. 
	 */
	public  boolean canUndo();
	/**
	 * Undoes the most recent command, if one can be undone. 
	 */
	public  void undo();
	/**
	 * Tests whether or not a command can be performed by redo(). 
	 * 
	 * @return <code>true</code> if command can be redone; false otherwise. 
	 */
	public  boolean canRedo();
	/**
	 * Returns the command which can be undone, if one exists; null otherwise. 
	 * 
	 * @return the undo command. 
	 */
	public  OverrideableCommand getUndoCommand();
	/**
	 * Returns the command which can be redone, if one exists; null otherwise. 
	 * 
	 * @return the redo command. 
	 */
	public  OverrideableCommand getRedoCommand();
	/**
	 * Returns the most recently executed, undone or redone command. 
	 * 
	 * @return the most recent command. 
	 */
	public  OverrideableCommand getMostRecentCommand();
	/**
	 * Re-executes the most recent command which was undone, if one was, and marks this command stack as having changed. 
	 */
	public  void redo();
	/**
	 * Flushes this command stack's undoable and redoable stacks. 
	 */
	public  void flush();
	/**
	 * Adds a CommandStackListener which will be notified whenever this command stack changes. 
	 * 
	 * @param listener the CommandStackListener to add. 
	 */
	public  void addCommandStackListener(RDBCommandStackListener listener);
	/**
	 * Removes a CommandStackListener. 
	 * 
	 * @param listener the CommandStackListener to remove. 
	 */
	public  void removeCommandStackListener(RDBCommandStackListener listener);
	
}
