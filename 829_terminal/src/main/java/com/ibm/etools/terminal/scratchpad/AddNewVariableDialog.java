/*
 * Prompts for a new scratchpad variable name, checks it as the user types, and on OK adds it to a
 * named message in a message collection and saves the message file. The constructor fixes the
 * file, the collection and the message name. The text field's modify listener drives
 * dialogChanged, which sets the error text and the OK button state. okPressed trims the text, runs
 * the add and save steps in a progress dialog, then closes the dialog; after that, getVariableName
 * returns the added name.
 */
package com.ibm.etools.terminal.scratchpad;

import com.ibm.etools.msg.coremodel.MRMsgCollection;
import com.ibm.etools.terminal.common.TerminalMessages;

import java.util.List;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.ProgressMonitorDialog;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.jface.operation.IRunnableWithProgress;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.actions.WorkspaceModifyOperation;

public class AddNewVariableDialog extends TitleAreaDialog {

	public static final String copyright = "Licensed Materials - Property of Example Corp "
			+ "AIMCSFM00 (C) Copyright Example Corp. 2005 All Rights Reserved. "
			+ "US Government Users Restricted Rights - Use, duplication or "
			+ "disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	IFile mxsdFile;
	MRMsgCollection collection;
	/**
	 * Stays null until okPressed runs, so getVariableName returns null when the dialog was
	 * cancelled.
	 */
	String variable;
	String messageName;

	private Text variableName;

	public AddNewVariableDialog(Shell parentShell, IFile iFile,
			MRMsgCollection collection, String messageName) {
		super(parentShell);

		// Save file and collection for later use when OK button is pressed
		this.mxsdFile = iFile;
		this.collection = collection;
		this.variable = null;
		this.messageName = messageName;

		// When no collection is supplied, it is obtained from the given file, so the later
		// duplicate check and add work against that file's collection.
		if (collection == null) {
			this.collection = Scratchpad
					.getScratchpadMessageMsgCollection(iFile);
		}
	}

	protected Control createButtonBar(Composite parent) {
		Control c = super.createButtonBar(parent);
		// The name field starts empty, which is invalid, so OK begins disabled. JFace builds the
		// button bar after createDialogArea, so the OK button exists by this point.
		getButton(IDialogConstants.OK_ID).setEnabled(false);
		return c;
	}

	protected Control createDialogArea(Composite parent) {
		// Create a composite with standard margins and spacing
		Composite composite = new Composite(parent, SWT.NONE);
		
		setTitle(TerminalMessages.getMessage("VARIABLEADD_TITLE")); 
		setMessage(TerminalMessages.getMessage("VARIABLEADD_MESSAGE")); 

		GridLayout layout = new GridLayout();
		layout.numColumns = 1;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.FILL_BOTH));

		// Variable label
		Label variableLabel = new Label(composite, SWT.NONE);
		variableLabel.setText(TerminalMessages.getMessage("VARIABLEADD_NAME")); 

		// Variable name 
		variableName = new Text(composite, SWT.BORDER | SWT.SINGLE);
		// The listener is attached after this empty text is set, so no validation runs before the
		// button bar and its OK button exist.
		variableName.setText(""); 
		variableName.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		variableName.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				dialogChanged();
			}
		});

		return composite;
	}

	protected void okPressed() {
		// Trimmed the same way as in dialogChanged, so '  abc ' is stored and added as 'abc'.
		variable = variableName.getText().trim();
		if (variable != null) {
			IRunnableWithProgress op = new WorkspaceModifyOperation() {
				public void execute(final IProgressMonitor monitor) {
					monitor.beginTask(TerminalMessages.getMessage("VARIABLEADD_PROGRESS_ADD", variable), 2); //$NON-NLS-1$
					Scratchpad.addScratchpadVariable(collection, messageName, variable);
					monitor.worked(1);

					// Save the message file so the new variable is persisted
					monitor.subTask(TerminalMessages.getMessage("VARIABLEADD_PROGRESS_SAVE", mxsdFile.getFullPath().toString())); //$NON-NLS-1$
					Scratchpad.saveScratchpadMessageFile(mxsdFile, collection);
					monitor.worked(1);

					monitor.done();
				}
			};
			try {
				// Runs forked and cancelable, with two work units: the add and the save. Any
				// exception is printed to standard error, and super.okPressed below still closes
				// the dialog.
				new ProgressMonitorDialog(getShell()).run(true, true, op);
			}
			catch (Exception e) {
				System.err
						.println("AddNewVariableDialog.okPressed - Exception caught while attempting to add " //$NON-NLS-1$
								+ variable
								+ " to message collection in " //$NON-NLS-1$
								+ mxsdFile.getFullPath().toString());
				e.printStackTrace();
			}
			super.okPressed();
		}
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(TerminalMessages.getMessage("VARIABLEADD_SHELLTITLE")); 
	}

	/**
	 * Validates the entered variable name and updates the error message and OK button.
	 */
	private void dialogChanged() {
		boolean enableOK = true;
		String errorMessage = null;

		// Variable name must not contain blanks or colons
		String name = variableName.getText().trim();
		int len = name.length();
		// Characters are checked in this order, and the loop stops at the first one found. For 'a
		// b:c' the blank is reported, not the colon.
		char[] badChars = {' ', ':'};
		if (len != 0) {
			for (int i = 0; i < badChars.length; i++) {
				if (name.indexOf(badChars[i]) >= 0) {
					enableOK = false;
					errorMessage = TerminalMessages.getMessage("VARIABLEADD_ERROR_BADVARIABLE", name, Character.toString(badChars[i]));  //$NON-NLS-1$
					break;
				}
			}
			// OK so far, check the first character is a letter or underscore
			if (enableOK && name.charAt(0) != '_' && !Character.isLetter(name.charAt(0))) {
				enableOK = false;
				errorMessage = TerminalMessages.getMessage("VARIABLEADD_ERROR_BADSTART", Character.toString(name.charAt(0)));  //$NON-NLS-1$
			}
		}
		else {
			// No variable
			enableOK = false;
			errorMessage = TerminalMessages.getMessage("VARIABLEADD_ERROR_NOVARIABLE");  //$NON-NLS-1$
		}

		// Check if duplicate variable
		if (enableOK) {
			// Retrieve current variables
			List variables = Scratchpad.getScratchpadVariables(Scratchpad.addScratchpadMessage(collection, messageName));
			for (int i = 0; i < variables.size(); i++) {
				if (name.equals((String) variables.get(i))) {
					enableOK = false;
					errorMessage = TerminalMessages.getMessage("VARIABLEADD_ERROR_DUPLICATE", name);  //$NON-NLS-1$
				}
			}
		}
		// A null message clears any earlier error, and OK is enabled only when every check passed.
		setErrorMessage(errorMessage);
		getButton(IDialogConstants.OK_ID).setEnabled(enableOK);
	}

	public String getVariableName() {
		return variable;
	}
}
