package com.ibm.etools.rsc.core.ui.edit;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EventObject;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.emf.edit.command.OverrideableCommand;

/**
 * Commands are stored in commandList; top indexes the last executed command, with -1 meaning
 * nothing can be undone. Entries above top are the redo stack.
 */
public  class RDBCommandStack implements IRDBCommandStack
{
  public static final String copyright = "(c) Copyright Acme Ltd 2000, 2001, 2002."; //$NON-NLS-1$
	
  protected List commandList;
  protected int top;
  protected OverrideableCommand mostRecentCommand;
  protected Collection listeners;
  
  /**
   * -1 marks the initial clean state before any command; -2 marks a save point that can no longer
   * be reached.
   */
  protected int saveIndex = -1;
  
  public RDBCommandStack() {
    super();
    commandList = new ArrayList();
    top = -1;
    listeners = new ArrayList();
  }
  
  /**
   * Executes the command and marks this command stack as having changed.
   * 
   * @param command the command to execute.
   */
  public void execute(OverrideableCommand command)
  {
    // A command that cannot run is disposed here, so callers must not reuse it after passing it
    // in.
    if (command == null || !command.canExecute())
    {
      if (command != null)
        command.dispose();
      return;
    }
    
    // Remove all commands on top of the stack.
    ListIterator commands = commandList.listIterator(top + 1);
    while (commands.hasNext())
    {
      ((OverrideableCommand) commands.next()).dispose();
      commands.remove();
    }
    
    // Add and execute the command. Check for any runtime exceptions
    // to ensure the integrity of the stack.
    try
    {
      command.execute();
      mostRecentCommand = command;
      commandList.add(command);
      top++;
    }
    catch (RuntimeException exception)
    {
      // A failed command is disposed and not pushed, so top stays unchanged.
      mostRecentCommand = null;
      command.dispose();
    }
    
    // Invalidate the save point if it is no longer below the top of the stack
    if (saveIndex >= top) saveIndex = -2;
    
    notifyListeners();
  }
  
  /**
   * Tests whether or not a command can be performed by undo(). 
   * 
   * @return <code>true</code> if command can be undone; <code>false</code> otherwise. 
   */
  public boolean canUndo() 
  {
    return (top != -1 && ((OverrideableCommand) commandList.get(top)).canUndo());
  }
  
  /**
   * Undoes the most recent command, if one can be undone. 
   */
  public void undo()
  {
    if (canUndo())
    {
      // Undo the command.
      OverrideableCommand command = (OverrideableCommand) commandList.get(top--);
      try
      {
        command.undo();
        mostRecentCommand = command;
      }
      catch (RuntimeException exception)
      {
        mostRecentCommand = null;
        // A failed undo leaves the model state uncertain, so the whole history is discarded.
        flush();
      }
      notifyListeners();
    }
  }
  
  /**
   * Tests whether or not a command can be performed by redo(). 
   * 
   * @return <code>true</code> if command can be redone; <code>false</code> otherwise. 
   */
  public boolean canRedo()
  {
    // With 3 commands and top 1, one redo is available.
    return top < commandList.size() - 1;
  }
  
  /**
   * Re-executes the most recent command which was undone, if one was, and marks this command stack as having changed. 
   */
  public void redo()
  {
    if (canRedo())
    {
      // Execute the command.
      OverrideableCommand command = (OverrideableCommand) commandList.get(++top);
      try
      {
        command.redo();
        mostRecentCommand = command;
      }
      catch (RuntimeException exception)
      {
        mostRecentCommand = null;
        
        // Remove the command from the stack.
        ListIterator commands = commandList.listIterator(top--);
        while (commands.hasNext())
        {
          ((OverrideableCommand) commands.next()).dispose();
          commands.remove();
        }
      }
      notifyListeners();
    }
  }
  
  /**
   * Flushes this command stack's undoable and redoable stacks. 
   */
  public void flush()
  {
    // Dispose of all the commands.
    ListIterator commands = commandList.listIterator();
    while (commands.hasNext())
    {
      ((OverrideableCommand) commands.next()).dispose();
      commands.remove();
    }
    
    // Reset the instance variables.
    commandList.clear();
    top = -1;
    notifyListeners();
  }
  
  /**
   * Returns the command which can be undone, if one exists; null otherwise. 
   * 
   * @return the undo command. 
   */
  public OverrideableCommand getUndoCommand() 
  {
    // The size check guards a top past the end of the list; that state does not arise from the
    // shown methods.
    return top == -1 || top == commandList.size() ? null : 
              (OverrideableCommand) commandList.get(top);
  }
  
  /**
   * Returns the command which can be redone, if one exists; null otherwise. 
   * 
   * @return the redo command. 
   */
  public OverrideableCommand getRedoCommand()
  {
    return top + 1 >= commandList.size() ? null : 
              (OverrideableCommand) commandList.get(top + 1);
  }
  
  /**
   * Returns the most recently executed, undone or redone command. 
   * 
   * @return the most recent command. 
   */
  public OverrideableCommand getMostRecentCommand() 
  {
    return mostRecentCommand;
  }
  
  /**
   * Adds a CommandStackListener which will be notified whenever this command stack changes. 
   * 
   * @param listener the CommandStackListener to add. 
   */
  public void addCommandStackListener(RDBCommandStackListener listener)
  {
    listeners.add(listener);
  }
  
  /**
   * Removes a CommandStackListener. 
   * 
   * @param listener the CommandStackListener to remove. 
   */
  public void removeCommandStackListener(RDBCommandStackListener listener)
  {
    listeners.remove(listener);
  }
  
  /**
   * Update the listeners that the command stack has changed.
   */
  protected void notifyListeners()
  {
    Iterator iterator = listeners.iterator();
    while (iterator.hasNext())
    {
      RDBCommandStackListener next = (RDBCommandStackListener) iterator.next();
      // A new event is created for each listener.
      next.commandStackChanged(new EventObject(this));
    }
  }
  
  /**
   * Marks the current top of the stack as the saved state.
   */
  public void saveIsDone()
  {
    saveIndex = top;
  }
  
  /**
   * Returns whether the stack has moved away from the saved state.
   */
  public boolean isSaveNeeded()
  {
    // After a flush top is -1, so a save point recorded at any other index reports a save is
    // needed.
    return top != saveIndex;
  }
}
