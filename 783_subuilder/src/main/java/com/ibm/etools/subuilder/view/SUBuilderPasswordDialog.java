/*
 * Prompts for the user ID and password of an RLDBConnection, or lets the user pick the
 * connection's default user ID instead. The dialog area holds a checkbox and user and password
 * fields. Checkbox toggles and key releases in either field go to checkFields, which enables OK
 * only when the default is chosen or both fields are non-empty. OK writes the choice back to the
 * connection, while Cancel only records the flag that getCancelled reports. setDefaultCheck and
 * setEnableDefaultCheck may run before the widgets exist, in which case they store the value for
 * createDialogArea to apply.
 */
package com.ibm.etools.subuilder.view;

import com.ibm.db2.tools.dev.dc.cm.view.PasswordDialogInterface;
import com.ibm.db2.tools.dev.dc.mri.CMResources;
import com.ibm.etools.rlogic.RLDBConnection;
import com.ibm.etools.subuilder.SUBuilderPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyAdapter;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.eclipse.ui.plugin.AbstractUIPlugin;

public class SUBuilderPasswordDialog extends Dialog implements PasswordDialogInterface {

	protected Button btnDefault, btnOK, btnCancel;
	protected Label  lblUser, lblPassword;
	protected Text txtUser, txtPassword;
	protected boolean isUseDefault, cancelled;
	protected RLDBConnection theConnection;
	protected String password;
	protected String userName;
	protected boolean allowDefaultUser = true;



public SUBuilderPasswordDialog(RLDBConnection theConnection) {
	// Parents the dialog on the active workbench window's shell and does not open it, so the
	// caller must call open or setVisible(true).
	super(((AbstractUIPlugin) SUBuilderPlugin.getPlugin()).getWorkbench().getActiveWorkbenchWindow().getShell());
	this.theConnection = theConnection;
	this.isUseDefault = this.theConnection.isDefaultUserId();
}

public SUBuilderPasswordDialog(Shell shell, RLDBConnection theConnection) {
	super(shell);
	this.theConnection = theConnection;
	this.isUseDefault = this.theConnection.isDefaultUserId();
	// This constructor opens the dialog during construction, so the caller need not open it.
	open();
}

protected void configureShell(Shell newShell) {

	super.configureShell(newShell);
	newShell.setSize(320, 160);
	newShell.setText(CMResources.get(10, new String[] {theConnection.getName()}));
}

protected void createButtonsForButtonBar(Composite parent) {
	btnOK = createButton(parent, IDialogConstants.OK_ID,IDialogConstants.OK_LABEL, true);
	btnCancel = createButton(parent, IDialogConstants.CANCEL_ID, IDialogConstants.CANCEL_LABEL, false);
	// This runs after createDialogArea has built the fields, so setDefaultCheck can disable them
	// and checkFields can reach btnOK, which was created just above.
	setDefaultCheck (isUseDefault);
}

protected Control createDialogArea(Composite parent) 
{
	Composite comp = (Composite) super.createDialogArea(parent);
	
	GridLayout layout = new GridLayout();
	layout.numColumns = 2;
	comp.setLayout(layout);
		
	GridData gd = new GridData();
	gd.horizontalSpan = 2;
	gd.grabExcessHorizontalSpace = true;
	gd.horizontalAlignment = GridData.FILL;
	btnDefault = new Button(comp, SWT.CHECK);
	btnDefault.setText(CMResources.get(13)); 
	btnDefault.addSelectionListener(new SelectionAdapter() {
		public void widgetSelected(SelectionEvent e) {
			// isUseDefault is updated here before setDefaultCheck is called, because
			// setDefaultCheck only changes the field states once the widgets exist.
			isUseDefault = btnDefault.getSelection();
			setDefaultCheck (isUseDefault);
		}
	});
	btnDefault.setLayoutData(gd);
	// Applies a setEnableDefaultCheck call made before the dialog was built.
	btnDefault.setEnabled(allowDefaultUser);
	
	
	GridData gd1 = new GridData();
	lblUser = new Label(comp, SWT.NONE);
	lblUser.setText(CMResources.get(11)); 
	lblUser.setLayoutData(gd1);
		
	GridData gd2 = new GridData(GridData.FILL_HORIZONTAL);
	txtUser = new Text(comp, SWT.BORDER |SWT.SINGLE);
	txtUser.setLayoutData(gd2);
	
	txtUser.addKeyListener(new KeyAdapter() {
		public void keyReleased(KeyEvent e) {
			checkFields();
		}
	});

	GridData gd3 = new GridData();
	lblPassword = new Label(comp, SWT.NONE);
	lblPassword.setText(CMResources.get(12)); 
	lblPassword.setLayoutData(gd3);
	
	GridData gd4 = new GridData(GridData.FILL_HORIZONTAL);
	txtPassword = new Text(comp, SWT.BORDER |SWT.SINGLE);
	txtPassword.setLayoutData(gd4);
	txtPassword.setEchoChar('*');
	
	txtPassword.addKeyListener(new KeyAdapter() {
		public void keyReleased(KeyEvent e) {
			checkFields();
			}
	});
	if (theConnection != null) {
		btnDefault.setSelection(isUseDefault);
		String tmp = theConnection.getUserid();
		if (tmp != null) {
			txtUser.setText(tmp);
		}
		tmp = theConnection.getPassword();
		// A stored password is prefilled only when the connection does not use the default user
		// ID; otherwise the field starts empty.
		if((tmp !=null) && (theConnection.isDefaultUserId() == false)) {
			txtPassword.setText(tmp);
		}
		else {
			txtPassword.setText("");
		}
	}
	return comp;
}
	
	public void okPressed() {
		cancelled = false;
		if (theConnection != null) {
			// With the default chosen, only the connection's flag changes, and userName and
			// password keep any earlier values, which are null if none were set.
			if (isUseDefault)
			theConnection.setDefaultUserId(true);
			else {
				// Whitespace around the user name and password is trimmed before they are stored,
				// both here and on the connection.
				userName = txtUser.getText().trim();
				password = txtPassword.getText().trim();
				theConnection.setDefaultUserId(false);
				theConnection.setUserid(getUserName());
				theConnection.setPassword(getPassword());
			}
		}
		super.okPressed();
	}
	
	public void cancelPressed() {
		cancelled = true;
		super.cancelPressed();
	}
	
	protected void checkFields()
	{
		// For example, with the default unchecked, user "db2admin" and an empty password give
		// false, so OK is disabled.
		if (isUseDefault ||
			 (!isUseDefault && (txtUser.getText().length() != 0 &&
						  txtPassword.getText().length() != 0 )))
		{
			btnOK.setEnabled(true);
			// The shell's default button follows OK's enabled state, so pressing Enter falls to
			// Cancel while OK is disabled.
			getShell().setDefaultButton(btnOK);
		} 
		else
		{
			btnOK.setEnabled(false);
			getShell().setDefaultButton(btnCancel);
		}
	}


	/**
	 * When the widgets exist, this changes only their enabled states, not isUseDefault or the
	 * checkbox selection. Before they exist, it just stores the value for createDialogArea.
	 */
	public void setDefaultCheck (boolean useDefault) {
		if (lblUser != null) {
			lblUser.setEnabled(!useDefault);
			lblPassword.setEnabled(!useDefault);
			txtUser.setEnabled(!useDefault);
			txtPassword.setEnabled(!useDefault);
			checkFields();
		}
		else
			isUseDefault = useDefault;
	}

	public void setEnableDefaultCheck (boolean enable) {
		if (btnDefault != null) {
			btnDefault.setEnabled(enable);
		}
		else
			allowDefaultUser = enable;
	}

	public String getUserName() {
		return userName;
	}
	
	public String getPassword() {
		return password;
	}
	
	public boolean getCancelled() {
		return cancelled;
	}
	
	public boolean getDefaultCheck() {
		return isUseDefault;
	}
	
	public void setVisible (boolean visible) {
		// Passing false does nothing, since this method never closes or hides the dialog.
		if (visible) 
			open();
	}
	




}
