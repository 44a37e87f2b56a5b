/*
 * Adapts a CLPrompter to the IQSYSPrompter interface. Each promptCommand call loads the command
 * text, prompt-program flag and mode into the one shared prompter, then shows its dialog on the UI
 * thread. It returns the edited command on OK, an empty string otherwise, or the input unchanged
 * if an exception occurs. The latest dialog result is kept for getCLReturnCode.
 */
package com.ibm.etools.iseries.rse.util.clprompter;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.prompter.IQSYSPrompter;

import org.eclipse.jface.window.Window;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;

public class QSYSCLPrompter implements IQSYSPrompter
{
	public static final String Copyright =
		"(C) Copyright IBM Corp. 2008.  All Rights Reserved.";

	private CLPrompter cp = null;
	/**
	 * -1 until a dialog has been shown; after that it holds the most recent dialog result.
	 */
	private int _rc = -1;
	
	public QSYSCLPrompter()
	{
		try {
			cp = new CLPrompter();
		} catch (SystemMessageException e) {
			IBMiRSEPlugin.logError("QSYSCLPrompter", e);
		}
	}
	
	public void setConnection(IBMiConnection connection) {
		cp.setConnection(connection);
	}

	public String promptCommand(String command) {
		return promptCommand(command, true, true);
	}

	public String promptCommand(String command, boolean usePromptOverrideProgram) {
		return promptCommand(command, usePromptOverrideProgram, true);
	}

	public String promptCommand(String command,
			boolean usePromptOverrideProgram, boolean execute) {
		
		try
		{
			   cp.setCommandString(command);  
			   cp.setUsePromptPrograms(usePromptOverrideProgram);
			   // 2 = prompt only, 1 = prompt and run
			   if (!execute)
				   cp.setMode(2);
			   else
				   cp.setMode(1);
	
			   // Display.getCurrent is non-null only on a UI thread, where the dialog opens
			   // directly over the active shell. On other threads the dialog runs through syncExec
			   // on the default display, so this call blocks until the dialog closes.
			   Display display = Display.getCurrent();
			   if (display != null)
			   {
						Shell shell = display.getActiveShell();
						cp.setParent(shell);
						_rc = cp.showDialog();
			   }
			   else
			   {
					RunnableCommandPrompter runnableCP = new RunnableCommandPrompter(cp);
					Display.getDefault().syncExec(runnableCP); 
					_rc = runnableCP.getReturnCode(); 
			   }
	
			    		
			   // Get the command returned to us
			   if (_rc == Window.OK)
				   command = cp.getCommandString();  
			   else
				   command = "";
		}
		catch(Exception e)
		{
			  IBMiRSEPlugin.logError("promptCommand", e);
		}
		// Any exception is caught before command is reassigned, so the caller's original text is
		// returned.
		return command;
	}

	public int getCLReturnCode()
	{
		return _rc;
	}
	
	/**
	 * Opens the prompter on the UI thread when promptCommand is called from elsewhere; rc stays
	 * -9999 unless showDialog returns.
	 */
	protected class RunnableCommandPrompter implements java.lang.Runnable
	{
		 CLPrompter _cp;
		 int rc = -9999;
		
		 RunnableCommandPrompter(CLPrompter cp)
		 {
			 _cp = cp;
		 }
		 
		 protected int getReturnCode()
		 {
			 return rc;
		 }
		 
		 @Override
		 public void run()
		 {
		     Shell[] shells = Display.getCurrent().getShells();
		     Shell shell = null;
		     // Takes the first shell that is not disposed, enabled and visible; the loop stops as
		     // soon as one is found.
		     for (int i = 0; i < shells.length && shell == null; i++)	     
		   	  if (!shells[i].isDisposed() && shells[i].isEnabled() && shells[i].isVisible())
		   		  shell = shells[i];
		
		     // If there is no usable shell, use the workbench shell
		     if (shell == null)
		    	 shell = IBMiRSEPlugin.getActiveWorkbenchShell();
		     
		     // A disabled parent shell is re-enabled before the dialog is attached to it.
		     if (!shell.isEnabled())
		     {
		    	 shell.setEnabled(true);
		     }
		     _cp.setParent(shell);
			   rc = _cp.showDialog();			 
		 }		 
	}

	public String quote(int type, String string)
		throws SystemMessageException {
		return ClSyntax.quote(type, string);
	}


}
