package com.ibm.etools.vfd.launching;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * For changing the host name of the Message Broker, after the fact.
 */
public class HostNameChangeDialog 
        extends Dialog {    

    /**
     * The input value; initially "", but not null.
     */
    private String fValue = ""; //$NON-NLS-1$
    
    private Text fText;
    
    /**
     * The dialog's message.
     */
    private String fMessage;
    
    private String fTitle;
        
    /**
     * Creates an information input dialog with OK and Cancel buttons. Note that
     * the dialog will have no visual representation (no widgets) until it is
     * told to open. By default, <code>open</code> blocks for dialogs.
     * 
     * @param parentShell
     *            the parent shell
     * @param dialogTitle
     *            the dialog title, or null if none
     * @param dialogMessage
     *            the dialog message, or null if none
     * @param selectionValue
     *            the initial input value, or null if none (equivalent to "")
     */
    public HostNameChangeDialog(
        Shell parentShell, String dialogTitle,
        String dialogMessage,
        String selectionValue) {
        super(parentShell);
        fTitle = dialogTitle;
        fMessage = dialogMessage;
        // A null starting value is stored as "", so fText.setText is never given null.
        if (selectionValue == null) {
            fValue = ""; //$NON-NLS-1$
        } else {
            fValue = selectionValue;            
        }
    } //HostNameChangeDialog

    /**
     * (non-Javadoc)Method declared on Dialog.
     */
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(fTitle);
    } //configureShell

    /*
     * (non-Javadoc) Method declared on Dialog.
     */
    protected Control createDialogArea(Composite parent) {
        // create composite
        Font font = parent.getFont();
        Composite composite = (Composite) super.createDialogArea(parent);
        // create message
        if (fMessage != null) {
            Label label = new Label(composite, SWT.WRAP);
            label.setText(fMessage);
            GridData data =
                new GridData(
                    GridData.HORIZONTAL_ALIGN_FILL
                        | GridData.GRAB_HORIZONTAL);
            data.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH);
            label.setLayoutData(data);
            label.setFont(font);
        }
        fText = new Text(composite, SWT.SINGLE | SWT.BORDER);
        GridData data =
            new GridData(
                GridData.HORIZONTAL_ALIGN_FILL
                    | GridData.GRAB_HORIZONTAL);
        // The text field height is fixed at 20 pixels, not given in dialog units.
        data.heightHint = 20;
        fText.setLayoutData(data);
        fText.setFont(font);
        fText.setText(fValue);
        
        return composite;
    } //createDialogArea

    /*
     * (non-Javadoc) Method declared on Dialog.
     */
    protected void buttonPressed(int buttonId) {
        // OK stores the typed text; any other button, including a window close routed here, leaves
        // null, which callers read as cancelled.
        if (buttonId == IDialogConstants.OK_ID) {
            fValue = fText.getText();
        } else {
            fValue = null;
        }
        // The value is stored before the superclass call, because the superclass may close the
        // dialog and dispose fText.
        super.buttonPressed(buttonId);
    } //buttonPressed

    /**
     * Returns the string typed into this input dialog.
     * 
     * @return the input string, or null if the dialog was cancelled
     */
    public String getValue() {
        return fValue;
    } //getValue
    
} //class
