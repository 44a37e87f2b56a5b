/*
 * Modal JFace dialog for one command key action, with a command key combo, action name, URL,
 * target frame and button label fields and an enable check box. The fields can be filled from a
 * six-element initialValues array. When OK is pressed, the trimmed field values are copied into
 * returnValues, which getDialogValues returns after the dialog closes. Checks on the chosen
 * command key are left to subclasses through validateSelection, which may switch the OK button
 * with setOKButtonState.
 */
package com.ibm.etools.webfacing.ui.properties;

import com.ibm.etools.webfacing.WebFacingPlugin;
import com.ibm.etools.webfacing.messages.WFPropResourceBundle;
import com.ibm.etools.webfacing.messages.WFResourceBundle;
import com.ibm.etools.webfacing.wizard.util.WFHelp;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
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
import org.eclipse.swt.widgets.Widget;

/**
 * Command Action Dialog box.
 */

public class CommandActionDialog extends Dialog {

	public static final String copyRight = new String(
			"(C) Copyright Acme Tools 2002-2004 all rights reserved"); //$NON-NLS-1$

	/**
	 * Preset choices for the target combo; that combo stays editable, so other frame names can be
	 * typed.
	 */
	private static final String NEW_TARGET = "*NEW"; //$NON-NLS-1$

	private static final String SAME_TARGET = "*SAME"; //$NON-NLS-1$

	// Command Key entryfield
	protected Combo cbCmdKey = null;

	// Action Name entryfield
	protected Text cbAction = null;

	// URL entryfield
	protected Text cbURI = null;

	// Target entryfield
	protected Combo cbTarget = null;

	// ButtonLabel entryfield
	protected Combo cbButtonLabel = null;

	// Enable checkbox
	protected Button cxEnabled = null;

	// Ok button
	private Button okButton = null;

	private Label errorMessageLabel = null;

	/**
	 * Order is key, action name, URL, target, button label, enable state, the same order getValues
	 * produces; when null, the fields start empty.
	 */
	protected String[] initialValues = null;

	/**
	 * Holds six nulls until OK is pressed, so after Cancel getDialogValues returns an array of
	 * nulls rather than the initial values.
	 */
	private String[] returnValues = new String[6];

	// Dialog title
	private String dialogTitle = ""; //$NON-NLS-1$

	private String projectType = null;

	public CommandActionDialog(Shell parentShell, String title,
			String[] initValues, String _projectType) {
		super(parentShell);

		dialogTitle = title;

		if (initValues != null) {
			initialValues = initValues;
		}
		projectType = _projectType;
	}

	protected void buttonPressed(int buttonId) {

		// Button id 0 is IDialogConstants.OK_ID; the values are read before super closes the
		// dialog, because the widgets are disposed once it closes.
		if (buttonId == 0) {
			returnValues = getValues();
		}
		super.buttonPressed(buttonId);
	}

	protected void configureShell(Shell shell) {
		super.configureShell(shell);
		shell.setText(dialogTitle);
	}

	/**
	 * Creates the OK and Cancel buttons.
	 */
	protected void createButtonsForButtonBar(Composite parent) {

		// The OK button is kept so that setOKButtonState can switch it later.
		okButton = createButton(parent, IDialogConstants.OK_ID,
				IDialogConstants.OK_LABEL, true);
		createButton(parent, IDialogConstants.CANCEL_ID,
				IDialogConstants.CANCEL_LABEL, false);
	}

	/**
	 * Creates the area that contains all the command action fields.
	 */
	protected Control createDialogArea(Composite parent) {

		Composite composite = (Composite) super.createDialogArea(parent);

		// Two columns put each label beside its field; the check box spans both.
		GridLayout gridLayout = new GridLayout();
		gridLayout.numColumns = 2;
		gridLayout.marginWidth = 10;
		gridLayout.marginHeight = 10;
		gridLayout.horizontalSpacing = 5;
		gridLayout.verticalSpacing = 10;
		composite.setLayout(gridLayout);

		// Create the Command Key label and entry field.
		Label lFKeys = new Label(composite, SWT.NONE);
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lFKeys.setLayoutData(gd);
		lFKeys.setText(new StringBuffer(String.valueOf(WFResourceBundle.COMMAND_KEY))
				.append(":").toString()); //$NON-NLS-1$
		// Read-only, so only the keys listed by KeysLabelPage can be chosen.
		cbCmdKey = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		// The width hint is 30 times the width getCharWidth reports; a width of 7 gives 210
		// pixels.
		int charWidth = WFPreferencePage.getCharWidth(cbCmdKey);
		gd.widthHint = charWidth * 30;
		cbCmdKey.setLayoutData(gd);
		WFHelp.setHelp(cbCmdKey, new StringBuffer(String
				.valueOf(WebFacingPlugin.HELPPREFIX)).append("iact0000")
				.toString());

		// Create the Action Name label and entry field.
		Label lService = new Label(composite, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lService.setLayoutData(gd);
		lService.setText(new StringBuffer(String
				.valueOf(WFPropResourceBundle.ACTION_NAME)).append(":")
				.toString()); //$NON-NLS-1$

		cbAction = new Text(composite, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		cbAction.setLayoutData(gd);
		WFHelp.setHelp(cbAction, new StringBuffer(String
				.valueOf(WebFacingPlugin.HELPPREFIX)).append("iact0001")
				.toString());

		// Create the URL label and entry field.
		Label lURL = new Label(composite, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lURL.setLayoutData(gd);
		lURL.setText(new StringBuffer(String
				.valueOf(WFPropResourceBundle.URL)).append(":")
				.toString()); //$NON-NLS-1$

		cbURI = new Text(composite, SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		cbURI.setLayoutData(gd);
		WFHelp.setHelp(cbURI, new StringBuffer(String
				.valueOf(WebFacingPlugin.HELPPREFIX)).append("iact0002")
				.toString());

		// Create the Target label and entry field.
		Label lTarget = new Label(composite, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lTarget.setLayoutData(gd);
		lTarget.setText(new StringBuffer(String.valueOf(WFPropResourceBundle.TARGET_FRAME))
				.append(":").toString()); //$NON-NLS-1$

		cbTarget = new Combo(composite, SWT.DROP_DOWN);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		cbTarget.setLayoutData(gd);
		WFHelp.setHelp(cbTarget, new StringBuffer(String
				.valueOf(WebFacingPlugin.HELPPREFIX)).append("iact0005")
				.toString());

		// Create the Button Label label and entry field.
		Label lButtonLabel = new Label(composite, SWT.NONE);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_BEGINNING);
		lButtonLabel.setLayoutData(gd);
		lButtonLabel.setText(new StringBuffer(String
				.valueOf(WFResourceBundle.BUTTON_TEXT)).append(":")
				.toString()); //$NON-NLS-1$

		cbButtonLabel = new Combo(composite, SWT.DROP_DOWN);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		cbButtonLabel.setLayoutData(gd);
		WFHelp.setHelp(cbButtonLabel, new StringBuffer(String
				.valueOf(WebFacingPlugin.HELPPREFIX)).append("iact0003")
				.toString());

		// Create the enable check box.
		cxEnabled = new Button(composite, SWT.CHECK);
		gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gd.horizontalSpan = 2;
		cxEnabled.setLayoutData(gd);
		cxEnabled.setText(WFPropResourceBundle.ENABLE_ACTIVE);
		WFHelp.setHelp(cxEnabled, new StringBuffer(String
				.valueOf(WebFacingPlugin.HELPPREFIX)).append("iact0004")
				.toString());

		// Set up the pre-defined field values.

		KeysLabelPage.populateCommandKeyCombo(cbCmdKey, false);
		KeysLabelPage.populateButtonLabelCombo(cbButtonLabel);
		cbTarget.add(NEW_TARGET);
		cbTarget.add(SAME_TARGET);

		attachListenersAndHandleEvents();

		// The combos are filled first, so setting the key text in populatePage can match a listed
		// entry of the read-only combo.
		if (initialValues != null) {
			populatePage();
		}
		// initial focus on this field and
		// the ok button is disabled to force the user to 
		// enter something.
		cbCmdKey.setFocus();
		setOKButtonState(false);
		return composite;
	}

	private void attachListenersAndHandleEvents() {

		SelectionAdapter selectionListener = new SelectionAdapter() {
			public void widgetSelected(SelectionEvent event) {

				Widget widget = event.widget;

				// Verify whether the command key selection (pre-defined or
				// manually entered) is a duplicate.
				if (widget == cbCmdKey) {
					validateSelection(cbCmdKey);
				}
			}
		};

		cbCmdKey.addSelectionListener(selectionListener);
		cbAction.addSelectionListener(selectionListener);

	}

	/**
	 * Set values in the action fields when modifying current key.
	 */
	private void populatePage() {

		// Indexes follow the initialValues order, so the array must hold at least six entries.
		cbCmdKey.setText(initialValues[0]);
		cbAction.setText(initialValues[1]);
		cbURI.setText(initialValues[2]);
		cbTarget.setText(initialValues[3]);
		cbButtonLabel.setText(initialValues[4]);
		// Only the KEY_ACTIVE text checks the box and any other value clears it; getEnableState
		// maps the box back to KEY_ACTIVE or ALWAYS.
		if (initialValues[5].equals(WFPropResourceBundle.KEY_ACTIVE)) {
			cxEnabled.setSelection(true);
		} else {
			cxEnabled.setSelection(false);
		}
		setOKButtonState(true);
	}

	protected Label getErrorMessageLabel() {
		return errorMessageLabel;
	}

	protected Button getOkButton() {
		return okButton;
	}

	/**
	 * The getters trim blanks, so a key entered with spaces around it comes back without them.
	 */
	public String getCmdKey() {
		return cbCmdKey.getText().trim();
	}

	public String getActionName() {
		return cbAction.getText().trim();
	}

	public String getURI() {
		return cbURI.getText().trim();
	}

	public String getTarget() {
		return cbTarget.getText().trim();
	}

	public String getButtonLabel() {
		return cbButtonLabel.getText().trim();
	}

	public String getEnableState() {
		if (cxEnabled.getSelection())
			return WFPropResourceBundle.KEY_ACTIVE;
		else
			return WFPropResourceBundle.ALWAYS;
	}

	private String[] getValues() {

		// Slots start as empty strings and are then overwritten in the initialValues order.
		String[] rv = { "", "", "", "", "", "" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		rv[0] = getCmdKey();
		rv[1] = getActionName();
		rv[2] = getURI();
		rv[3] = getTarget();
		rv[4] = getButtonLabel();
		rv[5] = getEnableState();

		return rv;
	}

	/**
	 * Returns values from the action fields that were added.
	 */
	public String[] getDialogValues() {
		return returnValues;
	}

	/**
	 * Does nothing here; subclasses override it to judge the chosen command key and switch the OK
	 * button.
	 */
	protected void validateSelection(Widget widget) {

	}

	protected void setOKButtonState(boolean on) {
		// okButton stays null until createButtonsForButtonBar runs, which in JFace comes after
		// createDialogArea, so calls made while the dialog area is built leave the button
		// unchanged.
		if (okButton != null) {
			okButton.setEnabled(on);
		}
	}

}
