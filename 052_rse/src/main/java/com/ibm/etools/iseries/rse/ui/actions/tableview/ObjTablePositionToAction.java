/*
 * Lets the user choose a name and type to position an object table view to, through a dialog.
 * createDialog builds the dialog with object, member and object-type validators and fills it with
 * the last name and type entered. When the dialog closes without being cancelled, getDialogValue
 * stores the new values and calls the view's positionTo. setPostionToName pre-fills the name and
 * puts the dialog in text-field mode, so it only affects dialogs created after it is called.
 */
package com.ibm.etools.iseries.rse.ui.actions.tableview;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.QSYSSystemBaseDialogAction;
import com.ibm.etools.iseries.rse.ui.dialogs.tableview.ObjTableViewPositionToDialog;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiMember;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorQSYSObjectType;
import com.ibm.etools.iseries.rse.ui.view.objtable.ObjectTableView;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.swt.widgets.Shell;

public class ObjTablePositionToAction extends QSYSSystemBaseDialogAction {
	public static final String copyright = "(c) Copyright IBM Corporation 2002, 2003."; //$NON-NLS-1$

    private ObjectTableView iseriesLibTableView;

    /**
     * Last values the user entered. They are kept across runs so the next dialog opens with them,
     * and stay empty until the first run that is not cancelled.
     */
    private String sPositionToName = "";
    private String sPositionToType = "";
    /**
     * Read only when the dialog is constructed. It becomes true in setPostionToName, and nothing
     * here sets it back to false, so every later dialog also uses the text field.
     */
    private boolean useTextField = false;

    public ObjTablePositionToAction(Shell parent, ObjectTableView target) {
        super(IBMiUIResources.ACTION_NFS_POSITIONTO_LABEL, IBMiUIResources.ACTION_NFS_POSITIONTO_TIP, parent);
        this.iseriesLibTableView = target;
        SystemWidgetHelpers.setHelp(this, "com.ibm.etools.iseries.rse.ui.tblv0008"); //$NON-NLS-1$
    }

    protected Dialog createDialog(Shell parent) {

        ObjTableViewPositionToDialog positionToDlg = new ObjTableViewPositionToDialog(parent, useTextField);

        ValidatorIBMiObject objValidator = new ValidatorIBMiObject(true, false);
        ValidatorIBMiMember mbrValidator = new ValidatorIBMiMember(false, false);
        ValidatorQSYSObjectType objTypeValidator = new ValidatorQSYSObjectType();

        positionToDlg.setObjNameValidator(objValidator);
        positionToDlg.setMbrNameValidator(mbrValidator);
        positionToDlg.setObjTypeValidator(objTypeValidator);

        // The dialog gets the view itself as input, along with the remembered name and type, so it
        // opens showing the previous choice.
        positionToDlg.setInputObject(iseriesLibTableView);
        positionToDlg.setPositionToName(sPositionToName);
        positionToDlg.setPositionToType(sPositionToType);
        return positionToDlg;
    }
    protected Object getDialogValue(Dialog dlg) {

        ObjTableViewPositionToDialog positionToDlg = (ObjTableViewPositionToDialog) dlg;
        if (!positionToDlg.wasCancelled()) {
            sPositionToName = positionToDlg.getPositionToName();
            sPositionToType = positionToDlg.getPositionToType();
            // positionTo takes no arguments, so the stored name and type are not passed through
            // this call.
            iseriesLibTableView.positionTo();
        }
        // Returns null whether or not the dialog was cancelled, because the result is applied
        // through the view rather than returned.
        return null;
    }

    public void setPostionToName(String sPositionToName) {
        this.sPositionToName = sPositionToName;
        useTextField = true;
    }

}
