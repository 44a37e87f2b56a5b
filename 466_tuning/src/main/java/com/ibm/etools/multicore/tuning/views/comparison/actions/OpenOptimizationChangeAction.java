/*
 * Action that shows an information box about one optimization option change: the change's object
 * and its from and to values. setChange supplies the Change, and without one run does nothing.
 */
package com.ibm.etools.multicore.tuning.views.comparison.actions;

import com.ibm.etools.multicore.tuning.views.comparison.Change;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

public class OpenOptimizationChangeAction extends Action {

	public static final String          copyright           = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$"

	private Change _change;
	
	/**
	 * Platform line separator, read once and shared by all instances.
	 */
	private static String newLineCharacter = System.getProperty("line.separator"); //$NON-NLS-1$


	/**
	 * Constructor
	 */
	public OpenOptimizationChangeAction() {

		super (Messages.NL_Compare_Hotspots_Show_Optimization_Change_Action);

	}
	
	/**
	 * Display a MessageDialog with optimization change information
	 */
	@Override
	public void run() {
		if (_change != null) {
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow()
	       				.getShell();

			String message = getChangeDetails(_change);
	
			// The dialog has no title image and one OK button, with OK as the default (index 0).
			// open() blocks until the dialog is closed.
			MessageDialog dialog = new MessageDialog(
	                    shell,
	                    Messages.NL_Optimization_Option_Change_Dialog_Title,
	                    null, message,
	                    MessageDialog.INFORMATION,
	                    new String [] { IDialogConstants.OK_LABEL },
	                    0);
	
			dialog.open();
		}
	}
	
	private String getChangeDetails(Change change) {

		// Resulting text: the CU label, two spaces, the change's object, two platform line
		// separators, then the options text with from and to filled into its placeholders.
		String changeMessage = Messages.bind(Messages.NL_Optimization_Option_Change_Dialog_Options_Change,
											 _change.getFrom(), _change.getTo());
		
		StringBuffer buffer = new StringBuffer(Messages.NL_Optimization_Option_Change_Dialog_CU)
									.append("  ").append(_change.getObject()).append(newLineCharacter).append(newLineCharacter); //$NON-NLS-1$
		
		buffer.append(changeMessage);
		
		return buffer.toString();
	}
	
	public void setChange(Change opChange) {
		_change = opChange;
	}

}
