package com.ibm.etools.team.sclm.bwb.sclmzservices.pages;

import com.ibm.etools.team.sclm.bwb.util.NLS;

import org.eclipse.jface.dialogs.TrayDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.PlatformUI;

/**
 * The ExtensionLanguageDialog allows the user to specify an Extension + Language in the wizards.
 * 
 */
public class ExtensionLanguageDialog extends TrayDialog {

	public static final String copyright = 	"Licensed Materials - Property of IBM " +
	"5724-T07" +
	"(C) Copyright IBM Corp. 2009 " +
	"All Rights Reserved. " +
	"US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with IBM Corp.";
	
	

	private Text extensionField;
	private Text languageField;

	private String extension = "";
	private String language = "";
	private Composite main;
	private Label label;

	
	public ExtensionLanguageDialog(Shell parentShell) {
		this(parentShell, "", "");
	}

	/**
	 * Null initial values are skipped, so the fields keep their empty-string defaults and the
	 * getters never return null from a fresh dialog.
	 */
	public ExtensionLanguageDialog(Shell parentShell, String initExtension, String initLanguage) {
		super(parentShell);
		if (initExtension != null)
			setExtension(initExtension);
			
		if (initLanguage != null)
			setLanguage(initLanguage);
	}

	/* (non-Javadoc)
	 * Method declared on Window.
	 */
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText("Please enter the language and extension to use for this resource.");
		PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell,"com.ibm.etools.team.sclm.bwb.dthelp.XXXX");
	}
	/**
	 * Creates the dialog and puts the focus on the extension field.
	 */
	public void create() {
		super.create();
		// The text fields exist only after super.create() has built the dialog area, so selection
		// and focus must come after it.
		extensionField.selectAll();
		extensionField.setFocus();
	}
	/**
	 * Creates and returns the contents of the upper part 
	 * of this dialog (above the button bar): a message label
	 * followed by the extension and language fields.
	 * 
	 * @param parent the parent composite to contain the dialog area
	 * @return the dialog area control
	 */
	protected Control createDialogArea(Composite parent) {
		main = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		// Three columns: a caption label, the text field, and an empty filler label. Every row
		// must add exactly three controls.
		layout.numColumns = 3;
		main.setLayout(layout);
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		label = new Label(main, SWT.WRAP);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// The message label spans the whole row; okPressed reuses it to show the validation
		// message.
		data.horizontalSpan = 3;
		label.setLayoutData(data);
		createextensionFields();
		createlanguageFields();
		// Initial values are written only after both fields exist; an empty value leaves the field
		// blank.
		if(extension!=null && extension.length()>0) {
			extensionField.setText(getExtension());
		}
		if(language!=null && language.length()>0) {
			languageField.setText(getLanguage());
		}
		return main;
	}

	/**
	 * Creates the group of fields for the language
	 */
	protected void createlanguageFields() {
		/* language field */
		new Label(main, SWT.NONE).setText(NLS.getString("SCLM.language"));
		languageField = new Text(main, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = convertHorizontalDLUsToPixels(200);
		languageField.setLayoutData(data);
		// Filler for the third grid column; without it the next row would shift left.
		new Label(main, SWT.NONE);
	}

	/**
	 * Creates the group of fields for the extension
	 */
	protected void createextensionFields() {
		/* extension field */
		new Label(main, SWT.NONE).setText(NLS.getString("SCLM.Extension"));
		extensionField = new Text(main, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = convertHorizontalDLUsToPixels(200);
		extensionField.setLayoutData(data);
		new Label(main, SWT.NONE);
	}

	public void okPressed() {
		language = languageField.getText();
		language = language.trim();
		extension = extensionField.getText();
		extension = extension.trim();

		// drop everything up to and including the first dot
		int dotIndex = extension.indexOf(".");
		if (dotIndex >= 0) {
			extension = extension.substring(dotIndex + 1);
		}
		// The dialog closes only when both values are non-empty after trimming; otherwise it stays
		// open and shows the message. The trimmed values are kept even then.
		if (extension.length() > 0 && language.length() > 0)
			super.okPressed();
		else {
			label.setText(NLS.getString("SCLM.NonEmpty"));
		}
	}


	public String getLanguage() {
		return language;
	}

	public String getExtension() {
		return extension;
	}

	public void setExtension(String extension) {
		this.extension = extension;
	}

	public void setLanguage(String language) {
		this.language = language;
	}
}
