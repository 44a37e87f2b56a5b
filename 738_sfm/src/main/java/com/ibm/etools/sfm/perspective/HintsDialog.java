/*
 * Shows a resizable, application-modal dialog with a scrolling, wrapping message box, a single OK
 * button and a "do not show again" checkbox. Callers set the message and title before open(),
 * because createDialogArea and configureShell read those fields only while the dialog is being
 * built. The checkbox state is copied into a field by the selection listener, so getDoNotShowAgain
 * still reports the user's choice after open() returns and the widgets are gone.
 */
package com.ibm.etools.sfm.perspective;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Displays a dialog with a message and a 'do not show again' checkbox.
 */
public class HintsDialog extends Dialog implements SelectionListener {
	public static final String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 " + //$NON-NLS-1$
		"All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by " + //$NON-NLS-1$
		"GSA ADP Schedule Contract with IBM Corp."; //$NON-NLS-1$
	
	protected String message = "";
	protected Button doNotShowAgainCheck;
	/**
	 * Starts false and changes only through widgetSelected, which keeps it equal to the checkbox
	 * state.
	 */
	protected boolean doNotShowAgain = false;
	private static final String DO_NOT_SHOW_AGAIN = "Do not show this dialog again";
	private String title;
	private Image titleImage;

	public HintsDialog(Shell shell) {
		super(shell);
		// RESIZE lets the user enlarge the scrolling message box; APPLICATION_MODAL blocks the
		// application's other windows while the dialog is open.
		setShellStyle(SWT.DIALOG_TRIM | SWT.RESIZE | SWT.APPLICATION_MODAL);
	}
	
	/**
	 * setMessage and setText write the same field, so whichever is called last before open() wins.
	 */
	public void setMessage(String message){
		this.message = message;
	}

    protected Control createDialogArea(Composite parent) {
        Composite composite= new Composite(parent, SWT.NONE);
        GridLayout layout= new GridLayout();
		layout.numColumns= 1;
		layout.verticalSpacing= 9;
		layout.horizontalSpacing= 9;
		composite.setLayout(layout);
		
		GridData data = new GridData(1796);
		composite.setLayoutData(data);

		// Subclasses override messageArea to replace the message widget; the checkbox is still
		// added below it.
		messageArea(composite);
		
		// do-not-show again check-box:
		doNotShowAgainCheck = new Button(composite, SWT.CHECK);
		// Restores a previously chosen state if the dialog is built more than once.
		doNotShowAgainCheck.setSelection(doNotShowAgain);
		doNotShowAgainCheck.setText(DO_NOT_SHOW_AGAIN);
		doNotShowAgainCheck.addSelectionListener(this);
		
		return composite;
    }

	/**
	 * Style hooks that messageArea combines; subclasses can change the wrap or scroll behaviour by
	 * overriding them.
	 */
	protected int getMessageLabelStyle(){
		return SWT.WRAP;
	}

	protected int getMessageCompositeStyle(){
		return SWT.BORDER | SWT.H_SCROLL | SWT.V_SCROLL;
	}
	
	protected Control messageArea(Composite composite){
		Text traceLabel = new Text(composite, getMessageCompositeStyle() | getMessageLabelStyle());

        // Show the message
        traceLabel.setText(message);

        // Set the size
        GridData data = new GridData(770);
        // A fixed width hint of 300 dialog units makes long messages wrap instead of widening the
        // dialog.
        data.widthHint = convertHorizontalDLUsToPixels(300); 
        traceLabel.setLayoutData(data);
        return traceLabel;
	}
	
	
	public int open(){
		int result = super.open();
		return result;
	}
	
	public boolean getDoNotShowAgain(){
		return doNotShowAgain;
	}
	
	public void setText(String text){
		message = text;
	}
	
	public void setTitle(String title){
		this.title = title;
	}
	
    /**
     * Runs while open() creates the shell, so setTitle must be called before open().
     */
    protected void configureShell(Shell shell) {
        super.configureShell(shell);
        if (title != null) {
            shell.setText(title);
        }
        if (titleImage != null) {
            shell.setImage(titleImage);
        }
    }
    
	
	public void widgetSelected(SelectionEvent e) {
		doNotShowAgain = doNotShowAgainCheck.getSelection();
	}
	
	/**
	 * Default selection is treated like a click, so both paths update the stored flag.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
		widgetSelected(e);
	}
	
	/**
	 * Replaces the usual OK and Cancel pair, so OK is the only button.
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// create OK button
		createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);	
	}
}
