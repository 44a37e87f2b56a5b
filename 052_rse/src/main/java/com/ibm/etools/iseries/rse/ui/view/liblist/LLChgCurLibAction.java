package com.ibm.etools.iseries.rse.ui.view.liblist;

import com.ibm.etools.iseries.rse.ui.actions.QSYSChgCurLibAction;
import com.ibm.etools.iseries.rse.ui.dialogs.cmds.QSYSChgCurLibDialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.widgets.Shell;

/**
 * The action to generate the CHGCURLIB command.
 */
public class LLChgCurLibAction extends QSYSChgCurLibAction {
	
	/**
	 * The view of the library list.
	 */
	private LibraryListControl _llcontrol;
	
	/**
	 * Constructor
	 * @param llcontrol the library list control.
	 */
	public LLChgCurLibAction(LibraryListControl llcontrol) {
		super(llcontrol.getTable().getShell());
		_llcontrol = llcontrol;
	}
	
	/**
	 * Run the action.
	 */
	public void run() {
		// The shell and connection are taken from the control at run time, so the command targets
		// the connection currently chosen.
		setShell(_llcontrol.getShell());
		setAS400Connection(_llcontrol.getConnection());
		
		super.run();
		
		_llcontrol.getViewer().refresh();
	}
	
	/**
	 * Override to create the dialog and populate it.
	 * @param parent the shell parent.
	 * @return the new dialog.
	 */
	protected Dialog createDialog(Shell parent) {
		// The dialog is prefilled with the selected library when there is one; otherwise it opens
		// with its default entry.
		final Dialog dlg = super.createDialog(parent);
		if (dlg != null) {
			String slib = getSelectedLibrary();
			if (slib != null) {
				((QSYSChgCurLibDialog)dlg).setLibraryEntry(slib);
			}
		}
		return dlg;
	}
}
