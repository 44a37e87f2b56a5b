/*
 * Contract for an undo/redo stack of OverrideableCommand objects: callers execute commands through
 * it, step back and forward with undo and redo, and register listeners that hear of each change.
 */
package com.ibm.etools.rsc.core.ui.extensions.edit;

import org.eclipse.emf.edit.command.OverrideableCommand;

/**
 * Base functionality for managing a stack of OverrideableCommands.
 */
public interface IRDBCommandStack {

  public void execute(OverrideableCommand command);
  public boolean canUndo();
  public void undo();
  public boolean canRedo();
  public OverrideableCommand getUndoCommand();
  public OverrideableCommand getRedoCommand();
  public OverrideableCommand getMostRecentCommand();
  public void redo();
  public void flush();
  public void addCommandStackListener(RDBCommandStackListener listener);
  public void removeCommandStackListener(RDBCommandStackListener listener);
}
