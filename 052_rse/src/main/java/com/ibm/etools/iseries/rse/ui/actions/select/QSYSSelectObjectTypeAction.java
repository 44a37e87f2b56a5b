package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSSelectObjectTypeDialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.ui.actions.SystemBaseDialogAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Action for selecting an IBM i object type.
 */
public class QSYSSelectObjectTypeAction extends SystemBaseDialogAction implements IIBMiConstants
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";


	/**
	 * Constructor for QSYSSelectObjectTypeAction.
	 */
	public QSYSSelectObjectTypeAction(Shell shell) {
		// No image is supplied, and the action is placed in the "group.open" context menu group.
		super(IBMiUIResources.ACTION_SELECT_OBJTYPE_LABEL,
			  IBMiUIResources.ACTION_SELECT_OBJTYPE_TOOLTIP,
			  null,
			  shell);setContextMenuGroup("group.open"); //$NON-NLS-1$
		setHelp("com.ibm.etools.iseries.rse.ui.asot0000");
	}

    /**
      * Override of SystemBaseDialogAction method to return the dialog to display in response to
      * clicking on this action.
      */
	public Dialog createDialog(Shell parent) {
        Dialog dlg = new QSYSSelectObjectTypeDialog(parent);
        return dlg;
    }
    /**
      * Override of SystemBaseDialogAction method to return the user's input back from the dialog opened by our base class.
      */
	protected Object getDialogValue(Dialog dlg) {
		// The cast relies on createDialog always returning a QSYSSelectObjectTypeDialog.
		return ((QSYSSelectObjectTypeDialog)dlg).getOutputObject();
	}

	/**
	 * Called after calling run.
	 * Returns the name of the object type selected by the user.
	 */
	public String getObjectType()
	{
		// Null if run was not called; the cast fails if the dialog output is not a String.
		return (String)getValue();
	}
}
