/*
 * Input dialog that asks for a numeric threshold, shows validator errors under the field and
 * returns the entered text. Typing is limited to digits and dots, and each edit is checked again
 * by the supplied IInputValidator. That result sets both the red message line and the OK button.
 * The text is copied into _value when OK is pressed, so getThreshold is read after open() returns.
 */
package com.ibm.etools.multicore.tuning.views.comparison.actions;

import com.ibm.etools.multicore.tuning.views.nl.Messages;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.IInputValidator;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Listener;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ChangeThresholdDialog extends Dialog {

	public static final String         copyright       = "(c) Copyright IBM Corp 2011."; //$NON-NLS-1$"

	
	
	private String						_message;
	private String 						_explanationMessage;
	private String						_errorMessage;
	private String						_title;
	private String						_value;

	private Text						_inputText;
	private Text						_errorMessageText;
	private IInputValidator				_validator;

	/**
	 * Constructor
	 */
	public ChangeThresholdDialog(Shell parentShell, String dialogTitle, String dialogMessage, 
			String explanationMessage, String initialValue, IInputValidator validator) {

		super(parentShell);

		_title = dialogTitle;

		_message = dialogMessage;

		_explanationMessage = explanationMessage;
		
		// A null initial value becomes an empty string because SWT's Text.setText rejects null.
		if (initialValue == null)
			_value = ""; //$NON-NLS-1$
		else
			_value = initialValue;

		_validator = validator;
	}


	@Override
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		if (_title != null)
			newShell.setText(_title);
	}


	@Override
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);

		// create composite
		Composite inputComposite = new Composite(composite, SWT.NONE);

		// Three columns: the prompt label, the input field and the trailing unit label fill the
		// first row, and the explanation spans all three columns on the next row.
		GridLayout layout = new GridLayout(3, false);
		inputComposite.setLayout(layout);


		Label label = new Label(inputComposite, SWT.NONE);
		label.setText(_message);
		label.setFont(parent.getFont());

		_inputText = new Text(inputComposite, SWT.SINGLE | SWT.BORDER);
		_inputText.setTextLimit(7);

		GridData gridData = new GridData();
		gridData.widthHint = 50;
		_inputText.setLayoutData(gridData);

		_inputText.addListener(SWT.Modify, new Listener() {

			public void handleEvent(Event e) {

				validateInput();
			}
		});
		
		// Restrict typing to digits and the decimal point
		_inputText.addListener(SWT.Verify, new Listener() {

			// e.text is the text about to be inserted. A deletion brings an empty string and
			// passes, while pasted text with any other character is rejected as a whole. Several
			// dots can still get through, and the validator's parse catches them.
			public void handleEvent(Event e) {

				for (char c : e.text.toCharArray()) {
					if ((c < '0' || c > '9') && (c != '.')) {
						e.doit = false;
						return;
					}
				}
			}
		});

		// Setting the text fires the Modify listener, but _errorMessageText does not exist yet, so
		// setErrorMessage ignores that first call.
		_inputText.setText(_value);

		Label timesLabel = new Label(inputComposite, SWT.NONE);
		timesLabel.setText(Messages.NL_Compare_Hotspots_Config_Threshold_Dialog_x);
		
		Label explanationLabel = new Label(inputComposite, SWT.NONE);
		explanationLabel.setText(_explanationMessage);
		gridData = new GridData(GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL);
		gridData.horizontalSpan = 3;
		explanationLabel.setLayoutData(gridData);
		

		// create message area at the bottom
		_errorMessageText = new Text(composite, SWT.READ_ONLY | SWT.WRAP);
		_errorMessageText.setLayoutData(new GridData(
				GridData.GRAB_HORIZONTAL | GridData.HORIZONTAL_ALIGN_FILL));
		_errorMessageText.setForeground(_errorMessageText.getDisplay()
				.getSystemColor(SWT.COLOR_DARK_RED));

		// _errorMessage is never assigned in this class, so this call starts the message line
		// hidden.
		setErrorMessage(_errorMessage);

		applyDialogFont(composite);
		return composite;
	}


	public String getThreshold() {

		return _value;
	}

	protected void validateInput() {
		String errorMessage = null;
		if (_validator != null) {
			errorMessage = _validator.isValid(_inputText.getText());
		}
		setErrorMessage(errorMessage);
	}

	@Override
	protected void buttonPressed(int buttonId) {
		if (buttonId == IDialogConstants.OK_ID) {
			// The text is copied before super.buttonPressed, because its OK and Cancel handling
			// closes the dialog and disposes the field. Any other button makes getThreshold return
			// null.
			_value = _inputText.getText();

		} else {
			_value = null;
		}
		super.buttonPressed(buttonId);
	}

	protected void setErrorMessage(String errorMessage) {

		// Skips the update while the message widget has not been created yet or has already been
		// disposed.
		if (_errorMessageText != null && !_errorMessageText.isDisposed()) {

			boolean hasError = errorMessage != null
					&& errorMessage.trim().length() > 0;

			if (hasError) {
				_errorMessageText.setText(errorMessage);

			} else {
				_errorMessageText.setText(""); //$NON-NLS-1$
			}
			_errorMessageText.setEnabled(hasError);
			_errorMessageText.setVisible(hasError);
			// update() repaints the parent at once, so showing or hiding the message takes effect
			// right away.
			_errorMessageText.getParent().update();
			// The OK button is only enabled when there is no error
			Control button = getButton(IDialogConstants.OK_ID);
			if (button != null) {
				button.setEnabled(errorMessage == null);
			}

		}
	}

}
