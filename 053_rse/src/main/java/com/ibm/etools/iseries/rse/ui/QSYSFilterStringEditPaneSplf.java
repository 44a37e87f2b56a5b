/*
 * Edits a spooled-file filter string through four history combos: user, output queue, output queue
 * library and file name. An input filter string is parsed into the combos, and getFilterString
 * builds a new string from their trimmed text. Each combo's modify listener checks only its own
 * text and writes the shared errorMessage. When an edit clears an earlier error, the listener
 * re-runs full verification without moving focus. verifyISeries checks the fields in a fixed order
 * and stops at the first error. It saves all four histories only when updateNeeded is set, and
 * only widgetSelected asks for that.
 */
package com.ibm.etools.iseries.rse.ui;

import com.ibm.etools.iseries.comm.filters.ISeriesSplfFilterString;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiFile;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiJobName;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiJobNumber;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiJobUser;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiUserId;

import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.RSEUIPlugin;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.rse.ui.validators.ISystemValidator;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.rse.ui.wizards.ISystemWizard;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class QSYSFilterStringEditPaneSplf extends QSYSFilterStringBaseEditPane {

	/**
	 * Default history lists passed to initCombo. The user combo starts at *CURRENT and the others
	 * start with one empty entry, because initCombo selects index 0.
	 */
	private static final String[] initUser = new String[] { "*CURRENT" }; //$NON-NLS-1$
	private static final String[] initOutq = new String[] { "" }; //$NON-NLS-1$
	private static final String[] initFile = new String[] { "" }; //$NON-NLS-1$
	private static final String[] initJobName = new String[] { "" }; //$NON-NLS-1$
	private static final String[] initJobUser = new String[] { "" }; //$NON-NLS-1$
	private static final String[] initJobNumber = new String[] { "" }; //$NON-NLS-1$


	// FIELDS
	protected SystemHistoryCombo entryUser;
	protected SystemHistoryCombo entryFile;
	protected SystemHistoryCombo entryOutq;
	protected SystemHistoryCombo entryOutqLib;

	/**
	 * maxUserLength and maxFileLength become text limits in initCombo. The queue and library
	 * combos use a literal limit of 10 instead.
	 */
	protected int maxUserLength = 128;
	protected int maxFileLength = 10;
	protected int maxJobNameLength = 10;
	protected int maxJobUserLength = 10;
	protected int maxJobNumberLength = 6;
	/**
	 * Validators run only on non-blank trimmed text. objValidator checks both the queue name and
	 * its library.
	 */
	protected ISystemValidator userValidator = new ValidatorIBMiUserId();
	protected ISystemValidator fileValidator = new ValidatorIBMiFile();
	protected ISystemValidator jobNameValidator = new ValidatorIBMiJobName(true, true);
	protected ISystemValidator jobUserValidator = new ValidatorIBMiJobUser(false, false);
	protected ISystemValidator jobNumberValidator = new ValidatorIBMiJobNumber(false, false);
	protected ISystemValidator objValidator = new ValidatorIBMiObject();

	/**
	 * dontStealFocus is true only during the listeners' re-verification, and it makes
	 * verifyISeries return no control. updateNeeded holds the last argument given to
	 * verifyWithUpdate and stays set until the next call.
	 */
	protected boolean dontStealFocus;
	protected boolean updateNeeded;

	/**
	 * Constructor.
	 * 
	 * @param shell - parent shell.
	 */
	public QSYSFilterStringEditPaneSplf(Shell shell) {
		super(shell);
	}

	/**
	 * Constructor when invoked inside a wizard.
	 * 
	 * @param shell - parent shell.
	 * @param wizard - containing wizard.
	 */
	public QSYSFilterStringEditPaneSplf(Shell shell, ISystemWizard wizard) {
		super(shell, wizard);
	}

	/**
	 * Constructor when invoked inside a dialog.
	 * 
	 * @param shell - parent shell.
	 * @param dialog - containing dialog.
	 */
	public QSYSFilterStringEditPaneSplf(Shell shell, SystemPromptDialog dialog) {
		super(shell, dialog);
	}

	// ---------------------
	// BASE CLASS METHODS...
	// ---------------------

	/*
	 * Creates the contents of this edit pane
	 */
	@Override
	public Control createISeriesContents(Composite parent) {

		// Number of columns in this group of entry fields.
		int nbrColumns = 2;

		// Create a composite to hold the labels and combos.
		Composite compositePrompts = SystemWidgetHelpers.createComposite(parent, nbrColumns);
		((GridLayout) compositePrompts.getLayout()).marginWidth = 0;

		// FIELD: user...
		SystemWidgetHelpers.createLabel(compositePrompts, IBMiUIResources.RESID_SPLF_FILTER_USER_LABEL);
		// Each combo has its own history key, so histories are stored separately.
		entryUser = new SystemHistoryCombo(compositePrompts,
				SWT.NONE,
				"com.ibm.etools.iseries.rse.ui.generic.splf.user", //$NON-NLS-1$
				false);
		initCombo(entryUser, IBMiUIResources.RESID_SPLF_FILTER_USER_TOOLTIP,
				initUser, maxUserLength);

		// FIELD: output queue name...
		SystemWidgetHelpers.createLabel(compositePrompts, IBMiUIResources.RESID_SPLF_FILTER_OutqName_LABEL);
		entryOutq = new SystemHistoryCombo(compositePrompts,
				SWT.NONE,
				"com.ibm.etools.iseries.rse.ui.generic.splf.outq", //$NON-NLS-1$
				false);
		initCombo(entryOutq,
				IBMiUIResources.RESID_SPLF_FILTER_Outq_TOOLTIP,
				initOutq, 10);

		// FIELD: library...
		SystemWidgetHelpers.createLabel(compositePrompts, IBMiUIResources.RESID_SPLF_FILTER_OutqLib_LABEL);
		entryOutqLib = new SystemHistoryCombo(compositePrompts,
				SWT.NONE,
				"com.ibm.etools.iseries.rse.ui.generic.splf.outq.lib", //$NON-NLS-1$
				false);
		// Passing null skips setDefaultHistory, so the library combo gets no default entries.
		initCombo(entryOutqLib,
				IBMiUIResources.RESID_SPLF_FILTER_Outq_TOOLTIP,
				null, 10);

		// FIELD: file name
		SystemWidgetHelpers.createLabel(compositePrompts, IBMiUIResources.RESID_SPLF_FILTER_FILENAME_LABEL);
		entryFile = new SystemHistoryCombo(compositePrompts,
				SWT.NONE,
				"com.ibm.etools.iseries.rse.ui.generic.splf.file", //$NON-NLS-1$
				false);
		initCombo(entryFile,
				IBMiUIResources.RESID_SPLF_FILTER_FILENAME_TOOLTIP,
				initFile, maxFileLength);

		// ADD LISTENERS...

		entryUser.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent evt) {
				// wasError makes the full re-verify run only when this edit cleared an error that
				// was showing before it. For example, if another field was bad and this field is
				// now valid, verifyWithUpdate(false) checks the whole pane again.
				boolean wasError = (errorMessage != null);

				validateUserInput();
				// A valid but empty pane still counts as an error. If all fields are blank,
				// areISeriesFieldsComplete is false, so plug-in message RSEG1029 is stored and
				// fired.
				if ((errorMessage == null) && !areISeriesFieldsComplete()) {
					errorMessage = RSEUIPlugin.getPluginMessage("RSEG1029"); //$NON-NLS-1$
					fireChangeEvent(errorMessage);
				}

				// re-verify once the error is cleared, without moving focus
				dontStealFocus = true;
				if ((errorMessage == null) && wasError)
					verifyWithUpdate(false);
				dontStealFocus = false;

			}
		});

		entryOutq.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent evt) {
				boolean wasError = (errorMessage != null);

				// Only the queue name is checked here; the library is checked in its own listener
				// or in verifyISeries.
				validateObjInput(entryOutq.getText().trim());
				if ((errorMessage == null) && !areISeriesFieldsComplete()) {
					errorMessage = RSEUIPlugin.getPluginMessage("RSEG1029"); //$NON-NLS-1$
					fireChangeEvent(errorMessage);
				}

				// re-verify once the error is cleared, without moving focus
				dontStealFocus = true;
				if ((errorMessage == null) && wasError)
					verifyWithUpdate(false);
				dontStealFocus = false;

				// The library combo is enabled only while the queue name is non-blank.
				// verifyISeries checks the library only when it is enabled, and getFilterString
				// drops the library when the queue name is blank.
				entryOutqLib.setEnabled(!entryOutq.getText().trim().isEmpty());
			}
		});

		entryOutqLib.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent evt) {
				boolean wasError = (errorMessage != null);

				validateObjInput(entryOutqLib.getText().trim());
				if ((errorMessage == null) && !areISeriesFieldsComplete()) {
					errorMessage = RSEUIPlugin.getPluginMessage("RSEG1029"); //$NON-NLS-1$
					fireChangeEvent(errorMessage);
				}

				// re-verify once the error is cleared, without moving focus
				dontStealFocus = true;
				if ((errorMessage == null) && wasError)
					verifyWithUpdate(false);
				dontStealFocus = false;
			}
		});

		entryFile.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent evt) {
				boolean wasError = (errorMessage != null);

				// The file combo uses fileValidator rather than objValidator.
				validateFileInput();
				if ((errorMessage == null) && !areISeriesFieldsComplete()) {
					errorMessage = RSEUIPlugin.getPluginMessage("RSEG1029"); //$NON-NLS-1$
					fireChangeEvent(errorMessage);
				}

				// re-verify once the error is cleared, without moving focus
				dontStealFocus = true;
				if ((errorMessage == null) && wasError)
					verifyWithUpdate(false);
				dontStealFocus = false;
			}
		});

		// ----------------------
		// INITIALIZE THE FIELDS
		// ----------------------
		doInitializeFields();

		return compositePrompts;
	}

	/**
	 * Setting the default history first means select(0) shows the first default entry.
	 * clearTextSelection leaves that text unhighlighted.
	 */
	private void initCombo(SystemHistoryCombo combo, String tooltip,
			String[] items, int textLimit) {

		combo.setToolTipText(tooltip);
		if (items != null) {
			combo.setDefaultHistory(items);
		}
		combo.select(0);
		combo.clearTextSelection();
		combo.setTextLimit(textLimit);
	}

	/*
	 * Returns the control to set focus to when this control is shown
	 */
	public Control getInitialFocusControl() {
		return entryUser.getCombo();
	}

	/*
	 * Fill the individual fields from the input filter string.
	 */
	@Override
	protected void doInitializeISeriesFields() {
		// Returns early if called before createISeriesContents has built the combos.
		if (entryUser == null)
			return;

		if (inputFilterString != null) {
			// A null user clears the user combo. A null queue, library or file leaves that combo's
			// current text unchanged.
			ISeriesSplfFilterString defaultFilterString = new ISeriesSplfFilterString(inputFilterString);

			if (defaultFilterString.getUser() != null) {
				entryUser.setText(defaultFilterString.getUser());
			} else {
				entryUser.setText(""); //$NON-NLS-1$
			}

			if (defaultFilterString.getOutqName() != null) {
				entryOutq.setText(defaultFilterString.getOutqName());
			}

			if (defaultFilterString.getOutqLibrary() != null) {
				entryOutqLib.setText(defaultFilterString.getOutqLibrary());
			}

			if (defaultFilterString.getFileName() != null) {
				entryFile.setText(defaultFilterString.getFileName());
			}
		}
	}

	/*
	 * Reset all individual fields.
	 */
	@Override
	protected void doResetISeriesFields() {
		// Restores the creation defaults: *CURRENT for user, blank for the rest. Clearing the
		// queue name also makes its listener disable the library combo.
		entryUser.setText("*CURRENT");//$NON-NLS-1$
		entryOutqLib.setText("");//$NON-NLS-1$
		entryOutq.setText(""); //$NON-NLS-1$
		entryFile.setText(""); //$NON-NLS-1$
	}

	/*
	 * Return true if all fields are complete, and ready to construct a filter string.
	 */
	@Override
	protected boolean areISeriesFieldsComplete() {
		if (entryUser == null)
			return false;

		// One non-blank field is enough, but the queue name counts only together with a library.
		// For example, queue "Q1" with a blank library and blank user and file gives false.
		if (entryUser.getText().trim().length() > 0 ||
				(entryOutq.getText().trim().length() > 0 &&
				entryOutqLib.getText().trim().length() > 0) ||
				entryFile.getText().trim().length() > 0) {
			return true;
		}

		return false;
	}

	/**
	 * Stored in a field because verify takes no arguments and verifyISeries reads the flag later.
	 */
	private void verifyWithUpdate(boolean updateNeeded) {
		this.updateNeeded = updateNeeded;
		verify();
	}

	/**
	 * Verification logic
	 */
	@Override
	protected Control verifyISeries() {
		// Checks run in the order user, queue, library, file. Each later check runs only while
		// errorMessage is still null, so the first error and its control win.
		Control controlInError = null;
		errorMessage = validateUserInput();
		if (errorMessage != null)
			controlInError = entryUser.getCombo();

		if (errorMessage == null) {
			errorMessage = validateObjInput(entryOutq.getText().trim());
			if (errorMessage != null)
				controlInError = entryOutq.getCombo();
			else if (entryOutqLib.isEnabled()) { // outq.lib is enabled when outq is not blank
				errorMessage = validateObjInput(entryOutqLib.getText().trim());
				if (errorMessage != null)
					controlInError = entryOutqLib.getCombo();
			}
		}
		if (errorMessage == null) {
			errorMessage = validateFileInput();
			if (errorMessage != null)
				controlInError = entryFile.getCombo();
		}

		// During listener-driven re-verification the error is still reported, but no control is
		// returned for focus.
		if (dontStealFocus)
			controlInError = null;

		// Histories are saved only when every check passed and the caller asked for an update.
		if ((errorMessage == null) && updateNeeded) {
			entryUser.updateHistory(true);
			entryOutq.updateHistory(true);
			entryOutqLib.updateHistory(true);
			entryFile.updateHistory(true);
		}

		return controlInError;
	}

	/*
	 * Construct and return a filter string from the individual fields.
	 */
	@Override
	public String getFilterString() {
		// Before the combos exist, the input string is returned unchanged.
		if (entryUser == null) { // must not be initialized yet
			return inputFilterString; // instead return input

		}

		// Blank fields are never set on fs, and the library is set only when a queue name is also
		// given. For example, user "*CURRENT" and file "F1" with the queue blank call only setUser
		// and setFile.
		ISeriesSplfFilterString fs = new ISeriesSplfFilterString();
		String userInput = entryUser.getText().trim();
		String objInput = entryOutq.getText().trim();
		String libInput = entryOutqLib.getText().trim();
		String fileInput = entryFile.getText().trim();

		if (!userInput.isEmpty()) {
			fs.setUser(userInput);
		}

		if (!objInput.isEmpty()) {
			fs.setOutqName(objInput);

			if (!libInput.isEmpty()) {
				fs.setOutqLibrary(libInput);
			}
		}

		if (!fileInput.isEmpty()) {
			fs.setFile(fileInput);
		}

		return fs.toString();
	}

	/**
	 * Return the default name part for the filter being edited/created.
	 */
	public String getDefaultFilterName() {
		// The suggested filter name is the full filter string built from the current fields.
		return getFilterString();
	}

	/**
	 * Validates the user prompt. A blank entry is accepted.
	 */
	protected SystemMessage validateUserInput() {
		// While ignoreChanges is set, the current errorMessage is returned untouched and no change
		// event is fired.
		if (ignoreChanges)
			return errorMessage;

		errorMessage = null;
		String input = entryUser.getText().trim();
		// Blank input skips the validator, so a null message is fired and any earlier error on the
		// pane is cleared.
		if (input.length() != 0)
			errorMessage = userValidator.validate(input);
		fireChangeEvent(errorMessage);
		return errorMessage;
	}

	/**
	 * Verifies the file input
	 */
	protected SystemMessage validateFileInput() {
		// Same pattern as validateUserInput, but the input is checked with fileValidator.
		if (ignoreChanges)
			return errorMessage;

		errorMessage = null;
		String input = entryFile.getText().trim();
		if (input.length() != 0)
			errorMessage = fileValidator.validate(input);
		fireChangeEvent(errorMessage);
		return errorMessage;
	}

	/**
	 * Shared by the queue name and library listeners and by verifyISeries. Callers pass text that
	 * is already trimmed.
	 */
	private SystemMessage validateObjInput(String input) {
		if (ignoreChanges)
			return errorMessage;

		errorMessage = null;
		if (input.length() != 0) {
			errorMessage = objValidator.validate(input);
		}

		fireChangeEvent(errorMessage);
		return errorMessage;
	}

	// ---------------------------
	// METHODS FOR WIDGETLISTENER
	// ---------------------------

	/*
	 * Verify with history update, then let the parent process the selection.
	 */
	@Override
	public void widgetSelected(SelectionEvent evt) {
		evt.getSource();
		// A selection verifies with history saving before the base class handles the event.
		verifyWithUpdate(true);
		super.widgetSelected(evt);
	}
}
