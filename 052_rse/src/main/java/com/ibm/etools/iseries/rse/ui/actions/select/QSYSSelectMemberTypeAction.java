package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSSelectMemberTypeDialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.ui.actions.SystemBaseDialogAction;
import org.eclipse.swt.widgets.Shell;

public class QSYSSelectMemberTypeAction
	extends SystemBaseDialogAction
	implements IIBMiConstants {

	public static String copyright = "\u00A9 Copyright Example Vendor 2002, 2008."; //$NON-NLS-1$

	/**
	 * Constructor
	 */
	public QSYSSelectMemberTypeAction(Shell shell) {
		super(
			IBMiUIResources.ACTION_SELECT_MBRTYPE_LABEL,
			IBMiUIResources.ACTION_SELECT_MBRTYPE_TOOLTIP,
			null,
			shell);
		// This places the action in the open group of context menus.
		setContextMenuGroup("group.open"); //$NON-NLS-1$
		setHelp("com.ibm.etools.iseries.rse.ui.asmt0000"); //$NON-NLS-1$
	}

	/**
	 * Create the dialog
	 */
	public Dialog createDialog(Shell shell) {
		Dialog dlg = new QSYSSelectMemberTypeDialog(shell);

		return dlg;
	}

	/**
	 * Return the value selected in the dialog.
	 */
	protected Object getDialogValue(Dialog dlg) {
		// Whatever the dialog reports as its output is stored as the action value. getMemberType
		// casts it to a String, so a non-String output would throw.
		return ((QSYSSelectMemberTypeDialog) dlg).getOutputObject();
	}

	/**
	 * Get the member type selected by the user.
	 * @return The member type selected by the user
	 */
	public String getMemberType() {
		// This returns null when the dialog produced no value.
		return (String) getValue();
	}

}
