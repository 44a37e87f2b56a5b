/*
 * Undo/redo stack holding OverrideableCommand objects in a list, where top indexes the last
 * executed command and entries above it are redoable. execute drops the redo tail, undo and redo
 * move top, and every change notifies listeners with an EventObject whose source is the stack.
 * saveIndex records top at the last save so that isSaveNeeded can compare against it.
 */
package com.ibm.etools.rsc.core.ui.extensions.edit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.edit.command.OverrideableCommand;

/**
 * A straight implementation of IRDBCommandStack. Subclass to add more 
 * sophisticated features.
 */
public class RDBCommandStack implements IRDBCommandStack {

  protected List commandList;
  /**
   * -1 means nothing can be undone; otherwise it indexes the command that undo would reverse.
   */
  protected int top;
  protected OverrideableCommand mostRecentCommand;
  /**
   * Starts equal to the initial top of -1, so a new stack needs no save; -2 is a value top never
   * takes, marking a saved state that can no longer be reached.
   */
  protected int saveIndex = -1;
  
  protected Collection listeners;

  public RDBCommandStack() {
	super();
	commandList = new ArrayList();
	top = -1;
	listeners = new ArrayList();
  }

  public void execute(OverrideableCommand command) {           
	// A command that cannot execute is disposed and not recorded; a null command is ignored and no
	// listener is notified.
	if (command != null && command.canExecute()) {
	  // Disposes everything above top, e.g. with [A,B,C] at top 0, executing D leaves [A,D] with
	  // top 1.
	  ListIterator commands = commandList.listIterator(top + 1);
	  while (commands.hasNext()) {
		OverrideableCommand otherCommand = (OverrideableCommand)commands.next();
		otherCommand.dispose();
		commands.remove();
	  }

	  // On a RuntimeException the command is disposed and not pushed, but the redo tail is already
	  // gone.
	  try {
		command.execute();
		this.mostRecentCommand = command;
		commandList.add(command);
		top++;
	  }
	  catch (RuntimeException e) {
		this.mostRecentCommand = null;
		command.dispose();
	  }
          
	  // The saved state can no longer be reached, so a save is needed
	  // whatever is undone or redone afterwards.
	  if( saveIndex >= top ) {
		    saveIndex = -2;
		  }
	  
	  notifyListeners();
	}
	else if (command != null) {
	  command.dispose();
	}
  }


  public boolean canUndo() {
	// Asks the top command itself whether it can be undone.
	if (top == -1 || !((OverrideableCommand)commandList.get(top)).canUndo()) {
	  return false;
    }

	return true;
  }

  public void undo() {
	if (canUndo()) {
	  // top is decremented before the undo runs, so it has already moved even if the undo throws.
	  Object object = commandList.get(top--);
	  OverrideableCommand command = (OverrideableCommand)object;
	  try {       
		command.undo();
		this.mostRecentCommand = command;
	  }
	  catch (RuntimeException e) {
		this.mostRecentCommand = null;       
		flush();
	  }     
	  notifyListeners();
	}
  }


  public boolean canRedo() {
	// Unlike canUndo, this does not ask the command; any entry above top counts.
	if (top < commandList.size() - 1) {
	  return true;
	}
	return false;
  }
    
  public void redo() {
	if (canRedo()) {
	  Object object = commandList.get(++top);
	  OverrideableCommand command = (OverrideableCommand)object;
	  try {       
		command.redo();
		this.mostRecentCommand = command;
	  }
	  catch (RuntimeException e) {
		this.mostRecentCommand = null;
        
		// Starts at the failed command's index, then decrements top; e.g. with [A,B,C] at top 0, a
		// failing redo of B removes B and C and leaves top 0.
		ListIterator commands = commandList.listIterator(top--);
		while (commands.hasNext()) {
		  OverrideableCommand otherCommand = (OverrideableCommand)commands.next();
		  otherCommand.dispose();
		  commands.remove();
		}
	  }      
	  notifyListeners();
	}
  }


  public void flush() {
	ListIterator commands = commandList.listIterator();    
	while (commands.hasNext()) {
	  OverrideableCommand command = (OverrideableCommand)commands.next();
	  command.dispose();
	  commands.remove();
	}

	// flush leaves saveIndex alone, so afterwards isSaveNeeded is true unless saveIndex was -1.
	commandList.clear();
	top = -1;
	notifyListeners();
  }


  public OverrideableCommand getUndoCommand() {
	// Returns the command that canUndo inspects, without checking whether it can actually be
	// undone.
	if (top == -1 || top == commandList.size()) {
	  return null;
    }

	return (OverrideableCommand)commandList.get(top);
  }


  public OverrideableCommand getRedoCommand() {
	if (top + 1 < commandList.size()) {
	  return (OverrideableCommand)commandList.get(top + 1);
    }

	return null;
  }

  public OverrideableCommand getMostRecentCommand() {
	return mostRecentCommand;
  }


  public void addCommandStackListener(RDBCommandStackListener listener) {
	listeners.add(listener);
  }

  public void removeCommandStackListener(RDBCommandStackListener listener) {
	listeners.remove(listener);
  }


  protected void notifyListeners() {
	Iterator i = listeners.iterator();
	// Creates a new event for each listener, in the order they were added.
	while (i.hasNext()) {
	  ((RDBCommandStackListener)i.next()).commandStackChanged(new EventObject(this));
	}
  }
  
  /**
   * Called to indicate that the command stack is in sync with the file.
   */
  public void saveIsDone( ) {
	// Later undo or redo steps that move top away from this index make isSaveNeeded return true.
	saveIndex = top;
  }
  
  /**
   * Called to determine whether a save is needed.
   */
  public boolean isSaveNeeded( ) {
	// e.g. saved at top 2, undo then redo returns top to 2, so no save is needed.
	if( top != saveIndex ) {
	  return true;
	}
	else {
	  return false;
	}
  }
}
