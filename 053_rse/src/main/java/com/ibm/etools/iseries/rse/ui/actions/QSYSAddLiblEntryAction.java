/*
 * Builds and runs the dialog that adds one entry to the user library list of the selected
 * connection. createDialog connects if needed and reads the current user portion of the library
 * list to fill the dialog. When the action was not started from a filter, it also presets the
 * dialog to place the new entry relative to the selected library. getDialogValue receives the
 * closed dialog and, unless it was cancelled, passes the dialog's command string to a command
 * handler that changes the library list and refreshes the current tree view.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.cmds.QSYSAddLiblEntryDialog;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Action For adding one library to the library list.
 * It presents a dialog to allow more options.
 * These are: library name, position (top,bottom,relative)
 */
public class QSYSAddLiblEntryAction
extends QSYSAbstractLiblDialogAction
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2008.  All Rights Reserved.";
	/**
	 * Constructor for QSYSAddLiblEntryAction.
	 * @param parent
	 */
	public QSYSAddLiblEntryAction(Shell parent)
	{
		super(IBMiUIResources.RESID_ACTION_ADDLIBLE_LABEL,
	          IBMiUIResources.RESID_ACTION_ADDLIBLE_TOOLTIP,
	          null, parent);
		setContextMenuGroup("group.reorder");
		setHelp("com.ibm.etools.iseries.rse.ui.dall0000");
	}
	

	
	/**
	 * Create the "Add Library List Entry" dialog
	 */
	public Dialog createDialog(Shell shell)
	{			
		String[] libNames = null;
	
		try
		{
			// The library list is read from the live host, so the connection must be open first; a
			// SystemMessageException from connect lands in the same handler as one from the list
			// read.
			if (!conn400.isConnected()) conn400.connect();
			IProgressMonitor monitor = new NullProgressMonitor();
			
			// "*USRLIBL" limits the read to the user part of the library list; the names are
			// copied into a String array because the dialog takes plain names.
			IQSYSLibrary[] libs = conn400.getLibraryList("*USRLIBL",monitor, true);
			libNames = new String[libs.length];
			for (int i = 0; i < libs.length; i++)
			{
				libNames[i] = libs[i].getName();
			}
		}
		catch (SystemMessageException msgExc)
		{
		    // Every message except the one with full ID RSEG1058 is shown to the user; in both
		    // cases null is returned, so no dialog opens.
		    if (!"RSEG1058".equals(msgExc.getSystemMessage().getFullMessageID()))
		      SystemMessageDialog.displayErrorMessage(shell, msgExc.getSystemMessage());
			return null;
		}
		catch (InterruptedException e)
		{
			return null;
		}
		
		if (libNames == null) return null;


		QSYSAddLiblEntryDialog dlg = new QSYSAddLiblEntryDialog(shell, connection);
		dlg.setUserLibraryList(libNames);

		// When not selected from a filter, position relative to the selected library
	 if (!this.selectedFromFilter)
		{
		  dlg.setPosition(2);
		  dlg.setReferenceLibrary(getSelectedLibrary());
		}
    
		return dlg;
	}
	/**
	 * Get current setting for library.
	 */
	protected Object getDialogValue(Dialog dlg)
	{
		QSYSAddLiblEntryDialog ourDlg = (QSYSAddLiblEntryDialog)dlg;
		// A cancelled dialog runs nothing; the method returns null in every case.
		if (!ourDlg.wasCancelled())
		{
		  String cmd = ourDlg.getCommandString();
		  String newLib = ourDlg.getAddedLibrary();
		  // run command
		  try
          {
           QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(getShell(), true, true);
           cmdHandler.setCommandSubSystem(this.conn400.getCommandSubSystem());
           int retCode = cmdHandler.changeLibraryList(
              cmd, newLib, getCurrentTreeView(), getSelectedFilter());
	         // A positive return code means the handler holds a message to show; zero and negative
	         // codes show nothing.
	         if (retCode != 0)
	         {
		      if (retCode > 0)
		      {
		         cmdHandler.getReturnMsg().displaySystemMessage(getShell());
		      }
	         }    
          }
        catch (Exception exc)
        {
    	   // A failure while running the command is only logged, so the user sees no dialog for
    	   // it.
    	   IBMiRSEPlugin.logError("Error running '"+cmd+"'",exc);
        }
		}
		return null;
	}	

}
