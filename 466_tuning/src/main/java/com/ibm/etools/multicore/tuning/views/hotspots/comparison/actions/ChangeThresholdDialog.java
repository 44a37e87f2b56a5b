/*
 * Modal dialog that asks for a numeric threshold, checks every edit with the supplied
 * IInputValidator and shows any error in red beneath the input. Each edit calls validateInput,
 * which hands the validator's message to setErrorMessage; that method shows or hides the error
 * text and enables OK only when the message is null. Pressing OK copies the text into the value
 * that getThreshold returns, while any other button sets that value to null, so
 * ChangeThresholdAction reads it only after open returns OK.
 */
package com.ibm.etools.multicore.tuning.views.hotspots.comparison.actions;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog for changing the threshold value of the list of comparison functions.
 * 
 */
public class ChangeThresholdDialog extends Dialog {

	/**
	 * Copyright statement
	 */
	public static final String copyright = "(c) Copyright IBM Corp 2011.";

	/**
	 * Message
	 */
	private String _message;

	/**
	 * Explanation message
	 */
	private String _explanationMessage;

	/**
	 * Error message
	 */
	private String _errorMessage;

	/**
	 * Title
	 */
	private String _title;

	/**
	 * Value
	 */
	private String _value;

	/**
	 * Input text area
	 */
	private Text _inputText;

	/**
	 * Error message text area
	 */
	private Text _errorMessageText;

	/**
	 * Validator
	 */
	private IInputValidator _validator;

	/**
	 * Constructor
	 * @param shell the shell
	 * @param dialogTitle dialog title
	 * @param dialogMessage dialog message
	 * @param explanationMessage the Explanation message
	 * @param initialValue the initial input value to display
	 * @param validator the validator
	 */
	public ChangeThresholdDialog(Shell shell, String dialogTitle,String dialogMessage,
			String explanationMessage, String initialValue, IInputValidator validator) {
		super(shell);
		_title = dialogTitle;
		_message = dialogMessage;
		_explanationMessage = explanationMessage;
		// A null initial value becomes an empty string so that setText in createDialogArea always
		// gets a string.
		_value = initialValue == null ? "" : initialValue;
		_validator = validator;

	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#configureShell(org.eclipse.swt.widgets.Shell)
	 */
	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (_title != null) {
			newShell.setText(_title);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(org.eclipse.swt.widgets.Composite)
	 */
	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		Composite inputComposite = new Composite(composite, SWT.NONE);
		// Three columns hold the message label, the input field and the trailing unit label; the
		// explanation row below spans all three.
		GridLayout layout = new GridLayout(3, false);
		inputComposite.setLayout(layout);


		Label label = new Label(inputComposite, SWT.NONE);
		label.setText(_message);
		label.setFont(parent.getFont());
		_inputText = new Text(inputComposite, SWT.SINGLE | SWT.BORDER);
		// Input is capped at seven characters, e.g. "100.125".
		_inputText.setTextLimit(7);
		GridData gridData = new GridData();
		gridData.widthHint = 50;
		_inputText.setLayoutData(gridData);
		_inputText.addListener(SWT.Modify, new Listener() {
			public void handleEvent(Event e){
				validateInput();
			}
		});
		_inputText.addListener(SWT.Verify, new Listener() {
			public void handleEvent(Event e) {
				// Simple verification on key
				for (char c : e.text.toCharArray()) {
					// Rejects the whole inserted chunk if any character is not a digit or a dot,
					// so a paste of "1e3" is dropped entirely; deletions carry empty text and
					// always pass. Several dots can still get through and are left to the
					// validator.
					if ((c < '0' || c > '9') && c != '.') {
						e.doit = false;
						return;
					}
				}
			}
		});
		// This fires the Modify listener, but the error text does not exist yet, so
		// setErrorMessage ignores that first validation.
		_inputText.setText(_value);

		Label timesLabel = new Label(inputComposite, SWT.None);
		timesLabel.setText(Messages.NL_Compare_Hotspots_Config_Threshold_Dialog_x);

		Label explanationLabel = new Label(inputComposite, SWT.None);
		explanationLabel.setText(_explanationMessage);
		gridData = new GridData(GridData.FILL_HORIZONTAL);
		gridData.horizontalSpan = 3;
		explanationLabel.setLayoutData(gridData);

		_errorMessageText = new Text(composite, SWT.READ_ONLY | SWT.WRAP);
		_errorMessageText.setLayoutData(new GridData(
				GridData.FILL_HORIZONTAL));
		_errorMessageText.setForeground(_errorMessageText.getDisplay()
				.getSystemColor(SWT.COLOR_DARK_RED));
		// Called once the error text exists; _errorMessage is not assigned in this class, so the
		// area starts empty and hidden.
		setErrorMessage(_errorMessage);

		applyDialogFont(composite);
		return composite;
	}

	/**
	 * @return the new threshold value
	 */
	public String getThreshold(){
		return _value;
	}

	/**
	 * Validates the input
	 */
	protected void validateInput() {
		String errorMessage = null;
		if (_validator != null) {
			errorMessage = _validator.isValid(_inputText.getText());
		}
		setErrorMessage(errorMessage);
	}

	/*
	 * (non-Javadoc)
	 * @see org.eclipse.jface.dialogs.Dialog#buttonPressed(int)
	 */
	@Override
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			// The text is read here, before the superclass closes the dialog and disposes the
			// widget.
			_value = _inputText.getText();
		} else {
			_value = null;
		}
		super.buttonPressed(buttonId);
	}

	/**
	 * Sets the error message
	 * @param errorMessage the message
	 */
	protected void setErrorMessage(String errorMessage) {
		if ((_errorMessageText != null) && !_errorMessageText.isDisposed()) {
			// A blank or whitespace-only message is not shown, yet the OK check below still
			// disables OK for it, because only null counts as valid.
			boolean showError = errorMessage != null && errorMessage.trim().length() > 0;
			if (showError) {
				_errorMessageText.setText(errorMessage);
			} 
			else {
				_errorMessageText.setText(""); //$NON-NLS-1$
			}
			_errorMessageText.setEnabled(showError);
			_errorMessageText.setVisible(showError);
			_errorMessageText.getParent().update();
			// Enable the OK button only when there is no error
			Button button = getButton(IDialogConstants.OK_ID);
			// getButton returns null until the button bar exists, and JFace builds that bar after
			// the dialog area.
			if (button != null) {
				((Control) button).setEnabled(errorMessage == null);
			}
		}
	}
}
