/*
 * Shows a dialog with two radio buttons that lets the user pick whether a row action is a request
 * or a command, and keeps that choice for the caller after OK.
 */
package com.ibm.etools.jsf.ri.attrview.pages;

import com.ibm.etools.jsf.ri.internal.nls.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * @see org.eclipse.jface.dialogs.Dialog
 */
public class RowActionDialog extends Dialog {

    private Button requestButton = null;

    private Button commandButton = null;

    /**
     * Starts true and changes only when OK is pressed, so a cancelled dialog reports the default
     * or the earlier OK choice.
     */
    private boolean isRequest = true;

    public RowActionDialog(Shell parentShell) {
        super(parentShell);
    }

    @Override
	protected Control createDialogArea(Composite parent) {
        Composite dialogArea = (Composite) super.createDialogArea(parent);
        GridLayout gridLayout = new GridLayout(1, true);
        gridLayout.verticalSpacing = 10;
        dialogArea.setLayout(gridLayout);
        
        Label labelLabel = new Label(dialogArea, SWT.NONE);
        labelLabel.setText(Messages.RowActionDialog_Type);
        this.requestButton = new Button(dialogArea, SWT.RADIO);
        requestButton.setText(Messages.RowActionDialog_Request);
        this.commandButton = new Button(dialogArea, SWT.RADIO);
        commandButton.setText(Messages.RowActionDialog_Command);
        
        // Preselecting request means one of the two radios, which share a parent and so exclude
        // each other, is always on.
        requestButton.setSelection(true);
        return dialogArea;
    }

    /* (non-Javadoc)
     * @see org.eclipse.jface.window.Window#configureShell(org.eclipse.swt.widgets.Shell)
     */
    @Override
	protected void configureShell(Shell newShell) {
        super.configureShell(newShell);
        String titleText = Messages.RowActionDialog_Title;
        newShell.setText(titleText);
    }
    
    @Override
	protected void okPressed() {
        // Read before super.okPressed, which closes the dialog and disposes the buttons.
        this.isRequest = requestButton.getSelection();
        super.okPressed();
    }

    /**
     * @return Returns the isRequest.
     */
    public boolean isRequest() {
        // Meaningful once open has returned; false means command was chosen.
        return isRequest;
    }
}
