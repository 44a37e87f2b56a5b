/*
 * Asks whether project references should be added, and offers a checkbox to stop asking; both the
 * answer and the checkbox state are kept in AddProjectReferencePreference. open() checks the
 * stored preference first. When the dialog is turned off, open() returns the stored answer as a
 * button index without showing anything. Otherwise it shows the message; buttonPressed saves the
 * checkbox state before the dialog closes, and open() then saves whether OK was chosen.
 */
package com.ibm.etools.sca.internal.composite.editor.custom.controls;

import com.ibm.etools.sca.internal.ui.preferences.AddProjectReferencePreference;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class AddProjectReferencesDialog extends MessageDialog {
	
	private String label;
	private Button check;
	/**
	 * Holds the checkbox setting written by buttonPressed; open() reads and writes through its own
	 * instance instead.
	 */
	private AddProjectReferencePreference preference;
	
	
	/**
	 * The message is not passed to the superclass here; open() copies it into the dialog's message
	 * before showing it. OK is button 0 and is the default.
	 */
	public AddProjectReferencesDialog(Shell parentShell, String message) {
		super(parentShell, 
				CustomControlsMessages.PROJECT_REFERENCE_DIALOG, 
				null, 
				null, 
				MessageDialog.QUESTION,
				new String[] {CustomControlsMessages.OK, CustomControlsMessages.CANCEL}, 
				0);
		preference = new AddProjectReferencePreference();
		this.label = message;
	}

	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite)super.createDialogArea(parent);
		
		Composite checkComposite = new Composite(composite, SWT.SHADOW_IN | SWT.NONE);
		GridLayout checkLayout= new GridLayout();
		checkLayout.marginHeight = 5;
	    checkLayout.marginWidth = 10;
		checkComposite.setLayout(checkLayout);
		GridData checkData = new GridData(SWT.LEFT);
		check = new Button(checkComposite, SWT.CHECK);
		check.setData(checkData);
	    check.setText(CustomControlsMessages.DO_NOT_SHOW_THIS_MESSAGE_AGAIN);
		
		return composite;
	}
	
	@Override
	protected void buttonPressed(int buttonId) {
		// A checked box means the dialog should not be shown next time, so the stored flag is the
		// inverse of the selection. Every button press saves it, Cancel included.
		boolean selection = check.getSelection();
		preference.setShowDialog(!selection);
		super.buttonPressed(buttonId);
	}

	@Override
	public int open() {
		AddProjectReferencePreference preference = new AddProjectReferencePreference();
		boolean showDialog = preference.getShowDialog();
		// A suppressed dialog still returns a button index: 0 (OK) if references were last
		// accepted, 1 (Cancel) otherwise.
		if (!showDialog) {
			if (preference.getAddReferences())
				return 0;
			return 1;
		}
		this.message = this.label;
		
        int dialogResult = super.open();

		// Only a result of 0 counts as accepting. Cancel, or closing the window, stores false.
		preference.setAddReference(dialogResult == 0);
		
		return dialogResult;
	}
}
