package com.ibm.etools.iseries.rse.ui.actions.select;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.IBMiWidgetHelpers;
import com.ibm.etools.iseries.rse.ui.IIBMiConstants;
import com.ibm.etools.iseries.rse.ui.dialogs.QSYSSelectObjectAttrDialog;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.ui.actions.SystemBaseDialogAction;
import org.eclipse.swt.widgets.Shell;

/**
 * Action for selecting an IBM i extended object attribute.
 */
public class QSYSSelectObjectAttrAction extends SystemBaseDialogAction implements IIBMiConstants
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2002, 2003.  All Rights Reserved.";

    /**
     * Stays null until setObjectType is called; the dialog is given the type only when it is
     * non-null.
     */
    private String objType;

	/**
	 * Constructor for QSYSSelectObjectAttrAction.
	 */
	public QSYSSelectObjectAttrAction(Shell shell) {
		// No image is supplied, and the action is placed in the "group.open" context menu group.
		super(IBMiUIResources.ACTION_SELECT_OBJATTR_LABEL,
			  IBMiUIResources.ACTION_SELECT_OBJATTR_TOOLTIP,
			  null,
			  shell);setContextMenuGroup("group.open"); //$NON-NLS-1$
		setHelp("com.ibm.etools.iseries.rse.ui.asoa0000");
	}

    /**
      * Set the type of object represented by the attribute you wish to select.
      * If using this, call this method before calling <code>run()</code>.
      * Returns true if the type is one of the known object attribute types.
      */
    public boolean setObjectType(String type) {
        // The type is stored before the null check and before matching, so even an unknown type is
        // passed to the dialog.
        objType = type;
        int matchingIdx = -1;
        // A null type clears the stored type and reports false.
        if (type == null) return false;
        // The loop stops at the first exact, case-sensitive match in KNOWN_OBJATTRS_TYPES.
        for (int idx=0; (matchingIdx == -1) && (idx < IBMiWidgetHelpers.KNOWN_OBJATTRS_TYPES.length); idx++) {
             if (objType.equals(IBMiWidgetHelpers.KNOWN_OBJATTRS_TYPES[idx]))
                 matchingIdx = idx;
        }
        if (matchingIdx != -1)
            return true;
        else
            return false;

    }

    /**
      * Override of SystemBaseDialogAction method to return the dialog to display in response to
      * clicking on this action.
      */
	public Dialog createDialog(Shell parent) {
        Dialog dlg = new QSYSSelectObjectAttrDialog(parent);
        // Applies the type only when one is set; otherwise the dialog keeps its default.
        if (objType != null) {
            ((QSYSSelectObjectAttrDialog)dlg).setObjectType(objType);
        }
        return dlg;
    }
    /**
      * Override of SystemBaseDialogAction method to return the user's input back from the dialog opened by our base class.
      */
	protected Object getDialogValue(Dialog dlg) {
		// The cast relies on createDialog always returning a QSYSSelectObjectAttrDialog.
		return ((QSYSSelectObjectAttrDialog)dlg).getOutputObject();
	}

	/**
	 * Called after calling run.
	 * Returns the name of the object attribute selected by the user.
	 */
	public String getObjectAttr()
	{
		// Null if run was not called; the cast fails if the dialog output is not a String.
		return (String)getValue();
	}
}
