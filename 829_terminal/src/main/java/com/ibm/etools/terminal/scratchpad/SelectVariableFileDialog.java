package com.ibm.etools.terminal.scratchpad;

import com.ibm.etools.terminal.common.TerminalMessages;

import org.eclipse.core.resources.IFile;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This dialog shows controls that enable a user to select the variable file and message name that's 
 * used for the scratchpad panel.
 *
 */
public class SelectVariableFileDialog extends TitleAreaDialog {
	
	public final static String copyright = "Licensed Materials - Property of IBM AIMCSFM00 (C) Copyright IBM Corp. 2005 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";

	//The name of the user-selected mxsd file
	private IFile mxsdFile = null;
	
	//The name of the user-selected message
	private String messageName = null;
	
	//Our child composite where most of the interaction takes place.
	private SelectVariableFileComposite composite;
	
	/**
	 * SelectVariableFileDialog constructor.
	 * @param parentShell the shell that owns this dialog.
	 */
	public SelectVariableFileDialog(Shell parentShell) {
		super(parentShell);
	}
	
	/**
	 * Create the controls on the dialogs title area composite.
	 * @param parentComposite The parent of our title area composite.
	 * @return The control (composite) that contains our controls.
	 */
	protected Control createDialogArea(Composite parentComposite) {
		
		//Create a composite for our controls.
		Composite dialogArea = new Composite(parentComposite, SWT.NONE);

		//Set the dialogs title and message.
		setTitle(TerminalMessages.getMessage("SELECTVARIABLEFILEDLG_TITLE"));
		// The composite starts with no file or message, so OK stays disabled until a modify event
		// validates a selection.
		setMessage(TerminalMessages.getMessage("SELECTVARIABLEFILEDLG_MESSAGE"));

		//Create a grid layout for the composite control
		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		dialogArea.setLayout(layout);

		//Set the composites grid data properties
		dialogArea.setLayoutData(new GridData(GridData.FILL_BOTH));

		//Add a selection composite that displays the controls necessary to 
		//display the message information.
		composite = new SelectVariableFileComposite(dialogArea, null, null);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));
		// Every change to either name reruns validation, which updates the error text and OK
		// button.
		composite.addModifyListener(new ModifyListener() {
			public void modifyText(final ModifyEvent event) {
				dialogChanged();
			}
		});

		return dialogArea;
	}
	
	
	/**
	 * Create the OK and Cancel buttons.
	 */
	protected Control createButtonBar(Composite parent) {
		
		Control control = super.createButtonBar(parent);
		// OK starts disabled; only dialogChanged enables it, after the file is valid.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		
		return control;
	}	
	
	/**
	 * Identify this dialog
	 */
	protected void configureShell(final Shell shell) {
		super.configureShell(shell);
		shell.setText(TerminalMessages.getMessage("SELECTVARIABLEFILEDLG_SHELLTITLE"));
	}	
	
	/**
	 * Ensures that the dialog is in a valid state.
	 */
	private void dialogChanged() {

		boolean isValid = true;
		String errorMsg = null;
		
		//Make sure a file exists
		if (!composite.isValidFile()) {
			isValid = false;
			// A null file means the stored path could not be parsed; otherwise the file is missing
			// or is not .mxsd.
			if (composite.getFile() == null)
				errorMsg = TerminalMessages.getMessage("SELECTVARIABLEFILEDLG_ERROR_BADPATH");
			else
				errorMsg = TerminalMessages.getMessage("SELECTVARIABLEFILEDLG_ERROR_NOFILE",
						composite.getFile().getFullPath().toString());
		}

		//Verify the name of the message, if the file is valid
		if (isValid && !composite.isValidMessage()) {
			// An unknown message name shows an error but leaves isValid true, so OK stays enabled.
			errorMsg = TerminalMessages.getMessage("SELECTVARIABLEFILEDLG_ERROR_BADMESSAGE");
		}
		
		//Display the appropriate message
		setErrorMessage(errorMsg);

		//Enable the OK button if the message file is valid
		getButton(IDialogConstants.OK_ID).setEnabled(isValid);
	}	
	
	/**
	 * Set the message name and mxsd file - then close the dialog.
	 */
	protected void okPressed() {
		
		//Get the mxsd file and message name
		mxsdFile = composite.getFile();
		// Copied before super.okPressed closes the dialog, which disposes the composite.
		messageName = composite.getMessageName();
		
		super.okPressed();
	}	
	
	/**
	 * Get the mxsd file
	 */
	public IFile getVariableFile() {
		return mxsdFile;
	}
	
	/**
	 * Get the message name
	 */
	public String getMessageName() {
		return messageName;
	}
	
}
