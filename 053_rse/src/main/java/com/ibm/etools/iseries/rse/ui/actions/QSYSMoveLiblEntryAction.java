/*
 * Builds and runs a dialog that moves one entry of the user library list up or down on the
 * connected host. createDialog resolves the IBM i connection, connects if needed, and reads the
 * *USRLIBL library list. It hands the library names and the currently selected library to the move
 * dialog. getDialogValue then sends the dialog's commands through a command handler that reorders
 * the list and refreshes the current tree view. conn400 and selectedLibrary are set in
 * createDialog and read in getDialogValue, so createDialog has to run first.
 */
package com.ibm.etools.iseries.rse.ui.actions;

import com.ibm.etools.iseries.rse.ui.IBMiRSEPlugin;
import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.dialogs.cmds.QSYSMoveLiblEntryDialog;
import com.ibm.etools.iseries.services.qsys.api.IQSYSLibrary;
import com.ibm.etools.iseries.subsystems.qsys.api.IBMiConnection;
import com.ibm.etools.iseries.subsystems.qsys.commands.QSYSNfsCommandHandler;

import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.services.clientserver.messages.SystemMessageException;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.messages.SystemMessageDialog;
import org.eclipse.swt.widgets.Shell;

/**
 * Dialog action to move library list entry up or down.
 */

public class QSYSMoveLiblEntryAction
		extends QSYSAbstractLiblDialogAction 
    {

    public static final String Copyright = "(C) Copyright Example Company 2002, 2008.  All Rights Reserved.";

    /**
     * Set in createDialog and read again in getDialogValue, so the reorder uses the library that
     * was selected when the dialog was built.
     */
    private String selectedLibrary; // current selected library

	/**
	 * Constructor 
	 */
	public QSYSMoveLiblEntryAction(Shell parent) {
		
		super(IBMiUIResources.RESID_ACTION_MOVELIBLE_LABEL, 
				IBMiUIResources.RESID_ACTION_MOVELIBLE_TOOLTIP,
				( (RSEUIPlugin.getDefault()).getImageDescriptor("org.eclipse.rse.ui.moveIcon") ),
				parent);
		setContextMenuGroup("group.reorder");
		setHelp("com.ibm.etools.iseries.rse.ui.amll0000");
		
	} // constructor

	/**
	 * @see org.eclipse.rse.ui.actions.SystemBaseDialogAction#createDialog(Shell)
	 */
	@Override
	public Dialog createDialog(Shell shell) {
		// conn400 is an inherited field; it is stored here because getDialogValue later takes the
		// command subsystem from it.
		conn400 = IBMiConnection.getConnection(connection);
		selectedLibrary = getSelectedLibrary();
		// get list of libraries that can be reordered
		String[] libNames = null; // library names
		try {
			// Connects only when needed, so the library query below runs on a live connection; a
			// failed connect surfaces as SystemMessageException.
			if (!conn400.isConnected()) {// already connected?
				conn400.connect(); // connect
			}

			// get the list of libraries
			IProgressMonitor monitor = new NullProgressMonitor();
			// "*USRLIBL" asks for the user part of the library list, which is the set of entries
			// the dialog may reorder.
			IQSYSLibrary[] libs = conn400.getLibraryList(
					"*USRLIBL", 
					monitor, true);
			
			// Names keep list order, so libraries A, B, C give {"A","B","C"}; an empty list gives
			// an empty array.
			libNames = new String[libs.length];
			// pick out the library names
			for (int i = 0; i < libs.length; i++) {
				libNames[i] = libs[i].getName();
			} // end for
	    } catch (SystemMessageException msgExc) {
	        // On a host error the message is shown and null is returned instead of a dialog; an
	        // interrupt returns null with no message.
	        SystemMessageDialog.displayErrorMessage(shell, msgExc.getSystemMessage());
	        return null;
	    } catch (InterruptedException e) {
	    	return null;
	    }
			
		// set up the move dialog
		Dialog dlg = new QSYSMoveLiblEntryDialog(shell);
		((QSYSMoveLiblEntryDialog)dlg).setUserLibraryList(libNames);
		((QSYSMoveLiblEntryDialog)dlg).setLibrary(selectedLibrary);
				
		return dlg;
	}

	/**
	 * @see org.eclipse.rse.ui.actions.SystemBaseDialogAction#getDialogValue(Dialog)
	 */
	@Override
	protected Object getDialogValue(Dialog dlg) {
		QSYSMoveLiblEntryDialog ourDlg = (QSYSMoveLiblEntryDialog)dlg;
		// A cancelled dialog runs nothing, and the method returns null either way.
		if (!ourDlg.wasCancelled()) {			
			// reorder the entry				
			String[] cmds = ourDlg.getCommands(); 					
			try {
				QSYSNfsCommandHandler cmdHandler = new QSYSNfsCommandHandler(getShell(), true, true);
				cmdHandler.setCommandSubSystem(conn400.getCommandSubSystem());			
				// A return code above zero means the handler has a message to show; zero or a
				// negative code shows nothing.
				int retCode = cmdHandler.reorderLibraryList(cmds, selectedLibrary, getCurrentTreeView(), parentFilter);
				if (retCode > 0)
				{
					cmdHandler.getReturnMsg().displaySystemMessage(getShell());
				}
			} 
			catch (Exception exc) {
				// The logged text names the first two commands from the dialog.
				IBMiRSEPlugin.logError("Error running cmds: '" + cmds[0] + "; " + cmds[1] + "'", exc);
			}		
		} // end not cancelled
		return null;	

	} // getDialogValue	

} // class
