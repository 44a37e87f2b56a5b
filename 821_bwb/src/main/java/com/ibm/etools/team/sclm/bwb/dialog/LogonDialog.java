package com.ibm.etools.team.sclm.bwb.dialog;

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
 * This class represents a simple Username/Password dialog.  This dialog
 * is used for SCLM logon.
 */

public class LogonDialog extends TrayDialog {
    public final static String copyright = "Licensed Materials - Property of Example Corp. 5724-T07(C) Copyright Example Corp. 2009 All Rights Reserved. US Government Users Restricted Rights - Use, duplication or disclosure restricted by GSA ADP Schedule Contract with Example Corp.";

	private Text usernameField;
	private Text passwordField;
	private String username;
	private String password;
	private Composite main;
	private Label label;
	private String location ; 

	/**
	 * LogonDialog constructor comment.
	 * @param parentShell the parent shell
	 * @param location the location
	 */
	public LogonDialog(String location, Shell parentShell) {
		super(parentShell);
		this.location = location ;
	}
	
	/**
	 * Configures the dialog's shell.
	 * @param newShell the shell to configure
	 */	
	protected void configureShell(Shell newShell) {
		super.configureShell(newShell);
        newShell.setText(
            NLS.getString("SCLM.LogonLoc") + ": " + location);
            
	    // Set the window help ID
	    PlatformUI.getWorkbench().getHelpSystem().setHelp(newShell, "com.ibm.etools.team.sclm.bwb.cshelp.XXXX");
    }

	/**
	 * Creates the dialog and gives the username field the focus.
	 */
	public void create() {
		super.create();
		// Focus and selection are set after super.create(), because the text field does not exist
		// until the dialog area has been built.
		usernameField.selectAll();
		usernameField.setFocus();
	}

	/**
	 * Creates the top area of the dialog.
	 * @param parent the parent composite
	 * @return the dialog area control
	 */
	protected Control createDialogArea(Composite parent) {
		main = new Composite(parent, SWT.NONE);
		GridLayout layout = new GridLayout();
		layout.numColumns = 3;
		main.setLayout(layout);
		// Each row has three columns: a label, a field and an empty filler label; the message
		// label spans all three at the top.
		main.setLayoutData(new GridData(GridData.FILL_BOTH));
		label = new Label(main, SWT.WRAP);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.horizontalSpan = 3;
		label.setLayoutData(data);

		createUsernameFields();
		createPasswordFields();
		return main;
	}

	/**
	 * Creates the password fields.
	 */
	protected void createPasswordFields() {

		Label textLabel = new Label(main, SWT.NONE);
		textLabel.setText(NLS.getString("SCLM.Password"));
		passwordField = new Text(main, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = convertHorizontalDLUsToPixels(200);
		passwordField.setLayoutData(data);
		// The echo character hides the typed password on screen only; getText still returns the
		// plain text.
		passwordField.setEchoChar('*');
		new Label(main, SWT.NONE);
	}

	/**
	 * Creates the Username fields.
	 */
	protected void createUsernameFields() {
		Label textLabel = new Label(main, SWT.NONE);
		textLabel.setText( NLS.getString("SCLM.UserName"));
		usernameField = new Text(main, SWT.BORDER);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		data.widthHint = convertHorizontalDLUsToPixels(200);
		usernameField.setLayoutData(data);
		new Label(main, SWT.NONE);
	}

	/**
	 * Notifies this dialog that its OK button has been pressed.
	 */
	public void okPressed() {
		// Both values are trimmed, so input made only of spaces counts as empty.
		password = passwordField.getText().trim();
		username = usernameField.getText().trim();
		
		// A user name containing '@' or ':' is rejected and the dialog stays open; the check runs
		// before the empty-field check.
		if (username.indexOf('@') != -1 || username.indexOf(':') != -1) {
		  label.setText(NLS.getString("LogonDialog.invUserMsg"));
		  return;
		}
		
		// Both fields must be non-empty; otherwise the dialog stays open and shows a message.
		if (username.length() > 0 && password.length() > 0)
			super.okPressed() ;
		else
			label.setText(NLS.getString("LogonDialog.LogonRqd"));
	}

	/**
	 * Returns the password.
	 * @return the password
	 */
	public String getPassword() {
		// Returns null until OK has been pressed, and it keeps the last value entered even if the
		// dialog was later cancelled.
		return password;
	}

	/**
	 * Returns the username.
	 * @return the username
	 */
	public String getUsername() {
		return username;
	}
}
