package com.ibm.etools.iseries.webtools.WebInt;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * This class displays a dialog with two input fields(text and combo) 
 * It handles validation of the input.
 */
public class WebIntEditFlowCtrlSpecDialog extends Dialog
{
	public static final String Copyright = "(C) Copyright IBM Corp. 2004, 2005  All Rights Reserved.";

	private String title;

	// prompt fields
	private String label1;
	private String label2;

	// first field
	private String value1 = "";
	/**
	 * Selected combo index; reset to 0 when the dialog is cancelled.
	 */
	private int index;
	
	//	 validator used to validate input
	private ValueSetDialog.ValueValidator  validator;

	// dialog controls
	private Button okButton;
	private Text text1;
	private Label errorMessageLabel;
	private Combo flowCtrlPage;
	
	// choices for combo
	private String [] choices;
	
	// initial value
	private String initialValue;

	/**
	 * Creates a dialog instance. Note that the dialog will have no visual
	 * representation (no widgets) until it is told to open.
	 *
	 * @param parentShell the parent shell
	 * @param dialogTitle the dialog title
	 * @param label1 the label for the first field
	 * @param label2 the label for the second field
	 * @param initialValue1 the value of the first field
	 * @param index index of the second field
	 * @param choices choices to be populated in the combo box 
	 * @param validator the validator or <code>null</code> if none
	 */
	public WebIntEditFlowCtrlSpecDialog(
			Shell parentShell, 
			String dialogTitle,
			String label1,
			String label2,
			String initialValue1,
			int index,
			String [] choices,
			ValueSetDialog.ValueValidator validator) {

		super(parentShell);
		this.title = dialogTitle;
		this.label1 = label1;
		this.label2 = label2;
		// Null is stored as "" so the later equalsIgnoreCase calls on initialValue cannot throw.
		if(initialValue1 == null)
		{
			this.value1 = "";
			this.initialValue = "";
		}
		else
		{
			this.value1 = initialValue1;
			this.initialValue = initialValue1;
		}
		this.index = index;
		this.choices = choices;
		this.validator = validator;
	}

	/**
	 * Stores the entered values when OK is pressed and clears them otherwise.
	 *
	 * @see Window#open
	 */
	protected void buttonPressed(int buttonId) {
		if (buttonId == Dialog.OK) {
			value1 = text1.getText();
            // Read before super.buttonPressed closes the dialog and its widgets are disposed.
            index = flowCtrlPage.getSelectionIndex();
		} else {
			// A null value1 after closing means the dialog was cancelled.
			value1 = null;
            index = 0;
		}
		super.buttonPressed(buttonId);
	}

	/*
	 * (non-Javadoc) Method declared on Window.
	 */
	protected void configureShell(Shell shell) {

		super.configureShell(shell);
		if (title != null) {
			shell.setText(title);
		}
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent) {

		// create OK and Cancel buttons by default
		okButton =
			createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);

		createButton(
			parent,
			IDialogConstants.CANCEL_ID,
			IDialogConstants.CANCEL_LABEL,
			false);

		//do this here because setting the text will set enablement on the ok
		// button
		if (value1 != null) {
			text1.setText(value1);
		
            // When text field 1 is *OTHER it is read-only, so focus on the combo instead
            if (!value1.equalsIgnoreCase("*OTHER"))
            {
	            text1.setFocus();
	            text1.selectAll();
            }
            else
            {
                flowCtrlPage.setFocus();
            }
         }
         
        // Put the index in the combobox
        flowCtrlPage.select(index);
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent) {

		// create composite
		Composite composite = (Composite) super.createDialogArea(parent);

		// two-column layout: label and input field
		GridLayout gl = new GridLayout();
		gl.numColumns = 2;

		composite.setLayout(gl);

		if (label1 != null) {

			Label label = new Label(composite, SWT.NONE);
			label.setText(label1);
			GridData data = new GridData();
			label.setLayoutData(data);
			label.setFont(parent.getFont());

		}

		text1 = new Text(composite, SWT.SINGLE | SWT.BORDER);
		GridData data = new GridData(GridData.GRAB_HORIZONTAL | GridData.GRAB_VERTICAL | GridData.HORIZONTAL_ALIGN_FILL);
		data.widthHint = 300;
		
		text1.setLayoutData(data);
        // A first value of *OTHER, in any case, is shown but cannot be edited.
        if (value1 != null && value1.equalsIgnoreCase("*OTHER"))
        {
            text1.setEditable(false);
        }

		text1.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateInput();
			}
		});
        
		if (label2 != null) {
			Label label = new Label(composite, SWT.NONE);
			label.setText(label2);
			data = new GridData();
			label.setLayoutData(data);
			label.setFont(parent.getFont());
		}

		flowCtrlPage = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		// Throws if choices is null.
		flowCtrlPage.setItems(choices);
        flowCtrlPage.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent e) {
					validateInput();
				}
			});

		errorMessageLabel = new Label(composite, SWT.NONE);
		data = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		data.horizontalSpan = 2;
		errorMessageLabel.setLayoutData(data);
		errorMessageLabel.setFont(parent.getFont());
		errorMessageLabel.setForeground(parent.getDisplay().getSystemColor(
				SWT.COLOR_RED));

		return composite;
	}

	/**
	 * Return the label used to display error messages.
	 *
	 * @return org.eclipse.swt.widgets.Label
	 */
	protected Label getErrorMessageLabel() {
		return errorMessageLabel;
	}

	/**
	 * Return the OK button.
	 *
	 * @return org.eclipse.swt.widgets.Button
	 */
	protected Button getOkButton() {
		return okButton;
	}

	/**
	 * Return the first value field.
	 *
	 * @return org.eclipse.swt.widgets.Text
	 */
	protected Text getText1() {
		return text1;
	}

	/**
	 * Return the selected index of the second field.
	 *
	 * @return the combo index
	 */
	protected int getIndex() {
		return index;
	}
	
	/**
	 * Return the validator.
	 *
	 * @return the validator or <code>null</code> if there is none
	 */
	protected ValueSetDialog.ValueValidator  getValidator() {
		return validator;
	}

	/**
	 * Returns the string typed into this input dialog.
	 *
	 * @return String the first value
	 */
	public String getValue1() {
		return value1;
	}
	/**
	 * Returns value that was passed into dialog for the first value.
	 *
	 * @return initial value of the first field
	 */
	public String getIntialValue() {
		return initialValue;
	}




	/**
	 * Validates the input.
	 *
	 * The default implementation of this framework method delegates the
	 * request to the supplied input validator object; if it finds the input
	 * invalid, the error message is displayed in the dialog's message line.
	 * This hook method is called whenever the text or the combo selection
	 * changes.
	 */
	protected void validateInput() {
		String errorMessage = null;
		if (validator != null) {
			// For an *OTHER entry the text is passed as null, so only the combo index is
			// validated.
			if (initialValue.equalsIgnoreCase("*OTHER"))
				errorMessage = validator.isValid(null,Integer.toString(index));
			else
				errorMessage = validator.isValid(text1.getText(),Integer.toString(index));
		}
		// important not to treat "" (blank error) the same as null
		// (no error)
		errorMessageLabel.setText(errorMessage == null ? "" : errorMessage); //$NON-NLS-1$
		// OK is enabled only when the validator returns null; an empty string still counts as an
		// error.
		okButton.setEnabled(errorMessage == null);
		errorMessageLabel.getParent().update();
	}
}
