/*
 * Prompts for one from/to CCSID pair in two text fields. The entry form uses it for Add, with
 * empty fields, and for Change, with the fields filled from the selected row. The typed values
 * reach the getters only when processOK accepts them; until then the getters return whatever the
 * constructor stored. The form reads them after open returns Window.OK.
 */
package com.ibm.etools.iseries.rse.ui.propertypages;

import com.ibm.etools.iseries.rse.ui.IBMiUIResources;

import org.eclipse.rse.ui.Mnemonics;
import org.eclipse.rse.ui.dialogs.SystemPromptDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class CCSIDMappingPromptDialog extends SystemPromptDialog {

	private static final String EMPTY_STRING = "";

	private Text fromCCSIDTextField = null;
	private Text toCCSIDTextField = null;
	
	/**
	 * Start as the constructor's values, and processOK overwrites them with the untrimmed field
	 * text.
	 */
	private String fromCCSID = null;
	private String toCCSID = null;
		
	public CCSIDMappingPromptDialog(Shell shell, String title) {
		
		super(shell, title);
		
		// Empty strings rather than null, so createInner can pass them to setText.
		fromCCSID = EMPTY_STRING;
		toCCSID = EMPTY_STRING;
	}
	
	public CCSIDMappingPromptDialog(Shell shell, String title, String fromCCSID, String toCCSID) {
		
		super(shell, title);
		
		this.fromCCSID = fromCCSID;
		this.toCCSID = toCCSID;
	}
	
	protected Control createInner(Composite parent) {
		
		// Add controls
		Composite entryComposite = new Composite(parent, SWT.NONE);

		// Set the layout for the main composite
		GridLayout myLayout = new GridLayout();
		myLayout.numColumns = 2;
		myLayout.marginHeight = 0;
		myLayout.marginWidth = 0;
		entryComposite.setLayout(myLayout);

		GridData gd = new GridData(GridData.FILL_HORIZONTAL);
		entryComposite.setLayoutData(gd);

		// The explanatory text spans both grid columns above the fields.
		Label warningLabel = new Label(entryComposite, SWT.NONE);
		warningLabel.setText(IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TOOLTIP);

		gd = new GridData();
		gd.horizontalSpan = 2;
		warningLabel.setLayoutData(gd);
		
		// An empty label spanning both columns leaves a blank row as spacing.
		Label separator = new Label(entryComposite, SWT.NONE);
		separator.setText(EMPTY_STRING);
		
		gd = new GridData();
		gd.horizontalSpan = 2;
		separator.setLayoutData(gd);

		// Each label spans both columns, so it fills a row and its text field goes on the row
		// below.
		Label fromCCSIDLabel = new Label(entryComposite, SWT.NONE);
		fromCCSIDLabel.setText(IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_FROM_CCSID_LABEL);

		gd = new GridData();
		gd.horizontalSpan = 2;
		fromCCSIDLabel.setLayoutData(gd);
		
		fromCCSIDTextField = new Text(entryComposite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		fromCCSIDTextField.setLayoutData(gd);
		((GridData)fromCCSIDTextField.getLayoutData()).widthHint = 300;
		fromCCSIDTextField.setToolTipText(IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_FROM_CCSID_TOOLTIP);
		fromCCSIDTextField.setText(fromCCSID);

		Label toCCSIDLabel = new Label(entryComposite, SWT.NONE);
		toCCSIDLabel.setText(IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_TO_CCSID_LABEL);

		gd = new GridData();
		gd.horizontalSpan = 2;
		toCCSIDLabel.setLayoutData(gd);
		
		toCCSIDTextField = new Text(entryComposite, SWT.SINGLE | SWT.BORDER);
		gd = new GridData(GridData.FILL_HORIZONTAL);
		toCCSIDTextField.setLayoutData(gd);
		((GridData)fromCCSIDTextField.getLayoutData()).widthHint = 300;
		toCCSIDTextField.setToolTipText(IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_TO_CCSID_TOOLTIP);
		toCCSIDTextField.setText(toCCSID);
		
		// Set mnemonics
		Mnemonics mnemonics = new Mnemonics();
		mnemonics.setMnemonics(entryComposite);
		
		return parent;
	}
	
	/**
	 * Puts the cursor in the from field when the dialog opens.
	 */
	protected Control getInitialFocusControl() {
		return fromCCSIDTextField;
	}
	
	public String getFromCCSID() {
		return fromCCSID;
	}
	
	public String getToCCSID() {
		return toCCSID;
	}
	
	/**
	 * Run when OK button pressed
	 */
	protected boolean processOK() {

		// Check for the 'From IBM i CCSID' value
		if ((fromCCSIDTextField.getText() == null) ||
			(fromCCSIDTextField.getText().trim().length() == 0)) {

			// A blank or whitespace-only from value shows an error, moves focus back to that field
			// and returns false without reading the to field.
			setErrorMessage(IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_INVALID_LABEL);
			fromCCSIDTextField.setFocus();
			return false;
		}
		else {
			
			// Stored as typed, spaces included, before the to field is checked, so a later failure
			// on the to field still leaves this updated.
			fromCCSID = fromCCSIDTextField.getText();
		}

		// Check for the 'To IBM i CCSID' value
		if ((toCCSIDTextField.getText() == null) ||
			(toCCSIDTextField.getText().trim().length() == 0)) {

			setErrorMessage(IBMiUIResources.RESID_CCSID_MAPPING_DIALOG_CCSID_MAPPING_TABLE_INVALID_LABEL);
			toCCSIDTextField.setFocus();
			return false;
		}
		else {
			
			toCCSID = toCCSIDTextField.getText();
		}
		
		// Both fields passed, so both getters now return the typed text.
		return true;
	}
}
