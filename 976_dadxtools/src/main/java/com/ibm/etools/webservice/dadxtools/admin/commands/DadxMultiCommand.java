/*
 * A composite command that runs its DadxActionCommands in the order they were added. setModel
 * hands the model to the commands added so far. On the first ERROR, execute reports it and undoes
 * the earlier commands in reverse order. undo walks the commands backwards and redo walks them
 * forwards. An array copy of the list is cached and dropped whenever a command is added.
 */
package com.ibm.etools.webservice.dadxtools.admin.commands;

import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IAdaptable;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.wst.ws.internal.datamodel.Model;

public class DadxMultiCommand extends DadxAbstractDataModelOperation 
  implements DadxActionCommand 
{
  	public final static String copyright = "(c) Copyright IBM Corporation 2000, 2002."; //$NON-NLS-1$
  private List commands_ = new LinkedList();
  /**
   * Cached copy of commands_, rebuilt lazily by commandsArray after each add.
   */
  private DadxActionCommand []commandsArray_;
  
  public DadxMultiCommand()
  {
  }
  
  public void setModel(Model model)
  {
    // Only commands already added receive the model; commands added afterwards do not.
    DadxActionCommand []cmds = commandsArray();
  
    for(int i=0; i<cmds.length; i++)
    {
      cmds[i].setModel(model);
    }
  }

  public void add(DadxActionCommand c)
  {
    commandsArray_ = null;
    commands_.add(c);
  }

  public IStatus execute(IProgressMonitor monitor, IAdaptable info) 
  {
  	// With no commands, OK is returned.
  	IStatus status = Status.OK_STATUS;
	DadxActionCommand[] commands = commandsArray();
	
  	for (int i=0; i<commands.length; i++)
  	{
		try {
			status = commands[i].execute(monitor, info);
		}
		catch (ExecutionException e) {
			// After an ExecutionException, status keeps the previous command's value and the loop
			// moves on.
			e.printStackTrace();
		}
		   
  		if( status.getSeverity() == IStatus.ERROR) {
  			getEnvironment().getStatusHandler().reportError(status);
  			//undo previous operations
  			for (i-- ;  i>=0; i--) {
  				try {
					commands[i].undo(monitor, info);
				}
				catch (ExecutionException e) {
					e.printStackTrace();
				}
  			}
  			break;
  		}
  	  }  		
  	
  	return status;
  }
  
  public boolean canUndo() 
  {
  	ListIterator li = commands_.listIterator(commands_.size());
  	
  	while (li.hasPrevious())
  	{
  		DadxActionCommand a = (DadxActionCommand)li.previous();
  		if (!a.canUndo()) return false;
  	}
  	return true;
  }

  public IStatus undo(IProgressMonitor monitor, IAdaptable info) 
  {
  	// Returns null when there are no commands; otherwise returns the status of the last undo done,
  	// which is the first command added.
  	IStatus status = null;
  	// Undo the commands in reverse order
  	ListIterator li = commands_.listIterator(commands_.size());  	
  	while (li.hasPrevious())
  	{
  		DadxActionCommand a = (DadxActionCommand)li.previous();
  		// Returning the last undo status
  		try {
			status = a.undo(monitor, info);
		}
		catch (ExecutionException e) {
		}
  	}
  	return status;
  }
  
  public boolean canRedo()
  {
  	ListIterator li = commands_.listIterator();
	
  	while (li.hasNext())
  	{
  		DadxActionCommand a = (DadxActionCommand)li.next();
  		if (!a.canRedo()) return false;
  	}
  	return true;
  }
  public IStatus redo(IProgressMonitor monitor, IAdaptable info) 
  {
  	IStatus status = null;
  	DadxActionCommand[] commands = commandsArray();
  	  	  	  	
    try {
      for (int i=0; i<commands.length; i++)
      {
      	status = commands[i].redo(monitor, info);
	      
	      if (status != null && status.matches(IStatus.ERROR)) 
	      {
		  	  // A redo ERROR undoes the commands redone before it, in reverse order, and its
		  	  // status is returned.
		  	  for (i-- ;  i>=0; i--) {
					commands[i].undo(monitor, info);
		  	  }
	      	  break;
	      }
	    }
	} catch (ExecutionException e) {
	  	  // An ExecutionException from any redo or undo ends the whole loop; the status from the
	  	  // last completed call is returned.
	  	  e.printStackTrace();
	}
  
  	return status;
  }
  
  private DadxActionCommand[] commandsArray()
  {
    if (commandsArray_ == null)
    {
      commandsArray_ = (DadxActionCommand[]) commands_.toArray(new DadxActionCommand[0]);
    }
    return commandsArray_;
  }
}
