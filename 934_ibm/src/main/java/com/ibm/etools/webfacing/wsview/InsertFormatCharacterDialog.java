/*
 * Modal JFace dialog that lets the user pick one formatting string from a fixed, read-only list.
 * The caller supplies the label of the confirming button, which acts as OK. When a button is
 * pressed, the combo text is copied into value. After the dialog closes, getValue returns that
 * text, or an empty string on cancel.
 */
package com.ibm.etools.webfacing.wsview;

import com.ibm.etools.webfacing.messages.Wsview;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

public class InsertFormatCharacterDialog extends Dialog {

	public static final String COPYRIGHT = "\u00a9 Copyright IBM Corporation 2005-2007.";

	private static String [] formattingChars = {
		"GGGG",
		"GGG",
		"GG",
		"G",
		"yyyy",
		"yy",
		"yyy",
		"y",
		"MMMM",
		"MMM",
		"MM",
		"M",
		"EEEE",
		"EEE",
		"EE",
		"E",
		"dd",
		"d",
		"DDD",
		"DD",
		"D",
		"F",
		"ww",
		"w",
		"W",
		"hh",
		"h",
		"HH",
		"H",
		"kk",
		"k",
		"KK",
		"K",
		"mm",
		"m",
		"ss",
		"s",
		"SSS",
		"SS",
		"S",
		"a",
		"z",
		"zzzz",
		"o",
		"'",
		"''",
		};

	/**
	 * Same entries as formattingChars, without the final "o", "'" and "''".
	 */
	private static String [] numericFormattingChars = {
		"GGGG",
		"GGG",
		"GG",
		"G",
		"yyyy",
		"yy",
		"yyy",
		"y",
		"MMMM",
		"MMM",
		"MM",
		"M",
		"EEEE",
		"EEE",
		"EE",
		"E",
		"dd",
		"d",
		"DDD",
		"DD",
		"D",
		"F",
		"ww",
		"w",
		"W",
		"hh",
		"h",
		"HH",
		"H",
		"kk",
		"k",
		"KK",
		"K",
		"mm",
		"m",
		"ss",
		"s",
		"SSS",
		"SS",
		"S",
		"a",
		"z",
		"zzzz",
		};
	
	private Combo charCombo;
	
	private Button actionButton;
	
	private String actionButtonLabel;
	private String title;
	
	private String value;


	public InsertFormatCharacterDialog(Shell parentShell, String title, String actionButtonlabel) {

		super(parentShell);
		// Starts empty so getValue also returns "" when the window is closed without pressing a
		// button.
		value = "";
		this.title = title;
		actionButtonLabel = actionButtonlabel;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createButtonsForButtonBar(Composite)
	 */
	protected void createButtonsForButtonBar(Composite parent) {
		// Registered under OK_ID so buttonPressed treats it as the confirm action; the true flag
		// makes it the default button, so Enter triggers it.
		actionButton = createButton(parent, IDialogConstants.OK_ID, actionButtonLabel , true);
		createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);

		// Do not call super() as it creates OK button 
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	protected Control createDialogArea(Composite parent) {
		Composite composite = (Composite) super.createDialogArea(parent);
		
		// Change column count to 2. 
		GridLayout grid = (GridLayout) composite.getLayout();
		// The base dialog area uses a GridLayout, so two columns put the label and the combo side
		// by side.
		grid.numColumns = 2;
		// Create the Label
		Label formatCharLabel = new Label(composite, SWT.WRAP);
		formatCharLabel.setText(Wsview.label_characters);//Characters
		formatCharLabel.setFont(parent.getFont());
		// Create the Combo box
		charCombo = new Combo(composite, SWT.DROP_DOWN | SWT.READ_ONLY | SWT.BORDER);
		charCombo.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		charCombo.setItems(formattingChars);
		// Preselecting the first entry means confirming without making a choice still yields
		// "GGGG" instead of an empty string.
		charCombo.setText (charCombo.getItem (0));
		applyDialogFont(composite);
		return composite;
	}

	/**
	 * Set the value in the text field according to the button clicked and call super.buttonPressed
	 */
	protected void buttonPressed(int buttonId) {
		if(buttonId == IDialogConstants.OK_ID) {
			// Read before super.buttonPressed, which closes the dialog and disposes the combo.
			value = charCombo.getText();
		}
		else {
			value = "";
		}
		super.buttonPressed(buttonId);
	}

	public String getValue() {
		return value;
	}
}
