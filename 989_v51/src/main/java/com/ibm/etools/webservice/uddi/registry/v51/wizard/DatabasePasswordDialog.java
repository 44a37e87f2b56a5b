/*
 * Collects a database password twice in a dialog and writes it into a text field the caller
 * supplies. The constructor records that field's current text. createDialogArea builds a
 * two-column form of labelled, masked fields, with a hidden red mismatch label below it. okPressed
 * copies the password back and closes only when the two entries match and are not empty; otherwise
 * it shows the label and leaves the dialog open. cancelPressed writes the recorded text back
 * before closing.
 */
package com.ibm.etools.webservice.uddi.registry.v51.wizard;

import com.ibm.etools.webservice.uddi.registry.v51.plugin.WebServiceUDDIRegistryV51Plugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class DatabasePasswordDialog extends Dialog {

	private Label passwordLabel_ ;
	private Text password_;
	private Label confirmPasswordLabel_;
	private Text confirmPassword_;
	/**
	 * Caller-owned field that receives the confirmed password; this dialog writes to it on OK or
	 * cancel.
	 */
	private Text dbPasswordText_;
	/**
	 * Field text recorded at construction; null becomes an empty string so cancel always writes a
	 * non-null value.
	 */
	private String originalPassword_;
	private Label passwordMismatchLabel_;
	
	private static final String TOOLTIP_PUPR_DB2_PASSWORD = "%TOOLTIP_PUPR_DB2_PASSWORD";
	private static final String TOOLTIP_PUPR_DB2_PASSWORD_CONFIRM = "%TOOLTIP_PUPR_DB2_PASSWORD_CONFIRM";
	private static final String TOOLTIP_PUPR_DB2_PASSWORD_NOT_MATCH = "%TOOLTIP_PUPR_DB2_PASSWORD_NOT_MATCH";
	
	public DatabasePasswordDialog(Shell parentShell, Text dbPassword) {
		super(parentShell);
		dbPasswordText_ = dbPassword;
		originalPassword_ = dbPasswordText_.getText();
		if(originalPassword_ == null) {
		  originalPassword_ = ""; //$NON-NLS-1$
		}
	}
	protected void configureShell(Shell shell) {
	  super.configureShell(shell);
	  shell.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%DIALOG_TITLE_DATABASE_PASSWORD"));	
	}

	protected Control createDialogArea(Composite parent) {
	  
	  // Holds the two label/text rows; this composite is returned as the dialog area.
	  Composite dbPasswordForm = new Composite(parent,SWT.NONE);
	  GridLayout gridLayout = new GridLayout();
	  gridLayout.numColumns = 2;
	  gridLayout.marginHeight = 10;
	  dbPasswordForm.setLayout(gridLayout);
	  dbPasswordForm.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
	  
	  
	  passwordLabel_ = new Label(dbPasswordForm,SWT.WRAP); 
	  passwordLabel_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%LABEL_PASSWORD"));
	  passwordLabel_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_DB2_PASSWORD));

	  password_ = new Text(dbPasswordForm,SWT.BORDER | SWT.SINGLE);
	  password_.setEchoChar('*');
	  GridData gdata = new GridData(GridData.FILL_HORIZONTAL);
	  // Width hint of 256 pixels keeps the masked field from collapsing to a tiny default width.
	  gdata.widthHint = 256;
	  password_.setLayoutData(gdata);
	  password_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_DB2_PASSWORD));

	  confirmPasswordLabel_ = new Label(dbPasswordForm,SWT.WRAP); 
	  confirmPasswordLabel_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%LABEL_CONFIRM_PASSWORD"));
	  confirmPasswordLabel_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_DB2_PASSWORD_CONFIRM));
	  
	  confirmPassword_ = new Text(dbPasswordForm,SWT.BORDER | SWT.SINGLE);
	  confirmPassword_.setEchoChar('*');
	  GridData confirmData = new GridData(GridData.FILL_HORIZONTAL);
	  confirmData.widthHint = 256;
	  confirmPassword_.setLayoutData(confirmData);
	  confirmPassword_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_DB2_PASSWORD_CONFIRM));
	  
	  //so that passwordMismatchLabel_ would be under confirmPassword_ and confirmPasswordLabel_
	  new Label(parent,SWT.WRAP);
	  
	  // Created in parent rather than the grid form, so it spans below the password rows.
	  passwordMismatchLabel_ = new Label(parent,SWT.WRAP);
	  passwordMismatchLabel_.setText(WebServiceUDDIRegistryV51Plugin.getMessage("%LABEL_PASSWORD_MISMATCH"));
	  Color color = new Color(getShell().getDisplay(),255,0,0);
	  passwordMismatchLabel_.setForeground(color);
	  // Stays hidden and disabled until okPressed rejects an entry.
	  passwordMismatchLabel_.setVisible(false);
	  passwordMismatchLabel_.setEnabled(false);
	  passwordMismatchLabel_.setToolTipText(WebServiceUDDIRegistryV51Plugin.getMessage(TOOLTIP_PUPR_DB2_PASSWORD_NOT_MATCH));
	  
	  applyDialogFont(parent);
	  
	  return dbPasswordForm;
	  
	}
	
	protected void okPressed() {
	  String passwd = password_.getText();
	  String confirmPasswd = confirmPassword_.getText();
	  // For example, "abc"/"abc" is accepted, while ""/"" and "abc"/"abd" are both rejected.
	  if(passwd != null && !passwd.equals("") && passwd.equals(confirmPasswd)) { //$NON-NLS-1$
	  	dbPasswordText_.setText(passwd);
	  	
	  	// Reached only on a valid entry, so a rejected entry keeps the dialog open for another
	  	// try.
	  	this.close();
	  }
	  else {//empty password or password mismatch
	    passwordMismatchLabel_.setEnabled(true);
	    // Nothing in this class hides the label again, so it stays visible for later attempts.
	    passwordMismatchLabel_.setVisible(true);
	    	  
	  }
	}
	protected void cancelPressed() {
	  //restore to the old password text
	  dbPasswordText_.setText(originalPassword_);
	  this.close();
	}
}
