package com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions;

import com.ibm.etools.multicore.tuning.views.hotspots.comparison.Change;
import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;

/**
 * Action for opening a dialog popup for optimization options change.
 * 
 */
public class OpenOptimizationChangeAction extends Action {

	/**
	 * Copyright statement
	 */
	public static final String copyright = "(c) Copyright IBM Corp 2011.";

	/**
	 * Change element
	 */
	private Change _change;

	/**
	 * New line character
	 */
	private static String newLineCharacter = System.getProperty("line.separator");  //$NON-NLS-1$

	/**
	 * 
	 * constructor
	 */
	public OpenOptimizationChangeAction() {
		super();
		setText(Messages.NL_Compare_Hotspots_Show_Optimization_Change_Action);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.action.Action#run()
	 */
	@Override
	public void run() {
		if (_change != null) {
			// Needs an active workbench window; without one the getShell call throws
			// NullPointerException.
			Shell shell = PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell();
			String message = getChangeDetails(_change);
			MessageDialog dialog = new MessageDialog(shell, Messages.NL_Optimization_Option_Change_Dialog_Title,
					null, message, MessageDialog.INFORMATION, new String[] {IDialogConstants.OK_LABEL}, 0);
			dialog.open();
		}
	}

	/**
	 * Builds the details message for the current change
	 * 
	 * @param change the change to describe
	 */
	private String getChangeDetails(Change change) {
		// Reads the _change field, not the change parameter, so both must be the same object.
		String changeMessage = Messages.bind(Messages.NL_Optimization_Option_Change_Dialog_Options_Change, _change.getFrom(),
				_change.getTo());
		StringBuffer builder = new StringBuffer(Messages.NL_Optimization_Option_Change_Dialog_CU);
		// Two line separators put a blank line between the object line and the options change
		// message.
		builder.append("  ").append(_change.getObject()).append(newLineCharacter).append(newLineCharacter); //$NON-NLS-1$
		builder.append(changeMessage);
		return builder.toString();
	}

	/**
	 * @param opChange the change to show
	 */
	public void setChange(Change opChange){
		_change = opChange;
	}
}
