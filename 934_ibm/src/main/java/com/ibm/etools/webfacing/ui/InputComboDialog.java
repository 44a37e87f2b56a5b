package com.ibm.etools.webfacing.ui;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Modal dialog that offers a fixed list of values in an editable combo and validates the text as
 * it changes. After OK, getValue returns the combo text; after any other button it returns null.
 */
public class InputComboDialog extends Dialog
{

	/**
	 * The title of the dialog.
	 */
	private String title;

	/**
	 * The message to display, or <code>null</code> if none.
	 */
	private String message;

	/**
	 * The list of values
	 */
	private String[] values = new String[] { "" };

	/**
	 * The initial value to show in the combo.
	 */
	private String initialValue;

	/**
	 * The current value.
	 */
	private String value = "";

	/**
	 * The validator, or <code>null</code> if none.
	 */
	private IInputValidator validator;

	/**
	 * Ok button widget.
	 */
	private Button okButton;

	/**
	 * Input combo widget.
	 */
	private Combo combo;

	/**
	 * Error message label widget.
	 */
	private Label errorMessageLabel;

	/**
	 * Creates an input combo dialog with OK and Cancel buttons. Note that the dialog will have no visual
	 * representation (no widgets) until it is told to open.
	 * <p>
	 * Note that the <code>open</code> method blocks for input dialogs.
	 * </p>
	 * 
	 * @param parentShell
	 *            the parent shell, or null to create a top-level shell
	 * @param dialogTitle
	 *            the dialog title, or null if none
	 * @param dialogMessage
	 *            the dialog message, or null if none
	 * @param initialValues
	 *            the values offered in the combo
	 * @param initValue
	 *            the initial input value, or null if none
	 * @param validator
	 *            an input validator, or null if none
	 */
	public InputComboDialog(Shell parentShell, String dialogTitle,
			String dialogMessage, java.util.Vector initialValues, String initValue,
			IInputValidator validator)
	{
		this(parentShell, dialogTitle, dialogMessage,
				(String[]) initialValues.toArray(new String[initialValues.size()]), initValue, validator);
	}

	public InputComboDialog(Shell parentShell, String dialogTitle,
			String dialogMessage, String[] initialValues, String initValue,
			IInputValidator validator)
	{
		super(parentShell);
		this.title = dialogTitle;
		this.message = dialogMessage;
		// The array is kept as given, so passing null replaces the one-element default, and
		// createDialogArea would then fail when it loops over the values.
		this.values = initialValues;
		this.initialValue = initValue;
		this.validator = validator;
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected void buttonPressed(int buttonId)
	{
		if (buttonId == IDialogConstants.OK_ID)
		{
			value = combo.getText();
		}
		else
		{
			// A null value is how callers tell a cancel from an accepted empty string.
			value = null;
		}
		super.buttonPressed(buttonId);
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		if (title != null)
			shell.setText(title);
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected void createButtonsForButtonBar(Composite parent)
	{
		// create OK and Cancel buttons by default
		okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		// The framework creates the buttons after the dialog area, so combo already exists here
		// and setText below can fire validateInput with okButton already set.
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
		// do this here because setting the text will set enablement on the
		// ok
		// button
		if (initialValue != null)
		{
			// Setting the text runs the modify listener, so OK starts enabled or disabled by the
			// validator's verdict on the initial value.
			combo.setText(initialValue);
		}
		combo.setFocus();
	}

	/*
	 * (non-Javadoc) Method declared on Dialog.
	 */
	protected Control createDialogArea(Composite parent)
	{
		// create composite
		Composite composite = (Composite) super.createDialogArea(parent);

		// create message
		if (message != null)
		{
			Label label = new Label(composite, SWT.WRAP);
			label.setText(message);
			GridData data = new GridData(GridData.GRAB_HORIZONTAL
					| GridData.GRAB_VERTICAL
					| GridData.HORIZONTAL_ALIGN_FILL
					| GridData.VERTICAL_ALIGN_CENTER);
			data.widthHint = convertHorizontalDLUsToPixels(IDialogConstants.MINIMUM_MESSAGE_AREA_WIDTH);
			label.setLayoutData(data);
			label.setFont(parent.getFont());
		}

		// DROP_DOWN without READ_ONLY lets the user type values that are not in the list, and the
		// validator sees that typed text too.
		combo = new Combo(composite, SWT.SINGLE | SWT.DROP_DOWN);
		combo.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
				| GridData.HORIZONTAL_ALIGN_FILL));
		// This listener can fire before createButtonsForButtonBar has run, and validateInput uses
		// okButton and errorMessageLabel, so text must not change before both exist.
		combo.addModifyListener(new ModifyListener()
		{

			public void modifyText(ModifyEvent e)
			{
				validateInput();
			}
		});
		for (int i = 0; i < values.length; i++)
		{
			combo.add(values[i]);
		}
		// The label starts empty and is filled only by validateInput.
		errorMessageLabel = new Label(composite, SWT.NONE);
		errorMessageLabel
				.setLayoutData(new GridData(GridData.GRAB_HORIZONTAL
						| GridData.HORIZONTAL_ALIGN_FILL));
		errorMessageLabel.setFont(parent.getFont());
		return composite;
	}

	/**
	 * Returns the error message label.
	 * 
	 * @return the error message label
	 */
	protected Label getErrorMessageLabel()
	{
		return errorMessageLabel;
	}

	/**
	 * Returns the OK button.
	 * 
	 * @return the OK button
	 */
	protected Button getOkButton()
	{
		return okButton;
	}

	/**
	 * Returns the validator.
	 * 
	 * @return the validator
	 */
	protected IInputValidator getValidator()
	{
		return validator;
	}

	/**
	 * Returns the string typed into this input dialog.
	 * 
	 * @return the input string
	 */
	public String getValue()
	{
		return value;
	}

	/**
	 * Validates the input.
	 * <p>
	 * The default implementation of this framework method delegates the request to the supplied input
	 * validator object; if it finds the input invalid, the error message is displayed in the dialog's
	 * message line. This hook method is called whenever the text changes in the input field.
	 * </p>
	 */
	protected void validateInput()
	{
		String errorMessage = null;
		if (validator != null)
		{
			errorMessage = validator.isValid(combo.getText());
		}
		if (errorMessage == null)
		{
			// A null from the validator means the input is valid. Mapping it to an empty string
			// lets the label be cleared and the enablement test below stay simple.
			errorMessage = ""; //$NON-NLS-1$
		}
		errorMessageLabel.setText(errorMessage);
		// an empty message counts as valid input
		okButton.setEnabled(errorMessage.length() == 0);
		Composite parent = errorMessageLabel.getParent();
		// Repaints at once so the error text shows while the user is still typing.
		parent.update();
	}
}
