package com.ibm.etools.sca.internal.ui.controls.common.intents;

import com.ibm.etools.sca.internal.ui.controls.ControlMessages;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Modal dialog used to allow the user to select a list of SCA Intents from the
 * list provided
 * 
 */
public class IntentSelectionDialog extends Dialog {
	private IntentSelectionControl intentControl;
	private List<QName> intentsToShow;

	/**
	 * constructor for intent selection dialog
	 * 
	 * @param parentShell
	 */
	public IntentSelectionDialog(Shell parentShell, List<QName> intentsToShow) {
		super(parentShell);
		// RESIZE is added so the fill-both table and description can grow with the shell.
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.intentsToShow = intentsToShow;
	}

	/**
	 * @return the list of SCA intents that have been selected.
	 */
	public List<QName> getSelectedQNames() {
		// Null if the dialog was cancelled, since values are only stored in okPressed.
		return this.intentControl.getSelectedQNames();
	}

	protected Point getInitialSize() {
		// Fixed opening size of 600 by 300; the control's own minimum is 400 by 200.
		return new Point(600, 300);
	}

	protected Control createDialogArea(final Composite parent) {
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.minimumWidth = 400;
		data.minimumHeight = 200;
		GridLayout layout = new GridLayout();
		dialogArea.setLayoutData(data);
		dialogArea.setLayout(layout);
		// This constructor passes no dialog, so switching radios clears no message here.
		intentControl = new IntentSelectionControl(dialogArea, SWT.NONE, this.intentsToShow);
		intentControl.createControlArea();
		Dialog.applyDialogFont(this.dialogArea);
		return dialogArea;
	}

	/**
	 * Opens dialog in modal state
	 * 
	 * @return the return code of the dialog
	 */
	public int createAndOpen() {
		// create dialog
		create();

		getShell().setText(ControlMessages.IntentSelectionDialog_0);

		setBlockOnOpen(true);
		return open();
	}

	protected void okPressed() {
		// Values must be captured before super.okPressed closes the dialog and disposes the
		// widgets they are read from.
		this.intentControl.saveCompositeValues();
		super.okPressed();
	}
}
