/*
 * Builds a preference panel with a caption and three radio buttons for the date-format prompt
 * mode, and maps those buttons to and from the integer mode held in DateTimeFormatterConfig. The
 * constructor creates the controls and then loads the stored mode, so every button exists before
 * it is set. Apply and OK both write the selected mode back, while defaults change only the
 * buttons.
 */
package com.ibm.etools.logging.parsers.datetime.ui;

import com.ibm.etools.logging.parsers.datetime.DateTimeFormatterConfig;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;

/**
 * Content provider for the Date Time Formatter preferences page
 * 
 * 
 */
public class DateTimeFormatterConfigUI extends Composite {
	private Button _btnNeverPrompt;
	private Button _btnPromptForMultipleChoices;
	private Button _btnAlwaysPrompt;
	private DateTimeFormatterConfig _preferences;

	public DateTimeFormatterConfigUI(Composite parent, int style,
			DateTimeFormatterConfig dateTimeFormatterConfig) {
		super(parent, style);
		// initializePreferences, which createControl calls, replaces this with
		// DateTimeFormatterConfig.getInstance(). Later reads and saves therefore use the shared
		// instance rather than the object passed in.
		_preferences = dateTimeFormatterConfig;
		createControl(this);
	}

	protected void createControl(Composite parent) {

		// The panel fills its parent's grid cell, and zero margins keep it flush with the
		// surrounding page.
		setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true, 1, 1));
		GridLayout layout = new GridLayout(1, false);
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		this.setLayout(layout);

		Label lblPromptOptionCaption = new Label(this, SWT.NONE);
		lblPromptOptionCaption.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 1, 1));
		lblPromptOptionCaption.setText(Messages.LBL_PROMPT_OPTION_CAPTION);

		_btnNeverPrompt = new Button(this, SWT.RADIO);
		_btnNeverPrompt.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 1, 1));
		_btnNeverPrompt.setText(Messages.BTN_NEVER_PROMPT);

		_btnPromptForMultipleChoices = new Button(this, SWT.RADIO);
		_btnPromptForMultipleChoices.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 1, 1));
		_btnPromptForMultipleChoices.setText(Messages.BTN_PROMPT_ON_MULTIPLE);

		_btnAlwaysPrompt = new Button(this, SWT.RADIO);
		_btnAlwaysPrompt.setLayoutData(new GridData(SWT.BEGINNING, SWT.BEGINNING, false, false, 1, 1));
		_btnAlwaysPrompt.setText(Messages.BTN_ALWAYS_PROMPT);
		// This must come last, because setPromptModeOnUI sets the selection on all three buttons.
		initializePreferences();
	}

	public void initializePreferences() {
		_preferences = DateTimeFormatterConfig.getInstance();

		int promptMode = _preferences.getPromptMode();
		setPromptModeOnUI(promptMode);
	}

	public void performApply() {
		savePreferences();
	}

	public boolean performOk() {
		savePreferences();
		return true;
	}

	public void savePreferences() {
		_preferences.setPromptMode(getSelectedPromptMode());

	}

	/**
	 * Only the buttons change here; the stored mode is written on the next apply or OK.
	 */
	public void performDefaults() {
		int promptMode = _preferences.getDefaultPromptMode();
		setPromptModeOnUI(promptMode);
	}

	// prompt modes: 0 = never, 1 = on multiple choices, 2 = always
	private int getSelectedPromptMode() {
		// If no button is selected, the value stays -1 and is passed to setPromptMode as it is. If
		// several were selected, the later check would win.
		int promptMode = -1;
		if (_btnNeverPrompt.getSelection()) {
			promptMode = 0;
		}
		if (_btnPromptForMultipleChoices.getSelection()) {
			promptMode = 1;
		}
		if (_btnAlwaysPrompt.getSelection()) {
			promptMode = 2;
		}
		return promptMode;
	}

	private void setPromptModeOnUI(int promptMode) {
		// Any value other than 0, 1 or 2 leaves every button unchanged. For example, -1 keeps
		// whatever selection is already shown.
		if (promptMode == 0) {
			_btnNeverPrompt.setSelection(true);
			_btnPromptForMultipleChoices.setSelection(false);
			_btnAlwaysPrompt.setSelection(false);
		}
		if (1 == promptMode) {
			_btnNeverPrompt.setSelection(false);
			_btnPromptForMultipleChoices.setSelection(true);
			_btnAlwaysPrompt.setSelection(false);
		}
		if (2 == promptMode) {
			_btnNeverPrompt.setSelection(false);
			_btnPromptForMultipleChoices.setSelection(false);
			_btnAlwaysPrompt.setSelection(true);
		}

	}
}
