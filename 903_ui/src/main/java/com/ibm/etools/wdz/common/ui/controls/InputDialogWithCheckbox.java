package com.ibm.etools.wdz.common.ui.controls;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.jface.dialogs.InputDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.PlatformUI;
import org.eclipse.ui.help.IWorkbenchHelpSystem;

/**
 * An input dialog with supports a single checkbox.
 */
public class InputDialogWithCheckbox extends InputDialog {

	public static final String copyright = "Licensed Materials - Property of Examplesoft AIMCSFM00 " + //$NON-NLS-1$
	                                       "(C) Copyright Examplesoft Ltd. 2006 All Rights Reserved. " + //$NON-NLS-1$
	                                       "US Government Users Restricted Rights - " + //$NON-NLS-1$
	                                       "Use, duplication or disclosure restricted by " + //$NON-NLS-1$
	                                       "GSA ADP Schedule Contract with Examplesoft Ltd."; //$NON-NLS-1$
	
    /**
     * Checkbox button.
     */
    protected Button checkboxButton;

    /**
     * Checkbox initial value; defaults to <code>false</code>.
     */
    protected boolean checkboxValue = false;

    /**
     * Checkbox description; default value <code>null</code> (no description).
     */
    private String checkboxMessage;

    /*
     * Help context id.
     */
    private String infopopID;

    /**
     * Creates an input dialog with OK and Cancel buttons and an optional checkbox.
     */
    public InputDialogWithCheckbox(
        Shell parentShell,
        String dialogTitle,
        String dialogMessage,
        String initialValue,
        String checkboxMessage,
        boolean checkboxInitialValue,
        IInputValidator validator,
        String infopopID) {

        super(parentShell, dialogTitle, dialogMessage, initialValue, validator);
        checkboxValue = checkboxInitialValue;
        this.checkboxMessage = checkboxMessage;
        this.infopopID = infopopID;
    }

    /**
     * Stores the checkbox state when OK is pressed.
     */
    protected void buttonPressed(int buttonId) {
        if (buttonId == IDialogConstants.OK_ID && checkboxButton != null) {
            checkboxValue = checkboxButton.getSelection();
        }
        super.buttonPressed(buttonId);
    }

    protected Control createDialogArea(Composite parent) {
        // create composite
        Composite composite = (Composite) super.createDialogArea(parent);
        // create the checkbox
        if (checkboxMessage != null) {
            checkboxButton = new Button(composite, SWT.CHECK);
            checkboxButton.setSelection(checkboxValue);
            checkboxButton.setText( checkboxMessage );
            checkboxButton.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
        }
        return composite;
    }

    /**
     * Returns the checkbox value of the button that was pressed
     * (<code>true</code> indicates checked, <code>false</code> indicates unchecked)
     * 
     * @return boolean The value of the checkbox
     */
    public boolean getCheckboxValue() {
        return checkboxValue;
    }

    @Override
    protected Control createContents(Composite parent) {

        Control c = super.createContents(parent);
        if (infopopID != null && ! infopopID.equals("")) {
			IWorkbenchHelpSystem help = PlatformUI.getWorkbench().getHelpSystem();
			help.setHelp(parent, infopopID);
        }
		return c;
    }
    
}
