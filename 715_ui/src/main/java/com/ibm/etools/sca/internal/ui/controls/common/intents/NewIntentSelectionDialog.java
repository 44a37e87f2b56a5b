package com.ibm.etools.sca.internal.ui.controls.common.intents;

import com.ibm.etools.sca.internal.ui.controls.ControlMessages;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.xml.type.InvalidDatatypeValueException;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.dialogs.TitleAreaDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

//Variant of IntentSelectionDialog as a subclass of TitleAreaDialog so that we have
//a message area
public class NewIntentSelectionDialog extends TitleAreaDialog {
	/**
	 * Same as IntentSelectionDialog but with a title area, so a validation error can be shown
	 * without closing.
	 */
	private IntentSelectionControl intentControl;
	private List<QName> intentsToShow;

	/**
	 * constructor for intent selection dialog
	 * 
	 * @param parentShell
	 */
	public NewIntentSelectionDialog(Shell parentShell, List<QName> intentsToShow) {
		super(parentShell);
		setShellStyle(getShellStyle() | SWT.RESIZE);
		this.intentsToShow = intentsToShow;
	}

	/**
	 * @return the list of SCA intents that have been selected.
	 */
	public List<QName> getSelectedQNames() {
		return this.intentControl.getSelectedQNames();
	}

	protected Point getInitialSize() {
		// 70 pixels taller than IntentSelectionDialog to make room for the title and message area.
		return new Point(600, 370);
	}

	protected Control createDialogArea(final Composite parent) {
		// The title is set before super.createDialogArea so it is in place when the title area is
		// laid out.
		setTitle (ControlMessages.IntentSelectionDialog_1);
		Composite dialogArea = (Composite) super.createDialogArea(parent);
		GridData data = new GridData(GridData.FILL_BOTH);
		data.minimumWidth = 400;
		data.minimumHeight = 200;
		GridLayout layout = new GridLayout();
		dialogArea.setLayoutData(data);
		dialogArea.setLayout(layout);
		// Passing this lets the control clear this dialog's message when the radio choice changes.
		intentControl = new IntentSelectionControl(dialogArea, SWT.NONE, this.intentsToShow, this);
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

	/**
	 * When the OK button is pressed we validate the user defined intent if there is one
	 * 
	 */
	protected void okPressed() {
		try {
			this.intentControl.saveCompositeValues();
			// super.okPressed only runs if saving succeeded, so an invalid intent keeps the dialog
			// open.
			super.okPressed();
		} catch (InvalidDatatypeValueException e) {
			// The error stays until the user presses OK again with a valid value or changes the
			// radio choice.
			setMessage (ControlMessages.IntentSelectionDialog_2, IMessageProvider.ERROR);
		}
	}
}
