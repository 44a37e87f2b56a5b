package com.ibm.etools.iseries.rse.ui.widgets;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;
import com.ibm.etools.iseries.rse.ui.actions.select.IQSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.actions.select.QSYSSelectObjectAction;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiLibrary;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiObject;
import com.ibm.etools.iseries.rse.ui.validators.ValidatorIBMiProgram;

import org.eclipse.rse.core.model.IHost;
import org.eclipse.rse.services.clientserver.messages.SystemMessage;
import org.eclipse.rse.ui.SystemWidgetHelpers;
import org.eclipse.rse.ui.widgets.SystemHistoryCombo;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;

/**
 * A prompt for an IBM i program/service program name. The program type selects
 * programs (2), service programs (4), or either kind (any other value).
 */
public class QSYSProgramPrompt extends QSYSObjectPrompt implements
		IIBMiProgramPromptTypes {
	public static String copyright = "© Copyright IBM Corp 2002, 2008."; //$NON-NLS-1$
	protected int pgmType = 8;

	/**
	 * Constructor. This constructor supports wildcarding and library specifications.
	 * 
	 * @param parent -
	 *            the parent Composite.
	 * @param pgmType -
	 *            the type of prompt that this is. It can get PROGRAM, SRVPGM, or
	 *            presumably anything else that's a valid QSYS object type (though I
	 *            seriously doubt it.
	 */
	public QSYSProgramPrompt(Composite parent, int pgmType) {
		this(parent, 0, true, true, pgmType);
	}

	/**
	 * Constructor. This constructor supports wildcarding and library specifications.
	 * 
	 * @param parent -
	 *            the parent Composite.
	 * @param style -
	 *            the style. See ISeriesObjectPrompt for the values; currently 0 for
	 *            horizontal, BUTTON_BESIDE_TEXT to put the browse button beside the
	 *            entry field, and ENTRY_LINE_ABOVE_BROWSE_BUTTON_LABEL if the entry
	 *            field prompt label is not set and should be automatically added above
	 *            the entry field. Combine style constants with an OR ("|").
	 * @param pgmType -
	 *            the type of prompt that this is. It can get PROGRAM, SRVPGM, or
	 *            presumably anything else that's a valid QSYS object type (though I
	 *            seriously doubt it.
	 */
	public QSYSProgramPrompt(Composite parent, int style, int pgmType) {
		this(parent, style, true, true, pgmType);
	}

	/**
	 * Constructor. The construction may construct with or without the ability to manually
	 * enter wildcard values or to specify libl or cur lib.
	 * 
	 * @param parent -
	 *            the parent Composite.
	 * @param style -
	 *            the style. See ISeriesObjectPrompt for the values; currently 0 for
	 *            horizontal, BUTTON_BESIDE_TEXT to put the browse button beside the
	 *            entry field, and ENTRY_LINE_ABOVE_BROWSE_BUTTON_LABEL if the entry
	 *            field prompt label is not set and should be automatically added above
	 *            the entry field. Combine style constants with an OR ("|").
	 * @param allowGeneric -
	 *            set whether you can enter a generic value by typing. Selections
	 *            obtained from browsing can still select generic values.
	 * @param advanced -
	 *            Set whether you can enter a library entry of LIBL or CURLIB.
	 * @param pgmType -
	 *            the type of prompt that this is. It can get PROGRAM, SRVPGM, or
	 *            presumably anything else that's a valid QSYS object type (though I
	 *            seriously doubt it.
	 */
	public QSYSProgramPrompt(Composite parent, int style, boolean allowGeneric,
			boolean advanced, int pgmType) {
		super(parent, style, allowGeneric, advanced);
		// The program widgets must exist before init runs, since init populates and listens on
		// promptObjectCombo; the superclass's own createObjectWidgets and init hooks are empty
		// here so nothing is created twice.
		createProgramWidgets(allowGeneric, pgmType);
		init(allowGeneric, advanced, pgmType);
	}

	/**
	 * Set the program modify listener. This listener is fired when the text in the
	 * program combo or the text box is changed.
	 * 
	 * @param listener -
	 *            the listener to listen for changes.
	 */
	public void setProgramChangeListener(IQSYSObjectPromptListener listener) {
		super.setObjectChangeListener(listener);
	}

	/**
	 * Remove the program change listener.
	 */
	public void removeProgramChangeListener() {
		super.removeObjectChangeListener();
	}

	/**
	 * Get the combo box showing object (program, file, etc) types.
	 * 
	 * @return the combo box on the widget showing object type choices.
	 */
	public SystemHistoryCombo getFileCombo() {
		return super.getObjectCombo();
	}

	/**
	 * @return the current value of the object name in the widget.
	 */
	public String getProgramName() {
		return super.getObjectName();
	}

	/**
	 * Set the object name in the widget.
	 * 
	 * @param name -
	 *            the name of the object (program, file, whatever).
	 */
	public void setProgramName(String name) {
		super.setObjectName(name);
	}

	/**
	 * @return the browse button for the program selection.
	 */
	public Button getProgramBrowseButton() {
		return super.getObjectBrowseButton();
	}

	/**
	 * Set the list of program items in the combo
	 * 
	 * @param items -
	 *            an array of String that will be the new list of items in the combo.
	 */
	public void setProgramItems(String[] items) {
		super.setObjectItems(items);
	}

	/**
	 * @return the array of Strings in the combo.
	 */
	public String[] getProgramItems() {
		return super.getObjectItems();
	}

	/**
	 * Set the label prompt for the prompt.
	 * 
	 * @param label -
	 *            the label to put by the combo; for example, "Program/Service Program".
	 */
	public void setProgramPromptLabel(String label) {
		super.setObjectPromptLabel(label);
	}

	/**
	 * Set the tool tip text for the combo (not the browse button).
	 * 
	 * @param tip -
	 *            the text to display on hover in the combo.
	 */
	public void setProgramToolTipText(String tip) {
		super.setObjectToolTipText(tip);
	}

	/**
	 * Set the tool tip for the browse button (not the combo).
	 * 
	 * @param tip -
	 *            the text to display on hover in the browse button.
	 */
	public void setProgramBrowseButtonToolTipText(String tip) {
		super.setObjectBrowseButtonToolTipText(tip);
	}

	/**
	 * Set the focus on the program selector; will highlight the text if there is any.
	 * 
	 * @return <code>true</code> if the focus can be switched to the control,
	 *         <code>false</code> otherwise.
	 */
	public boolean setProgramFocus() {
		return super.setObjectFocus();
	}

	/**
	 * Set the focus on the browse button (if any). If pressed, this causes the browse
	 * action to be called.
	 */
	public void setProgramBrowseButtonFocus() {
		super.setObjectBrowseButtonFocus();
	}

	/**
	 * Add a ModifyListener to the widget. The listener will fire when the text in both
	 * the combo and the text box are modified.
	 * 
	 * @param listener -
	 *            the listener to become part of the listener chain.
	 */
	public void addProgramModifyListener(ModifyListener listener) {
		super.addObjectModifyListener(listener);
	}

	/**
	 * Remove a ModifyListener from the listener chain.
	 * 
	 * @param listener -
	 *            the listener to remove from the listener chain.
	 */
	public void removeProgramModifyListener(ModifyListener listener) {
		super.removeObjectModifyListener(listener);
	}

	/**
	 * Associate the validator.
	 * 
	 * @param objValidator -
	 *            the ValidatorIBMiObject
	 */
	public void setProgramValidator(ValidatorIBMiObject objValidator) {
		super.setObjectValidator(objValidator);
	}

	/**
	 * Does nothing; the program widgets are created by createProgramWidgets.
	 * 
	 * @param allowGeneric
	 *            allow generic filenames to be used
	 */
	protected void createObjectWidgets(boolean allowGeneric) {
	}

	protected void init(boolean allowGeneric, boolean advanced) {
	}

	/**
	 * Go create the actual widgets for the program.
	 * 
	 * @param allowGeneric -
	 *            allow generic filenames to be used.
	 * @param pgmType -
	 *            the type of widget we are...this can be PROGRAM, SRVPGM, or presumably
	 *            anything else that's a valid QSYS object type (although I seriously
	 *            doubt it.
	 */
	protected void createProgramWidgets(boolean allowGeneric, int pgmType) {
		String lbl = ""; //$NON-NLS-1$
		String tip = ""; //$NON-NLS-1$
		String browselbl = ""; //$NON-NLS-1$
		String tooltip = ""; //$NON-NLS-1$
		String historyId = null;
		
		// For type 2 only the history id is chosen; label, tooltip and browse texts stay empty
		// strings, so a caller using type 2 has to set them through the setters.
		if (pgmType == 2) {
			historyId = allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.pgm" : "com.ibm.etools.iseries.rse.ui.pgm"; //$NON-NLS-1$ //$NON-NLS-2$
		} else if (pgmType == 4) {
			historyId = allowGeneric ? "com.ibm.etools.iseries.rse.ui.generic.srvpgm" : "com.ibm.etools.iseries.rse.ui.srvpgm"; //$NON-NLS-1$ //$NON-NLS-2$
			lbl = allowGeneric ? IBMiUIResources.RESID_PROMPT_SRVPGM_LABEL : IBMiUIResources.RESID_PROMPT_SRVPGM_SIMPLE_LABEL;
			tip = allowGeneric ? IBMiUIResources.RESID_PROMPT_SRVPGM_TOOLTIP : IBMiUIResources.RESID_PROMPT_SRVPGM_SIMPLE_TOOLTIP;
			browselbl = IBMiUIResources.RESID_PROMPT_SRVPGM_BROWSEBUTTON_LABEL;
			tooltip = IBMiUIResources.RESID_PROMPT_SRVPGM_BROWSEBUTTON_TOOLTIP;
		} else {
			lbl = allowGeneric ? IBMiUIResources.RESID_PROMPT_PGMSRVPGM_LABEL : IBMiUIResources.RESID_PROMPT_PGMSRVPGM_SIMPLE_LABEL;
			tip = allowGeneric ? IBMiUIResources.RESID_PROMPT_PGMSRVPGM_TOOLTIP : IBMiUIResources.RESID_PROMPT_PGMSRVPGM_SIMPLE_TOOLTIP;
			browselbl = IBMiUIResources.RESID_PROMPT_PGMSRVPGM_BROWSEBUTTON_LABEL;
			tooltip = IBMiUIResources.RESID_PROMPT_PGMSRVPGM_BROWSEBUTTON_TOOLTIP;
		}
		promptObjectLabel = SystemWidgetHelpers.createLabel(this, lbl);
		String pText = promptObjectLabel.getText();
		// A colon is appended only when the resource text lacks one, so a translated label that
		// already ends in ":" is not doubled.
		if (!pText.endsWith(":")) //$NON-NLS-1$
			promptObjectLabel.setText(pText + ":"); //$NON-NLS-1$
		promptObjectCombo = createHistoryCombo(this, historyId, false);
		promptObjectCombo.setToolTipText(tip);
		browseObjectButton = createPushButton(this, browselbl);
		// The browse button is created last, after the combo, so the selection listener attaches
		// to a button that already exists.
		addObjectButtonSelectionListener();
	}

	/**
	 * Initalize the listeners; note you must have created the widgets before calling this
	 * method.
	 * 
	 * @param allowGeneric -
	 *            allow generic filenames to be used.
	 * @param advanced -
	 *            allow the user to enter a library of *LIBL and *CURLIB.
	 * @param pgmType -
	 *            the type of widget we are...this can be PROGRAM, SRVPGM, or presumably
	 *            anything else that's a valid QSYS object type (although I seriously
	 *            doubt it.
	 */
	private void init(boolean allowGeneric, boolean advanced, int pgmType) {
		populateLibraryCombo(promptCombo, allowGeneric, advanced);
		populateObjectCombo(promptObjectCombo, allowGeneric);
		// Both library and object names are limited to 10 characters, the IBM i object name
		// length.
		promptCombo.setTextLimit(10);
		promptObjectCombo.setTextLimit(10);
		this.allowGeneric = allowGeneric;
		this.allowLibl = advanced;
		// With generics allowed the default validators accept more input; otherwise both are built
		// with (false, false) so typed values are held to plain names.
		if (allowGeneric) {
			libValidator = new ValidatorIBMiLibrary(); // anything goes
			objValidator = new ValidatorIBMiProgram();
		} else {
			libValidator = new ValidatorIBMiLibrary(false, false);
			objValidator = new ValidatorIBMiProgram(false, false);
		}
		// Let the program name object validator know what file type it is validating.
		// It's a PROGRAM or a serive program. If not a service program, allow either
		// type.
		this.pgmType = pgmType;
		// Only type 4 restricts the validator to service programs; type 2 and every other value
		// accept service programs too, so the validator never limits input to programs alone.
		if (pgmType == 4) {
			((ValidatorIBMiProgram) objValidator).setOnlyServicePrograms();
		} else {
			((ValidatorIBMiProgram) objValidator).setAllowServicePrograms();
		}
		// Listeners are added after the combos are populated and limited, so filling them during
		// setup does not trigger validation.
		promptCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateLibInput();
			}
		});
		promptObjectCombo.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent e) {
				validateObjInput();
			}
		});
	}

	/**
	 * Populate the combo box with entries. You must override in order to really populate
	 * it.
	 * 
	 * @param combo -
	 *            the combo box to populate.
	 * @param allowGeneric
	 *            whether a generic "*" default entry is added
	 */
	protected void populateObjectCombo(SystemHistoryCombo combo,
			boolean allowGeneric) {
		String[] strs = (String[]) null;
		// Without generics no default history is set, and select(0) then picks whatever the
		// history already holds, if anything.
		if (allowGeneric) {
			strs = new String[1];
			strs[0] = "*";
		}
		if (strs != null) {
			combo.setDefaultHistory(strs);
		}
		combo.select(0);
		// Selecting an entry highlights its text; clearing it keeps the first keystroke from
		// replacing the default value.
		combo.clearTextSelection();
	}

	/**
	 * return the browse action for the browse button.
	 * 
	 * @param shell -
	 *            the shell to use for the action.
	 * @param defaultConnection -
	 *            get the current connection
	 * @param onlyConnection -
	 *            restrict the action to the given connection instead of only
	 *            preselecting it
	 */
	protected IQSYSSelectObjectAction getObjectBrowseAction(Shell shell,
			IHost defaultConnection, boolean onlyConnection) {
		// The browse filter follows pgmType: 2 gives 512, 4 gives 1024, any other value gives
		// 2048.
		int filterType = 2048;
		if (pgmType == 2) {
			filterType = 512;
		} else if (pgmType == 4) {
			filterType = 1024;
		}
		IQSYSSelectObjectAction action = new QSYSSelectObjectAction(shell,
				IBMiUIResources.RESID_ACTION_SELECT_OBJ_LABEL,
				IBMiUIResources.RESID_ACTION_SELECT_OBJ_TOOLTIP, filterType);
		if (defaultConnection != null) {
			// With onlyConnection the dialog is pinned to this connection; otherwise the
			// connection is only preselected and the user may change it.
			if (onlyConnection)
				action.setSystemConnection(defaultConnection);
			else
				action.setDefaultConnection(defaultConnection);
		}
		// The "your libraries" prompt is hidden in the browse dialog.
		action.setShowYourLibrariesPrompt(false);
		return action;
	}
	
	/**
	 * 
	 * @return the message or null
	 */
	public SystemMessage validateProgramInput() {
		// Returns null when the object name is valid, otherwise the error message.
		return validateObjInput();
	}
}
