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

/**
 * This class provides the implementation of a dialog that prompts
 * the user for the user id and password for accessing a connection remotely.
 */
public class PasswordDialog extends Dialog
    implements PasswordDialogInterface
{
	// UI controls
	protected Button btnDefault;   ///< button to use default userid.
	protected Button btnOK;        ///< button used to select the OK option.
	protected Button btnCancel;    ///< button to cancel the action
	protected Label lblUser;       ///< statis text control of an user label.
	protected Label lblPassword;   ///< the static text  control of an password label.
    protected Text txtUser;        ///< the input text control of the user name.
	protected Text txtPassword;    ///< the input text control of the password.

	// Input and output fields
	protected boolean isUseDefault;    ///< flag specifying to use the default user id if true.
	protected boolean cancelled;       ///< flag specifying whether the cancel button was pressed.
	
	protected RLDBConnection theConnection;  ///< the connection to set and prompts.
	
	/**
	 * This constructor for the dialog uses default shell parent
	 * @param theconnection the connection to get user id and password.
	 */
	public PasswordDialog(RLDBConnection theConnection)
	{
		// Uses the active workbench window's shell, so it needs an active window when it is
		// called.
		super(SUBuilderPlugin.getPlugin().getWorkbench().getActiveWorkbenchWindow().getShell());
    	this.theConnection = theConnection;			   
    	this.isUseDefault = theConnection.isDefaultUserId();
	}

	/**
	 * This constructor allows for a selected shell parent.
	 * @param shell the parent shell
	 * @param theConnection the connection to get user id and password.
	 */
	public PasswordDialog(Shell shell, RLDBConnection theConnection)
	{
		super(shell);
		this.theConnection = theConnection;	
		this.isUseDefault = theConnection.isDefaultUserId();				   		
		// This constructor opens the dialog at once, unlike the one-shell-less constructor, which
		// waits for open or setVisible.
		open();
	}
  
	/**
	 * Sets the size and title of the shell.
	 */
	protected void configureShell(Shell shell)
	{
		super.configureShell(shell);
		// Fixed size of 320 by 160 pixels; the size is not computed from the contents.
		shell.setSize(320, 160);
		shell.setText(CMResources.get(10,
								    	 new String[] { theConnection.getName() }));		
		
	} 
  
	/**
	 * Creates the OK and cancel buttons
	 * @param parent the parent composite used to place the buttons.
	 */
	protected void createButtonsForButtonBar(Composite parent)
	{
		btnOK = createButton(parent,
		                   IDialogConstants.OK_ID,
		                   IDialogConstants.OK_LABEL,
		                   true);
		
		btnCancel = createButton(parent,
				                 IDialogConstants.CANCEL_ID,
				                 IDialogConstants.CANCEL_LABEL,
		                         false);
		// Called here and not in createDialogArea because checkFields uses btnOK and btnCancel,
		// which exist only after this point.
		setDefaultCheck(isUseDefault);		
	}

	/**
	 * Creates the labels and line-drawings, and sets
	 * the event handlers for each of the input and output fields.
	 *
	 * @param parent the SWT control
	 * @return the control 
	 */
	protected Control createDialogArea(Composite parent)
	{
		Composite composite = (Composite)super.createDialogArea(parent);

		GridLayout layout = new GridLayout();		
		layout.numColumns = 2;
		
		composite.setLayout(layout);

		GridData useDefault = new GridData();
		useDefault.horizontalSpan = 2;
		useDefault.grabExcessHorizontalSpace = true;
		useDefault.horizontalAlignment = GridData.FILL;
		btnDefault = new Button(composite, SWT.CHECK);
		btnDefault.setText(CMResources.get(13));
		btnDefault.addSelectionListener(new SelectionAdapter()
		{
           public void widgetSelected(SelectionEvent event)
           {
                isUseDefault=btnDefault.getSelection();
				setDefaultCheck(isUseDefault);
           } 
		});
		btnDefault.setLayoutData(useDefault);
		
		GridData userLabelData = new GridData();
		lblUser = new Label(composite, SWT.NONE);
		lblUser.setText(CMResources.get(11));
		lblUser.setLayoutData(userLabelData);

		GridData userData = new GridData(GridData.FILL_HORIZONTAL);
		txtUser = new Text(composite, SWT.BORDER | SWT.SINGLE);
		txtUser.setLayoutData(userData);
		txtUser.addKeyListener(new KeyAdapter()
		{
            public void keyReleased(KeyEvent k)
            {
				checkFields();
            }
		});		
			
		GridData passwordLabelData = new GridData();
		lblPassword = new Label(composite, SWT.NONE);
		lblPassword.setText(CMResources.get(12));
		lblPassword.setLayoutData(passwordLabelData);

		GridData passwordData = new GridData(GridData.FILL_HORIZONTAL);
		txtPassword = new Text(composite, SWT.BORDER | SWT.SINGLE);
		txtPassword.setLayoutData(passwordData);
		// Masks typed characters; getPassword still returns the plain text.
		txtPassword.setEchoChar('*');
		txtPassword.addKeyListener(new KeyAdapter()
		{
            public void keyReleased(KeyEvent k)
            {
				checkFields();
            }
		});

		if (theConnection != null)
		{
			btnDefault.setSelection(isUseDefault);
			String user = theConnection.getUserid();
			if (user != null)
				txtUser.setText(user);

			String password = theConnection.getPassword();
			// The stored password is filled in only when the connection is not using the default
			// user id; otherwise the field starts empty.
			if (password != null && !theConnection.isDefaultUserId())
				txtPassword.setText(password);
			else
				txtPassword.setText("");
		}
		
		return composite;
	}

	/**
	 * Stores the entered user information in the connection and closes the dialog.
	 */
	public void okPressed()
	{
		cancelled = false;	
		
		// Save new information
		if (theConnection != null)
		{
			// In default mode only the flag is saved, so the connection keeps its earlier user id
			// and password.
			if (isUseDefault ==true)
			  theConnection.setDefaultUserId(isUseDefault);
			else 
			{
				theConnection.setDefaultUserId(false);
				// Both values are trimmed, so leading and trailing spaces are never stored.
				theConnection.setUserid(getUserName());
				theConnection.setPassword(getPassword());
			}
		}
		super.okPressed();
	}

	/**
	 * Marks the dialog as cancelled and closes it.
	 */
	public void cancelPressed()
	{
		cancelled = true;
		super.cancelPressed();
	}

	/**
	 * Called upon key release or the default check state.
	 */
	protected void checkFields()
	{
		// With the default user id both fields may be empty; otherwise OK stays disabled until
		// both have text, and Cancel becomes the default button so Enter cannot confirm.
		if (isUseDefault == false)
		{
			// The length check uses the raw text, so input made only of spaces enables OK but is
			// saved as empty strings.
			if (txtUser.getText().length() == 0 || txtPassword.getText().length() == 0) 
			{ 
				btnOK.setEnabled(false);
				getShell().setDefaultButton(btnCancel); // set as default
				return;
			}
		}
		btnOK.setEnabled(true);
		getShell().setDefaultButton(btnOK); // set as default
	}


	/**
	 * Sets the state of the check box specifying whether
	 * the default user id should be used.
	 *
	 * @param aBool true if the default user id should be used.
	 */
	public void setDefaultCheck(boolean aBool)
	{
		// The user and password controls are enabled only when the default user id is not in use.
		lblUser.setEnabled(aBool?false:true);
		lblPassword.setEnabled(aBool?false:true);
		txtUser.setEnabled(aBool?false:true);
		txtPassword.setEnabled(aBool?false:true);
		checkFields();
	}

	/**
	 * Enable and disable the default check button.
	 *
	 * @param pBool true to disable
	 */
	public void setEnableDefaultCheck(boolean pBool)
	{ 
		// The argument is inverted: true disables the check box.
		btnDefault.setEnabled(pBool ? false : true);
	}

	/**
	 * Returns the value of userName.
	 * @return value of userName.
	 */
	public String getUserName()
	{
		return txtUser.getText().trim();
	}

	/**
	 * Returns the value of password.
	 * @return value of password.
	 */
	public String getPassword()
	{
		return txtPassword.getText().trim();
	}

	/**
	 * Returns whether the dialog was cancelled.
	 * @return true if the cancel button was pressed.
	 */
	public boolean getCancelled()
	{
		return cancelled;
	}

	/**
	 *  Returns the value of default check value
	 */
	public boolean getDefaultCheck()
	{
		return isUseDefault;
	}

	/**
	 * Invoked when the dialog is made visible.  For example, used by
	 * remote connections to prompt for a user id and password.
	 * @param visibility TRUE if dialog is visible.
	 */
	public void setVisible(boolean visibility)
	{
		// Passing false does nothing, so this method cannot hide or close the dialog.
		if (visibility) this.open();
	}
}
