package com.ibm.etools.model2.diagram.web.ui.ide;

import com.ibm.etools.model2.diagram.web.WebPlugin;
import com.ibm.etools.model2.diagram.web.nls.Messages;
import com.ibm.etools.model2.diagram.web.providers.WebProvider;

import java.lang.reflect.InvocationTargetException;

import org.eclipse.core.commands.ExecutionException;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Status;
import org.eclipse.gef.commands.Command;
import org.eclipse.gmf.runtime.common.core.command.ICommand;
import org.eclipse.gmf.runtime.diagram.ui.parts.DiagramCommandStack;
import org.eclipse.gmf.runtime.diagram.ui.parts.IDiagramEditDomain;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.ui.IWorkbenchPartSite;
import org.eclipse.ui.PlatformUI;

/**
 * Sets up the undo and redo functionality for the
 * diagram editor
 * 
 * 
 */
public class WebDiagramCommandStack extends DiagramCommandStack {
  
  /** most recently undone or redone command */
  private Command cmdRecent;
  
  
  /**
   * Sets up the undo and redo functionality for the editor
   * @param editDomain The editdomain
   * @param site The workbench site
   */
  public WebDiagramCommandStack(
          IDiagramEditDomain editDomain,
          IWorkbenchPartSite site ) {
    super(editDomain);

  }
  
  /**
   * Performs redo in the command framework.
   */
  public void redo() {
    // Cache the command prior to calling redo, since after the redo is
    // performed through the operation history, getting redo command
    // returns the next redo command.
	  cmdRecent = getRedoCommand();
	  try {
		  IStatus status = getOperationHistory().redo(getUndoContext(), new NullProgressMonitor(), null);
		  if(!status.isOK()) {
			  WebPlugin.getDefault().getLog().log(status);
			  openError(status);
		  }

	  } catch (ExecutionException e) {
		  IStatus status = new Status(IStatus.ERROR, WebPlugin.getDefault().getBundle().getSymbolicName(),
			  IStatus.ERROR, Messages.ErrorRedoingCommand, e);
		  WebPlugin.getDefault().getLog().log(status);
		  openError(status);
		}
  }
  
  
  /**
   * Gets the most recently undone or redone command.
   * @return Command the most recently undone or redone command
   */
  public Command getMostRecentCommand() {
    return cmdRecent;
  }
  
  
  /**
   * Performs undo in the command framework.
   */
  public void undo() {
    // Cache the command prior to calling undo, since after the undo is
    // performed through the operation history, getting undo command
    // returns the next undo command.
	  cmdRecent = getUndoCommand();
	  try {
		  IStatus status = getOperationHistory().undo(getUndoContext(), new NullProgressMonitor(), null);
		  if(!status.isOK()) {
			  WebPlugin.getDefault().getLog().log(status);
			  openError(status);
		  }

	  } catch (ExecutionException e) {
		  IStatus status = new Status(IStatus.ERROR, WebPlugin.getDefault().getBundle().getSymbolicName(),
			  IStatus.ERROR, Messages.ErrorUndoingCommand, e);
		  WebPlugin.getDefault().getLog().log(status);
		  openError(status);
		}
  }

  
  /**
   * Executes the command.
   * 
   * @param command
   *          The command to execute
   * @param progressMonitor
   *          Progress monitor to monitor progress of the execution
   */
  protected void execute( org.eclipse.gmf.runtime.common.core.command.ICommand command,
		  
			IProgressMonitor progressMonitor ) {

    
		try {

			// Refresh stays suspended while the command runs. The finally block resumes it even if
			// execution throws.
			WebProvider.suspendRefresh(true);
		    if ( progressMonitor != null ) {

			      doExecute(command, progressMonitor);

			    } else {

			      doExecute(command, new NullProgressMonitor());
			    }
			
		} finally {
			WebProvider.suspendRefresh(false);
		}
  }
  
  
  /**
   * Executes the specified <code>command</code> through the operation
   * history, reporting any failure to the log and to the user.
   * 
   * @param command
   *          The command to execute
   * @param progressMonitor
   *          Progress monitor to monitor progress during execution
   */
  private void doExecute( final ICommand command,
		  IProgressMonitor progressMonitor ) {
    ICommand _command = command;
    // The command is tagged with this stack's undo context so that the undo() and redo() calls
    // below can find it in the operation history.
    _command.addContext(getUndoContext());

    // Single-element arrays let the anonymous runnable pass its result and any exception back out,
    // since it can only capture final locals.
    final IStatus [] status = new IStatus[1];
    final Exception [] holder = new Exception[1];
    IRunnableWithProgress runnable = new IRunnableWithProgress() {

    	public void run(IProgressMonitor pm) throws InvocationTargetException,
    	InterruptedException {
    		try {
    			status[0] = getOperationHistory().execute(command, pm, null);

    		} catch (ExecutionException e) {
    			holder[0] = e;

    		}
    	}
    };
    try {
      runnable.run(progressMonitor);
    } catch (InvocationTargetException e) {
      holder[0] = e;

    } catch (InterruptedException e) {
      // The interrupt flag is restored so that callers further up still see the interruption.
      Thread.currentThread().interrupt();
      holder[0] = e;

    }
    // A cancelled result is not reported. Any other non-OK status is logged and shown.
    if(status[0] != null && !status[0].matches(IStatus.CANCEL)
    	&& !status[0].isOK()) {
      WebPlugin.getDefault().getLog().log(status[0]);
      openError(status[0]);
    }

    // An exception replaces the status with an error status built around it. Both reports can be
    // shown for one call.
    if(holder[0] != null){
    	status[0] = new Status(IStatus.ERROR, WebPlugin.getDefault().getBundle().getSymbolicName(),
    		IStatus.ERROR, Messages.ErrorExecutingCommand, holder[0]);
    	WebPlugin.getDefault().getLog().log(status[0]);
    	openError(status[0]);
    }
  }
  
  private void openError(final IStatus status) {
	  // The dialog must open on the UI thread. From other threads, syncExec blocks until the user
	  // closes it.
	  if(!(PlatformUI.getWorkbench().getDisplay().getThread() == Thread.currentThread())){
		  PlatformUI.getWorkbench().getDisplay().syncExec(new Runnable(){
			  public void run() {
				  // The message always says an execution error occurred, even when the failure
				  // came from undo or redo.
				  ErrorDialog.openError(
						  PlatformUI.getWorkbench().getDisplay().getActiveShell()
						  , Messages.Error,
						  Messages.ErrorExecutingCommand
						  , status);
			  }
		  });
	  } else {
		  ErrorDialog.openError(
				  PlatformUI.getWorkbench().getDisplay().getActiveShell()
				  , Messages.Error,
				  Messages.ErrorExecutingCommand
				  , status);
	  }
  }

}
